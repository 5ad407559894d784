/*
 * Prepares a plugin archive for the host: a DexClassLoader for its code and a Resources object
 * over its assets, both built from the same dexPath in load. DexResourceLoader creates a fresh
 * AssetManager by reflection, adds the archive through addAssetPath and wraps it in Resources.
 * Both getters return null until load has run, as after the no-argument constructor.
 */
package com.privetix.hostsdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.privetix.protocols.common.Reflection;

import dalvik.system.DexClassLoader;

public class PackageLoader {

	private static final String TAG = PackageLoader.class.getName();

	private DexClassLoader mClassLoader = null;
	private Resources mResources = null;

	private Context mContext = null;

	public static class DexResourceLoader {

		private Context mContext = null;
		private Resources mResources = null;
		private String mDexPath = null;

		public DexResourceLoader(Context context, String dexPath) {
			mContext = context;
			mDexPath = dexPath;
			mResources = null;

			this.init();
		}

		/**
		 * Runs from the constructor; calling it again replaces mResources with a new instance.
		 */
		public void init() {
			Resources res = mContext.getResources();
			AssetManager am =
					(AssetManager)Reflection.newInstance2("android.content.res.AssetManager");
			Reflection.invokeMethodWithArgs(am,
					"addAssetPath",
					new Class[] { String.class }, new Object[] { mDexPath });
			// Display metrics and configuration come from the host context, so density and locale
			// qualifiers resolve as they do for the host.
			this.mResources = new Resources(am, res.getDisplayMetrics(), res.getConfiguration());
		}

		public Resources getResources() {
			return this.mResources;
		}
	}

	public PackageLoader() {
		mContext = null;
		mResources = null;
	}

	public PackageLoader(Context ctxt, String dexPath, String optimizedDirectory,
			String librarySearchPath, ClassLoader parent) {
		mContext = ctxt;
		mResources = null;

		this.load(ctxt, dexPath, optimizedDirectory, librarySearchPath, parent);
	}

	/**
	 * Replaces any earlier loader and resources. mContext is set only by the constructor, not
	 * here.
	 */
	public void load(Context ctxt, String dexPath,
			String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
		this.mClassLoader =
				new DexClassLoader(dexPath, optimizedDirectory, librarySearchPath, parent);
		DexResourceLoader dexRes = new DexResourceLoader(ctxt, dexPath);
		this.mResources = dexRes.getResources();
	}

	public ClassLoader getClassLoader() {
		return this.mClassLoader;
	}

	public Resources getResources() {
		return this.mResources;
	}
}
