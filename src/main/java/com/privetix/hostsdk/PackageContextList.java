/*
 * A static registry of addon package contexts keyed by string, with a per-key cache of the package
 * whose R class loaded. getResId loads an R inner class through the addon's class loader and reads
 * a public static int field. It tries shorter package names, via Utils.stripExtension, until a
 * class loads.
 */
package com.privetix.hostsdk;

import android.content.Context;

import com.privetix.protocols.common.Utils;

import java.lang.reflect.Field;
import java.util.HashMap;

public class PackageContextList {

    private static HashMap<String, Context> sMapPackageContext = new HashMap<String, Context>();
    /**
     * Both getResId overloads share this cache, and remove clears it. Once set, a key uses this
     * package for every inner class.
     */
    private static HashMap<String, String> sMapRPackageName = new HashMap<String, String>();

	public static Context get(String packageContextKey) {
		return sMapPackageContext.get(packageContextKey);
	}

	/**
	 * Returns 0 for an unknown key, for an inner class that no candidate package provides, or for
	 * a missing or inaccessible field. The search starts from the context's getPackageName() and
	 * stops when stripExtension leaves the name unchanged.
	 */
	public static int getResId(String packageContextKey,
			String innerClassName, String propertyName) {
		Context addonPackageContext = sMapPackageContext.get(packageContextKey);// 取插件包虚拟Context
		if (addonPackageContext != null) {
			ClassLoader classLoader = addonPackageContext.getClassLoader();
			String packageName = sMapRPackageName.get(packageContextKey);// 本机上能找到的包，比如插件包为com.screen.demo,主机包为com.screen，那么就是com.screen
            Class<?> cls = null;
            if (packageName == null) {
				packageName = addonPackageContext.getPackageName();
				cls = getRClass(classLoader, packageName, innerClassName);
				while (cls == null) {
                    final String modPname = Utils.stripExtension(packageName);
                    if (modPname.equals(packageName)) break;
                    cls = getRClass(classLoader, modPname, innerClassName);
					packageName = modPname;
				}
				if (cls != null) {
					sMapRPackageName.put(packageContextKey, packageName);
				}
			} else {
				cls = getRClass(classLoader, packageName, innerClassName);
			}
			if (cls != null) {
				try {
					Field field = cls.getField(propertyName);
					return field.getInt(null);
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
		}
		return 0;
	}

	private static Class<?> getRClass(ClassLoader classLoader,
			String packageName, String innerClassName) {
		Class<?> cls = null;
		try {
			// Builds the binary name of a nested R class: package "com.example" with inner
			// "string" gives "com.example.R$string". Returns null if the class cannot be loaded.
			cls = classLoader.loadClass(packageName + ".R$" + innerClassName);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return cls;
	}

    public static void put(String addonPackageName, Context packageContext) {
        sMapPackageContext.put(addonPackageName, packageContext);
    }

    public static void remove(String addonPackageName) {
        sMapPackageContext.remove(addonPackageName);
        sMapRPackageName.remove(addonPackageName);
    }

	/**
	 * Same search as the three-argument form, but it starts from resourcePackageName. If a package
	 * is already cached for addonKey, resourcePackageName is ignored.
	 */
	public static int getResId(String resourcePackageName, String addonKey,
			String innerClassName, String propertyName) {
		Context addonPackageContext = sMapPackageContext.get(addonKey);// 取插件包虚拟Context
		if (addonPackageContext != null) {
			ClassLoader classLoader = addonPackageContext.getClassLoader();
			String packageName = sMapRPackageName.get(addonKey);// 本机上能找到的包，比如插件包为com.screen.demo,主机包为com.screen，那么就是com.screen
            Class<?> cls = null;
            if (packageName == null) {
				packageName = resourcePackageName;
				cls = getRClass(classLoader, packageName, innerClassName);
				while (cls == null) {
                    final String modPname = Utils.stripExtension(packageName);
                    if (modPname.equals(packageName)) break;
                    cls = getRClass(classLoader, modPname, innerClassName);
					packageName = modPname;
				}
				if (cls != null) {
					sMapRPackageName.put(addonKey, packageName);
				}
			} else {
				cls = getRClass(classLoader, packageName, innerClassName);
			}
			if (cls != null) {
				try {
					Field field = cls.getField(propertyName);
					return field.getInt(null);
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
		}
		return 0;
	}
}
