/*
 * A bus event whose action is return_publish_number and whose payload object holds the number.
 */
package com.privetix.protocol.paidashi.event;

import com.privetix.protocols.event.BusEvent;

public class ReturnPublishNumberEvent extends BusEvent {
    public static final String RETURN_PUBLISH_NUMBER = "return_publish_number";

    public ReturnPublishNumberEvent(String action, Object number) {
        super(action, number);
    }
}
