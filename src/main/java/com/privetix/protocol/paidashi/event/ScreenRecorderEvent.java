/*
 * A bus event whose type is one of four plain strings: open big, open small, hide all or move
 * home.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class ScreenRecorderEvent extends BusEvent {
    public static String OPEN_BIG = "open_big";
    public static String OPEN_SMALL = "open_small";
    public static String HIDE_ALL = "hide_all";
    public static String MOVE_HOME = "move_home";

    public ScreenRecorderEvent() {
        super();
    }

    public ScreenRecorderEvent(String eventType) {
        super(eventType);
    }
}
