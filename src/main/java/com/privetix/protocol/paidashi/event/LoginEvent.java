/*
 * A bus event marking the start or the end of a login through its action string.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class LoginEvent extends BusEvent {
    public static final String LOGIN_BEGIN = "login_begin";
    public static final String LOGIN_END = "login_end";

    public LoginEvent(String action) {
        super(action);
    }

    /**
     * Sets no action and implicitly calls the BusEvent no-argument constructor.
     */
    public LoginEvent() {

    }
}
