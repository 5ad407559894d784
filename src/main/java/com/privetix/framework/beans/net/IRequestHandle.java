/*
 * Returned by each request call so the caller can cancel that request.
 */
package com.privetix.framework.beans.net;

public interface IRequestHandle {

	public void cancel();
	
}
