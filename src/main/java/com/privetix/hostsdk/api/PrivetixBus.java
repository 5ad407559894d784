/*
 * Static event hub linking the host's main process, services that may run in other processes, and
 * addon apks. In the main process, init registers the broadcast receiver, builds the shared
 * EventBus, records the service class and starts that service with the init action and its bundled
 * args. The service then calls _init in its own process, which initializes addon apks through
 * InvokerWraper, records each apk's init result and posts single-apk and all-apks events. post
 * delivers an event locally and to addons through _post, then either broadcasts it to the main
 * process or starts each recorded service with it.
 */
package com.privetix.hostsdk.api;

import de.greenrobot.event.EventBus;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.privetix.hostsdk.FancyInvoker;
import com.privetix.hostsdk.InvokerWraper;
import com.privetix.hostsdk.PackageContextList;
import com.privetix.hostsdk.bridge.BrideSubscribe;
import com.privetix.hostsdk.listener.DispatchListener;
import com.privetix.protocols.Keys.APBusKeys;
import com.privetix.protocols.common.BusEventHelper;
import com.privetix.protocols.event.BusEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * <p>
 * 使用前先调用init，然后才可使用出init外的其它方法。
 * </p>
 */
public class PrivetixBus {
    /**
     * Set by init and _init; post and the backMainProcess methods read it.
     */
    static Application sApplication;

    /**
     * Built lazily by init, _init or register, always with BrideSubscribe registered first;
     * throwSubscriberException(true) makes a subscriber's exception propagate out of post.
     */
    static EventBus sBus;

    /**
     * Keyed by addon dir, then apk name, with true when that apk's init result code was 0.
     */
    static HashMap<String, HashMap<String, Boolean>> sInitResults = new HashMap<String, HashMap<String, Boolean>>();

    /**
     * Maps a service id to the apk names InvokerWraper.initialize returned; _post fans events out
     * from it, and _init compares its length with the recorded results to decide when every apk is
     * done.
     */
    static HashMap<String, String[]> apksMap = new HashMap<String, String[]>();

    private static PrivetixBroadcastReceiver sPrivetixBroadcastReceiver;
    /**
     * Service classes passed to init in this process; post starts each one that has not also run
     * _init here.
     */
    private static ArrayList<Class<? extends Service>> sPrivetixBusServices = new ArrayList<Class<? extends Service>>();
    /**
     * Service classes that ran _init in this process; a second _init for the same class replays
     * stored results instead of initializing again.
     */
    private static ArrayList<Class<? extends Service>> sPrivetixBusServices_inited = new ArrayList<Class<? extends Service>>();
    /**
     * Guards isRegistered, unRegister and _post; only init and _init set it.
     */
    private static boolean isInited = false;
    /**
     * Passed with every event sent to addons; both callbacks do nothing, so any result they report
     * is discarded.
     */
    private static DispatchListener sDispatchListener = new DispatchListener() {
        @Override
        public void onResult(Object result) {

        }

        @Override
        public void onAction(Bundle bundle) {

        }
    };

    /**
     * @param service     服务类，其继承于{@link PrivetixBusService}
     */
    public static void init(Application application, Class<? extends PrivetixBusService> service, Map<String, Bundle> args) {
        // Outside the main process, init has no effect at all.
        if (ProcessUtil.isAnotherProcess(application)) {
            return;
        }
        sApplication = application;

        // The receiver is registered once per process; later init calls for other services skip
        // this block.
        if (null == sPrivetixBroadcastReceiver) {
            sPrivetixBroadcastReceiver = new PrivetixBroadcastReceiver(application);

            IntentFilter filter = new IntentFilter();
            filter.addAction(APBusKeys.broadcastInitAction);
            filter.addAction(APBusKeys.broadcastPostAction);
            filter.addDataScheme("aipaibus");
            filter.addDataAuthority(sApplication.getPackageName(), null);

            // From API 33 the flags overload is used, and RECEIVER_NOT_EXPORTED keeps other apps
            // from delivering to this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                application.registerReceiver(sPrivetixBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                application.registerReceiver(sPrivetixBroadcastReceiver, filter);
            }
        }

