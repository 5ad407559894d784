/*
 * Checks that a newly built TaskQueue already holds a SuperTaskConfig as its taskConfig.
 */
package com.privetix.system.beans.taskqueue.impl;

import static org.junit.Assert.assertTrue;

import com.privetix.system.beans.taskConfig.impl.SuperTaskConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaskQueueTest {
	@Test
	public void aQueueGetsTheRegisteredTaskConfig() {
		assertTrue(new TaskQueue().taskConfig instanceof SuperTaskConfig);
	}
}
