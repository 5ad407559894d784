/*
 * Reads the device's ANDROID_ID value from secure settings through the given context's content
 * resolver.
 */
package com.privetix.framework.helper;

import android.content.Context;
import android.provider.Settings;

public final class AndroidIdHelper {

	public static String getAndroidId(Context context){
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
	
}
