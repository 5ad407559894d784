/*
 * A bus event tagged LBS_RESULT; the three-argument form adds an action and an arbitrary payload
 * object.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class LBSResultEvent extends BusEvent {
    public static String LBS_RESULT = "LBS_RESULT";

    public LBSResultEvent(String eventType) {
        super(eventType);
    }

    public LBSResultEvent(String eventType, String action, Object data){
        super(eventType, action, data);
    }
}
