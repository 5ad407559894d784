/*
 * Looks up the TelephonyManager system service from the given context and returns the subscriber
 * ID it reports, which may be null.
 */
package com.privetix.framework.helper;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 获取网络的IMSI插件
 * 
 */
public class IMSIhelper {
	
	/**
	 * @param context
	 * @return imsi
	 */
	public static String getImsi(Context context){
		
		
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		
		return telephonyManager.getSubscriberId();
		
	}
	
}
