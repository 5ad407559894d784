/*
 * Android ID loginer that holds an injected HTTP client, request parameter factory and Context; of
 * its own, it only adds cancelling a held request handle.
 */
package com.privetix.system.beans.loginer.impl;

import android.content.Context;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.system.beans.loginer.ILoginerByAndroidId;
import com.privetix.system.tools.networkTask.AbsNetworkTask;

import javax.inject.Inject;

public class PrivetixLoginerByAndroidId extends AbsNetworkTask implements ILoginerByAndroidId{

	@Inject IHttpRequestClient httpClient;
	@Inject RequestParamsFactory requestParamsFactory;
	@Inject Context context;

	@Inject public PrivetixLoginerByAndroidId() {}
	
	
	/**
	 * This may be null, which is why onCancel checks it before calling cancel.
	 */
	private IRequestHandle requestHandle;

	@Override protected void onCancel() {
		if (requestHandle != null) {
			requestHandle.cancel();
		}
	}
	
}
