/*
 * Sets up the app process: it installs MultiDex and ACRA crash reporting, then in onCreate
 * connects the Paidashi SDK callbacks to host screens, account and cookie state, analytics and the
 * log server. Past the Umeng and feedback setup, the work runs only in the main process. There it
 * builds the Dagger host component, injects the account, cookie, HTTP and log fields that the
 * callbacks read, and registers with both event buses so the onEvent methods receive SDK and
 * payment events. It ends by fetching product ids and an order key over HTTP and handing them to
 * AndroidPayHelper, whose first-query event comes back through onEvent. Activities are kept in a
 * list so finishAllActivities can close them together.
 */
package com.privetix.coolpixel;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v4.app.NotificationCompat;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.privetix.coolpixel.application.acra.PaiReportFactory;
import com.privetix.coolpixel.dagger2.Module.PaidashiHostModule;
import com.privetix.coolpixel.dagger2.component.DaggerPaidashiHostComponent;
import com.privetix.coolpixel.dagger2.component.PaidashiHostComponent;
import com.privetix.coolpixel.infrastructure.helper.AndroidPayHelper;
import com.privetix.coolpixel.infrastructure.lbs.AMapLocationHelper;
import com.privetix.coolpixel.infrastructure.manager.LogServerManager;
import com.privetix.coolpixel.presentation.activity.LoginActivity3rd;
import com.privetix.coolpixel.presentation.activity.PaiPrePayActivity_2;
import com.privetix.coolpixel.presentation.activity.PaiQQLoginActivity;
import com.privetix.coolpixel.presentation.activity.PaiShareActivity;
import com.privetix.coolpixel.presentation.activity.PaiVipPrivilegeDetailActivity;
import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.helper.CookieSyncHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.hostsdk.api.PrivetixBus;
import com.privetix.hostsdk.api.PrivetixBusInitAllEvent;
import com.privetix.hostsdk.api.ProcessUtil;
import com.privetix.paidashisdk.Paidashi;
import com.privetix.protocol.paidashi.data.IReportData;
import com.privetix.protocol.paidashi.data.LoginData;
import com.privetix.protocol.paidashi.data.ParcelableOkHttpCookie;
import com.privetix.protocol.paidashi.data.PaiWorkData;
import com.privetix.protocol.paidashi.data.ShareData;
import com.privetix.protocol.paidashi.data.StatisticsData;
import com.privetix.protocol.paidashi.event.AndroidPayEvent;
import com.privetix.protocol.paidashi.event.PDSReadyEvent;
import com.privetix.protocol.paidashi.event.RefreshAddonStatusEvent;
import com.privetix.protocol.paidashi.event.VipEvent;
import com.privetix.system.api.ILogin;
import com.privetix.system.beans.account.IPrivetixAccount;
import com.privetix.system.beans.cookie.ICookieManager;
import com.privetix.system.component.ComponentManager;
import com.privetix.system.component.DaggerPrivetixLoginActionComponent;
import com.privetix.umenglibrary.UmengStatisticsManager;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.Cookie;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ACRA collects crash reports once it is initialised in attachBaseContext, and it sends them
 * through senders built by PaiReportFactory.
 */
@ReportsCrashes(
        reportSenderFactoryClasses = PaiReportFactory.class
        )
public class Application extends android.app.Application {
    /**
     * Set in onCreate in every process before the process check, so getInstance returns null only
     * before onCreate has run.
     */
    static Application instance;
    private static String TAG = Application.class.getSimpleName();
    public static boolean debug = true;
    private static boolean initialized = false;

    /**
     * Filled by hostComponent.inject in onCreate. In a secondary process inject is never reached,
     * so these fields stay null there, and the SDK callbacks that read them depend on injection
     * having run before they fire.
     */
    @Inject
    IPrivetixAccount privetixAccount;
    @Inject
    ILogin login;
    @Inject
    ICookieManager cookieManager;
    @Inject
    IHttpRequestClient httpClient;
    @Inject
    RequestParamsFactory requestParamsFactory;
    @Inject
    LogServerManager logServerManager;

