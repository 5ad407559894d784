/*
 * Checks the order in which ThreadHelper runs work on the main looper. Delayed, plain and
 * worker-thread posts are queued first, then released by idling the looper and then by moving its
 * clock forward. record adds the task's name to a shared list, with a suffix if it ran off the
 * main looper.
 */
package com.privetix.framework.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ThreadHelperTest {

	@Test
	public void postsRunOnTheMainLooperInOrder() throws InterruptedException {
		final List<String> order = Collections.synchronizedList(new ArrayList<String>());
		// Queued first but runs last, after 100 ms.
		ThreadHelper.postDelayed(record(order, "delayed"), 100);
		ThreadHelper.post(record(order, "posted"));
		// on the main thread runOnUiThread runs at once
		ThreadHelper.runOnUiThread(record(order, "now"));
		assertEquals(Arrays.asList("now"), order);

		// from another thread it is posted, behind what was posted before
		Thread worker = new Thread(new Runnable() {
			@Override
			public void run() {
				ThreadHelper.runOnUiThread(record(order, "from worker"));
			}
		});
		worker.start();
		// join makes sure the worker's post is queued before the list is checked.
		worker.join();
		assertEquals(Arrays.asList("now"), order);

		// idle runs only tasks that are due, so the delayed task is still waiting.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("now", "posted", "from worker"), order);
		// Moving the clock 100 ms forward releases the delayed task.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(Arrays.asList("now", "posted", "from worker", "delayed"), order);
	}

	private static Runnable record(final List<String> order, final String name) {
		return new Runnable() {
			@Override
			public void run() {
				// The " off main" suffix makes any run away from the main looper fail the list
				// comparisons.
				order.add(name + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off main"));
			}
		};
	}
}
