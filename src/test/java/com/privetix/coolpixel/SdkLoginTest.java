/*
 * Checks how the host answers the add-on's RequestLoginEvent of type type_pds. With an account
 * already synced, the answer is a ResponseLoginEvent built from that account plus the request's
 * token, and no screen opens. With no account, LoginActivity opens: a failed sign-in re-enables
 * its button, and a successful one answers the add-on and finishes the screen. One VendorServer
 * serves the whole class and is running before any test fetches the Application, while initBus
 * runs for each test.
 */
package com.privetix.coolpixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.privetix.hostsdk.api.PrivetixBus;
import com.privetix.paidashisdk.Paidashi;
import com.privetix.protocol.paidashi.data.LoginData;
import com.privetix.protocol.paidashi.data.ParcelableOkHttpCookie;
import com.privetix.protocol.paidashi.event.RequestLoginEvent;
import com.privetix.protocol.paidashi.event.ResponseLoginEvent;
import com.privetix.protocol.paidashi.event.SyncAccount2HostEvent;
import com.privetix.stubserver.VendorServer;

import java.io.File;
import java.util.concurrent.Callable;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkLoginTest {
	private Application app;
	private AppFlows flows;
	/**
	 * Static because it is started once in BeforeClass, shared by both tests and stopped in
	 * AfterClass.
	 */
	private static VendorServer server;

	/** The sign-in stand-in knows the accounts of its accounts.json; set up before the app starts, so that its client trusts the stand-in's https:// hosts. */
	@BeforeClass
	public static void startServer() throws Exception {
		server = new VendorServer(new File("target"));
		server.useAsProxy();
		// the sign-in goes over https: plain http no longer reaches the stand-in
		System.clearProperty("http.proxyHost");
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void setUp() throws Exception {
		app = (Application) RuntimeEnvironment.getApplication();
		flows = new AppFlows(app);
		// Robolectric gives each test a fresh Application, so the add-on bus is set up again for
		// every test.
		Paidashi.initBus(app);
	}

	@Test
	public void aSignedInAccountAnswersAtOnceWithItsCookies() throws Exception {
		LoginData login = new LoginData();
		login.bid = "b42";
		login.nickname = "Ann";
		login.cookies = new ParcelableOkHttpCookie[] { new ParcelableOkHttpCookie(
				Cookie.parse(HttpUrl.get(app.cookieManager.getUrl()), "sid=42; Path=/")) };
		PrivetixBus.post(new SyncAccount2HostEvent("syncEvent", "type_qq", login));

		// tok1 is the add-on's token for this request, and the answer must carry it back next to
		// the synced bid b42.
		PrivetixBus.post(new RequestLoginEvent("type_pds", "tok1"));
		LoginData answered = (LoginData) flows.awaitPosted(app, ResponseLoginEvent.class).getData();
		assertEquals("b42", answered.bid);
		assertEquals("tok1", answered.token);
		assertEquals("sid", answered.getCookies().get(0).name());
		// No started activity shows that the answer came from the signed-in account without
		// opening the login screen.
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void signedOutTheLoginScreenSignsInOrLetsTheUserRetry() throws Exception {
		// Nothing has been synced in this test, so the request must open LoginActivity. Its intent
		// is then used to build the real screen.
		PrivetixBus.post(new RequestLoginEvent("type_pds", "tok2"));
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		final LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		((EditText) screen.findViewById(R.id.edit_username)).setText("alice");
		((EditText) screen.findViewById(R.id.edit_password)).setText("password");
		final Button button = (Button) screen.findViewById(R.id.btn_login);
		button.performClick();
		// A click disables the button while the sign-in is running. The poll waits for the button
		// to be re-enabled, which is how the test sees the alice attempt end before it tries
		// again.
		assertFalse(button.isEnabled());
		assertTrue(AppFlows.await(new Callable<Boolean>() {
			public Boolean call() {
				return button.isEnabled();
			}
		}));

		((EditText) screen.findViewById(R.id.edit_username)).setText("demo");
		((EditText) screen.findViewById(R.id.edit_password)).setText("demo");
		Thread.sleep(600); // past the button's debounce
		button.performClick();
		// The demo sign-in must answer the add-on with bid 10001 and the pending request's token
		// tok2, and it must close the login screen.
		ResponseLoginEvent response = flows.awaitPosted(app, ResponseLoginEvent.class);
		assertEquals("10001", ((LoginData) response.getData()).bid);
		assertEquals("tok2", ((LoginData) response.getData()).token);
		assertTrue(screen.isFinishing());
	}
}
