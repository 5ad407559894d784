/*
 * Adds no fields to BusEvent; both constructors simply call BusEvent's matching one.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class UmengUpdateEvent extends BusEvent {
    public UmengUpdateEvent() {
        super();
    }

    public UmengUpdateEvent(String eventType) {
        super(eventType);
    }
}
