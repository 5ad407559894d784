/*
 * Base for the TestLoginerBy* classes: it holds an injected Context, and both of its cancel hooks
 * do nothing.
 */
package com.privetix.system.beans.loginer.impl;

import android.content.Context;

import com.privetix.system.tools.networkTask.AbsNetworkTask;

import javax.inject.Inject;

public abstract class AbsTestLoginerBy3rd extends AbsNetworkTask {
	@Inject Context context;
	
	@Override protected void onCancel() {}
	@Override public void cancel() {}
}
