/*
 * Callback contract with two channels: a result object and a Bundle action.
 */
package com.privetix.hostsdk.listener;

import android.os.Bundle;

public interface DispatchListener
{
	public void onResult(Object resultData);
	public void onAction(Bundle bundle);
}
