/*
 * Checks the VIP flows. VipEvent codes must open the pre-pay or privilege screens or post a
 * notification. The pre-pay screen loads its products and sends signed-out users to
 * LoginActivity3rd, and it counts a purchase as paid only after the server accepts the order. The
 * privilege screen asks signed-out users to log in and opens pre-pay once they are signed in. Each
 * test gets a StandInServer for http and runs initBus.
 */
package com.privetix.coolpixel.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vending.billing.BillingStore;
import com.privetix.coolpixel.AppFlows;
import com.privetix.coolpixel.Application;
import com.privetix.coolpixel.R;
import com.privetix.coolpixel.StandInServer;
import com.privetix.hostsdk.api.PrivetixBus;
import com.privetix.paidashisdk.Paidashi;
import com.privetix.protocol.paidashi.event.LoginEvent;
import com.privetix.protocol.paidashi.event.VipEvent;
import com.privetix.stubserver.VendorServer;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class VipTest {
	private static final String PRODUCTS = "/common/api/normal_update";
	private Application app;
	private AppFlows flows;
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = new StandInServer();
		app = (Application) RuntimeEnvironment.getApplication();
		flows = new AppFlows(app);
		Paidashi.initBus(app);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private Intent vip(String event) {
		PrivetixBus.post(new VipEvent(event));
		// getNextStartedActivity removes and returns the next started intent, or null when the
		// event started none.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void vipEventsOpenTheirScreenOrNotify() {
		assertEquals(PaiPrePayActivity_2.class.getName(), vip("1").getComponent().getClassName());
		assertEquals(PaiVipPrivilegeDetailActivity.class.getName(), vip("2").getComponent().getClassName());
		// Code 3 starts no screen; it posts one notification with the app's logo as its small
		// icon.
		assertNull(vip("3"));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		assertEquals(R.drawable.logo, shadowOf(nm).getAllNotifications().get(0).getSmallIcon().getResId());
		for (int i = 0; i < 3; i++) {
			// Codes 4, 5 and 6 open pre-pay with index 0, 1 and 2, so code 6 gives index 2.
			Intent intent = vip(String.valueOf(4 + i));
			assertEquals(PaiPrePayActivity_2.class.getName(), intent.getComponent().getClassName());
			assertEquals(i, intent.getIntExtra("index", -1));
		}
	}

	private String price(PaiPrePayActivity_2 screen, int tab) {
		return ((TextView) screen.tabViews.get(tab).findViewById(R.id.vip_money)).getText().toString();
	}

	@Test
	public void prePayShowsTheProductsAndTheStoreAnswersUnpaid() throws Exception {
		// the products are the stand-in VendorServer's (its products.json); this test's own replies follow
		server.stop();
		VendorServer vendor = new VendorServer(new File("target"));
		vendor.useAsProxy();
		// Code 6 opens the screen on tab 2. Once the polled prices have loaded, that tab's product
		// must be vip_c.
		final PaiPrePayActivity_2 screen = Robolectric.buildActivity(PaiPrePayActivity_2.class, vip("6")).setup().get();
		assertEquals(3, screen.tabViews.size());
		assertTrue(AppFlows.await(new Callable<Boolean>() {
			public Boolean call() {
				return "$29.99".equals(price(screen, 2));
			}
		}));
		assertEquals("vip_c", screen.productIds[screen.selectedIndex]);
		vendor.stop();
		server = new StandInServer();

		View pay = screen.findViewById(R.id.do_pay);
		pay.performClick();
		// Paying while signed out opens LoginActivity3rd instead.
		assertEquals(LoginActivity3rd.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// Once signed in with a last argument of 0, the pay click reaches the oauth2 callback.
		// With nothing owned in BillingStore, it sends no googleOrder request and leaves the
		// screen unpaid.
		screen.account.login("b42", "Ann", "", "s", 0);
		pay.performClick();
		assertNotNull(server.awaitRequest("/mobile/google/oauth2callback"));
		assertFalse(screen.paid);
		assertFalse(server.requests.toString().contains("googleOrder"));

		// a sale (set by this test) counts only once the server confirms the order
		server.reply("/mobile/googleOrder/add", "{\"code\":3,\"msg\":\"refused\"}");
		// BillingStore.own makes vip_c owned with order GPA.1 and token tok1. The order request
		// must carry these as s, o and t, with the bid as b. Because the server answers with code
		// 3, the screen stays unpaid.
		BillingStore.own("vip_c", "GPA.1", "tok1");
		pay.performClick();
		String order = server.awaitRequest("/mobile/googleOrder/add");
		assertTrue(order, order.contains("t=tok1") && order.contains("s=vip_c") && order.contains("o=GPA.1") && order.contains("b=b42"));
		assertFalse(screen.paid);
		// With code 0 for a second owned order, paid becomes true and the screen finishes.
		server.reply("/mobile/googleOrder/add", "{\"code\":0}");
		BillingStore.own("vip_c", "GPA.2", "tok2");
		pay.performClick();
		assertTrue(AppFlows.await(() -> screen.paid));
		assertTrue(screen.isFinishing());

		// a refused product list changes no price
		server.reply(PRODUCTS, "{\"msg\":1,\"data\":[{\"id\":\"x\",\"price\":99},{\"id\":\"y\",\"price\":99},{\"id\":\"z\",\"price\":99}]}");
		final PaiPrePayActivity_2 again = Robolectric.buildActivity(PaiPrePayActivity_2.class).setup().get();
		final ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
		// The refusal shows a toast, which appears as a view added to the window manager. The
		// third tab keeps $29.99 rather than the list's 99.
		assertTrue(AppFlows.await(() -> !windows.getViews().isEmpty())); // the error toast
		assertEquals("$29.99", price(again, 2));
	}

	@Test
	public void privilegeButtonsAskForLoginOrForVip() throws Exception {
		PaiVipPrivilegeDetailActivity screen = Robolectric.buildActivity(PaiVipPrivilegeDetailActivity.class).setup().get();
		// While signed out, the left login view is visible and the left VIP button posts
		// LoginEvent.LOGIN_BEGIN.
		assertEquals(View.VISIBLE, screen.leftLoginView.getVisibility());
		screen.leftVipButton.performClick();
		assertEquals(LoginEvent.LOGIN_BEGIN, flows.awaitPosted(app, LoginEvent.class).getType());

		screen.account.login("b42", "Ann", "", "s", 0);
		Robolectric.buildActivity(PaiVipPrivilegeDetailActivity.class).setup();
		// onResume is called directly so the screen rereads the account after login. The login
		// view then hides, and the right button opens pre-pay.
		screen.onResume();
		assertEquals(View.GONE, screen.leftLoginView.getVisibility());
		screen.rightVipButton.performClick();
		assertEquals(PaiPrePayActivity_2.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// With a last argument of 1, the right button's image must become pai_vip_button_opened
		// after the next resume.
		screen.account.login("b42", "Ann", "", "s", 1);
		screen.onResume();
		assertEquals(R.mipmap.pai_vip_button_opened, shadowOf(((ImageView) screen.rightVipButton).getDrawable()).getCreatedFromResId());
	}
}
