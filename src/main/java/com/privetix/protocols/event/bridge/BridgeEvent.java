/*
 * Extends the bus event with a subject, a nested event describing the action and an extra object,
 * and extends copy to bring those three across.
 */
package com.privetix.protocols.event.bridge;

import com.privetix.protocols.common.Reflection;
import com.privetix.protocols.event.BusEvent;

public class BridgeEvent extends BusEvent {
	public Object getWho() {
		return who;
	}

	public void setWho(Object who) {
		this.who = who;
	}

	public BusEvent getDoWhatEvent() {
		return doWhatEvent;
	}

	public void setDoWhatEvent(BusEvent doWhatEvent) {
		this.doWhatEvent = doWhatEvent;
	}

	public Object getFancyObj() {
		return fancyObj;
	}

	public void setFancyObj(Object fancyObj) {
		this.fancyObj = fancyObj;
	}

	private Object who;
	private BusEvent doWhatEvent;
	private Object fancyObj;

	@Override public void copy(Object originalEvent) {
		super.copy(originalEvent);
		who = Reflection.invokeMethod(originalEvent, "getWho");
		Object doWhatEventObj = Reflection.invokeMethod(originalEvent, "getDoWhatEvent");
		// The nested event is rebuilt as a new instance of the source's class, created by name
		// through Reflection.newInstance2, and then filled by its own copy, so nested bridge
		// events copy recursively. A null source stays null, while who and fancyObj are shared by
		// reference.
		BusEvent doWhatEvent = null == doWhatEventObj ? null : (BusEvent) Reflection.newInstance2(doWhatEventObj.getClass().getName());
		if (null != doWhatEvent) {
			doWhatEvent.copy(doWhatEventObj);
		}
		this.doWhatEvent = doWhatEvent;
		fancyObj = Reflection.invokeMethod(originalEvent, "getFancyObj");
	}
}
