/*
 * A bare BusEvent subclass; both constructors defer to BusEvent's matching constructor.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class Exit2HostEvent extends BusEvent {
    public Exit2HostEvent() {
        super();
    }

    public Exit2HostEvent(String eventType) {
        super(eventType);
    }
}
