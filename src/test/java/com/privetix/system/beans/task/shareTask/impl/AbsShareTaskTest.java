/*
 * Checks that a share task built after ComponentManager.init holds the very same async HTTP client
 * as the net component, and a params factory that builds params from a title and clip.
 */
package com.privetix.system.beans.task.shareTask.impl;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.privetix.system.component.ComponentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AbsShareTaskTest {
	@Test
	public void aShareTaskGetsTheNetComponentsClientAndParamsFactory() {
		ComponentManager.init(RuntimeEnvironment.getApplication());
		GoplayFacebookShareTask task = new GoplayFacebookShareTask();
		assertSame(ComponentManager.getNetComponent().getAsyncHttpRequestClient(), task.httpRequestClient);
		assertNotNull(task.requestParamsFactory.createFromArgs("title", "clip"));
	}
}
