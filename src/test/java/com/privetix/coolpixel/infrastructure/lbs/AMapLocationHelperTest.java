/*
 * Checks that an LBSRequestEvent from the add-on is answered with an LBSResultEvent built from
 * Android's LocationManager. With both providers off, the answer has status 0. With GPS on and a
 * fix delivered, it has status 1 and the message "latitude,longitude". After STOP_LOCATE, a new
 * fix produces no result event. Events are read from the AppFlows posted list, which the test
 * clears between steps.
 */
package com.privetix.coolpixel.infrastructure.lbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.privetix.coolpixel.AppFlows;
import com.privetix.coolpixel.Application;
import com.privetix.hostsdk.api.PrivetixBus;
import com.privetix.paidashisdk.Paidashi;
import com.privetix.protocol.paidashi.data.LBSResultData;
import com.privetix.protocol.paidashi.event.LBSRequestEvent;
import com.privetix.protocol.paidashi.event.LBSResultEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AMapLocationHelperTest {

	@Test
	public void theAddonsLocationRequestIsAnsweredFromTheLocationManager() throws Exception {
		Application app = (Application) RuntimeEnvironment.getApplication();
		AppFlows flows = new AppFlows(app);
		Paidashi.initBus(app);
		// Both location permissions are granted so that a permission check cannot be the cause of
		// the status-0 answer below.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);

		PrivetixBus.post(new LBSRequestEvent(LBSRequestEvent.START_LOCATE));
		LBSResultData off = (LBSResultData) flows.awaitPosted(app, LBSResultEvent.class).getData();
		assertEquals(0, off.getStatus());

		// Cleared so that awaitPosted cannot return the status-0 answer to the first request.
		flows.posted.clear();
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		PrivetixBus.post(new LBSRequestEvent(LBSRequestEvent.START_LOCATE));
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.25);
		fix.setLongitude(121.5);
		fix.setTime(System.currentTimeMillis());
		shadowOf(lm).simulateLocation(fix);
		LBSResultData located = (LBSResultData) flows.awaitPosted(app, LBSResultEvent.class).getData();
		assertEquals(1, located.getStatus());
		// The fix at 31.25 and 121.5 must come back as the text "31.25,121.5".
		assertEquals("31.25,121.5", located.getMessage());

		PrivetixBus.post(new LBSRequestEvent(LBSRequestEvent.STOP_LOCATE));
		// Cleared after the stop request, so only events caused by the next fix are inspected.
		flows.posted.clear();
		shadowOf(lm).simulateLocation(fix);
		// Idling the main looper runs any queued location callbacks before the list is checked. A
		// listener still registered would have posted by now.
		shadowOf(Looper.getMainLooper()).idle();
		for (Object event : flows.posted)
			assertFalse(event instanceof LBSResultEvent);
	}
}
