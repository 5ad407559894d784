/*
 * Holds the Application given at construction and returns that same instance from getApplication.
 */
package com.privetix.framework.core;

import android.app.Application;

public class BaseApplicationModule {
	Application application;

	public BaseApplicationModule(Application application) {
		this.application = application;
	}

	public Application getApplication() {
		return application;
	}

	
}
