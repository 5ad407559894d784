package com.privetix.hostsdk.api;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.privetix.protocols.Keys;
import com.privetix.protocols.common.BusEventHelper;
import com.privetix.protocols.event.BusEvent;

public class PrivetixBroadcastReceiver extends BroadcastReceiver {
    private Application mApp;

    public PrivetixBroadcastReceiver(Application app) {
        this.mApp = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (Keys.APBusKeys.broadcastInitAction.equals(action)) {

        } else if (Keys.APBusKeys.broadcastPostAction.equals(action)) {
            // A null result is dropped without logging or posting.
            BusEvent busEvent = BusEventHelper.fromIntent(intent);
            if (null != busEvent) {
                Log.d("PrivetixBus-postFrProcess", busEvent.getClass().getName());

                // Posting straight to sBus delivers only to local subscribers, so the event is not
                // sent on to addons or to other processes again.
                PrivetixBus.sBus.post(busEvent);
            }
        }
    }
}
