/*
 * Callback that receives the network state as an int when it changes.
 */
package com.privetix.framework.beans.net;

public interface INetStateChange {
	
	public void onNetStateChanged(int state);

}
