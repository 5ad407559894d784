/*
 * A kept bus event whose type string, from "1" to "6", asks to get VIP, at the BRONZE, SLIVER or
 * GLODEN level or with no level named, to acknowledge VIP, or to show a VIP notification.
 */
package com.privetix.protocol.paidashi.event;

import android.support.annotation.Keep;

import com.privetix.protocols.event.BusEvent;

@Keep
public class VipEvent extends BusEvent {
    public static final String VIP_EVENT_TYPE_GET_VIP = "1";
    public static final String VIP_EVENT_TYPE_KNOW_VIP = "2";
    public static final String VIP_EVENT_TYPE_SHOW_VIP_NOTIFICATION = "3";
    public static final String VIP_EVENT_TYPE_GET_VIP_BRONZE = "4";
    public static final String VIP_EVENT_TYPE_GET_VIP_SLIVER = "5";
    public static final String VIP_EVENT_TYPE_GET_VIP_GLODEN = "6";

    /**
     * Implicitly calls the BusEvent no-argument constructor and sets no type.
     */
    public VipEvent() {

    }
    public VipEvent(String type) {
        super(type);
    }
}
