/*
 * Checks what the Application sets up when Robolectric creates it, and how it reacts to bus
 * traffic afterwards. Each test gets a fresh Application, an AppFlows helper and a StandInServer.
 * The StandInServer's constructor points the JVM's http proxy at itself, so any http request the
 * app makes during the test lands in that server's request list. The first test covers the static
 * listeners, the object graph and the Wi-Fi rule for BusService. The second follows a silent ACRA
 * report into MobclickAgent. The third posts add-on events on PrivetixBus and reads their effects
 * on the account, preferences, statistics and feedback.
 */
package com.privetix.coolpixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.privetix.framework.mvc.Bus;
import com.privetix.hostsdk.api.PrivetixBus;
import com.privetix.paidashisdk.BusService;
import com.privetix.paidashisdk.Paidashi;
import com.privetix.protocol.paidashi.data.LoginData;
import com.privetix.protocol.paidashi.data.ParcelableOkHttpCookie;
import com.privetix.protocol.paidashi.data.PublishData;
import com.privetix.protocol.paidashi.data.StatisticsData;
import com.privetix.protocol.paidashi.event.DataStatisticsEvent;
import com.privetix.protocol.paidashi.event.FragmentLifecycleCallbackEvent;
import com.privetix.protocol.paidashi.event.PDSReadyEvent;
import com.privetix.protocol.paidashi.event.SyncAccount2HostEvent;
import com.privetix.protocol.paidashi.event.UmengFeedbackEvent;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.acra.ACRA;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
	private Application app;
	private AppFlows flows;
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		// Created before the Application is fetched, so the proxy properties are in place before
		// this test's code reaches the app.
		server = new StandInServer();
		app = (Application) RuntimeEnvironment.getApplication();
		flows = new AppFlows(app);
		// MobclickAgent.reported and FeedbackAPI.openCount are static and are reset here.
		// Otherwise reports and open counts from an earlier test could satisfy this test's
		// contains and count checks.
		MobclickAgent.reported.clear();
		FeedbackAPI.openCount = 0;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void onCreateWiresTheSdkAndTheGraph() throws Exception {
		// Nothing in the test sets these fields, so non-null values here mean that Application
		// start-up set them; Robolectric runs that start-up before getApplication returns.
		assertNotNull(Paidashi.syncAccount2HostListener);
		assertNotNull(Paidashi.login3rdListener);
		assertNotNull(Paidashi.amapLbsListener);
		assertNotNull(app.getHostComponent());
		assertNotNull(app.privetixAccount);
		assertNotNull(app.httpClient);
		assertNotNull(app.logServerManager);

		// Bus: the add-on's ready event starts the bus service only on Wi-Fi
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A mobile connection is made active first, and the ready event must then start no
		// service.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		Bus.post(new PDSReadyEvent());
		// getNextStartedService removes the intent it returns. A null here also shows that
		// start-up queued no service, so the Wi-Fi check can only see the start caused by the
		// second event.
		assertNull(shadowOf(app).getNextStartedService());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		Bus.post(new PDSReadyEvent());
		// With Wi-Fi active, the same event must queue a start of BusService, identified by the
		// intent's component class name.
		assertEquals(BusService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void aCaughtExceptionReachesUmengThroughAcrasSenderService() throws Exception {
		// ACRA keeps the Application of the first test in this sandbox: init it with this one, as attachBaseContext does
		Field first = ACRA.class.getDeclaredField("mApplication");
		// mApplication is private, so it must be made accessible. The null target works because
		// the field is static, and resetting it to null lets ACRA.init accept this test's
		// Application.
		first.setAccessible(true);
		first.set(null, null);
		ACRA.init(app);
		// handleSilentException records the error without crashing and starts a sender service.
		// Robolectric only queues that start.
		ACRA.getErrorReporter().handleSilentException(new IllegalStateException("boom"));
		// the system runs only a service that the manifest declares
		Intent intent = shadowOf(app).getNextStartedService();
		// The queued intent is resolved through the package manager to the service class name in
		// the manifest. That class is then built and started by hand, because Robolectric never
		// runs started services itself.
		String service = app.getPackageManager().resolveService(intent, 0).serviceInfo.name;
		Robolectric.buildService(Class.forName(service).asSubclass(Service.class), intent).create().startCommand(0, 1);
		// Sending may finish off the test thread, so the check is polled. The expected text needs
		// both the exception's toString and the first stack-frame marker, so a report carrying
		// only the message would fail.
		assertTrue(AppFlows.await(() -> MobclickAgent.reported.toString().contains("error:java.lang.IllegalStateException: boom\n\tat ")));
	}

	@Test
	public void addonEventsReachAccountStatisticsAndFeedback() throws Exception {
		Paidashi.initBus(app);
		LoginData login = new LoginData();
		login.bid = "b42";
		login.nickname = "Ann";
		login.vipStatus = 1;
		login.cookies = new ParcelableOkHttpCookie[] { new ParcelableOkHttpCookie(
				Cookie.parse(HttpUrl.get("http://m.privetix.com/"), "sid=42; Path=/")) };
		// The sync event must sign the host account in and take its uid from bid. It must also
		// store vipStatus 1 under vip_status in the appData preferences; the default of 0 in the
		// read keeps a missing key from passing.
		PrivetixBus.post(new SyncAccount2HostEvent("syncEvent", "type_qq", login));
		assertTrue(app.privetixAccount.isLoggedIn());
		assertEquals("b42", app.privetixAccount.getUid());
		assertEquals(1, app.getSharedPreferences("appData", 0).getInt("vip_status", 0));

		// Statistics of type 1 are expected in MobclickAgent as event:<id>. Type 2 goes to the
		// server's log endpoint with the event id, the detail and the signed-in bid, so this step
		// relies on the login above having set b42.
		PrivetixBus.post(new DataStatisticsEvent("t", "a", new StatisticsData("1", "record_click", "")));
		assertTrue(MobclickAgent.reported.contains("event:record_click"));
		PrivetixBus.post(new DataStatisticsEvent("t", "a", new StatisticsData("2", "upload_done", "42s")));
		// awaitRequest returns the decoded "path?query body" string, so the contains checks read
		// plain key=value pairs.
		String logged = server.awaitRequest("/common/api/log");
		assertTrue(logged, logged.contains("eventId=upload_done") && logged.contains("detail=42s") && logged.contains("bid=b42"));
		// a publish report reaches the listener, which keeps only statistics
		PrivetixBus.post(new DataStatisticsEvent(DataStatisticsEvent.PUBLISH_START, "a", new PublishData(42, "v1", 0, false)));

		// A resume and then a pause of the page named Works must show up as pageStart:Works and
		// pageEnd:Works. The reported list is the assertion message, so a failure prints what was
		// sent.
		PrivetixBus.post(new FragmentLifecycleCallbackEvent(FragmentLifecycleCallbackEvent.FRAGMENT_ONRESUME, "Works"));
		PrivetixBus.post(new FragmentLifecycleCallbackEvent(FragmentLifecycleCallbackEvent.FRAGMENT_ONPAUSE, "Works"));
		assertTrue(MobclickAgent.reported.toString(), MobclickAgent.reported.contains("pageStart:Works") && MobclickAgent.reported.contains("pageEnd:Works"));

		PrivetixBus.post(new UmengFeedbackEvent());
		// The feedback event must put the current vip status into the feedback extra info and open
		// feedback once. Because openCount was zeroed in setUp, a count of 1 means this event
		// alone opened it.
		assertEquals(1, FeedbackAPI.appExtInfo.getInt("vipStatus"));
		assertEquals(1, FeedbackAPI.openCount);

		// A sync event with null data signs out and writes vip_status back to 0. The default here
		// is -1, so only a stored 0 passes.
		PrivetixBus.post(new SyncAccount2HostEvent("syncEvent", "type_qq", null));
		assertFalse(app.privetixAccount.isLoggedIn());
		assertEquals(0, app.getSharedPreferences("appData", 0).getInt("vip_status", -1));
	}
}
