/*
 * Logs a user in by posting the username, the password and the device's Android ID, then turns the
 * JSON reply into a success or failure on the task. login first passes the start check, then
 * requestLogin builds the parameters and a response handler, posts them, and keeps the request
 * handle so that onCancel can abort the request.
 */
package com.privetix.system.beans.loginer.impl;

import android.content.Context;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.helper.AndroidIdHelper;
import com.privetix.system.beans.loginer.ILoginer;
import com.privetix.system.tools.networkTask.AbsNetworkTask;
import com.privetix.system.tools.networkTask.INetWorkTaskListener;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

public class PrivetixLoginer extends AbsNetworkTask implements ILoginer{


	@Inject IHttpRequestClient httpClient;
	@Inject RequestParamsFactory requestParamsFactory;
	@Inject Context context;

	@Inject public PrivetixLoginer() {}
	
	
	private IRequestHandle requestHandle;
	
	@Override public void login(final CharSequence userName, final CharSequence password, INetWorkTaskListener listener) {
		// If isStartRejected reports a rejection, login returns and no request is built or sent.
		if (isStartRejected(context, listener)) {return;}
		requestLogin(userName, password);
	}
	
	protected void requestLogin(final CharSequence userName, final CharSequence password) {
		
		// Parameters are given as name and value pairs in order: android_id, username, password.
		IRequestParams params = requestParamsFactory.createFromArgs("android_id", AndroidIdHelper.getAndroidId(context), "username", userName, "password", password);
		HttpPrivetixJsonResponseHandler reponseHandler = new HttpPrivetixJsonResponseHandler(1) {
			@Override protected void onJsonSuccess(JSONObject response) {
				try {
					int code = response.getInt("code");
					// Any code other than 1 counts as failure, with the code as the message id;
					// for example, code 0 gives notifyFailure(null, "0", "").
					if (1 != code) {
						notifyFailure(null, String.valueOf(code), "");
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					notifyFailure(e, "", e.toString());
					return;
				}
				// Only code 1 reaches this line, and it passes the client's current cookies along
				// with the whole response.
				notifySuccess(httpClient.getCookies(), response);
			}
			@Override protected void onJsonFailure(Throwable error, String msgId, String msg) {
				notifyFailure(error, msgId, msg);
			}
		};
		httpClient.setTimeout(10000);
		// The handle is stored so that onCancel can abort the request; a later login replaces it,
		// so only the newest request can be cancelled.
		requestHandle = httpClient.post("https://games.example/lieyou/share_plus/login/account", params, reponseHandler);
	}

	@Override protected void onCancel() {
		if (requestHandle != null) {
			requestHandle.cancel();
		}
	}
	
}
