package com.privetix.coolpixel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.privetix.hostsdk.InvokerWraper;
import com.privetix.hostsdk.PackageContextList;
import com.privetix.hostsdk.api.PrivetixBus;
import com.privetix.paidashisdk.BusService;
import com.privetix.paidashisdk.Paidashi;
import com.privetix.protocols.event.BusEvent;
import com.privetix.protocols.updater.Constants;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/**
 * Runs the host as the device would for the app's tests: the bus services that were started, the
 * main looper, and host registries that start afresh with each test's Application.
 */
public class AppFlows {
	private BusService service;
	/**
	 * Written under this object's lock in onEvent; find reads it under the same lock.
	 */
	public final List<BusEvent> posted = new ArrayList<BusEvent>();

	/** Keeps what the host posts on PrivetixBus, as the add-on would see it. */
	public synchronized void onEvent(BusEvent event) {
		posted.add(event);
	}

	/** Clears the host's static registries of an earlier test; the Application registers on PrivetixBus again, as its onCreate did. */
	public AppFlows(Application app) throws Exception {
		// Must come before registering, or the reset would clear the new registrations.
		reset();
		PrivetixBus.register(app);
		PrivetixBus.register(this);
	}

	/** The host's registries are static and outlive a test's Application: clears them. */
	public static void reset() throws Exception {
		for (Class<?> c : new Class<?>[] { PrivetixBus.class, InvokerWraper.class, PackageContextList.class, Paidashi.class, Constants.class }) {
			for (Field f : c.getDeclaredFields()) {
				// Skips instance fields, and skips final fields unless they are typed as a Map or
				// a Collection.
				if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()) && !(Map.class.isAssignableFrom(f.getType()) || Collection.class.isAssignableFrom(f.getType())))
					continue;
				f.setAccessible(true);
				Object v = f.get(null);
				// Containers are emptied in place rather than replaced, so final ones and
				// references held elsewhere see the reset.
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
	public void runBusService(Application app) {
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			// Intents for any other service are taken off the queue without being run.
			if (intent.getComponent() == null || !BusService.class.getName().equals(intent.getComponent().getClassName()))
				continue;
			// A single BusService instance serves every intent, as a running service would.
			if (service == null)
				service = Robolectric.buildService(BusService.class, intent).create().get();
			service.onStartCommand(intent, 0, 1);
		}
	}

	public static boolean await(Callable<Boolean> done) throws Exception {
		// Up to 500 tries with 10 ms sleeps: about 5 s plus the time spent idling.
		for (int i = 0; i < 500; i++) {
			if (done.call())
				return true;
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	public <T extends BusEvent> T awaitPosted(final Application app, final Class<T> type) throws Exception {
		// The timeout result is ignored, so on timeout this method returns null.
		await(new Callable<Boolean>() {
			public Boolean call() {
				runBusService(app);
				return find(type) != null;
			}
		});
		return find(type);
	}

	@SuppressWarnings("unchecked")
	private synchronized <T> T find(Class<T> type) {
		// Returns the earliest posted match, so a later event of the same type is never returned.
		for (BusEvent event : posted)
			if (type.isInstance(event))
				return (T) event;
		return null;
	}
}
