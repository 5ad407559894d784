/*
 * A bus event naming an app function by a numeric string code from "1" to "8", with or without a
 * payload object.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class FunctionEvent extends BusEvent {

    /**
     * Each code is a distinct numeric string, so a new function needs a new, unused value.
     */
    public static final String FUNCTION_START_SCREEN = "1";
    public static final String FUNCTION_START_CAMERA = "2";
    public static final String FUNCTION_TAB_CLICK_FIRST = "3";
    public static final String FUNCTION_TAB_CLICK_SECOND = "4";
    public static final String FUNCTION_START_IMPORT = "5";
    public static final String FUNCTION_SHOWDOT = "6";
    public static final String FUNCTION_HIDEDOT = "7";
    public static final String FUNCTION_DOWNLOAD = "8";

    public FunctionEvent(String eventType, Object data) {
        super(eventType, data);
    }

    /**
     * Sets only the event type, with no payload.
     */
    public FunctionEvent(String eventType) {
        super(eventType);
    }
}
