/* Stand-in for Umeng's push SDK (PushAgent): no push server can be reached here, so enable() keeps
 * the callback and no registration id is ever handed to it. */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
	private static PushAgent instance;
	IUmengRegisterCallback registerCallback;

	private PushAgent(Context context) {
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent(context);
		}
		return instance;
	}

	public void enable(IUmengRegisterCallback callback) {
		registerCallback = callback;
	}
}
