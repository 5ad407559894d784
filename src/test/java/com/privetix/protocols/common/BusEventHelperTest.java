package com.privetix.protocols.common;

import static org.junit.Assert.assertNull;

import com.privetix.hostsdk.api.PrivetixBusInitSingleEvent;
import com.privetix.protocols.event.bridge.BridgeEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BusEventHelperTest {

	@Test
	public void resolveEventFallsBackWhenTheLoaderLacksTheEventOrItsParts() {
		// the target loader knows no event class: no copy, and no exception either
		assertNull(BusEventHelper.resolveEvent(new PrivetixBusInitSingleEvent("paidashi", "PaidashiAddon.apk", true),
				new ClassLoader(null) {
				}));
		// a bridge event without its do-what event is copied as it is
		assertNull(BusEventHelper.<BridgeEvent>resolveEvent(new BridgeEvent(), BridgeEvent.class.getClassLoader()).getDoWhatEvent());
	}
}
