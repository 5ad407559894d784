/*
 * Drives the Paidashi SDK end to end under Robolectric. Init builds the add-on settings, and calls
 * such as registerListener, postBusEvent and responseLogin start BusService, which loads the
 * add-on and answers through listeners, started activities, bus subscribers and the recorder
 * notification. Robolectric queues intents sent to startService, and runBusService replays them
 * through one BusService. Work that finishes on other threads or the main looper is waited for
 * with await, which sleeps and idles the main looper between checks.
 */
package com.privetix.paidashisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privetix.coolpixel.AppFlows;
import com.privetix.hostsdk.PackageContextList;
import com.privetix.hostsdk.api.PrivetixBus;
import com.privetix.hostsdk.api.PrivetixBusInitAllEvent;
import com.privetix.hostsdk.api.PrivetixBusInitSingleEvent;
import com.privetix.protocol.paidashi.data.LoginData;
import com.privetix.protocol.paidashi.data.ParcelableOkHttpCookie;
import com.privetix.protocol.paidashi.event.AdEvent;
import com.privetix.protocol.paidashi.event.Login3rdEvent;
import com.privetix.protocol.paidashi.event.NotificationRecorderBarEvent;
import com.privetix.protocol.paidashi.event.StartWorksListEvent;
import com.privetix.protocol.paidashi.event.VipEvent;
import com.privetix.protocols.common.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PaidashiTest {
	private Application app;
	/**
	 * Created from the first started-service intent and kept for the rest of the test, so the
	 * notification helpers read that one service's foreground notification.
	 */
	private BusService service;

	/**
	 * Collects the add-on's report for one action; done turns true once either callback has stored
	 * a value.
	 */
	static class Result implements Paidashi.IOnActionResultListener {
		String success;
		String failure;

		boolean done() {
			return success != null || failure != null;
		}

		@Override
		public void onSuccess(String s) {
			success = s;
		}

		@Override
		public void onFailure(String s) {
			failure = s;
		}
	}

	/** The host's registries are static and outlive a test's Application: start each test afresh. */
	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		AppFlows.reset();
	}

	/** Runs the intents that reached startService through one BusService, as the system would. */
	private void runBusService() {
		Intent intent;
		// getNextStartedService removes each intent it returns, so the loop ends only when the
		// queue is empty, including starts queued while earlier commands ran.
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			if (service == null)
				service = Robolectric.buildService(BusService.class, intent).create().get();
			// Flags 0 and start id 1 stand for a plain start.
			service.onStartCommand(intent, 0, 1);
		}
	}

	static void await(Callable<Boolean> done) throws Exception {
		// Polls up to 1000 times with 10 ms sleeps, about ten seconds, and returns quietly on
		// timeout so the caller's assertion reports the failure.
		for (int i = 0; i < 1000 && !done.call(); i++) {
			Thread.sleep(10);
			// Idling runs whatever was posted to the paused Robolectric main looper meanwhile;
			// without it, main-thread callbacks would never run.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Registers for an action and waits until the add-on has reported on it. */
	private Result register(String actionId) throws Exception {
		final Result result = new Result();
		Paidashi.registerListener(app, actionId, result);
		runBusService();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return result.done();
			}
		});
		return result;
	}

	/** Waits until the add-on asks for an activity to be started, which it does on the main thread. */
	private Intent nextStartedActivity() throws Exception {
		runBusService();
		await(new Callable<Boolean>() {
			public Boolean call() {
				// peek leaves the intent queued so getNextStartedActivity below can take it.
				return shadowOf(app).peekNextStartedActivity() != null;
			}
		});
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void initBuildsTheAddonSettingsFromDefaultsManifestAndBundle() {
		Bundle setting = new Bundle();
		setting.putBoolean("paidashisdk.preload", true);
		setting.putBoolean("paidashisdk.outlogin", false);
		setting.putString("paidashisdk.appkey", "key1");
		setting.putString("paidashisdk.sina.key", "");
		// Because preload is set, init itself queues the service start, so no initBus or
		// runBusService call is needed before the intent is read.
		Paidashi.init(app, setting, null, null);

		// preload starts the bus at once, handing the settings to BusService.
		Bundle built = shadowOf(app).getNextStartedService().getBundleExtra("aiapi_bus_svc_init_data")
				.getBundle("PaidashiAddon.apk");
		assertFalse(built.getBoolean("paidashisdk.outlogin")); // the Bundle over the manifest's true
		assertTrue(built.getBoolean("paidashisdk.outshare")); // the manifest over the default
		assertEquals("key1", built.getString("paidashisdk.appkey"));
		assertEquals("拍大师", built.getString("paidashisdk.appname")); // the default
		assertNull(built.getString("paidashisdk.sina.key")); // an empty string overrides nothing
	}

	@Test
	public void registerListenerLoadsTheAddonAndStartsTheAction() throws Exception {
		// An action the add-on does not know must not start the service, so the queue stays empty.
		Paidashi.registerListener(app, "no_such_action", new Result());
		assertNull(shadowOf(app).getNextStartedService());

		// For a known action, the success callback carries the action id back.
		assertEquals("camera_record", register("camera_record").success);
		Intent started = nextStartedActivity();
		// The add-on's screen is hosted by AdoonContainerAcitivity, and the command extra names
		// the add-on event to run.
		assertEquals(AdoonContainerAcitivity.class.getName(), started.getComponent().getClassName());
		assertEquals("StartCameraRecorderEvent", started.getStringExtra("command"));
	}

	@Test
	public void aBrokenAddonEndsInFailure() throws Exception {
		// A broken download in the Updater's place is preferred to the asset.
		File download = new File(Utils.getCacheDirPath(app, "paidashi/PaidashiAddon.apk"));
		download.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(download);
		// Bytes that are not a valid APK stop the add-on from loading.
		out.write("not an apk".getBytes());
		out.close();

		Result result = register("screen_record");
		// The failure callback gets the action id, just as success does for a working add-on.
		assertEquals("screen_record", result.failure);
		assertNull(result.success);
	}

	@Test
	public void postBusEventStartAddonActivityAndResponseLoginReachTheAddon() throws Exception {
		register("works_list");
		// The activity started by registering is consumed here so the next check sees only the
		// start caused by postBusEvent.
		nextStartedActivity();

		Paidashi.postBusEvent(app, new StartWorksListEvent());
		assertEquals("StartWorksListEvent", nextStartedActivity().getStringExtra("command"));

		Intent intent = new Intent();
		intent.setClassName(app, "com.privetix.addonsdk.AddonActivity");
		intent.putExtra("url", "http://example.com/");
		// The caller's target activity is not started directly: the started intent names it in
		// __target_activity_class__ and keeps the caller's extras.
		Paidashi.startAddonActivity(app, intent);
		Intent started = nextStartedActivity();
		assertEquals("com.privetix.addonsdk.AddonActivity", started.getStringExtra("__target_activity_class__"));
		assertEquals("http://example.com/", started.getStringExtra("url"));

		// The add-on hands the account of a login response back to the host.
		final List<LoginData> synced = new ArrayList<LoginData>();
		// syncAccount2HostListener is a static field on Paidashi, set here to capture the account
		// the add-on hands back.
		Paidashi.syncAccount2HostListener = new Paidashi.SyncAccount2HostListener() {
			@Override
			public void onSyncAccount(LoginData d) {
				synced.add(d);
			}
		};
		LoginData login = new LoginData();
		login.nickname = "ann";
		// The cookie is wrapped in ParcelableOkHttpCookie to cross the bus; the checks below
		// confirm that its name, value and HttpOnly flag survive.
		login.cookies = new ParcelableOkHttpCookie[] { new ParcelableOkHttpCookie(
				Cookie.parse(HttpUrl.get("http://example.com/"), "sid=42; Path=/; HttpOnly")) };
		// responseLogin queues a service start, runBusService delivers it, and the sync callback
		// arrives later, hence the await.
		Paidashi.responseLogin(app, "type_qq", "token", login);
		runBusService();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return !synced.isEmpty();
			}
		});
		assertEquals("ann", synced.get(0).nickname);
		Cookie cookie = synced.get(0).getCookies().get(0);
		assertEquals("sid=42", cookie.name() + "=" + cookie.value());
		assertTrue(cookie.httpOnly());
	}

	/**
	 * The bus picks a method by its onEvent parameter type, so this one subscriber receives both
	 * init events in the order they arrive.
	 */
	public static class InitSubscriber {
		final List<Object> events = new ArrayList<Object>();

		public void onEvent(PrivetixBusInitSingleEvent event) {
			events.add(event);
		}

		public void onEvent(PrivetixBusInitAllEvent event) {
			events.add(event);
		}
	}

	@Test
	public void eventsReachHostSubscribersAndPaidashiListeners() throws Exception {
		Paidashi.initBus(app);
		InitSubscriber subscriber = new InitSubscriber();
		PrivetixBus.register(subscriber);
		register("works_list");
		// The single-add-on event arrives first, then the all-add-ons event, which reports success
		// per add-on file name.
		assertTrue(((PrivetixBusInitSingleEvent) subscriber.events.get(0)).isSuccess());
		assertTrue(((PrivetixBusInitAllEvent) subscriber.events.get(1)).isSuccess("PaidashiAddon.apk"));

		final List<String> calls = new ArrayList<String>();
		Paidashi.login3rdListener = new Paidashi.ILogin3rdListener() {
			public void onLogin3rdSuccess() {
				calls.add("login3rd");
			}

			public void onLogin3rdFailure() {
				calls.add("logout3rd");
			}
		};
		Paidashi.setVipCallbackListener(new Paidashi.VipCallbackListener() {
			public void onVipResult(String data) {
				calls.add("vip " + data);
			}
		});
		Paidashi.adListener = new Paidashi.IAdListener() {
			public void onAdEvent(String event) {
				calls.add("ad " + event);
			}
		};
		// The list is checked right after posting, with no waiting, so these events reach the
		// static Paidashi listeners on the posting thread.
		PrivetixBus.post(new Login3rdEvent("login"));
		PrivetixBus.post(new Login3rdEvent("logout"));
		PrivetixBus.post(new VipEvent("1"));
		PrivetixBus.post(new AdEvent("banner"));
		assertEquals("[login3rd, logout3rd, vip 1, ad banner]", calls.toString());
	}

	/** Counts the inflation calls that reach the container's own super. */
	public static class CountingContainer extends AdoonContainerAcitivity {
		int superViews;

		@Override
		public View super_onCreateView(String name, Context context, AttributeSet attrs) {
			superViews++;
			return super.super_onCreateView(name, context, attrs);
		}
	}

	@Test
	public void anAddonActivityRunsInsideAContainerActivity() throws Exception {
		register("dashboard");
		Intent started = nextStartedActivity();
		ActivityController<CountingContainer> controller = Robolectric.buildActivity(CountingContainer.class, started);
		CountingContainer container = controller.get();
		// The theme is set before setup so it is already in place when onCreate and view creation
		// run.
		container.setTheme(android.R.style.Theme_Material_Light_NoActionBar);
		controller.setup();

		// The add-on activity puts a TextView showing its command name as the first child of the
		// content frame.
		TextView shown = (TextView) ((ViewGroup) container.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("StartDashboardEvent", shown.getText().toString());
		// Classes and resources come from the add-on's package context.
		ClassLoader addonLoader = container.getClassLoader();
		// The container's class loader resolves the add-on's activity class.
		assertEquals("com.privetix.addonsdk.AddonActivity", addonLoader.loadClass("com.privetix.addonsdk.AddonActivity").getName());
		assertSame(PackageContextList.get("paidashi/PaidashiAddon.apk").getResources(), container.getResources());
		// The add-on activity makes its views without coming back, so each call goes to it again.
		container.superViews = 0;
		// The counter was zeroed right after setup, so only these two direct calls are counted.
		container.onCreateView("View", container, null);
		container.onCreateView("View", container, null);
		assertEquals(0, container.superViews);

		// Runs the remaining lifecycle callbacks; they must all complete and leave the container
		// destroyed.
		controller.pause().stop().destroy();
		assertTrue(container.isDestroyed());
	}

	private View notificationView() {
		// The notification comes from the service's startForeground, so it exists only after
		// runBusService has created the service.
		Notification notification = shadowOf(service).getLastForegroundNotification();
		// Inflating the RemoteViews into a real View lets the test read visibilities, texts and
		// drawables.
		return notification.contentView.apply(app, null);
	}

	private int parcelSize() {
		Parcel parcel = Parcel.obtain();
		// Writes the RemoteViews to a Parcel to measure them. RemoteViews keep a list of actions,
		// so a size that grew with each update would show actions piling up.
		shadowOf(service).getLastForegroundNotification().contentView.writeToParcel(parcel, 0);
		int size = parcel.dataSize();
		parcel.recycle();
		return size;
	}

	private static int shown(View view, int id) {
		return view.findViewById(id).getVisibility();
	}

	private static int image(View view, int id) {
		// Robolectric's drawable shadow records the resource id it was created from, which
		// identifies the icon shown.
		return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void busServiceShowsAndSwitchesTheRecorderNotification() throws Exception {
		// UserNormalStart set to 1 counts as the normal start the tip layout needs.
		app.getSharedPreferences("appData", 0).edit().putInt("UserNormalStart", 1).commit();
		// Null settings leave the defaults and manifest values, so the tip shows the default app
		// name.
		Paidashi.init(app, null, null, null);
		Paidashi.initBus(app);
		runBusService();

		// A normal start shows the tip with the app name.
		View view = notificationView();
		assertEquals(View.VISIBLE, shown(view, R.id.not_tip));
		assertEquals(View.GONE, shown(view, R.id.not_bar));
		assertEquals(app.getString(R.string.paidashisdk_noti_tips, "拍大师"),
				((TextView) view.findViewById(R.id.content_text)).getText().toString());

		// 125000 ms is 125 s, which is 2 minutes 5 seconds, shown as 02:05.
		PrivetixBus.post(new NotificationRecorderBarEvent(NotificationRecorderBarEvent.SHOW_BAR_RECORDING, 125000));
		view = notificationView();
		assertEquals(View.VISIBLE, shown(view, R.id.not_bar));
		assertEquals("02:05", ((TextView) view.findViewById(R.id.not_time_recorded_tw)).getText().toString());
		// A tick every second leaves the notification's views as large as they were.
		int size = parcelSize();
		// This is 126000 ms, one second later, and the parcel size must stay the same.
		PrivetixBus.post(new NotificationRecorderBarEvent(NotificationRecorderBarEvent.SHOW_BAR_RECORDING, 126000));
		assertEquals(size, parcelSize());
		view = notificationView();
		assertEquals(R.drawable.btn_notification_stop, image(view, R.id.not_btn_start_stop));
		assertEquals(R.drawable.btn_notification_pause, image(view, R.id.not_btn_toggle));

		// Pausing keeps the last time, so after the 126000 ms tick the bar still reads 02:06
		// below.
		PrivetixBus.post(new NotificationRecorderBarEvent(NotificationRecorderBarEvent.SHOW_BAR_PAUSED));
		PrivetixBus.post(new NotificationRecorderBarEvent(NotificationRecorderBarEvent.SHOW_PIP_OPEN));
		view = notificationView();
		assertEquals(R.drawable.btn_notification_resume, image(view, R.id.not_btn_toggle));
		assertEquals("02:06", ((TextView) view.findViewById(R.id.not_time_recorded_tw)).getText().toString());
		assertEquals(R.drawable.icon_pip_pressed, image(view, R.id.not_btn_pip));

		// Idle hides the toggle button and the timer and puts the start icon back on the main
		// button.
		PrivetixBus.post(new NotificationRecorderBarEvent(NotificationRecorderBarEvent.SHOW_BAR_IDLE));
		view = notificationView();
		assertEquals(R.drawable.btn_notification_start, image(view, R.id.not_btn_start_stop));
		assertEquals(View.GONE, shown(view, R.id.not_btn_toggle));
		assertEquals(View.GONE, shown(view, R.id.not_time_recorded_tw));
	}
}
