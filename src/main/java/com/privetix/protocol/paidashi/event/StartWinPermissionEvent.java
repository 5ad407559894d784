/*
 * Adds no state to BusEvent; each constructor passes its argument, if any, to BusEvent.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class StartWinPermissionEvent extends BusEvent {
    public StartWinPermissionEvent() {
        super();
    }

    public StartWinPermissionEvent(String eventType) {
        super(eventType);
    }
}
