/*
 * A bus event that sets the notification bar's state: shown, hidden, recording, paused, idle,
 * cancelled or stopped, or pip opened or closed.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class NotificationRecorderBarEvent extends BusEvent {
    public static final String SHOW_BAR = "show_bar";
    public static final String HIDE_BAR = "hide_bar";
    public static final String SHOW_BAR_RECORDING = "show_bar_recording";
    public static final String SHOW_BAR_PAUSED = "show_bar_paused";

    public static final String SHOW_BAR_IDLE = "show_bar_idle";
    public static final String SHOW_BAR_CANCEL = "show_bar_cancel";
    public static final String SHOW_BAR_STOPED = "show_bar_stoped";

    /**
     * The names and values differ here: SHOW_PIP_OPEN is "show_bar_pip" and SHOW_PIP_CLOSE is
     * "hide_bar_pip", so match on the constant and not on its name.
     */
    public static final String SHOW_PIP_OPEN = "show_bar_pip";
    public static final String SHOW_PIP_CLOSE = "hide_bar_pip";

    public NotificationRecorderBarEvent() {
        super();
    }

    public NotificationRecorderBarEvent(String action) {
        super(action);
    }

    public NotificationRecorderBarEvent(String action, int count) {
        // Passes the count as the third argument and null as the second.
        super(action, null, count);
    }
}
