/*
 * Checks the share flow from request to upload. A RequestShareEvent posted on the bus starts
 * PaiShareActivity, which shows a grid of platforms. Picking QQ with no token opens an auth page
 * in the share view's WebView, and the token from that page's callback starts an upload to
 * VendorServer. The test finishes when the hasShared preference is set, then checks the uploaded
 * form. The server is shared by the class and is stopped once all tests have run.
 */
package com.privetix.coolpixel.presentation.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import com.privetix.coolpixel.AppFlows;
import com.privetix.coolpixel.Application;
import com.privetix.coolpixel.R;
import com.privetix.coolpixel.presentation.activity.PaiShareActivity;
import com.privetix.hostsdk.api.PrivetixBus;
import com.privetix.paidashisdk.Paidashi;
import com.privetix.protocol.paidashi.data.ShareData;
import com.privetix.protocol.paidashi.event.RequestShareEvent;
import com.privetix.stubserver.VendorServer;

import java.io.File;
import java.net.URLDecoder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	private static VendorServer server;

	/** Set up before the app starts, so that its client trusts the stand-in's https:// hosts. */
	@BeforeClass
	public static void startServer() throws Exception {
		// The server keeps its files under the build's target directory.
		server = new VendorServer(new File("target"));
		server.useAsProxy();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void theAddonsShareRequestListsPlatformsAndAChoiceUploadsTheShare() throws Exception {
		final Application app = (Application) RuntimeEnvironment.getApplication();
		// Built only for its effect on the app; the instance is not kept.
		new AppFlows(app);
		Paidashi.initBus(app);
		ShareData data = new ShareData(0, "看看", "My work", "http://m.privetix.com/v/1", "", "", "video");
		// The final hasShared check depends on this flag.
		data.fromSettingFlag = true;
		PrivetixBus.post(new RequestShareEvent("type_qq", "tok", data));
		// The activity is built from the intent the event started, so its extras are the ones the
		// event carried.
		PaiShareActivity screen = Robolectric.buildActivity(PaiShareActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		assertEquals(View.GONE, screen.findViewById(R.id.default_btn).getVisibility());

		GridView grid = (GridView) screen.findViewById(R.id.gridview);
		// Six platform cells; position and id 2 is the cell the next assertion expects to be QQ.
		assertEquals(6, grid.getAdapter().getCount());
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
		PaiShareView shareView = (PaiShareView) screen.findViewById(R.id.share_wrapper);
		assertEquals(ShareData.PLATFORM_QQ, shareView.shareData.platform);
		// with no token yet the auth page opens; the token its callback page hands over starts the upload
		assertTrue(shareView.loginDialog.isShowing());
		// Nothing is uploaded before a token exists.
		assertTrue(server.shares.isEmpty());
		// The callback URL carries custom_token t9 and expires_in 3600, the same values the bridge
		// call then passes as JSON.
		shadowOf(shareView.webView).getWebViewClient().onPageStarted(shareView.webView, "https://auth.example/oauth2/qq?custom_token=t9&expires_in=3600", null);
		((PaiShareView.AuthHandler) shadowOf(shareView.webView).getJavascriptInterface("shareplus_obj")).onGotPage("{\"custom_token\":\"t9\",\"expires_in\":\"3600\"}");
		// the upload reaches the share server; its answer marks a share from the settings as done
		assertTrue(AppFlows.await(() -> app.getSharedPreferences("appData", 0).getBoolean("hasShared", false)));
		// The raw share is the failure message; it is decoded because the url field travels
		// form-encoded.
		assertTrue(server.shares.get(0), URLDecoder.decode(server.shares.get(0), "UTF-8").contains("url=http://m.privetix.com/v/1"));
		assertTrue(server.shares.get(0), server.shares.get(0).contains("token=t9"));
		// an item made in code has its views too
		new PaiShareViewItem(app).setTitle("QQ好友");

		// Closing the screen finishes the activity.
		screen.findViewById(R.id.close_btn).performClick();
		assertTrue(screen.isFinishing());
	}
}
