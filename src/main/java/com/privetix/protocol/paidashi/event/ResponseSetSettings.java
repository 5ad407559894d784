/*
 * A bus event reporting whether a settings change succeeded, stored as a boolean payload.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class ResponseSetSettings extends BusEvent {

    public ResponseSetSettings() {
        super();
    }

    public ResponseSetSettings(String eventType, String action, boolean result) {
        super(eventType, action, result);
    }
}
