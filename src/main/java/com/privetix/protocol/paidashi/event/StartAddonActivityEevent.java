/*
 * A bus event carrying an Intent for an activity to be started.
 */
package com.privetix.protocol.paidashi.event;

import android.content.Intent;

import com.privetix.protocols.event.BusEvent;

public class StartAddonActivityEevent extends BusEvent {
    public StartAddonActivityEevent() {
        super();
    }

    public StartAddonActivityEevent(String eventType, String action, Intent data) {
        super(eventType, action, data);
    }

    public Intent getIntent() {
        Object obj = super.getData();
        // A null payload returns null before the cast; a payload that is not an Intent makes the
        // cast throw ClassCastException.
        if (obj == null) return null;
        return (Intent) obj;
    }
}
