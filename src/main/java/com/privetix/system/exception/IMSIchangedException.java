package com.privetix.system.exception;

/**
 * The SIM's IMSI differs from the one stored at the last login.
 */
public class IMSIchangedException extends Exception {

	/**
	 * Changing this value makes instances serialized under the old value unreadable.
	 */
	private static final long serialVersionUID = 3512790436129745286L;

	public IMSIchangedException(String message) {
		super(message);
	}
}
