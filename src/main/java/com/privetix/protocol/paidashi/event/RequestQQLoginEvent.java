/*
 * A bus event that requests a login, built only from an event type and an action.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class RequestQQLoginEvent extends BusEvent {
    public RequestQQLoginEvent(String eventType, String action) {
        super(eventType, action);
    }

}
