package com.privetix.coolpixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.privetix.paidashisdk.Paidashi;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

	@Test
	public void onCreateSetsListenersAndInjects() throws Exception {
		Application app = (Application) RuntimeEnvironment.getApplication();
		assertNotNull(Paidashi.syncAccount2HostListener);
		assertNotNull(Paidashi.amapLbsListener);
		assertNotNull(app.getHostComponent());
		assertNotNull(app.privetixAccount);
		assertNotNull(app.logServerManager);
	}
}
