package com.privetix.system.event;

/**
 * Posted on the framework Bus when a login fails.
 */
public class LoginFailEvent {
	public final Throwable error;
	public final String message;
	public final String additionMsg;

	/**
	 * None of the three is checked, so any of them may be null.
	 */
	public LoginFailEvent(Throwable error, String message, String additionMsg) {
		this.error = error;
		this.message = message;
		this.additionMsg = additionMsg;
	}
}
