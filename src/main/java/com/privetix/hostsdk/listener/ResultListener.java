/*
 * Listener base for callers that handle only results; actions are ignored.
 */
package com.privetix.hostsdk.listener;

import android.os.Bundle;

public abstract class ResultListener implements DispatchListener {
	@Override
	public void onAction(Bundle bundle) {
		
	}
}
