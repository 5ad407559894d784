/*
 * A kept bus event that carries a LoginData payload, with a sync or sync-logout constant as its
 * type.
 */
package com.privetix.protocol.paidashi.event;

import android.support.annotation.Keep;

import com.privetix.protocol.paidashi.data.LoginData;
import com.privetix.protocols.event.BusEvent;

@Keep
public class SyncAccount2HostEvent extends BusEvent {
    public static final String SYNC_EVENT = "syncEvent";
    public static final String SYNC_LOGINOUT_EVENT = "syncLoginoutEvent";

    /**
     * Implicitly calls the BusEvent no-argument constructor and sets no type, action or payload
     * here.
     */
    public SyncAccount2HostEvent() {

    }

    public SyncAccount2HostEvent(String eventType, String action, LoginData data) {
        super(eventType, action, data);
    }


}
