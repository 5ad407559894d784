/*
 * Checks that PrivetixShare stores, reads back and blanks out values, with its Context injected by
 * hand through the generated members injector instead of a component.
 */
package com.privetix.system.beans.appshare.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import javax.inject.Provider;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrivetixShareTest {
	@Test
	public void writesReadsAndRemovesValues() {
		final Context context = RuntimeEnvironment.getApplication();
		PrivetixShare share = new PrivetixShare();
		PrivetixShare_MembersInjector.create(new Provider<Context>() {
			@Override
			public Context get() {
				return context;
			}
		}).injectMembers(share);

		share.writeValue("user", "alice");
		assertEquals("alice", share.readValue("user"));
		// A blank value leaves nothing to read, so readValue then returns null.
		share.writeValue("user", " ");
		assertNull(share.readValue("user"));
	}
}
