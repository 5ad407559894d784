/*
 * A bus event that returns settings as a Bundle payload, along with an event type and an action.
 */
package com.privetix.protocol.paidashi.event;

import android.os.Bundle;

import com.privetix.protocols.event.BusEvent;

public class ResponseGetSettings extends BusEvent {
    public ResponseGetSettings() {
        super();
    }

    public ResponseGetSettings(String eventType, String action, Bundle data) {
        super(eventType, action, data);
    }
}
