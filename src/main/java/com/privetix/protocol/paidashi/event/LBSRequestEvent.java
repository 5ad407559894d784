/*
 * A bus event whose type asks to start, stop or destroy locating, or to build a location.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class LBSRequestEvent extends BusEvent {
    public static String START_LOCATE = "START_LOCATE";
    public static String STOP_LOCATE = "STOP_LOCATE";
    public static String DESTROY_LOCATE = "DESTROY_LOCATE";
    public static String BUILD_LOCATION = "BUILD_LOCATION";

    public LBSRequestEvent(String eventType) {
        super(eventType);
    }
}
