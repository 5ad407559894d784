package com.privetix.hostsdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.privetix.protocols.common.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Installs one add-on apk into the app's private directory and builds its PackageContext. A copy
 * that Updater downloaded into the cache directory is preferred to the one in assets.
 */
public class AddonManager {
	private static final String TAG = AddonManager.class.getName();

	private Context mContext;
	private String mAddonPath;
	private String mDexDir;
	private ClassLoader mParent;
	private PackageContext mPackageContext;
	private boolean mNewVersion = false;

	/**
	 * @param addonPath asset path of the apk without ".apk", e.g. "paidashi/PaidashiAddon"
	 * @param dexDir    private directory for the optimized code
	 */
	public AddonManager(Context context, String addonPath, String dexDir, ClassLoader parent) {
		mContext = context;
		mAddonPath = addonPath;
		mDexDir = dexDir;
		mParent = parent;
	}

	/**
	 * Any failure leaves the package context null, which the caller reports as a failed init.
	 */
	public void setup() {
		// Cleared first so that a failed setup does not leave a context from an earlier run.
		mPackageContext = null;
		try {
			String apkName = mAddonPath + ".apk";
			// The same path that protocols.updater.Constants reads the installed version from.
			String apkPath = Utils.getDirPath(mContext, apkName, Context.MODE_PRIVATE);
			File downloaded = new File(Utils.getCacheDirPath(mContext, apkName));
			// A downloaded copy wins over assets; mNewVersion records which one was used, even if
			// a later step fails.
			mNewVersion = downloaded.exists();
			InputStream in = mNewVersion ? new FileInputStream(downloaded) : mContext.getAssets().open(apkName);
			try {
				// The private directory may not yet have the folders named in addonPath.
				new File(apkPath).getParentFile().mkdirs();
				if (!Utils.copyStream(in, new FileOutputStream(apkPath))) {
					// A failed copy leaves the package context null.
					return;
				}
			} finally {
				// Closes the source whether the copy succeeds, fails or throws.
				in.close();
			}
			// The installed file may have changed, so cached package infos are dropped.
			PackageInfoManager.clear(apkPath);
			// Read with flags 0, after the cache was cleared, so it describes the copy just
			// written.
			PackageInfo info = PackageInfoManager.read(mContext, apkPath, 0);

			String dexPath = Utils.getDirPath(mContext, mDexDir, Context.MODE_PRIVATE);
			// The directory for optimized code must exist before PackageLoader uses it.
			new File(dexPath).mkdirs();
			PackageLoader loader = new PackageLoader(mContext, apkPath, dexPath, null, mParent);

			PackageContext packageContext = new PackageContext();
			packageContext.initialize(mContext, info, loader.getResources(), loader.getClassLoader(), mAddonPath);
			// Assigned last, so a context is published only when every step succeeded.
			mPackageContext = packageContext;
		} catch (Throwable e) {
			// Catching Throwable also covers errors such as class loading failures; the only sign
			// of failure is a null context.
			Log.e(TAG, "setup " + mAddonPath + " failed", e);
		}
	}

	public PackageContext getPackageContext() {
		return mPackageContext;
	}

	/**
	 * True when the installed copy came from the Updater's download.
	 */
	public boolean hasNewVersion() {
		return mNewVersion;
	}

	public void tearDown() {
		// Only the reference is dropped; the installed files stay.
		mPackageContext = null;
	}
}
