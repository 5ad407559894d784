/*
 * Checks that setting a new progress on SimpleCircleProgressView invalidates it so that the ring
 * is redrawn.
 */
package com.privetix.coolpixel.presentation.component;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimpleCircleProgressViewTest {

	@Test
	public void newProgressRedrawsTheRing() {
		SimpleCircleProgressView view = new SimpleCircleProgressView(RuntimeEnvironment.getApplication());
		// Clears the flag left by construction, so only setProgress can set it.
		shadowOf(view).clearWasInvalidated();
		view.setProgress(90);
		assertTrue(shadowOf(view).wasInvalidated());
	}
}
