/*
 * A bus event whose action string is either "start" or "stop".
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class HomeWatchEvent extends BusEvent {
    public static final String START = "start";
    public static final String STOP = "stop";

    public HomeWatchEvent(String action) {
        super(action);
    }
}
