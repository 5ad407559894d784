package com.privetix.paidashisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.privetix.hostsdk.InvokerWraper;
import com.privetix.hostsdk.PackageContextList;
import com.privetix.hostsdk.api.PrivetixBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PaidashiTest {
	private Application app;
	private BusService service;

	static class Result implements Paidashi.IOnActionResultListener {
		String success;
		String failure;

		@Override
		public void onSuccess(String s) {
			success = s;
		}

		@Override
		public void onFailure(String s) {
			failure = s;
		}
	}

	/** The host's registries are static and outlive a test's Application: start each test afresh. */
	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		for (Class<?> c : new Class<?>[] { PrivetixBus.class, InvokerWraper.class, PackageContextList.class, Paidashi.class }) {
			for (Field f : c.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers()))
					continue;
				f.setAccessible(true);
				Object v = f.get(null);
				if (v instanceof Map)
					((Map<?, ?>) v).clear();
				else if (v instanceof Collection)
					((Collection<?>) v).clear();
				else if (f.getType() == boolean.class)
					f.setBoolean(null, false);
				else if (c == PrivetixBus.class && !f.getType().isInterface())
					f.set(null, null);
			}
		}
	}

	/** Runs the intents that reached startService through one BusService, as the system would. */
	private void runBusService() {
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			if (service == null)
				service = Robolectric.buildService(BusService.class, intent).create().get();
			service.onStartCommand(intent, 0, 1);
		}
	}

	static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1000 && !done.call(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void registerListenerLoadsTheAddonAndStartsTheAction() throws Exception {
		final Result result = new Result();
		Paidashi.registerListener(app, "dashboard", result);
		runBusService();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return result.success != null || result.failure != null;
			}
		});
		assertEquals("dashboard", result.success);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(AdoonContainerAcitivity.class.getName(), started.getComponent().getClassName());
		assertEquals("StartDashboardEvent", started.getStringExtra("command"));
	}
}
