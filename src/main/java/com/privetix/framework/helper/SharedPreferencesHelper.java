/*
 * Writes one int or String into a named private SharedPreferences file; each call opens its own
 * editor and saves with apply, which returns before the disk write finishes.
 */
package com.privetix.framework.helper;

import android.content.Context;

/**
 * 写入指定名字的SharedPreferences
 */
public class SharedPreferencesHelper {

	public static void putValue(Context context, String prefsName, String key, int value) {
		context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
	}

	public static void putValue(Context context, String prefsName, String key, String value) {
		context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
}
