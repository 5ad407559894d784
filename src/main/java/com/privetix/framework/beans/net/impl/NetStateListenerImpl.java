/*
 * Turns connectivity-change broadcasts into an integer network type and passes it to the
 * stateChange callback. For a connectivity action, the receiver checks availability first, then
 * wifi, then mobile; the first match wins, and a connected network that is neither wifi nor mobile
 * stays 0. The context field is injected after construction, while the receiver uses the context
 * it is handed with each broadcast.
 */
package com.privetix.framework.beans.net.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.privetix.framework.beans.net.INetStateChange;
import com.privetix.framework.beans.net.INetStateListener;
import com.privetix.framework.helper.NetworkStatusHelper;

import javax.inject.Inject;

public class NetStateListenerImpl implements INetStateListener{
    /**
     * Callback for the type codes; while it is null, broadcasts are still classified but the
     * result is dropped.
     */
    INetStateChange stateChange;
    @Inject
    Context context;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
                // state codes: 3 = no network, 1 = wifi, 2 = mobile, 0 = other
                int netType = 0;
                // This is the broadcast's context parameter, which shadows the injected field.
                // Checking availability first means a disconnected device reports 3 even if a
                // later check would match.
                if (!NetworkStatusHelper.isNetworkAvailable(context)){
                    netType = 3;
                }else if (NetworkStatusHelper.isWifiConnected(context)){
                    netType = 1;
                }else if (NetworkStatusHelper.isMobileConnected(context)){
                    netType = 2;
                }

                if (stateChange != null){
                    stateChange.onNetStateChanged(netType);
                }

            }
        }
    };

    @Inject
    public NetStateListenerImpl() {
        super();
    }
}
