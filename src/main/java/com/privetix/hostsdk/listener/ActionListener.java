/*
 * Listener base for callers that handle only actions; results are ignored.
 */
package com.privetix.hostsdk.listener;

public abstract class ActionListener implements DispatchListener {
	
	@Override
	public void onResult(Object resultData) {
		
	}
}
