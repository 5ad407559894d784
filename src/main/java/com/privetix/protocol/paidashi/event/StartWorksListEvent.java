/*
 * Adds no fields to BusEvent; both constructors simply call BusEvent's matching one.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class StartWorksListEvent extends BusEvent {
    public StartWorksListEvent() {
        super();
    }

    public StartWorksListEvent(String eventType) {
        super(eventType);
    }
}
