/*
 * A kept bus event that carries an event type and an arbitrary payload object.
 */
package com.privetix.protocol.paidashi.event;

import android.support.annotation.Keep;

import com.privetix.protocols.event.BusEvent;

@Keep
public class PrivetixVideoIdEvent extends BusEvent {

    public PrivetixVideoIdEvent(String eventType, Object data) {
        super(eventType, data);
    }
}
