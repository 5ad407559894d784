/*
 * A bare BusEvent subclass; both constructors defer to BusEvent's matching constructor.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class PDSReadyEvent extends BusEvent {
    public PDSReadyEvent() {
        super();
    }

    public PDSReadyEvent(String eventType) {
        super(eventType);
    }
}
