/*
 * Adds no state to BusEvent; each constructor passes its argument, if any, to BusEvent.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class PublishRequirementEvent extends BusEvent {
    public PublishRequirementEvent() {
        super();
    }

    public PublishRequirementEvent(String eventType) {
        super(eventType);
    }
}
