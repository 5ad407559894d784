/*
 * A bus event reporting that a fragment resumed or paused, with one of the two constants as its
 * type and an arbitrary payload.
 */
package com.privetix.protocol.paidashi.event;

import android.support.annotation.Keep;

import com.privetix.protocols.event.BusEvent;

/**
 * Keep stops code-shrinking tools from removing or renaming this class.
 */
@Keep()
public class FragmentLifecycleCallbackEvent extends BusEvent {

    public static final String FRAGMENT_ONRESUME = "fragment_onresume";
    public static final String FRAGMENT_ONPAUSE = "fragment_onpause";

    public FragmentLifecycleCallbackEvent(String eventType, Object data) {
        super(eventType, data);
    }
}
