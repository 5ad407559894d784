/*
 * A context for addon code: a ContextThemeWrapper whose resources, assets, class loader, theme and
 * application info come from the addon. Package name, activity launches and other system services
 * go to the host base context. initialize must run before use. clone gives another instance that
 * shares the addon state over a different base. The layout inflater is cloned onto this context,
 * so inflation resolves through the addon.
 */
package com.privetix.hostsdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressWarnings("deprecation")
public class PackageContext extends ContextThemeWrapper {

    private static final String TAG = PackageContext.class.getName();
    private PackageInfo mPackageInfo;
    private PackageManager mPackageManager;
    private Resources mResources;
    private Resources.Theme mTheme = null;
    private ClassLoader mClassLoader;
    private String mPackageName = "";

    private Context mBase;

    public PackageContext() {
        super();
        mPackageInfo = null;
        mResources = null;
        mClassLoader = null;
    }

    /**
     * Copies the addon state but not the base context or package manager. A base must be attached
     * afterwards, as clone does, and getPackageManager rebuilds the manager lazily.
     */
    public PackageContext(PackageContext context) {
        super();
        mPackageInfo = context.mPackageInfo;
        mResources = context.mResources;
        mClassLoader = context.mClassLoader;
        mTheme = context.mTheme;
        mPackageName = context.mPackageName;
    }

    /**
     * attachBaseContext is allowed only once per ContextWrapper, so initialize cannot be repeated
     * on an instance. The addon's package name is saved first, then the given PackageInfo is
     * changed in place to carry the host's name. getApplicationInfo requires a non-null
     * packageInfo.
     */
    public void initialize(Context base, PackageInfo packageInfo, Resources resources, ClassLoader classLoader,
            String addonPath) {
        mPackageInfo = packageInfo;
        mResources = resources;
        mClassLoader = classLoader;
        attachBaseContext(base);
        if (packageInfo != null) {
            mPackageName = packageInfo.packageName;
            packageInfo.packageName = base.getPackageName();
        }
        mPackageManager = new AddonPackageManager(mBase.getPackageManager(), mPackageInfo, mPackageName);
    }

    public PackageContext clone(Context applicationContext) {
        PackageContext context = new PackageContext(this);
        context.attachBaseContext(applicationContext);
        return context;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        mBase = newBase;
    }

    @Override
    public Context getBaseContext() {
        return super.getBaseContext();
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public ApplicationInfo getApplicationInfo() {
        return mPackageInfo.applicationInfo;
    }

    @Override
    public AssetManager getAssets() {
        return mResources.getAssets();
    }

    @Override
    public ClassLoader getClassLoader() {
        return mClassLoader;
    }

    @Override
    public Resources getResources() {
        return mResources;
    }

    @Override
    public Object getSystemService(String name) {
        // Cloning the base inflater onto this context makes inflated views use the addon's
        // resources and class loader. Every other service comes from the wrapper.
        if (name.equals(Context.LAYOUT_INFLATER_SERVICE)) {
            LayoutInflater inflater = (LayoutInflater) mBase.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return inflater.cloneInContext(this);
        } else
            super.getSystemService(name);
        
        return super.getSystemService(name);
    }

    public static int selectDefaultTheme(int curTheme, int targetSdkVersion) {
        return selectSystemTheme(curTheme, targetSdkVersion,
                Resources.getSystem().getIdentifier("Theme", "style", "android"),
                Resources.getSystem().getIdentifier("Theme_Holo", "style", "android"),
                Resources.getSystem().getIdentifier("Theme_DeviceDefault", "style", "android"));
    }

    /**
     * A nonzero curTheme is returned as is. Otherwise a target SDK below 11 picks orig, below 14
     * picks holo, and anything higher picks dark. For example, curTheme 0 with target 13 gives
     * holo.
     */
    public static int selectSystemTheme(int curTheme, int targetSdkVersion, int orig, int holo, int dark) {
        if (curTheme != 0) {
            return curTheme;
        }
        if (targetSdkVersion < Build.VERSION_CODES.HONEYCOMB) {
            return orig;
        }
        if (targetSdkVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return holo;
        }
        return dark;
    }

    @Override
    public Resources.Theme getTheme() {
        int themeResId = 0;

        // Built once and cached until changeResources clears it. Below API 13 the system "Theme"
        // style is used; otherwise the base's getThemeResId is called by reflection, and the id
        // stays 0 if that fails. The theme is created from the addon's resources.
        if (mTheme == null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
                themeResId = Resources.getSystem().getIdentifier("Theme", "style", "android");
            } else {
                try {
                    Method method = mBase.getClass().getMethod("getThemeResId");
                    themeResId = (Integer) method.invoke(mBase);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }

            mTheme = mResources.newTheme();
            mTheme.applyStyle(themeResId, true);
        }

        return mTheme;
    }

    @Override
    public String getPackageCodePath() {
        return super.getPackageCodePath();
    }

    @Override
    public String getPackageName() {
        // This is the host's package name; getAddonPackageName returns the addon's.
        return mBase.getPackageName();
    }

    public String getAddonPackageName() {
        return mPackageName;
    }

    @Override
    public void startActivity(Intent intent) {
        mBase.startActivity(intent);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void startActivities(Intent[] intent, Bundle options) {
        mBase.startActivities(intent, options);
    }

    @Override
    public PackageManager getPackageManager() {
        if (mPackageManager == null) {
            mPackageManager = new AddonPackageManager(mBase.getPackageManager(), mPackageInfo, mPackageName);
        }
        return mPackageManager;
    }

    /**
     * Clearing mTheme makes the next getTheme rebuild against the new resources.
     */
    public void changeResources(Resources resources) {
        mTheme = null;
        mResources = resources;
    }
}
