/*
 * Adds nothing to BusEvent; each constructor hands its argument, if any, to BusEvent.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class AdEvent extends BusEvent {
    public AdEvent() {
        super();
    }

    public AdEvent(String eventType) {
        super(eventType);
    }
}
