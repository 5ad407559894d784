/* Stand-in for Umeng's analytics SDK (MobclickAgent): no statistics server can be reached here, so
 * every call is logged and kept, in order, in the list `reported`. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
	public static final List<String> reported = new ArrayList<String>();
	static boolean debugMode;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void onEvent(Context context, String eventId) {
		keep("event", eventId);
	}

	public static void reportError(Context context, String error) {
		keep("error", error);
	}

	public static void onResume(Context context) {
		keep("resume", context.getClass().getName());
	}

	public static void onPause(Context context) {
		keep("pause", context.getClass().getName());
	}

	public static void onPageStart(String page) {
		keep("pageStart", page);
	}

	public static void onPageEnd(String page) {
		keep("pageEnd", page);
	}

	private static synchronized void keep(String kind, String value) {
		if (debugMode) {
			Log.d("MobclickAgent", kind + ": " + value);
		}
		reported.add(kind + ":" + value);
	}
}
