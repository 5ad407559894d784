/*
 * Adds no fields to BusEvent; both constructors simply call BusEvent's matching one.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class StartPublishListEvent extends BusEvent {
    public StartPublishListEvent() {
        super();
    }

    public StartPublishListEvent(String eventType) {
        super(eventType);
    }
}
