/*
 * Debounces clicks with one timestamp shared by every caller in the process.
 */
package com.privetix.framework.utils;

/**
 * 公共工具类
 * 
 */
public class CommonUtils {
	private static long lastClickTime;

	/**
	 * 防止暴力点击
	 * 
	 * @return 距上次有效点击不足1秒时返回true
	 */
	public static boolean isRapidClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (0 < timeD && timeD < 1000) {
			return true;
		}
		// Only accepted clicks move the timestamp.
		lastClickTime = time;
		return false;
	}
}
