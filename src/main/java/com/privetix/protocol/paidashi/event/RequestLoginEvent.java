/*
 * A bus event that requests a login, built from an event type and an action.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class RequestLoginEvent extends BusEvent {
    public RequestLoginEvent(String eventType, String action) {
        super(eventType, action);
    }

}
