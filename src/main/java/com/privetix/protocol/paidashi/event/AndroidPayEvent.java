/*
 * A bus event whose action string reports either that the first query finished or that the account
 * should be refreshed.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class AndroidPayEvent extends BusEvent {
    public static final String TYPE_FIRST_QUERY_FINISHED = "first_query_finish";
    public static final String TYPE_REFRESH_ACCOUNT = "refresh_account";

    public AndroidPayEvent(String action) {
        super(action);
    }
}
