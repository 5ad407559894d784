/*
 * Covers the payment screens. A VendorServer started once per class answers https requests from
 * app start-up onward, and each test adds a StandInServer for plain http. The tests check the
 * product ids and order key set up after the first product query, and the order URL built by the
 * bank choice screen. They also check the coins payment screen with its unpaid and paid results,
 * and the lucky-money result with its app download offer.
 */
package com.privetix.coolpixel.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.privetix.coolpixel.AppFlows;
import com.privetix.coolpixel.Application;
import com.privetix.coolpixel.R;
import com.privetix.coolpixel.StandInServer;
import com.privetix.coolpixel.application.Bean.PriveTixCoinsPayment;
import com.privetix.coolpixel.infrastructure.helper.AndroidPayHelper;
import com.privetix.paidashisdk.Paidashi;
import com.privetix.protocol.paidashi.event.AndroidPayEvent;
import com.privetix.stubserver.VendorServer;

import java.io.File;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {
	private static VendorServer vendor;
	private Application app;
	private StandInServer server;

	/** As at Start: the stand-in answers the https:// hosts from the app's start on; StandInServer takes the http:// ones. */
	@BeforeClass
	public static void startVendor() throws Exception {
		vendor = new VendorServer(new File("target"));
		vendor.useAsProxy();
	}

	@AfterClass
	public static void stopVendor() {
		vendor.stop();
	}

	@Before
	public void setUp() throws Exception {
		server = new StandInServer();
		app = (Application) RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void theStartSetsUpTheServedProducts() throws Exception {
		AppFlows flows = new AppFlows(app);
		Paidashi.initBus(app);
		// initBus starts the first product query. Its end is announced with an AndroidPayEvent of
		// type TYPE_FIRST_QUERY_FINISHED.
		assertEquals(AndroidPayEvent.TYPE_FIRST_QUERY_FINISHED, flows.awaitPosted(app, AndroidPayEvent.class).getType());
		AndroidPayHelper pay = AndroidPayHelper.getInstance();
		// The AndroidPayHelper singleton must then hold the three served product ids and the order
		// key. They are joined with spaces so one comparison checks all four.
		assertEquals("vip_a vip_b vip_c demo-order-key", pay.firstProductId + " " + pay.secondProductId + " " + pay.thirdProductId + " " + pay.orderKey);
	}

	@Test
	public void aChosenBankOpensTheOrderPage() {
		// The order and bid extras are expected to reach the order URL as serviceId and toBid.
		Intent intent = new Intent(app, BankPayChoiceActivity.class).putExtra("order", "svc9").putExtra("bid", "b42");
		BankPayChoiceActivity screen = Robolectric.buildActivity(BankPayChoiceActivity.class, intent).setup().get();
		GridView banks = (GridView) screen.findViewById(R.id.gridview_banks);
		assertEquals(17, banks.getAdapter().getCount());
		// The bank at position 2, with id 2, is chosen by an item click on its own view before the
		// pay button is pressed.
		banks.performItemClick(banks.getAdapter().getView(2, null, banks), 2, 2);
		screen.findViewById(R.id.bt_bankpaychoice_do).performClick();

		Intent web = shadowOf(app).getNextStartedActivity();
		assertEquals(PaiWebViewActivity.class.getName(), web.getComponent().getClassName());
		String url = web.getStringExtra("url");
		assertTrue(url, url.contains("serviceId=svc9") && url.contains("payType=103") && url.contains("toBid=b42"));
		// The web page's intent must carry isFromPay set to true.
		assertTrue(web.getBooleanExtra("isFromPay", false));
		screen.findViewById(R.id.titlebar_btn_back).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void coinsPaymentAndItsResults() throws Exception {
		JSONObject info = new JSONObject().put("payMoney", "30").put("money", "100").put("tips", "t")
				.put("info", "%7B%22des%22%3A%22VIP%22%2C%22product%22%3A%22Gold%22%7D");
		// The JSON is passed as a PriveTixCoinsPayment extra. Its money value 100 must appear as
		// the balance "100 爱拍币".
		Intent intent = new Intent(app, PriveTixCoinsPayActivity.class).putExtra("info", new PriveTixCoinsPayment(info));
		PriveTixCoinsPayActivity coins = Robolectric.buildActivity(PriveTixCoinsPayActivity.class, intent).setup().get();
		assertEquals("VIP", ((TextView) coins.findViewById(R.id.tv_aipaicoin_name)).getText().toString());
		assertEquals("100 爱拍币", ((TextView) coins.findViewById(R.id.tv_aipaicoin_balance)).getText().toString());
		// the pay centre answers unpaid
		coins.findViewById(R.id.bt_aipaicoin_pay).performClick();
		// The result screen is started from the coins screen, so that screen's shadow is polled.
		// peek leaves the intent in place for the get that follows.
		assertTrue(AppFlows.await(() -> shadowOf(coins).peekNextStartedActivity() != null));
		Intent unpaid = shadowOf(coins).getNextStartedActivity();
		assertEquals(PaiPayResultActivity.class.getName(), unpaid.getComponent().getClassName());
		// The default of true makes the check fail when pay_result is missing, so it passes only
		// on an explicit false.
		assertFalse(unpaid.getBooleanExtra("pay_result", true));

		// what the pay centre's success opens
		Intent paid = new Intent(app, PaiPayResultActivity.class).putExtra("pay_result", true)
				.putExtra("pay_result_title", "Gold").putExtra("pay_result_price", "30").putExtra("pay_result_type", 1);
		PaiPayResultActivity result = Robolectric.buildActivity(PaiPayResultActivity.class, paid).setup().get();
		// Title Gold and price 30 must appear together in the result text, separated by two
		// spaces.
		assertTrue(((TextView) result.findViewById(R.id.tv_result_info)).getText().toString().contains("Gold  30 爱拍币"));
		result.findViewById(R.id.btn_good).performClick();
		// The good button must finish the coins screen as well as the result screen.
		assertTrue(coins.isFinishing() && result.isFinishing());

		// The replies are registered before the screen starts so that its requests find them.
		server.reply("/mobile/luckyMoney/open", "{\"code\":1,\"money\":\"8.8\"}").reply("/stats/acss/acss.php", "APK");
		Intent lucky = new Intent(app, PaiPayResultActivityWithLuckyMoney.class).putExtra("pay_result", true)
				.putExtra("pay_result_type", 666).putExtra("pay_order_id", "77");
		final PaiPayResultActivityWithLuckyMoney money = Robolectric.buildActivity(PaiPayResultActivityWithLuckyMoney.class, lucky).setup().get();
		// A pay_result_type of 666 must show the 青铜VIP text.
		assertTrue(((TextView) money.findViewById(R.id.tv_result_info)).getText().toString().contains("青铜VIP"));
		money.closeButton.performClick();
		// Closing asks the server to open the lucky money for the order, sending pay_order_id 77
		// as payId. The reply's money 8.8 then shows on the money button as "8.8元".
		assertTrue(server.awaitRequest("/mobile/luckyMoney/open").contains("payId=77"));
		assertTrue(AppFlows.await(() -> money.moneyButton.getVisibility() == View.VISIBLE));
		assertEquals("8.8元", money.moneyButton.getText().toString());
		// the notice's link offers the app, which is downloaded and installed after a confirm
		money.openPrivetixApp();
		// The confirm dialog's yes button comes from the aplibrary resources, so it is found
		// through the latest dialog's decor view.
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(com.privetix.aplibrary.R.id.btn_yes).performClick();
		// Confirming first reports to the stats endpoint, then starts an activity whose data path
		// ends with the downloaded apk.
		assertTrue(server.awaitRequest("/stats/acss/acss.php").contains("aid=123404"));
		assertTrue(AppFlows.await(() -> shadowOf(app).peekNextStartedActivity() != null));
		assertTrue(shadowOf(app).getNextStartedActivity().getData().getPath().endsWith("paimaster/download/privetix.apk"));
		money.findViewById(R.id.titlebar_btn_back).performClick();
		assertTrue(money.isFinishing());

		// the coins screen's back arrow closes it
		PriveTixCoinsPayActivity again = Robolectric.buildActivity(PriveTixCoinsPayActivity.class, intent).setup().get();
		again.findViewById(R.id.titlebar_btn_back).performClick();
		assertTrue(again.isFinishing());
	}
}
