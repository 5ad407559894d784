package com.privetix.coolpixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.privetix.coolpixel.presentation.activity.SplashActivity;
import com.privetix.hostsdk.api.PrivetixBus;
import com.privetix.protocol.paidashi.event.PDSReadyEvent;
import com.privetix.protocol.paidashi.event.StartCameraRecorderEvent;
import com.privetix.protocol.paidashi.event.StartDashboardEvent;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.Callable;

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

	@Before
	public void setUp() throws Exception {
		app = (Application) RuntimeEnvironment.getApplication();
		flows = new AppFlows(app);
	}

	@Test
	public void splashShowsTheVersionAndClosesOnceTheDashboardIsUp() throws Exception {
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals("1.0", ((TextView) splash.findViewById(R.id.textView_version)).getText().toString());
		assertTrue(MobclickAgent.reported.contains("event:root_self_count"));
		assertNotNull(flows.awaitPosted(app, StartDashboardEvent.class));
		assertTrue(AppFlows.await(new Callable<Boolean>() {
			public Boolean call() {
				return splash.isFinishing();
			}
		}));
	}

	@Test
	public void mainButtonsStartAddonActionsAndTheClockRunsOnceReady() throws Exception {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_camera).performClick();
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
		assertTrue(ShadowToast.shownToastCount() > 0);

		PrivetixBus.post(new PDSReadyEvent());
		assertTrue(AppFlows.await(new Callable<Boolean>() {
			public Boolean call() {
				return main.timeText.getText().toString().matches("\\d{4}年\\d\\d月\\d\\d日 .*");
			}
		}));
	}
}
