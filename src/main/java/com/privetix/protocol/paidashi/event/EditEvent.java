/*
 * A bus event whose action string asks to enable or disable zooming in or out, coded "1" to "4".
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class EditEvent extends BusEvent {
    public static final String ENABLE_ZOOMIN = "1";
    public static final String ENABLE_ZOOMOUT = "2";
    public static final String DISABLE_ZOOMIN = "3";
    public static final String DISABLE_ZOOMOUT = "4";

    public EditEvent(String action) {
        super(action);
    }
}