        isInited = true;
        if (null == sBus) {
            sBus = EventBus.builder().throwSubscriberException(true).build();
            sBus.register(new BrideSubscribe());
        }

        // A repeated init for the same class does not add it twice, so post starts it only once
        // per event.
        if (!sPrivetixBusServices.contains(service)) {
            sPrivetixBusServices.add(service);
        }
        // Every init call starts the service, even one already started; a repeat reaches _init,
        // which then only replays stored results.
        Intent intent = new Intent(application, service);
        intent.setAction(APBusKeys.broadcastInitAction);
        if (null != args) {
            // Each map entry becomes a nested bundle under its key; with null args no extra is
            // sent and the service receives null args.
            Bundle bundle_service_allinitbundle = new Bundle();
            for (Entry<String, Bundle> entry : args.entrySet()) {
                bundle_service_allinitbundle.putBundle(entry.getKey(), entry.getValue());
            }
            intent.putExtra(APBusKeys.svcInitDataAction, bundle_service_allinitbundle);
        }

        application.startService(intent);

    }


    /**
     * Called by PrivetixBusService in whatever process it runs. The first call for a service class
     * initializes its addon apks and returns true so the service runs main; later calls return
     * false.
     */
    static boolean _init(Application application, Class<? extends PrivetixBusService> service,
                         String privetixBusServiceId,
                         String[] containerActivityNames,
                         Map<String, Bundle> argsMap
    ) {
        boolean result = false;
        // Receives callbacks from addon code: bus events are relayed onto sBus, and init results
        // are recorded per apk.
        DispatchListener dispatchListener = new DispatchListener() {

            @Override
            public void onResult(Object result) {
                // The result is tested and converted against the host application's class loader
                // before it can be posted as a BusEvent.
                if (BusEventHelper.isBusEvent(result, sApplication.getClassLoader())) {
                    BusEvent busEvent = BusEventHelper.resolveEvent(result,
                            sApplication.getClassLoader());
                    if (null != busEvent) {
                        Log.d("PrivetixBus-_postFromAddon", busEvent.getClass().getName());
                        sBus.post(busEvent);
                        // In a non-main process the event is also broadcast, so main-process
                        // subscribers get it through PrivetixBroadcastReceiver.
                        if (ProcessUtil.isAnotherProcess(sApplication)) {
                            PrivetixBus.backMainProcess(busEvent);
                        }
                    }
                } else {
                    FancyInvoker.InitedResult _result = (result instanceof FancyInvoker.InitedResult) ? (FancyInvoker.InitedResult) result : null;
                    if (null != _result) {

                        // Only code 0 counts as success; any other code records false.
                        boolean isSuccess = _result.code == 0 ? true : false;

                        HashMap<String, Boolean> _initResult = sInitResults.get(_result.addonDirName);
                        if (null == _initResult) {
                            _initResult = new HashMap<String, Boolean>();
                            sInitResults.put(_result.addonDirName, _initResult);
                        }

                        // A repeated result for the same apk overwrites its entry, so the map size
                        // counts distinct apks.
                        _initResult.put(_result.addonApkName, isSuccess);

                        sBus.post(new PrivetixBusInitSingleEvent(_result.addonDirName, _result.addonApkName, isSuccess));

                        if (ProcessUtil.isAnotherProcess(sApplication)) {
                            PrivetixBus.backMainProcessPrivetixBusInitSingleEvent(_result.addonDirName, _result.addonApkName, isSuccess);
                        }
                        // With 3 apk names stored for this id, the third distinct result makes the
                        // size 3 and posts the all-done event; a result that arrives before
                        // initialize's return value is stored finds no entry and posts none.
                        String[] apks = apksMap.get(privetixBusServiceId);
                        if (apks != null && _initResult.size() == apks.length) {
                            sBus.post(new PrivetixBusInitAllEvent(_result.addonDirName, _initResult));

                            if (ProcessUtil.isAnotherProcess(sApplication)) {
                                PrivetixBus.backMainProcessPrivetixBusInitAllEvent(_result.addonDirName, _initResult);
                            }
                        }
                    }
                }

            }

            @Override
            public void onAction(Bundle bundle) {

            }
        };

        if (!sPrivetixBusServices_inited.contains(service)) {
            sPrivetixBusServices_inited.add(service);
            // The host application is put into PackageContextList under a fixed key before any
            // addon is initialized.
            PackageContextList.put("<host>.apk", application);

            isInited = true;
            PrivetixBus.sApplication = application;

            if (null == sBus) {
                sBus = EventBus.builder().throwSubscriberException(true).build();
                sBus.register(new BrideSubscribe());
            }
            // Apk names are stored only when non-empty; a null or empty array leaves no entry, so
            // _post reaches none of this id's addons and no all-done event can fire.
            String[] _apksMap = InvokerWraper.initialize(privetixBusServiceId, containerActivityNames, application, argsMap, new Bundle(), null, dispatchListener);
            if (null != _apksMap && _apksMap.length > 0) {
                apksMap.put(privetixBusServiceId, _apksMap);
            }


            // True only on the first call for this class in this process, which is what lets the
            // service run main once.
            result = true;
        } else {
            // 如果AipaiBusService已经初始化过了，则为 privetixBusServiceId 对应的插件再post一次AipaiBusInitSingleEvent 和AipaiBusInitAllEvent
            String[] _apksMap = apksMap.get(privetixBusServiceId);
            if (null != _apksMap && _apksMap.length > 0) {
                // Stored results replay as they stand: apks that have not reported are skipped,
                // and the all-done event is re-posted only if every apk has a result.
                HashMap<String, Boolean> _initResult = sInitResults.get(privetixBusServiceId);
                if (null != _initResult) {
                    Iterator<Entry<String, Boolean>> iterator = _initResult.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Entry<String, Boolean> entry = iterator.next();

                        String addonName = entry.getKey();
                        Boolean isSuccess = entry.getValue();

                        sBus.post(new PrivetixBusInitSingleEvent(privetixBusServiceId, addonName, isSuccess));

                        if (ProcessUtil.isAnotherProcess(sApplication)) {
                            PrivetixBus.backMainProcessPrivetixBusInitSingleEvent(privetixBusServiceId, addonName, isSuccess);
                        }
                    }

                    if (_initResult.size() == _apksMap.length) {
                        sBus.post(new PrivetixBusInitAllEvent(privetixBusServiceId, _initResult));

                        if (ProcessUtil.isAnotherProcess(sApplication)) {
                            PrivetixBus.backMainProcessPrivetixBusInitAllEvent(privetixBusServiceId, _initResult);
                        }
                    }

                }
            }
        }

        return result;
    }

    /**
     * @param target 订阅者
     */
    public static boolean isRegistered(Object target) {
        // Before any init this answers false without touching sBus; register alone does not set
        // isInited, so a target registered before init is reported as not registered.
        return !isInited ? false : sBus.isRegistered(target);
    }


    /**
     * @param target 订阅者
     */
    public static void register(Object target) {
        // May run before init; it builds the bus the same way init does, so a later init reuses
        // it.
        if (null == sBus) {
            sBus = EventBus.builder().throwSubscriberException(true).build();
            sBus.register(new BrideSubscribe());
        }
        sBus.register(target);
    }


    /**
     * @param target 订阅者
     */
    public static void unRegister(Object target) {
        // Before init this does nothing, even if register already created the bus.
        if (isInited) {
            sBus.unregister(target);
        }
    }


    /**
     * Null dir and name make _post send to every apk of every entry in apksMap.
     */
    public static void post(BusEvent event) {
        PrivetixBus.post(null, null, event);
    }


    /**
     * A null name sends to every apk listed under the given dir.
     */
    public static void post(String toAddonDir, BusEvent event) {
        PrivetixBus.post(toAddonDir, null, event);
    }

    /**
     * Delivers through _post, then crosses processes: a non-main process broadcasts the event to
     * the main process, while the main process starts each recorded service that has not run _init
     * here, carrying the event.
     */
    public static void post(String toAddonDir, String toAddonName, BusEvent event) {
        PrivetixBus._post(toAddonDir, toAddonName, event);

        // If init never ran here, sApplication is null and the services list is empty, so the loop
        // does nothing.
        if (null != sApplication && ProcessUtil.isAnotherProcess(sApplication)) {
            PrivetixBus.backMainProcess(event);
        } else {
            for (Class<? extends Service> service : sPrivetixBusServices) {
                // A service that ran _init in this process shares this bus and apksMap, so _post
                // above already reached its addons.
                if (sPrivetixBusServices_inited.contains(service)) {

                } else {
                    // The target is written into the caller's event so the service can read it
                    // back with getToAddonDir and getToAddonName.
                    event.setToAddonDir(toAddonDir);
                    event.setToAddonName(toAddonName);
                    // 启动对应Service，再由其将消息分发下去
                    Intent intent = BusEventHelper.toIntent(event);
                    intent.setClass(sApplication, service);
                    sApplication.startService(intent);
                }
            }
        }
    }

    /**
     * Does nothing before init. Otherwise posts locally, then picks addon targets: an empty dir
     * means every apk in apksMap, a dir alone means each apk of that entry, and dir plus name
     * means that one apk; TextUtils.isEmpty treats null and "" alike.
     */
    static void _post(String toAddonDir, String toAddonName, BusEvent event) {
        if (isInited) {
            sBus.post(event);

            if (TextUtils.isEmpty(toAddonDir)) {
                Iterator<Entry<String, String[]>> iterator = apksMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Entry<String, String[]> entry = iterator.next();

                    String add_AddonDir = entry.getKey();
                    String[] add_AddonNames = entry.getValue();

                    if (null != add_AddonNames && add_AddonNames.length > 0) {
                        for (String add_AddonName : add_AddonNames) {
                            InvokerWraper.invokePostEvent(add_AddonDir, add_AddonName, event, sDispatchListener);
                        }
                    }
                }
            } else if (TextUtils.isEmpty(toAddonName)) {
                // An unknown dir has no entry, so no addon is invoked.
                String[] add_AddonNames = apksMap.get(toAddonDir);
                if (null != add_AddonNames && add_AddonNames.length > 0) {
                    for (String add_AddonName : add_AddonNames) {
                        InvokerWraper.invokePostEvent(toAddonDir, add_AddonName, event, sDispatchListener);
                    }
                }
            } else {
                // The named apk is invoked even if it is not listed in apksMap.
                InvokerWraper.invokePostEvent(toAddonDir, toAddonName, event, sDispatchListener);
            }
        }
    }


    /**
     * The data URI must match the scheme and authority in init's filter for the main-process
     * receiver to get this broadcast.
     */
    static void backMainProcess(BusEvent event) {
        Intent intent = BusEventHelper.toIntent(event);
        intent.setData(Uri.parse("aipaibus://" + sApplication.getPackageName()));
        sApplication.sendBroadcast(intent);
    }

    /**
     * Same route as backMainProcess, for one apk's init result.
     */
    static void backMainProcessPrivetixBusInitSingleEvent(String addonDirName, String addonName, boolean success) {
        Intent intent = BusEventHelper.toIntent(new PrivetixBusInitSingleEvent(addonDirName, addonName, success));
        intent.setData(Uri.parse("aipaibus://" + sApplication.getPackageName()));
        sApplication.sendBroadcast(intent);
    }

    /**
     * Same route as backMainProcess, for a dir's full init results.
     */
    static void backMainProcessPrivetixBusInitAllEvent(String addonDirName, HashMap<String, Boolean> initResult) {
        Intent intent = BusEventHelper.toIntent(new PrivetixBusInitAllEvent(addonDirName, initResult));
        intent.setData(Uri.parse("aipaibus://" + sApplication.getPackageName()));
        sApplication.sendBroadcast(intent);
    }
}
