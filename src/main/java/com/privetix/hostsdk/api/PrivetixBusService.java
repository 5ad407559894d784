/*
 * Abstract base for host services that run the bus in their own process. The init action unpacks
 * the bundled args and calls PrivetixBus._init, running the subclass's main only when that returns
 * true. The post action is handled only outside the main process, passing the carried event and
 * its stored target to _post. START_NOT_STICKY means the system does not restart the service with
 * a null intent after killing it.
 */
package com.privetix.hostsdk.api;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.privetix.protocols.Keys.APBusKeys;
import com.privetix.protocols.common.BusEventHelper;
import com.privetix.protocols.event.BusEvent;

import java.util.HashMap;
import java.util.Set;

public abstract class PrivetixBusService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if (APBusKeys.broadcastInitAction.equals(action)) {

            Bundle bundle_service_allinitbundle = intent.getBundleExtra(APBusKeys.svcInitDataAction);
            HashMap<String, Bundle> args = null;
            if (bundle_service_allinitbundle != null) {
                Set<String> set = bundle_service_allinitbundle.keySet();
                args = new HashMap<String, Bundle>();
                for (String str : set) {

                    // Values are cast to Bundle, since init puts only bundles; a null value stays
                    // null.
                    args.put(str, (Bundle) bundle_service_allinitbundle.get(str));
                }
            }

            // The subclass's addon dir name also serves as the service id that keys apksMap.
            if (com.privetix.hostsdk.api.PrivetixBus._init(this.getApplication(), this.getClass(), this.getAddonApkDirName(), this.getContainerActivityNames(), args)) {
                this.main(args);
            }


        } else if (APBusKeys.broadcastPostAction.equals(action)) {
            // post starts this service from the main process after running _post there, so
            // handling it in the main process would deliver twice.
            if (ProcessUtil.isAnotherProcess(getApplication())) {
                BusEvent busEvent = BusEventHelper.fromIntent(intent);
                if (null != busEvent) {
                    Log.d("PrivetixBus-postFrMainProc", busEvent.getClass().getName());
                    // _post, not post, so the event is not started on services or broadcast back
                    // to the main process.
                    com.privetix.hostsdk.api.PrivetixBus._post(busEvent.getToAddonDir(), busEvent.getToAddonName(), busEvent);
                }
            }
        }
        return Service.START_NOT_STICKY;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * @return 当前应用所在插件的名称
     */
    public abstract String getAddonApkDirName();


    /**
     * Passed unchanged to InvokerWraper.initialize during _init.
     */
    public abstract String[] getContainerActivityNames();

    /**
     * Runs once per service class per process, after the first _init, with the args map or null
     * when init sent none.
     */
    protected abstract void main(HashMap<String, Bundle> args);
}
