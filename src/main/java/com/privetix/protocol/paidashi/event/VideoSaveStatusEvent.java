/*
 * A bus event reporting the outcome of a video save, success or failure, through its action
 * string.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class VideoSaveStatusEvent extends BusEvent {
    public static final String SAVE_SUCCESS = "save_success";
    public static final String SAVE_FAILED = "save_failed";

    public VideoSaveStatusEvent() {
        super();
    }

    public VideoSaveStatusEvent(String action) {
        super(action);
    }
}
