/*
 * Checks third-party sign-in through the PaiQQLoginActivity and LoginActivity3rd screens.
 * Completing the pending Tencent login must send the token and openid to the server's apps
 * callback. The callback's reply, registered in setUp, becomes the signed-in account and a
 * ResponseLoginEvent to the add-on, after which the screen finishes.
 */
package com.privetix.coolpixel.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.privetix.coolpixel.AppFlows;
import com.privetix.coolpixel.Application;
import com.privetix.coolpixel.StandInServer;
import com.privetix.paidashisdk.Paidashi;
import com.privetix.protocol.paidashi.data.LoginData;
import com.privetix.protocol.paidashi.event.ResponseLoginEvent;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
	private static final String CALLBACK = "/mobile/apps/apps.php";
	private Application app;
	private AppFlows flows;
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		// The account and the login data are checked against this reply's bid q1, its email and
		// its mobilePdsVip of 1.
		server = new StandInServer().reply(CALLBACK, "{\"user\":{\"bid\":\"q1\",\"email\":\"q@example.com\",\"nickname\":\"Qi\",\"thumbFileName\":\"t.png\",\"mobilePdsVip\":1}}");
		app = (Application) RuntimeEnvironment.getApplication();
		flows = new AppFlows(app);
		Paidashi.initBus(app);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Used by both sign-ins: it completes the login with the given token, then checks the request,
	 * the posted answer, the finished screen, the account uid and the email. It returns the
	 * answer's data for further checks.
	 */
	private LoginData signIn(PaiQQLoginActivity screen, String token) throws Exception {
		Tencent.pendingLogin().onComplete(new JSONObject().put("access_token", token).put("openid", "oid"));
		String request = server.awaitRequest(CALLBACK);
		// The request is the assertion message, so a failed match shows what was sent.
		assertTrue(request, request.contains("func=appCallback") && request.contains("access_token=" + token) && request.contains("openid=oid"));
		LoginData data = (LoginData) flows.awaitPosted(app, ResponseLoginEvent.class).getData();
		assertTrue(screen.isFinishing());
		assertEquals("q1", screen.account.getUid());
		assertEquals("q@example.com", data.email);
		return data;
	}

	@Test
	public void qqSignInReachesTheServerTheAccountAndTheAddon() throws Exception {
		Intent intent = new Intent(app, PaiQQLoginActivity.class).putExtra("type", "type_pds").putExtra("token", "tok3");
		PaiQQLoginActivity qq = Robolectric.buildActivity(PaiQQLoginActivity.class, intent).setup().get();
		LoginData data = signIn(qq, "at1");
		assertEquals("type_qq", data.type);
		// The answer carries the Tencent access token, not the tok3 the screen was started with.
		// vipStatus 1 follows mobilePdsVip in the reply.
		assertEquals("at1", data.token);
		assertEquals(1, data.vipStatus);

		qq.account.logout();
		// Logging out and clearing both the request list and the posted events makes the second
		// signIn wait for new traffic, because awaitRequest returns the first matching entry.
		server.requests.clear();
		flows.posted.clear();
		LoginActivity3rd third = Robolectric.buildActivity(LoginActivity3rd.class).setup().get();
		assertEquals("at2", signIn(third, "at2").token);
	}
}
