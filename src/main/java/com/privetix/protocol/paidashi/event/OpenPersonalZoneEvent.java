/*
 * Adds no fields to BusEvent; both constructors simply call BusEvent's matching one.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class OpenPersonalZoneEvent extends BusEvent {
    public OpenPersonalZoneEvent() {
        super();
    }

    public OpenPersonalZoneEvent(String eventType) {
        super(eventType);
    }
}
