/*
 * A bare BusEvent subclass; both constructors defer to BusEvent's matching constructor.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class ExitEvent extends BusEvent {
    public ExitEvent() {
        super();
    }

    public ExitEvent(String eventType) {
        super(eventType);
    }
}
