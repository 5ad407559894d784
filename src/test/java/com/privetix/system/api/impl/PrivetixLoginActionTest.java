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

import com.privetix.framework.exception.NetworkInvaliableException;
import com.privetix.framework.mvc.Bus;
import com.privetix.system.component.ComponentManager;
import com.privetix.system.component.DaggerPrivetixLoginActionComponent;
import com.privetix.system.component.PrivetixLoginActionComponent;
import com.privetix.system.event.LoginFailEvent;
import com.privetix.system.event.LoginedEvent;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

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
	private static final String MD5 = "5f4dcc3b5aa765d61d8327deb882cf99";

	/** The sign-in stand-in: the vendor's login form answered from 127.0.0.1, reached through the JVM's HTTP proxy setting. */
	private HttpServer server;
	private PrivetixLoginActionComponent component;
	private int requests;
	public Object event;

	public void onEvent(LoginedEvent e) {
		event = e;
	}

	public void onEvent(LoginFailEvent e) {
		event = e;
	}

	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/lieyou/share_plus/login/account", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws java.io.IOException {
				requests++;
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				InputStream in = exchange.getRequestBody();
				for (int b; (b = in.read()) != -1;) body.write(b);
				String form = URLDecoder.decode(body.toString("UTF-8"), "UTF-8");
				boolean ok = "POST".equals(exchange.getRequestMethod()) && form.contains("username=alice") && form.contains("password=" + MD5);
				byte[] reply = (ok ? "{\"code\":1,\"bid\":\"b42\",\"uid\":\"u7\",\"nickname\":\"Alice\",\"avatar\":\"http://img.example/a.png\",\"modified_pwd\":false,\"vipStatus\":2}"
						: "{\"code\":-3,\"msg\":\"wrong password\"}").getBytes("UTF-8");
				exchange.getResponseHeaders().add("Content-Type", "application/json");
				exchange.sendResponseHeaders(200, reply.length);
				OutputStream out = exchange.getResponseBody();
				out.write(reply);
				out.close();
			}
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));

		// as the application joins them
		Application app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		ComponentManager.init(app);
		component = DaggerPrivetixLoginActionComponent.builder().privetixGlobalComponent(ComponentManager.getPrivetixGlobalComponent()).build();
		Bus.register(this);
	}

	@After
	public void tearDown() {
		Bus.unregister(this);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	private Object awaitEvent() throws InterruptedException {
		for (int i = 0; i < 500 && event == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return event;
	}

	@Test
	public void passwordLoginFillsAccountShareAndAutoLoginPrefs() throws Exception {
		component.getLogin().login("alice", MD5);
		LoginedEvent logined = (LoginedEvent) awaitEvent();
		assertTrue(logined.lock);
		assertTrue(component.getAccount().isLoggedIn());
		assertEquals("b42", component.getAccount().getUid());
		assertEquals("b42", component.getAppshare().readValue("b"));
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("privetix_auto_login", Context.MODE_PRIVATE);
		assertEquals(1, prefs.getInt("login_type", 0));
		assertEquals("alice", prefs.getString("account", null));
		assertEquals(MD5, prefs.getString("pwd", null));

		component.getAccount().logout();
		assertFalse(component.getAccount().isLoggedIn());
	}

	@Test
	public void refusedLoginPostsLoginFailEvent() throws Exception {
		component.getLogin().login("alice", "0000");
		LoginFailEvent fail = (LoginFailEvent) awaitEvent();
		assertEquals("-3", fail.message);
		assertFalse(component.getAccount().isLoggedIn());
	}

	@Test
	public void withoutNetworkTheLoginIsRejectedBeforeAnyRequest() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		component.getLogin().login("alice", MD5);
		LoginFailEvent fail = (LoginFailEvent) event;
		assertTrue(fail.error instanceof NetworkInvaliableException);
		assertEquals(0, requests);
	}
}
