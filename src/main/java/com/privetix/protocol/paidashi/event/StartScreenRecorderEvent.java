/*
 * Adds no state to BusEvent; each constructor passes its argument, if any, to BusEvent.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class StartScreenRecorderEvent extends BusEvent {
    public StartScreenRecorderEvent() {
        super();
    }

    public StartScreenRecorderEvent(String eventType) {
        super(eventType);
    }
}
