/*
 * Holds the Activity given at construction and returns it unchanged on request.
 */
package com.privetix.framework.core;

import android.app.Activity;

public class BaseActivityModule {
	private Activity activity;
	
	public BaseActivityModule(Activity activity) {
		this.activity = activity;
	}
	
	public Activity getActivity() {
		return activity;
	}
}
