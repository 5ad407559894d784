/*
 * Tests the login action built by the Dagger component against a VendorServer reached through the
 * JVM proxy settings. The cases are a password login that succeeds, one given editable text, one
 * the server refuses, and one with no network. The test object registers itself on Bus, and its
 * onEvent methods store whichever LoginedEvent or LoginFailEvent arrives in event, which
 * awaitEvent polls. tearDown unregisters, clears the proxy properties and stops the server so
 * later tests do not inherit them.
 */
package com.privetix.system.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableStringBuilder;

import com.privetix.framework.exception.NetworkInvaliableException;
import com.privetix.framework.mvc.Bus;
import com.privetix.stubserver.VendorServer;
import com.privetix.system.component.ComponentManager;
import com.privetix.system.component.DaggerPrivetixLoginActionComponent;
import com.privetix.system.component.PrivetixLoginActionComponent;
import com.privetix.system.event.LoginFailEvent;
import com.privetix.system.event.LoginedEvent;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivetixLoginActionTest {
	/**
	 * This password value is sent to login and expected back in the auto-login prefs.
	 */
	private static final String MD5 = "fe01ce2a7fbac8fafaed7c982a04e229";

	private VendorServer server;
	private PrivetixLoginActionComponent component;
	/**
	 * Set by the bus callbacks and null until a login event arrives.
	 */
	public Object event;

	public void onEvent(LoginedEvent e) {
		event = e;
	}

	public void onEvent(LoginFailEvent e) {
		event = e;
	}

	@Before
	public void setUp() throws Exception {
		// the sign-in stand-in, reached through the JVM's HTTP proxy setting
		server = new VendorServer(new File("target"));
		server.useAsProxy();

		// as the application joins them
		Application app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		// ComponentManager.init runs before getPrivetixGlobalComponent, on which the login
		// component is built.
		ComponentManager.init(app);
		component = DaggerPrivetixLoginActionComponent.builder().privetixGlobalComponent(ComponentManager.getPrivetixGlobalComponent()).build();
		// Registered before any login call so no event is missed.
		Bus.register(this);
	}

	@After
	public void tearDown() {
		Bus.unregister(this);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		System.clearProperty("http.nonProxyHosts");
		server.stop();
	}

	private Object awaitEvent() throws InterruptedException {
		// Idles the main looper and sleeps 10 ms, up to 500 rounds, and returns null if no event
		// came.
		for (int i = 0; i < 500 && event == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return event;
	}

	@Test
	public void passwordLoginFillsAccountShareAndAutoLoginPrefs() throws Exception {
		component.getLogin().login("demo", MD5);
		LoginedEvent logined = (LoginedEvent) awaitEvent();
		assertFalse(logined.lock);
		assertTrue(component.getAccount().isLoggedIn());
		assertEquals("10001", component.getAccount().getUid());
		// The uid is also written to the app share under the key b.
		assertEquals("10001", component.getAppshare().readValue("b"));
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("privetix_auto_login", Context.MODE_PRIVATE);
		// The login type, account and password are saved for auto login.
		assertEquals(1, prefs.getInt("login_type", 0));
		assertEquals("demo", prefs.getString("account", null));
		assertEquals(MD5, prefs.getString("pwd", null));

		// Logging out clears the logged-in state.
		component.getAccount().logout();
		assertFalse(component.getAccount().isLoggedIn());
	}

	@Test
	public void loginTakesTheEditableTextOfTheFields() throws Exception {
		// Editable text such as the SpannableStringBuilder of an input field is accepted and saved
		// as a plain string.
		component.getLogin().login(new SpannableStringBuilder("demo"), new SpannableStringBuilder(MD5));
		assertTrue(awaitEvent() instanceof LoginedEvent);
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("privetix_auto_login", Context.MODE_PRIVATE);
		assertEquals("demo", prefs.getString("account", null));
	}

	@Test
	public void refusedLoginPostsLoginFailEvent() throws Exception {
		component.getLogin().login("demo", "0000");
		LoginFailEvent fail = (LoginFailEvent) awaitEvent();
		// The server's refusal reaches the event through its message field.
		assertEquals("0", fail.message);
		assertFalse(component.getAccount().isLoggedIn());
	}

	@Test
	public void withoutNetworkTheLoginIsRejectedBeforeAnyRequest() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, event is read without waiting, so the failure must be posted on
		// the calling thread before login returns.
		shadowOf(cm).setActiveNetworkInfo(null);
		component.getLogin().login("demo", MD5);
		LoginFailEvent fail = (LoginFailEvent) event;
		assertTrue(fail.error instanceof NetworkInvaliableException);
		assertFalse(component.getAccount().isLoggedIn());
	}
}
