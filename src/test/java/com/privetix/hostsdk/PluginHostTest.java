/*
 * Exercises the host side of the add-on layer under Robolectric. It covers resource lookup through
 * an AddonManager's package context registered in PackageContextList, and the bus bridge that
 * builds the object named in a CreateInstanceEvent and hands it to the event's fancy object. It
 * also covers the broadcast receiver given a post intent without an event, and NativeBus answering
 * without its native library. PackageContextList is reached through static methods, so the
 * resource test removes its entry before it ends.
 */
package com.privetix.hostsdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.privetix.coolpixel.AppFlows;
import com.privetix.hostsdk.api.PrivetixBroadcastReceiver;
import com.privetix.hostsdk.api.PrivetixBus;
import com.privetix.hostsdk.nativ.NativeBus;
import com.privetix.paidashisdk.Paidashi;
import com.privetix.protocols.Keys;
import com.privetix.protocols.event.bridge.BridgeEvent;
import com.privetix.protocols.event.bridge.CreateInstanceEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PluginHostTest {

	@Test
	public void getResIdFindsResourceIdsThroughTheAddonClassLoader() {
		Application app = RuntimeEnvironment.getApplication();
		AddonManager manager = new AddonManager(app, "paidashi/PaidashiAddon", "paidashidex/PaidashiAddon",
				ClassLoader.getSystemClassLoader().getParent());
		manager.setup();
		// Registering the context under the apk path lets the getResId calls below find it by that
		// key.
		PackageContextList.put("test/PaidashiAddon.apk", manager.getPackageContext());

		// The expected id comes from the add-on's R class compiled into the test, so the lookup
		// must reach the same generated class.
		int layout = com.privetix.paidashisdk.R.layout.recorder_view_notification;
		assertEquals(layout, PackageContextList.getResId("test/PaidashiAddon.apk", "layout", "recorder_view_notification"));
		// remove forgets the R package found above, so the search runs again: a package without an R
		// class falls back to its parents.
		PackageContextList.remove("test/PaidashiAddon.apk");
		PackageContextList.put("test/PaidashiAddon.apk", manager.getPackageContext());
		// This overload takes a package name first, and the add-on's string still resolves to the
		// add-on's id when the search starts from that other package.
		assertEquals(com.privetix.paidashisdk.R.string.paidashisdk_noti_tips, PackageContextList.getResId(
				"com.privetix.coolpixel.presentation", "test/PaidashiAddon.apk", "string", "paidashisdk_noti_tips"));
		// An unknown resource name yields 0 rather than an exception.
		assertEquals(0, PackageContextList.getResId("test/PaidashiAddon.apk", "string", "no_such_string"));
		PackageContextList.remove("test/PaidashiAddon.apk");
	}

	/**
	 * Receives whatever the bridge creates: the assertions below read hostInstance, so the bridge
	 * must call setHostInstance with the new object.
	 */
	public static class Fancy {
		Object hostInstance;

		public void setHostInstance(Object instance) {
			hostInstance = instance;
		}
	}

	@Test
	@Config(application = com.privetix.coolpixel.Application.class)
	public void bridgeCreatesInstancesForCreateInstanceEvents() throws Exception {
		com.privetix.coolpixel.Application app = (com.privetix.coolpixel.Application) RuntimeEnvironment.getApplication();
		AppFlows flows = new AppFlows(app);
		// Both the Paidashi bus and the AppFlows bus service are started before posting, so the
		// bridge event has somewhere to go.
		Paidashi.initBus(app);
		flows.runBusService(app);
		Fancy fancy = new Fancy();
		BridgeEvent event = new BridgeEvent();
		event.setFancyObj(fancy);

		// The argument string is passed to the new StringBuilder, so its toString gives the same
		// text back.
		event.setDoWhatEvent(new CreateInstanceEvent("java.lang.StringBuilder", "abc"));
		PrivetixBus.post(event);
		assertEquals("abc", fancy.hostInstance.toString());

		// With a null argument the bridge still builds an instance, here an ArrayList.
		event.setDoWhatEvent(new CreateInstanceEvent("java.util.ArrayList", null));
		PrivetixBus.post(event);
		assertEquals(ArrayList.class, fancy.hostInstance.getClass());
	}

	@Test
	public void aPostBroadcastWithoutAnEventIsDropped() {
		Application app = RuntimeEnvironment.getApplication();
		// The intent carries only the post action and no event extra; the test passes as long as
		// onReceive returns without throwing.
		new PrivetixBroadcastReceiver(app).onReceive(app, new Intent(Keys.APBusKeys.broadcastPostAction));
	}

	@Test
	public void nativeBusAnswersWithoutTheNativeLibrary() {
		// With no native library loaded, invoke answers with a Java-built text naming the called
		// method.
		assertEquals("you call static invoke:startRecord", NativeBus.getInstance().invoke("startRecord"));
	}
}
