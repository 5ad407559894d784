/*
 * A bus event reporting whether a share succeeded, stored as a boolean payload.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class ResponseShareEvent extends BusEvent{

    public ResponseShareEvent() {
        super();
    }

    public ResponseShareEvent(String eventType, String action, boolean isSuccess) {
        super(eventType, action, isSuccess);
    }

    public boolean isSuccess(){
        // Unboxing throws NullPointerException when no payload has been set.
        return (boolean) getData();
    }
}
