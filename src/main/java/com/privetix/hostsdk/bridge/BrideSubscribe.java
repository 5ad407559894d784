/*
 * Handles bridge events that carry a create-instance request. It builds an object from the class
 * name, passing the optional string parameter to the constructor when there is one, and hands the
 * object to the event's fancy object through its setHostInstance method.
 */
package com.privetix.hostsdk.bridge;

import android.text.TextUtils;

import com.privetix.protocols.common.Reflection;
import com.privetix.protocols.event.bridge.BridgeEvent;
import com.privetix.protocols.event.bridge.CreateInstanceEvent;

public class BrideSubscribe {

	public void onEvent(BridgeEvent event) {
		
		if (event.getDoWhatEvent() instanceof CreateInstanceEvent) {
			
			CreateInstanceEvent createEvent = (CreateInstanceEvent)event.getDoWhatEvent();
			
			Object value = null;
			if (!TextUtils.isEmpty(createEvent.getClassName())) {
				if (!TextUtils.isEmpty(createEvent.getParameter())) {
					value = ClassInstanceManager.getInstance().newInstance(createEvent.getClassName(), createEvent.getParameter());
				}
				else {
					value = ClassInstanceManager.getInstance().newInstance(createEvent.getClassName());
				}
			}
			
			// A null or empty class name, or a failed creation, leaves value null, so
			// setHostInstance is not called.
			if (value != null) {
				Reflection.invokeMethodWithArgs(event.getFancyObj(), "setHostInstance", new Class<?>[]{Object.class}, value);
			}
		}
	}
}
