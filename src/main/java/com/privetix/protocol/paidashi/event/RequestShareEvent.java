/*
 * A bus event carrying a ShareData that describes what to share and where.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocol.paidashi.data.ShareData;
import com.privetix.protocols.event.BusEvent;

public class RequestShareEvent extends BusEvent{
    public RequestShareEvent() {
        super();
    }

    public RequestShareEvent(String eventType, String action, ShareData data) {
        super(eventType, action, data);
    }

    public ShareData getShareData(){
        // A null payload comes back as null; a payload that is not a ShareData makes the cast
        // throw ClassCastException.
        return (ShareData) getData();
    }
}
