/*
 * Adds no fields to BusEvent; both constructors simply call BusEvent's matching one.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class UmengFeedbackEvent extends BusEvent {
    public UmengFeedbackEvent() {
        super();
    }

    public UmengFeedbackEvent(String eventType) {
        super(eventType);
    }
}
