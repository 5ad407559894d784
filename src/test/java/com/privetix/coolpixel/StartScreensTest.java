/*
 * Drives the app's first screens under Robolectric. The splash screen must show version 1.0,
 * report root_self_count, post StartDashboardEvent and finish, and the dashboard container it
 * opens must close on back. Paidashi.checkUpdate must then request the add-on's update from the
 * https host that the VendorServer records. On the main screen, the camera button shows its
 * progress bar until StartCameraRecorderEvent is posted, and the clock text fills in once
 * PDSReadyEvent arrives.
 */
package com.privetix.coolpixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.privetix.coolpixel.presentation.activity.SplashActivity;
import com.privetix.hostsdk.api.PrivetixBus;
import com.privetix.paidashisdk.AdoonContainerAcitivity;
import com.privetix.paidashisdk.Paidashi;
import com.privetix.protocol.paidashi.event.PDSReadyEvent;
import com.privetix.protocol.paidashi.event.StartCameraRecorderEvent;
import com.privetix.protocol.paidashi.event.StartDashboardEvent;
import com.privetix.stubserver.VendorServer;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
	private Application app;
	private AppFlows flows;
	private StandInServer server;
	/**
	 * Only the splash test creates a VendorServer, so tearDown stops it only when it is set.
	 */
	private VendorServer vendor;

	@Before
	public void setUp() throws Exception {
		// Created before the Application is fetched, so its http proxy routing is in place for
		// anything the app sends during the test.
		server = new StandInServer();
		app = (Application) RuntimeEnvironment.getApplication();
		flows = new AppFlows(app);
	}

	@After
	public void tearDown() {
		server.stop();
		if (vendor != null) {
			vendor.stop();
		}
	}

	@Test
	public void splashShowsTheVersionAndClosesOnceTheDashboardIsUp() throws Exception {
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals("1.0", ((TextView) splash.findViewById(R.id.textView_version)).getText().toString());
		assertTrue(MobclickAgent.reported.contains("event:root_self_count"));
		// The splash is expected to finish only after the dashboard event, so its finishing is
		// polled for afterwards.
		assertNotNull(flows.awaitPosted(app, StartDashboardEvent.class));
		assertTrue(AppFlows.await(new Callable<Boolean>() {
			public Boolean call() {
				return splash.isFinishing();
			}
		}));

		// back on the dashboard closes its container
		Intent started;
		while (!AdoonContainerAcitivity.class.getName().equals((started = shadowOf(app).getNextStartedActivity()).getComponent().getClassName()));
		Activity dashboard = Robolectric.buildActivity(AdoonContainerAcitivity.class, started).setup().get();
		// Both key down and key up are sent, because Android treats back as pressed on the key-up
		// that follows a tracked key-down.
		dashboard.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dashboard.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(dashboard.isFinishing());

		// the update check names the loaded add-on's package and version, over https to the stand-in
		vendor = new VendorServer(new File("target"));
		vendor.useAsProxy();
		// The update request goes out over https. The VendorServer records it in its updates list,
		// which is polled until the first entry appears.
		Paidashi.checkUpdate(app);
		assertTrue(AppFlows.await(new Callable<Boolean>() {
			public Boolean call() {
				return !vendor.updates.isEmpty();
			}
		}));
		// The URL must name the add-on's package in its path and give the loaded add-on's version
		// 1 as app_version, directly followed by the aid parameter.
		assertTrue(vendor.updates.get(0).startsWith("https://app-server.example/api/2/apps/com.privetix.paidashi?") && vendor.updates.get(0).contains("app_version=1&aid"));
	}

	@Test
	public void mainButtonsStartAddonActionsAndTheClockRunsOnceReady() throws Exception {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_camera).performClick();
		// The progress bar is visible straight after the click and must return to GONE once the
		// camera event has been posted.
		assertEquals(View.VISIBLE, main.progressBar.getVisibility());
		assertNotNull(flows.awaitPosted(app, StartCameraRecorderEvent.class));
		assertTrue(AppFlows.await(new Callable<Boolean>() {
			public Boolean call() {
				return main.progressBar.getVisibility() == View.GONE;
			}
		}));
		main.findViewById(R.id.btn_album).performClick();
		main.findViewById(R.id.btn_works_list).performClick();
		main.findViewById(R.id.button).performClick();
		// At least one of the other three buttons is expected to show a toast.
		assertTrue(ShadowToast.shownToastCount() > 0);

		PrivetixBus.post(new PDSReadyEvent());
		assertTrue(AppFlows.await(new Callable<Boolean>() {
			public Boolean call() {
				// The clock must show a four-digit year and a two-digit month and day with their
				// Chinese date marks, then a space and the rest of the time.
				return main.timeText.getText().toString().matches("\\d{4}年\\d\\d月\\d\\d日 .*");
			}
		}));
	}
}
