/* Stand-in for the QQ sign-in SDK (Tencent): no QQ client or sign-in server can be reached here, so
 * login() only keeps the listener; nothing answers it but whoever holds a real answer and calls
 * pendingLogin() for it (a test). */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

public class Tencent {
	private static IUiListener pendingListener;
	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		pendingListener = listener;
	}

	/** The listener of the sign-in still waiting for its answer, taken off once read. */
	public static synchronized IUiListener pendingLogin() {
		IUiListener listener = pendingListener;
		pendingListener = null;
		return listener;
	}
}
