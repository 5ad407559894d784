/*
 * A bus event that returns a login result as a LoginData payload, along with an event type and an
 * action.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocol.paidashi.data.LoginData;
import com.privetix.protocols.event.BusEvent;

public class ResponseLoginEvent extends BusEvent {
    public ResponseLoginEvent() {
        super();
    }

    public ResponseLoginEvent(String eventType, String action, LoginData data) {
        super(eventType, action, data);
    }

}
