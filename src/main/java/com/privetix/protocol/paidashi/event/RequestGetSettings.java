/*
 * A bus event that asks for settings, with an event type and an action but no payload.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class RequestGetSettings extends BusEvent {
    public RequestGetSettings() {
        super();
    }

    public RequestGetSettings(String eventType, String action) {
        super(eventType, action);
    }
}
