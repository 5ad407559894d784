/*
 * A kept bus event whose type string, such as refreshEvent, asks for a status refresh.
 */
package com.privetix.protocol.paidashi.event;

import android.support.annotation.Keep;

import com.privetix.protocols.event.BusEvent;

@Keep
public class RefreshAddonStatusEvent extends BusEvent {
    public static final String REFRESH_EVENT = "refreshEvent";
    public RefreshAddonStatusEvent(String type) {
        super(type);
    }
}
