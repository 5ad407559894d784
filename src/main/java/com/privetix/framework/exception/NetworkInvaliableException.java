/*
 * Checked exception type with no extra state, built with or without a detail message.
 */
package com.privetix.framework.exception;

public class NetworkInvaliableException extends Exception {

	private static final long serialVersionUID = -8151502139335285785L;

	public NetworkInvaliableException() {
		super();
	}

	public NetworkInvaliableException(String message) {
		super(message);
	}
}
