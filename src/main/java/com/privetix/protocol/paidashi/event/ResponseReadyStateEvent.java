/*
 * A bus event that reports whether something is ready, carried as a boolean payload.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class ResponseReadyStateEvent extends BusEvent {
    public ResponseReadyStateEvent() {
        super();
    }

    public ResponseReadyStateEvent(String eventType, String action, boolean isReady) {
        super(eventType, action, isReady);
    }

    public boolean isReady(){
        // Unboxes the payload, so it throws NullPointerException if the payload is null.
        return (boolean) getData();
    }
}
