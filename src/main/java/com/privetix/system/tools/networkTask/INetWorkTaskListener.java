/*
 * Receives a network task's outcome: cookies and JSON on success, a cause and messages on failure,
 * or a cancel.
 */
package com.privetix.system.tools.networkTask;

import java.util.List;

import okhttp3.Cookie;

import org.json.JSONObject;

public interface INetWorkTaskListener {
	void onSuccess(List<Cookie> cookies, JSONObject msg);

	void onFailure(Throwable th, String message, String additionMsg);

	void onCancel();
}
