/* Stand-in for Alibaba's feedback SDK (FeedbackAPI): its feedback page and server can't be had here,
 * so it keeps the app key and the extra info it is given, and counts the times the page is asked for. */
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.util.Log;

import org.json.JSONObject;

public class FeedbackAPI {
	public static String appKey;
	public static JSONObject appExtInfo;
	public static int openCount;

	public static void init(Application application, String key) {
		appKey = key;
	}

	public static void setAppExtInfo(JSONObject info) {
		appExtInfo = info;
	}

	public static void openFeedbackActivity() {
		openCount++;
		Log.i("FeedbackAPI", "feedback page requested, ext info " + appExtInfo);
	}
}
