/*
 * Adds no fields to BusEvent; both constructors simply call BusEvent's matching one.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class GetPublishNumberEvent extends BusEvent {
    public GetPublishNumberEvent() {
        super();
    }

    public GetPublishNumberEvent(String eventType) {
        super(eventType);
    }
}
