/*
 * Adds no state to BusEvent; each constructor passes its argument, if any, to BusEvent.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class StopRecordAndSaveEvent extends BusEvent {
    public StopRecordAndSaveEvent() {
        super();
    }

    public StopRecordAndSaveEvent(String eventType) {
        super(eventType);
    }
}
