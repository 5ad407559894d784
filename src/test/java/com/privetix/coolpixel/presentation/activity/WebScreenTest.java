/*
 * Drives the web screen activity under Robolectric, next to a local server that answers only the
 * game APK path. One test loads the home URL, then feeds the screen's WebViewClient custom-scheme
 * links, a load error, page starts and a JavaScript bridge call. It checks the intents that get
 * started, the progress and title views, the account state, and the event posted once the screen
 * is destroyed. Every step shares one activity, WebView and client, so each step sees what the one
 * before it left: the download step depends on the URL loaded last, and the sign-out step finishes
 * the screen before the final destroy.
 */
package com.privetix.coolpixel.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.privetix.coolpixel.AppFlows;
import com.privetix.coolpixel.Application;
import com.privetix.coolpixel.R;
import com.privetix.coolpixel.StandInServer;
import com.privetix.paidashisdk.Paidashi;
import com.privetix.protocol.paidashi.data.ShareData;
import com.privetix.protocol.paidashi.event.RefreshAddonStatusEvent;

import java.net.URLEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {
	private Application app;
	private AppFlows flows;
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		// The test later waits for this path and reads the server's request log, which must never
		// show the news.apk path.
		server = new StandInServer().reply("/apk/game.apk", "APK");
		app = (Application) RuntimeEnvironment.getApplication();
		flows = new AppFlows(app);
		// Set up before any screen is built; the last step waits for an event the screen posts as
		// it goes.
		Paidashi.initBus(app);
	}

	@After
	public void tearDown() {
		// Each test gets its own server, so it is stopped after every test.
		server.stop();
	}

	@Test
	public void pageLinksTitleButtonAndPaySuccess() throws Exception {
		Intent intent = new Intent(app, PaiWebViewActivity.class).putExtra("url", "http://m.privetix.com/mobile/home").putExtra("isFromPay", false);
		ActivityController<PaiWebViewActivity> controller = Robolectric.buildActivity(PaiWebViewActivity.class, intent).setup();
		final PaiWebViewActivity screen = controller.get();
		WebView view = screen.webView.getWebView();
		// startsWith rather than equals, so anything the screen appends after the home path does
		// not fail the check.
		assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("http://m.privetix.com/mobile/home"));
		WebViewClient client = shadowOf(view).getWebViewClient();

		// The share JSON is URL-encoded into the path after videoshare/; its "ti" and "url" keys
		// come back as title and targetUrl, and fromWebFlag marks a share made from a web page.
		client.shouldOverrideUrlLoading(view, "privetix-vw://videoshare/" + URLEncoder.encode("{\"ti\":\"Clip\",\"url\":\"http://v.example/1\",\"desc\":\"nice\"}", "UTF-8"));
		// getNextStartedActivity takes the intent off the queue, so the later peek can only see
		// the install intent.
		Intent share = shadowOf(app).getNextStartedActivity();
		assertEquals(PaiShareActivity.class.getName(), share.getComponent().getClassName());
		ShareData data = share.getParcelableExtra("data");
		assertEquals("Clip", data.title);
		assertEquals("http://v.example/1", data.targetUrl);
		assertTrue(data.fromWebFlag);

		// a download link starts only from the app's own pages
		view.loadUrl("http://news.example/");
		// Sent while news.example is the loaded page; the assertion on the request log shows that
		// this download never started.
		client.shouldOverrideUrlLoading(view, "privetix-vw://download/" + URLEncoder.encode("{\"apkUrl\":\"http://dl.example/apk/news.apk\",\"fileName\":\"news.apk\"}", "UTF-8"));
		view.loadUrl("http://m.privetix.com/mobile/home");
		client.shouldOverrideUrlLoading(view, "privetix-vw://download/" + URLEncoder.encode("{\"apkUrl\":\"http://dl.example/apk/game.apk\",\"fileName\":\"game.apk\"}", "UTF-8"));
		server.awaitRequest("/apk/game.apk");
		// The install intent is awaited because it is started only once the download has finished
		// off the test thread.
		assertTrue(AppFlows.await(() -> shadowOf(app).peekNextStartedActivity() != null));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The file is saved under paimaster/download with the fileName from the link.
		assertTrue(install.getData().getPath().endsWith("paimaster/download/game.apk"));
		assertFalse(server.requests.toString().contains("news.apk"));

		// a page that starts loading over the failure view shows no progress that nothing hides
		client.onReceivedError(view, -2, "offline", "http://m.privetix.com/mobile/home");
		client.onPageStarted(view, "http://m.privetix.com/mobile/home", null);
		assertEquals(View.GONE, screen.findViewById(R.id.progress_layout).getVisibility());

		// on the account card page of the signed-in user the title button signs out, after a confirm
		screen.account.login("b42", "Ann", "", "s", 0);
		// The bid query value matches the id passed to login above, and that match turns the right
		// title button into logout.
		client.onPageStarted(view, "http://m.vendor.example/mobile/home_action-card?bid=b42", null);
		TextView right = (TextView) screen.findViewById(R.id.titlebar_btn_right);
		assertEquals(screen.getString(R.string.logout), right.getText().toString());
		right.performClick();
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(com.privetix.aplibrary.R.id.btn_yes).performClick();
		// Runs the work posted by the confirm click before finishing and sign-out are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
		assertFalse(screen.account.isLoggedIn());

		// the page's pay success makes the add-on refresh when the screen goes
		Object js = shadowOf(view).getJavascriptInterface("app");
		js.getClass().getMethod("paySuccessForPaidashi").invoke(js);
		controller.pause().stop().destroy();
		assertTrue(shadowOf(view).wasDestroyCalled());
		// The event type is checked only after destroy, when the earlier pay success is meant to
		// take effect.
		assertEquals("refreshEvent", flows.awaitPosted(app, RefreshAddonStatusEvent.class).getType());
	}
}
