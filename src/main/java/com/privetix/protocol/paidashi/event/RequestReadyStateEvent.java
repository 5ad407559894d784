/*
 * A bus event that asks for the ready state, built from an event type and an action.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class RequestReadyStateEvent extends BusEvent {
    public RequestReadyStateEvent(String eventType, String action) {
        super(eventType, action);
    }

}
