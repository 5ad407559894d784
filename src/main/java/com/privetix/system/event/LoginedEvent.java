package com.privetix.system.event;

/**
 * Posted on the framework Bus once a login has completed; lock is true while the password was never modified.
 */
public class LoginedEvent {
	public final boolean lock;

	/**
	 * lock is fixed at construction; a changed state needs a new event.
	 */
	public LoginedEvent(boolean lock) {
		this.lock = lock;
	}
}
