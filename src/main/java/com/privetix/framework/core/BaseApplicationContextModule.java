/*
 * Stores a Context and hands out its application context, not the stored Context itself.
 */
package com.privetix.framework.core;

import android.content.Context;

public class BaseApplicationContextModule {
	Context context;
	
	public BaseApplicationContextModule(Context context){
		this.context = context;
	}
	
	public Context getApplicationContext(){
		return context.getApplicationContext();
	}
}
