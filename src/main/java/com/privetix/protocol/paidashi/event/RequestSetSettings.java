/*
 * A bus event that asks to change settings; it carries the new values as a Bundle payload along
 * with an event type and an action.
 */
package com.privetix.protocol.paidashi.event;

import android.os.Bundle;

import com.privetix.protocols.event.BusEvent;

public class RequestSetSettings extends BusEvent {
    public RequestSetSettings() {
        super();
    }

    public RequestSetSettings(String eventType, String action, Bundle data) {
        super(eventType, action, data);
    }
}
