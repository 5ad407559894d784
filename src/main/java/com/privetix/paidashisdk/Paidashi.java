/*
 * Static entry point through which a host app configures the addon and talks to it over
 * PrivetixBus. init merges defaults, manifest meta-data and a caller Bundle into the
 * "PaidashiAddon.apk" settings entry, and starts the bus at once when preload is set.
 * registerListener checks an action id against a lazily filled event table, files the listener
 * under that id and then initialises the bus. postBusEvent, startAddonActivity and responseLogin
 * all register under "init_" and post their event from that listener's onSuccess. Host callbacks
 * sit in static single-slot fields, and BusService installs notificationHandler itself.
 */
package com.privetix.paidashisdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.privetix.hostsdk.api.PrivetixBus;
import com.privetix.protocol.paidashi.data.IReportData;
import com.privetix.protocol.paidashi.data.LoginData;
import com.privetix.protocol.paidashi.data.PaiWorkData;
import com.privetix.protocol.paidashi.data.ShareData;
import com.privetix.protocol.paidashi.event.DataStatisticsEvent;
import com.privetix.protocol.paidashi.event.ExitEvent;
import com.privetix.protocol.paidashi.event.GetPublishNumberEvent;
import com.privetix.protocol.paidashi.event.LBSRequestEvent;
import com.privetix.protocol.paidashi.event.LoginEvent;
import com.privetix.protocol.paidashi.event.NotificationRecorderBarEvent;
import com.privetix.protocol.paidashi.event.OpenPersonalZoneEvent;
import com.privetix.protocol.paidashi.event.PublishRequirementEvent;
import com.privetix.protocol.paidashi.event.ResponseLoginEvent;
import com.privetix.protocol.paidashi.event.StartAddonActivityEevent;
import com.privetix.protocol.paidashi.event.StartCameraRecorderEvent;
import com.privetix.protocol.paidashi.event.StartDashboardEvent;
import com.privetix.protocol.paidashi.event.StartPublishListEvent;
import com.privetix.protocol.paidashi.event.StartScreenRecorderEvent;
import com.privetix.protocol.paidashi.event.StartWinPermissionEvent;
import com.privetix.protocol.paidashi.event.StartWorksListEvent;
import com.privetix.protocol.paidashi.event.StopRecordAndSaveEvent;
import com.privetix.protocol.paidashi.event.UmengFeedbackEvent;
import com.privetix.protocol.paidashi.event.UmengUpdateEvent;
import com.privetix.protocol.paidashi.event.VideoSaveStatusEvent;
import com.privetix.protocol.paidashi.event.VipEvent;
import com.privetix.protocols.event.BusEvent;
import com.privetix.protocols.updater.IOnUpdateDownloadListener;
import com.privetix.protocols.updater.Updater;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class Paidashi {
	public interface IOnRequestLoginListener {
		void onRequestLogin(String activityName,String willStartActivityName);
	}

	public interface IOnRequestShareListener {
		void onRequestShare(String platform, String url, ShareData shareData);
	}

	public interface IOnRequestDataStatisticsListener {
		void onRequestDataStatistics(String url, String id, IReportData data);
	}

	public interface IVideoSaveStatusListener {
		void onVideoSaveStatus(String data);
	}

	public interface IUmengFeedbackListener {
		void onUmengFeedback();
	}

	public interface VipCallbackListener {
		void onVipResult(String data);
	}

	public interface ILogin3rdListener {
		void onLogin3rdSuccess();

		void onLogin3rdFailure();
	}

	public interface IOpenPersonalZoneListener {
		void onOpenPersonalZone();
	}

	public interface IAmapLBSListener {
		void onAmapLbsRequest(LBSRequestEvent event);
	}

	public interface IAdListener {
		void onAdEvent(String event);
	}

	public interface IScreenRecorderListener {
		void onScreenRecord();
	}

	public interface IInitedCallbackListener {
		void onInited();
	}

	public interface IExitListener {
		void onExit();
	}

	public interface IGetPublishNumberListener {
		void onPublishNumber(int data);
	}

	public interface INotificationHandler {
		void onNotificationBar(NotificationRecorderBarEvent noti);
	}

	public interface IFragmentLifecycleCallbackListener {
		void onFragmentCreated(String tag);

		void onFragmentDestroyed(String tag);
	}

	public interface IHostWebviewListener {
		void onHostWebview(String key, PaiWorkData params);
	}

	public interface IHostQQLoginListener {
		void onHostQqLogin(String openid, String accessToken);
	}
	public interface IPrivetixVideoListener {
		void onPrivetixVideo(String params);
	}

	public interface SyncAccount2HostListener {
		void onSyncAccount(LoginData d);
	}
	
	public interface IHostLoginListener {
		void onHostLogin(String params);
		
	}

	public interface IPublishRequirementListener {
		void onPublishRequirement(PublishRequirementEvent event);
	}

	/**
	 * Public callback slots: each holds one listener, assigning replaces the previous one, and
	 * null means none is set.
	 */
	public static IFragmentLifecycleCallbackListener fragmentLifecycleCallbackListener = null;
	public static IHostQQLoginListener hostQqLoginListener = null;
	public static IHostWebviewListener hostWebviewListener = null;
	public static IPrivetixVideoListener privetixVideoListener = null;
	public static IGetPublishNumberListener publishNumberListener = null;
	public static VipCallbackListener vipCallbackListener = null;
	public static SyncAccount2HostListener syncAccount2HostListener = null;
	public static IHostLoginListener hostLoginListener = null;
	public static ILogin3rdListener login3rdListener = null;
	public static INotificationHandler notificationHandler = null;
	public static IPublishRequirementListener publishRequirementListener = null;
	public static IAdListener adListener = null;
	public static IExitListener exitListener = null;
	public static IAmapLBSListener amapLbsListener = null;
	/**
	 * Package-visible slots; init fills requestLoginListener and requestShareListener, and the
	 * setters below fill umengFeedbackListener and dataStatisticsListener.
	 */
	static IInitedCallbackListener initedCallbackListener = null;
	static IOnRequestLoginListener requestLoginListener = null;
	static IOnRequestShareListener requestShareListener = null;
	static IOnRequestDataStatisticsListener dataStatisticsListener = null;
	static IScreenRecorderListener screenRecorderListener = null;
	static IUmengFeedbackListener umengFeedbackListener = null;
	static IOpenPersonalZoneListener openPersonalZoneListener = null;
	static IVideoSaveStatusListener videoSaveStatusListener = null;
	/**
	 * Monitor that registerListener holds while it fills eventMap and listenerMap.
	 */
	static final Object lock = 0;
	/**
	 * Set after the first registerEvents run, so the event table is filled once per process.
	 */
	private static boolean initialized = false;

	public static interface IOnActionResultListener
	{
		void onSuccess(String s);

		void onFailure(String s);
	}

	public interface IOnSetSettings {
		void onSetSetting(String key, boolean value);
	}

	public interface IOnGotSettings {
		void onGotSettings(String key, Bundle settings);
	}

	/**
	 * Replaces any earlier feedback listener; passing null clears the slot.
	 */
	public static void setUmengFeedbackListener(IUmengFeedbackListener listener) {
		umengFeedbackListener = listener;
	}
	

	public static void setDataStatisticsListener(IOnRequestDataStatisticsListener listener) {
		dataStatisticsListener = listener;
	}

	public static void setVipCallbackListener(VipCallbackListener vipCallbackListener) {
		Paidashi.vipCallbackListener = vipCallbackListener;
	}

	/**
	 * The one subscriber that initBus registers; because it is a single static instance,
	 * isRegistered recognises it on every later call.
	 */
	private static final SubscriberPds subscriber = new SubscriberPds();

	/**
	 * Shared with PrivetixBus.init; init writes the "PaidashiAddon.apk" entry that BusService.main
	 * reads.
	 */
	private static final HashMap<String, Bundle> settingsBundles = new HashMap();
	/**
	 * Action id to the result listeners filed by registerListener; a list is created on the first
	 * registration for its id.
	 */
	static final HashMap<String, ArrayList<IOnActionResultListener>> listenerMap = new HashMap();
	/**
	 * Action id to its event object, filled by registerEvents; its key set is the list of ids
	 * registerListener accepts.
	 */
	static final HashMap<String, BusEvent> eventMap = new HashMap();
	static final HashMap<String, IOnSetSettings> settingSetters = new HashMap();
	static final HashMap<String, IOnGotSettings> settingGetters = new HashMap();

	/**
	 * Callers must hold lock, as registerListener does, because the initialized check and the puts
	 * that follow are not atomic on their own.
	 */
	private static void registerEvents() {
		if (initialized) {
			return;
		}

		eventMap.put("camera_record", new StartCameraRecorderEvent());
		eventMap.put("screen_record", new StartScreenRecorderEvent());
		eventMap.put("works_list", new StartWorksListEvent());
		eventMap.put("publish_list", new StartPublishListEvent());
		eventMap.put("get_publish_number", new GetPublishNumberEvent());
		eventMap.put("win_permission", new StartWinPermissionEvent());
		eventMap.put("dashboard", new StartDashboardEvent());
		eventMap.put("data_statistics", new DataStatisticsEvent());
		eventMap.put("umeng_update", new UmengUpdateEvent());
		eventMap.put("open_personal_zone", new OpenPersonalZoneEvent());
		eventMap.put("umeng_feedback", new UmengFeedbackEvent());
		eventMap.put("stop_save_record", new StopRecordAndSaveEvent());
		eventMap.put("video_save_status", new VideoSaveStatusEvent());
		eventMap.put("exit_app", new ExitEvent());
		eventMap.put("vip", new VipEvent());
		eventMap.put("host_login", new LoginEvent());
		eventMap.put("publish_requirement", new PublishRequirementEvent());
		
		// "init_" maps to null: it carries no event but must be a key so the containsKey check in
		// registerListener admits the helpers below.
		eventMap.put("init_", null);
		initialized = true;
	}

	/**
	 * An id missing from eventMap returns before initBus, so nothing is filed and the bus is not
	 * started; for example, registerListener(app, "unknown", l) only fills eventMap.
	 */
	public static void registerListener(Application application, String actionId, IOnActionResultListener listener) {
		synchronized (lock) {
			registerEvents();
			if (!eventMap.containsKey(actionId)) {
				return;
			}
			ArrayList list = listenerMap.get(actionId);
			if (list == null) {
				list = new ArrayList();
				listenerMap.put(actionId, list);
				Log.d("@@@@", actionId + "----sListenerMap---" + list.toString());
			}
			// contains uses equals, so re-registering the same object is skipped, but each
			// anonymous listener from postBusEvent or startAddonActivity is a new object and is
			// added on every call.
			if (!list.contains(listener))
				list.add(listener);
		}
		// Runs outside the lock on every accepted registration; the isRegistered check in initBus
		// keeps a second subscription from happening.
		initBus(application);
	}
	
	/**
	 * The event is posted only from the "init_" listener's onSuccess, so the post waits for that
	 * callback; onFailure drops the event.
	 */
	public static void postBusEvent(Application application, final BusEvent event) {
		registerListener(application, "init_", new IOnActionResultListener() {

			@Override
			public void onSuccess(String result) {

				PrivetixBus.post(event);

			}

			@Override
			public void onFailure(String result) {

			}
		});
	}

	/**
	 * Calling PrivetixBus.init again on each registration; the register guard keeps the subscriber
	 * single.
	 */
	public static void initBus(Application application) {
		PrivetixBus.init(application, BusService.class, settingsBundles);
		if (!PrivetixBus.isRegistered(subscriber)) {
			PrivetixBus.register(subscriber);
		}
	}

	/**
	 * Stores both listeners, then builds and stores the addon settings. With preload false, the
	 * default, the bus starts later, on the first registerListener call with a known id; with
	 * preload true it starts here. Calling init again replaces both listeners and the settings
	 * entry.
	 */
	public static void init(Application application, Bundle setting, IOnRequestLoginListener requestLoginListener,
			IOnRequestShareListener requestShareListener) {
		Paidashi.requestLoginListener = requestLoginListener;
		Paidashi.requestShareListener = requestShareListener;

		Bundle addonSetting = buildAddonSettings(application, setting);
		// The key must match the one BusService.main looks up.
		settingsBundles.put("PaidashiAddon.apk", addonSetting);

		boolean preload = addonSetting.getBoolean("paidashisdk.preload");
		if (preload) {
			initBus(application);
		}
	}

	/**
	 * Builds the settings in three layers, each overriding the one before: fixed defaults, then
	 * manifest meta-data, then the caller's Bundle. Example: manifest preload=true with a null
	 * setting gives true; the same manifest with setting preload=false gives false; a setting
	 * without a preload key keeps true.
	 */
	private static Bundle buildAddonSettings(Application application, Bundle setting) {
		Bundle settingBundle = new Bundle();

		// reset default values.
		settingBundle.putBoolean("paidashisdk.outlogin", false);
		settingBundle.putBoolean("paidashisdk.outshare", false);
		settingBundle.putBoolean("paidashisdk.preload", false);
		settingBundle.putString("paidashisdk.appkey", "0");
		settingBundle.putString("paidashisdk.appname","拍大师");


		// read values from manifest configuration.
		ApplicationInfo info = null;
		// If the package lookup fails, info stays null and only the defaults reach the later
		// steps.
		try {
			info = application.getPackageManager().getApplicationInfo(application.getPackageName(),
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}


		// The booleans and appname fall back to their defaults when a meta-data key is absent,
		// while the credential keys below are copied even when absent, which stores null values.
		if (info != null && info.metaData != null) {
			settingBundle.putBoolean("paidashisdk.outlogin",
					info.metaData.getBoolean("paidashisdk.outlogin", false));
			settingBundle.putBoolean("paidashisdk.outshare",
					info.metaData.getBoolean("paidashisdk.outshare", false));
			settingBundle.putBoolean("paidashisdk.preload",
					info.metaData.getBoolean("paidashisdk.preload", false));
			settingBundle.putString("paidashisdk.appname",
					info.metaData.getString("paidashisdk.appname", "拍大师"));

			// appkey keeps "0" unless the manifest supplies a non-null value.
			if (info.metaData.getString("paidashisdk.appkey") != null) {
				settingBundle.putString("paidashisdk.appkey",
						info.metaData.getString("paidashisdk.appkey"));
			}

			settingBundle.putString("paidashisdk.qqlogin.key",
					info.metaData.getString("paidashisdk.qqlogin.key"));
			settingBundle.putString("paidashisdk.qqlogin.id",
					info.metaData.getString("paidashisdk.qqlogin.id"));

			settingBundle.putString("paidashisdk.qqopen.key",
					info.metaData.getString("paidashisdk.qqopen.key"));
			settingBundle.putString("paidashisdk.qqopen.id",
					info.metaData.getString("paidashisdk.qqopen.id"));

			settingBundle.putString("paidashisdk.wechat.id",
					info.metaData.getString("paidashisdk.wechat.id"));
			settingBundle.putString("paidashisdk.wechat.secret",
					info.metaData.getString("paidashisdk.wechat.secret"));

			settingBundle.putString("paidashisdk.tencent.key",
					info.metaData.getString("paidashisdk.tencent.key"));
			settingBundle.putString("paidashisdk.tencent.secret",
					info.metaData.getString("paidashisdk.tencent.secret"));
			settingBundle.putString("paidashisdk.tencent.recturl",
					info.metaData.getString("paidashisdk.tencent.recturl"));

			settingBundle.putString("paidashisdk.sina.key",
					info.metaData.getString("paidashisdk.sina.key"));
			settingBundle.putString("paidashisdk.sina.secret",
					info.metaData.getString("paidashisdk.sina.secret"));
			settingBundle.putString("paidashisdk.sina.recturl",
					info.metaData.getString("paidashisdk.sina.recturl"));

		}

		// Each boolean passes its current value as getBoolean's default, so a key missing from
		// setting leaves the manifest result intact.
		if (setting != null) {
			settingBundle.putBoolean("paidashisdk.outlogin",
					setting.getBoolean("paidashisdk.outlogin",
							settingBundle.getBoolean("paidashisdk.outlogin")));
			settingBundle.putBoolean("paidashisdk.outshare",
					setting.getBoolean("paidashisdk.outshare",
							settingBundle.getBoolean("paidashisdk.outshare")));
			settingBundle.putBoolean("paidashisdk.preload",
					setting.getBoolean("paidashisdk.preload",
							settingBundle.getBoolean("paidashisdk.preload")));
			// Strings override only when non-empty, so an empty or missing value keeps the
			// manifest or default value. appname has no override here and comes only from the
			// manifest or the default.
			if (!TextUtils.isEmpty(setting.getString("paidashisdk.appkey"))) {
				settingBundle.putString("paidashisdk.appkey",
						setting.getString("paidashisdk.appkey"));
			}

			if (!TextUtils.isEmpty(setting.getString("paidashisdk.qqlogin.key"))) {
				settingBundle.putString("paidashisdk.qqlogin.key",
						setting.getString("paidashisdk.qqlogin.key"));
			}
			if (!TextUtils.isEmpty(setting.getString("paidashisdk.qqlogin.id"))) {
				settingBundle.putString("paidashisdk.qqlogin.id",
						setting.getString("paidashisdk.qqlogin.id"));
			}
			if (!TextUtils.isEmpty(setting.getString("paidashisdk.qqopen.key"))) {
				settingBundle.putString("paidashisdk.qqopen.key",
						setting.getString("paidashisdk.qqopen.key"));
			}
			if (!TextUtils.isEmpty(setting.getString("paidashisdk.qqopen.id"))) {
				settingBundle.putString("paidashisdk.qqopen.id",
						setting.getString("paidashisdk.qqopen.id"));
			}
			if (!TextUtils.isEmpty(setting.getString("paidashisdk.wechat.id"))) {
				settingBundle.putString("paidashisdk.wechat.id",
						setting.getString("paidashisdk.wechat.id"));
			}
			if (!TextUtils.isEmpty(setting.getString("paidashisdk.wechat.secret"))) {
				settingBundle.putString("paidashisdk.wechat.secret",
						setting.getString("paidashisdk.wechat.secret"));
			}
			if (!TextUtils.isEmpty(setting.getString("paidashisdk.tencent.key"))) {
				settingBundle.putString("paidashisdk.tencent.key",
						setting.getString("paidashisdk.tencent.key"));
			}
			if (!TextUtils.isEmpty(setting.getString("paidashisdk.tencent.secret"))) {
				settingBundle.putString("paidashisdk.tencent.secret",
						setting.getString("paidashisdk.tencent.secret"));
			}
			if (!TextUtils.isEmpty(setting.getString("paidashisdk.tencent.recturl"))) {
				settingBundle.putString("paidashisdk.tencent.recturl",
						setting.getString("paidashisdk.tencent.recturl"));
			}
			if (!TextUtils.isEmpty(setting.getString("paidashisdk.sina.key"))) {
				settingBundle.putString("paidashisdk.sina.key",
						setting.getString("paidashisdk.sina.key"));
			}
			if (!TextUtils.isEmpty(setting.getString("paidashisdk.sina.secret"))) {
				settingBundle.putString("paidashisdk.sina.secret",
						setting.getString("paidashisdk.sina.secret"));
			}
			if (!TextUtils.isEmpty(setting.getString("paidashisdk.sina.recturl"))) {
				settingBundle.putString("paidashisdk.sina.recturl",
						setting.getString("paidashisdk.sina.recturl"));
			}
		}

		return settingBundle;
	}

	/**
	 * Posts a StartAddonActivityEevent from the "init_" listener's onSuccess. The tag is the
	 * current time in milliseconds as a decimal string, taken when onSuccess runs rather than when
	 * this method is called.
	 */
	public static void startAddonActivity(Application application, final Intent intent) {
		registerListener(application, "init_", new IOnActionResultListener() {
	
			@Override
			public void onSuccess(String s) {
				String tag = String.valueOf(System.currentTimeMillis());
				PrivetixBus.post(new StartAddonActivityEevent("", tag, intent));
			
			}
	
			@Override
			public void onFailure(String s) {
				
			}
		});

	}
	
	/**
	 * Goes through postBusEvent, so the login result is sent only once the "init_" listener
	 * succeeds.
	 */
	public static void responseLogin(Application application, String uid,  String token, LoginData d) {
		postBusEvent(application, new ResponseLoginEvent(uid, token, d));
	}

	/**
	 * Checks for a new addon package under "paidashi/PaidashiAddon.apk", the directory name
	 * BusService reports, and starts a download when the reply parses. It touches neither the bus
	 * nor the settings.
	 */
	public static void checkUpdate(Context context) {
		Log.d("@@@@", "判断是否需要自动更新");
		final Updater updater = new Updater(context, "", "paidashi/PaidashiAddon.apk");
		updater.checkUpdate(new Updater.IOnCheckUpdateResultListener() {

			@Override
			public void onCheckResult(int status, String retData) {
				// A null reply ends the check without a download.
				if (retData == null)
					return;

				try {
					Log.d("@@@@", "check update  " + status + "----" + retData);
					// The reply must be a JSON array whose first object has an int "version". An
					// empty array, a missing key or bad JSON throws, and the catch below ends the
					// check with no download.
					JSONArray json = new JSONArray(retData);
					JSONObject jsonObject = json.getJSONObject(0);
					int versionCode = jsonObject.getInt("version");

					// The download listener only logs the outcome; its size and progress callbacks
					// do nothing.
					updater.downloadUpdate(new IOnUpdateDownloadListener() {

						@Override
						public void onTotalSize(int size) {

						}

						@Override
						public void onProgress(int progress) {

						}

						@Override
						public void onUpdateCancelled() {
							Log.d("@@@@", "onCancelUpdate");
						}

						@Override
						public void onUpdateFailed() {
							Log.d("@@@@", "onFailUpdate");
						}

						@Override
						public void onUpdateSuccess() {

							Log.d("@@@@", "onSuccessUpdate");
						}

					});
				} catch (Exception e) {

				}
			}
		});
	}
}
