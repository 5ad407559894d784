/*
 * Adds no state to BusEvent; each constructor passes its argument, if any, to BusEvent.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class StartCameraRecorderEvent extends BusEvent {
    public StartCameraRecorderEvent() {
        super();
    }

    public StartCameraRecorderEvent(String eventType) {
        super(eventType);
    }
}
