package com.privetix.protocols.event.bridge;

import com.privetix.protocols.event.BusEvent;

/**
 * Asks the host to create an instance of a class; the class name travels as the type and the
 * constructor's String parameter as the token, so BusEvent.copy carries both.
 */
public class CreateInstanceEvent extends BusEvent {
	/**
	 * Leaves the class name and the parameter at whatever BusEvent's no-argument constructor sets.
	 */
	public CreateInstanceEvent() {
		super();
	}

	public CreateInstanceEvent(String className, String parameter) {
		super(className, parameter);
	}

	public String getClassName() {
		return getType();
	}

	public String getParameter() {
		return getToken();
	}
}
