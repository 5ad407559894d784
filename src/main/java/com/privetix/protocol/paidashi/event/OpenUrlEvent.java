/*
 * A bus event carrying a PaiWorkData to open; getData narrows the stored payload to that type.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocol.paidashi.data.PaiWorkData;
import com.privetix.protocols.event.BusEvent;

public class OpenUrlEvent extends BusEvent{
    public OpenUrlEvent() {
        super();
    }

    public OpenUrlEvent(String eventType, String action, PaiWorkData data) {
        super(eventType, action, data);
    }

    public PaiWorkData getData(){
        // A null payload comes back as null; a payload that is not a PaiWorkData makes the cast
        // throw ClassCastException.
        return (PaiWorkData) super.getData();

    }
}
