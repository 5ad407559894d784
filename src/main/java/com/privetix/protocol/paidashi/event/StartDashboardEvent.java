/*
 * Adds no fields to BusEvent; both constructors simply call BusEvent's matching one.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class StartDashboardEvent extends BusEvent {
    public StartDashboardEvent() {
        super();
    }

    public StartDashboardEvent(String eventType) {
        super(eventType);
    }
}
