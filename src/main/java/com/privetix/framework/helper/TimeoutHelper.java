/*
 * isTimeout returns true once more than timeout ms have passed since startTime, then restarts the
 * clock; with the default start of 0 the first check normally fires.
 */
package com.privetix.framework.helper;

public class TimeoutHelper {
	private long timeout;
	private long startTime;

	public TimeoutHelper(long timeout) {
		this(timeout, 0);
	}

	public TimeoutHelper(long timeout, long startTime) {
		this.timeout = timeout;
		this.startTime = startTime;
	}

	public boolean isTimeout() {
		boolean result = false;
		if (System.currentTimeMillis() - startTime > timeout) {
			result = true;
			reset();
		}
		return result;
	}

	private void reset() {
		startTime = System.currentTimeMillis();
	}
}