    /**
     * Built in onCreate only in the main process, so getHostComponent returns null in other
     * processes and before onCreate.
     */
    private PaidashiHostComponent hostComponent;
    /**
     * Activities add and remove themselves through addActivity and removeActivity. Being a plain
     * ArrayList it keeps duplicates, and remove drops only the first match.
     */
    private List<Activity> activities = new ArrayList<Activity>();

    public static Application getInstance() {
        return instance;
    }

    public PaidashiHostComponent getHostComponent() {
        return hostComponent;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Calls finish on each tracked activity, then empties the list and posts a
     * RefreshAddonStatusEvent on PrivetixBus. The list is cleared here in one step, so any later
     * removeActivity call for these activities finds nothing to remove.
     */
    public void finishAllActivities() {

        for (int i = 0; i < activities.size(); i++) {
            activities.get(i).finish();
        }

        activities.clear();
        PrivetixBus.post(new RefreshAddonStatusEvent("refreshEvent"));
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed before anything touches classes that may live in secondary
        // dex files, ACRA's among them.
        MultiDex.install(this);
        ACRA.init(this);
    }

    @Override
    public void onCreate() {

        super.onCreate();
        FeedbackAPI.init(this, "YOUR_FEEDBACK_APP_KEY");
        // Created before the process check, so postUmengEvent has a manager in every process.
        umengStatisticsManager = new UmengStatisticsManager();

        MobclickAgent.setDebugMode(true);

        instance = this;

        // Secondary processes stop here. They get instance and the Umeng manager, but none of the
        // SDK listeners, Dagger injection, bus registration or pay setup below.
        if (ProcessUtil.isAnotherProcess(this)) {
            return;
        }

        // These two listeners are empty, so SDK exit and ad events get no host handling.
        Paidashi.exitListener = new Paidashi.IExitListener() {
            @Override
            public void onExit() {

            }
        };

        Paidashi.adListener = new Paidashi.IAdListener() {
            @Override
            public void onAdEvent(String event) {
            }
        };

        // Mirrors the SDK's account into the host. A null LoginData means logout: the account and
        // cookies are cleared and vip_status in the appData preferences is reset to 0. Otherwise
        // the account is logged in with bid passed as both of its first two arguments. The cookies
        // are handed to CookieSyncHelper twice, once with the cookie manager's URL and once for
        // the HTTP client, and vip_status takes the account's getAge value.
        Paidashi.syncAccount2HostListener = new Paidashi.SyncAccount2HostListener() {
            @Override
            public void onSyncAccount(LoginData loginData) {

                SharedPreferences shared = getSharedPreferences("appData", MODE_PRIVATE);

                if (loginData == null) {
                    privetixAccount.logout();
                    cookieManager.clearCookies();
                    shared.edit().putInt("vip_status", 0).apply();
                } else {
                    privetixAccount.login(loginData.bid, loginData.bid, loginData.nickname, loginData.thumb, loginData.vipStatus);
                    List<Cookie> cookies = loginData.getCookies();
                    CookieSyncHelper.setCookies(getApplicationContext(), cookieManager.getUrl(), cookies);
                    CookieSyncHelper.syncCookies(httpClient, cookies);

                    shared.edit().putInt("vip_status", privetixAccount.getAge()).apply();
                }
            }
        };


        // Only reports whose getType is 1 are handled, cast to StatisticsData. Within them, type
        // "1" goes to Umeng as an event id, type "2" goes to the log server with its detail, and a
        // null or any other type is dropped.
        Paidashi.setDataStatisticsListener(new Paidashi.IOnRequestDataStatisticsListener() {
            @Override
            public void onRequestDataStatistics(String token, String accessToken,  IReportData data) {
                Log.d("@@@@", "data");
                if (data.getType() == 1) {
                    StatisticsData statisticsData = (StatisticsData) data;
                    if (statisticsData == null || statisticsData.type == null) {
                        return;
                    }
                    if (statisticsData.type.equals("1")) {

                        postUmengEvent(statisticsData.eventId);

                    } else if (statisticsData.type.equals("2")) {

                        logServerManager.sendLog(statisticsData.eventId, statisticsData.detail);
                    }
                }

            }
        });

        // Only the "login_end" event posts VipEvent("1"); all other events are ignored.
        Paidashi.hostLoginListener = new Paidashi.IHostLoginListener() {
            @Override
            public void onHostLogin(String event) {
                if (event.equals("login_end")) {
                    PrivetixBus.post(new VipEvent("1"));
                }
            }
        };

        // Before the feedback screen opens, the account's getAge value is attached as vipStatus
        // and its getAvatarUrl value as vipName, as extra JSON info.
        Paidashi.setUmengFeedbackListener(new Paidashi.IUmengFeedbackListener() {
            @Override
            public void onUmengFeedback()
            {
                Map<String, Object> map = new ArrayMap<String, Object>();
                map.put("vipStatus", privetixAccount.getAge());
                map.put("vipName",privetixAccount.getAvatarUrl());
                FeedbackAPI.setAppExtInfo(new JSONObject(map));
                FeedbackAPI.openFeedbackActivity();
            }

        });

        Paidashi.hostQqLoginListener = new Paidashi.IHostQQLoginListener() {
            @Override
            public void onHostQqLogin(String type, String token) {
                Intent intent = new Intent();
                // FLAG_ACTIVITY_NEW_TASK is required because the intent starts from the
                // application context rather than an activity; the same holds for every
                // startActivity call in these callbacks.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClassName(Application.this, PaiQQLoginActivity.class.getName());
                intent.putExtra("type", type);
                intent.putExtra("token", token);
                startActivity(intent);
            }
        };

        Paidashi.login3rdListener = new Paidashi.ILogin3rdListener() {
            @Override
            public void onLogin3rdSuccess() {
                Intent intent = new Intent(instance, LoginActivity3rd.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onLogin3rdFailure() {
            }
        };

        Paidashi.setVipCallbackListener(new Paidashi.VipCallbackListener() {
            @Override
            public void onVipResult(String event) {
                // Event codes from the SDK. "1" and "2" open pay and privilege screens, "3" posts
                // a notification, and "4" to "6" open the pay screen with index 0 to 2.
                if (event.equals("1")) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClassName(Application.this, PaiPrePayActivity_2.class.getName());
                    startActivity(intent);

                } else if (event.equals("2")) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClassName(Application.this, PaiVipPrivilegeDetailActivity.class.getName());
                    startActivity(intent);

                } else if (event.equals("3")) {

                    // Notification id 1 and PendingIntent request code 1 are fixed, so a repeated
                    // "3" event replaces the earlier notification, and FLAG_UPDATE_CURRENT reuses
                    // its PendingIntent.
                    NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(Application.this);
                    builder.setContentText("非移动拍大师VIP用户单次只能录制10分钟视频哦")
                            .setTicker("拍大师录屏提示")
                            .setContentIntent(PendingIntent.getActivity(Application.this, 1, new Intent(Application.this, PaiVipPrivilegeDetailActivity.class), PendingIntent.FLAG_UPDATE_CURRENT))
                            .setWhen(System.currentTimeMillis())
                            .setPriority(Notification.PRIORITY_DEFAULT)
                            .setOngoing(false)
                            .setAutoCancel(true)
                            .setDefaults(Notification.DEFAULT_VIBRATE)
                            .setContentTitle("拍大师")
                            .setSmallIcon(getApplicationInfo().icon);
                    Notification notification = builder.build();

                    mNM.notify(1, notification);
                } else if (event.equals("4")) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("index",0);
                    intent.setClassName(Application.this, PaiPrePayActivity_2.class.getName());
                    startActivity(intent);
                }else if (event.equals("5")){
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("index",1);
                    intent.setClassName(Application.this, PaiPrePayActivity_2.class.getName());
                    startActivity(intent);
                }else if (event.equals("6")){
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("index",2);
                    intent.setClassName(Application.this, PaiPrePayActivity_2.class.getName());
                    startActivity(intent);
                }


            }
        });

        Paidashi.hostWebviewListener = new Paidashi.IHostWebviewListener() {
            @Override
            public void onHostWebview(String url, PaiWorkData data) {

                Intent intent = new Intent();
                // The target activity is named by a string in the host's own package and is
                // started through Paidashi.startAddonActivity rather than startActivity. The work
                // data is attached as a parcelable only when it is non-null.
                intent.setClassName(Application.this.getPackageName(), "com.privetix.paidashi.presentation.activity.WebWithNavPlayerPri");
                intent.putExtra("url", url);

                if (data != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", data);
                    intent.putExtras(bundle);
                }

                Paidashi.startAddonActivity(getInstance(), intent);
            }
        };

        // The SDK's location requests are served by AMapLocationHelper built on the application
        // context.
        Paidashi.amapLbsListener = new AMapLocationHelper(getApplicationContext());

        // Paidashi.init receives the login and share handlers. A login request for a logged-in
        // account is answered at once through responseLogin: the handler copies uid, ticket,
        // session id and avatar URL into bid, email, thumb and nickname and echoes type and token
        // back. For a logged-out account it instead opens LoginActivity, carrying type and token.
        Paidashi.init(this, null, new Paidashi.IOnRequestLoginListener() {
            @Override
            public void onRequestLogin(String type, String token) {

                if (privetixAccount.isLoggedIn()) {
                    LoginData loginData = new LoginData();
                    loginData.isSuccess = true;
                    loginData.bid = privetixAccount.getUid();
                    loginData.email = privetixAccount.getTicket();
                    loginData.thumb = privetixAccount.getSessionId();
                    loginData.nickname = privetixAccount.getAvatarUrl();

                    List<Cookie> cookies = cookieManager.getCookies();
                    // Stays null when the cookie manager returns null or an empty list, so the SDK
                    // then gets no array at all rather than an empty one. Otherwise each OkHttp
                    // cookie is wrapped one for one in a ParcelableOkHttpCookie at the same index.
                    ParcelableOkHttpCookie[] cookieArray = null;
                    if (cookies != null && cookies.size() > 0) {
                        cookieArray = new ParcelableOkHttpCookie[cookies.size()];

                        for (int i = 0; i < cookies.size(); i++) {
                            cookieArray[i] = new ParcelableOkHttpCookie(cookies.get(i));
                        }
                    }

                    loginData.cookies = cookieArray;
                    loginData.token = token;
                    loginData.type = type;
                    Paidashi.responseLogin(Application.this, type, token, loginData);
                } else {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClassName(Application.this, LoginActivity.class.getName());
                    intent.putExtra("type", type);
                    intent.putExtra("token", token);
                    startActivity(intent);
                }
            }

        }, new Paidashi.IOnRequestShareListener() {
            @Override
            public void onRequestShare(String token, String accessToken, ShareData shareData) {

                // 调用宿主应用的分享界面
                Intent intent = new Intent(getApplicationContext(), PaiShareActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data", shareData);
                startActivity(intent);
            }
        });

        Log.i(TAG, "初始化挂件。。。");



        // ComponentManager is initialised first because the login action component is built from
        // its global component. Injection then fills the @Inject fields, and registration on
        // PrivetixBus comes after it, so the onEvent handlers never see those fields empty.
        ComponentManager.init(this);
        hostComponent = DaggerPaidashiHostComponent.builder()
                .privetixLoginActionComponent(DaggerPrivetixLoginActionComponent.builder().privetixGlobalComponent(ComponentManager.getPrivetixGlobalComponent()).build())
                .paidashiHostModule(new PaidashiHostModule())
                .build();
        hostComponent.inject(this);
        PrivetixBus.register(this);

        // Fragment creation and destruction reported by the SDK are forwarded by name to the Umeng
        // manager.
        Paidashi.fragmentLifecycleCallbackListener = new Paidashi.IFragmentLifecycleCallbackListener() {
            @Override
            public void onFragmentCreated(String fragment) {

                umengStatisticsManager.onFragmentCreated(fragment);

            }

            @Override
            public void onFragmentDestroyed(String fragment) {
                umengStatisticsManager.onFragmentDestroyed(fragment);

            }
        };

        registerActivityLifecycleCallbacks(new PaiActivityLifecycleCallbacks());

        // Also registered with Bus, alongside PrivetixBus above, before the pay request below can
        // lead to an AndroidPayEvent.
        Bus.register(this);
        // Fetches the pay configuration once per main-process start. A failure is ignored and
        // leaves AndroidPayHelper unconfigured.
        httpClient.getSimple("https://www.video-host.example/common/api/normal_update", new HttpPrivetixJsonResponseHandler(){

            @Override
            protected void onJsonSuccess(JSONObject data) {
                // Proceeds only when msg is 0, data has at least three entries and key has at
                // least two characters; a null entry aborts before anything is assigned. Example:
                // three objects with ids a, b and c plus key "xk1x" give product ids a, b and c
                // and order key "k1". A two-character key leaves an empty order key. Ids beyond
                // the third are read but not used.
                if (data.optInt("msg")==0) {
                    JSONArray contentDataArray = data.optJSONArray("data");
                    String id_OrderSt = data.optString("key");
                    if (contentDataArray == null || contentDataArray.length() < 3
                            || id_OrderSt == null || id_OrderSt.length() < 2) {
                        return;
                    }
                    String[] contentIdArray = new String[contentDataArray.length()];
                    for (int i = 0;i<contentDataArray.length();i++){
                        JSONObject dataObject = contentDataArray.optJSONObject(i);
                        if (dataObject == null) {
                            return;
                        }
                        contentIdArray[i] = dataObject.optString("id");
                    }

                    AndroidPayHelper.getInstance().firstProductId = contentIdArray[0];
                    AndroidPayHelper.getInstance().secondProductId = contentIdArray[1];
                    AndroidPayHelper.getInstance().thirdProductId = contentIdArray[2];
                    // the key arrives wrapped in one character on each side
                    AndroidPayHelper.getInstance().orderKey = id_OrderSt.substring(1,id_OrderSt.length()-1);
                    // The helper is started only after its three product ids and its order key
                    // have all been assigned.
                    AndroidPayHelper.getInstance().start(instance,true);
                }
            }
            @Override
            protected void onJsonFailure(Throwable throwable, String errorStatus, String responseString) {
            }
        });
    }

    /**
     * On PDSReadyEvent the SDK bus is initialised only when the active network is Wi-Fi; otherwise
     * the event is dropped, and nothing here retries it.
     */
    public void onEvent(PDSReadyEvent pdsReadyEvent) {
        Log.d("@@@@","------------Application---------PDSReadyEvent------------------");
        if (isWifiConnected(this)){
            Paidashi.initBus(this);
        }
    }

    /**
     * Of the AndroidPayEvent types, only "first_query_finish" is acted on; it is forwarded to
     * AndroidPayHelper.
     */
    public void onEvent(AndroidPayEvent event) {
        if (event.getType().equals("first_query_finish")){
            AndroidPayHelper.getInstance().onFirstQueryFinished();
        }
    }

    /**
     * True only when there is an active network and its type is TYPE_WIFI. With no active network
     * at all, getActiveNetworkInfo gives null and the result is false.
     */
    public boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }





    /**
     * Only logs the event and takes no further action.
     */
    public void onEvent(PrivetixBusInitAllEvent event) {
        Log.d("@@@@","----------Application-----------PrivetixBusInitAllEvent------------------");


    }


    UmengStatisticsManager umengStatisticsManager;
    /**
     * Called for statistics reports of type "1"; the event id is posted with the application
     * context.
     */
    public void postUmengEvent(String eventID){
        umengStatisticsManager.postEvent(getApplicationContext(),eventID);
    }


    WxPayData wxPayData = new WxPayData();
    public class WxPayData {

    }

}
