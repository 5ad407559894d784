/*
 * Checks that the cookie manager, reached through the global component after
 * ComponentManager.init, copies the cookies held by the async HTTP client into its own store under
 * the vendor's domain and drops them again on clear.
 */
package com.privetix.system.beans.cookie.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.privetix.system.beans.cookie.ICookieManager;
import com.privetix.system.component.ComponentManager;
import com.privetix.system.component.PrivetixGlobalComponent;

import java.util.Arrays;
import java.util.List;

import okhttp3.Cookie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrivetixCookieManagerTest {
	@Test
	public void savesTheClientsCookiesForTheVendorAndClearsThem() {
		// Runs first, against the Robolectric application, so that the global component asked for
		// next is set up.
		ComponentManager.init(RuntimeEnvironment.getApplication());
		PrivetixGlobalComponent global = ComponentManager.getPrivetixGlobalComponent();
		ICookieManager cookieManager = global.getCookieManager();
		global.getAsyncHttpRequestClient().setCookies(Arrays.asList(
				new Cookie.Builder().name("sid").value("s1").domain("site.example").path("/").build()));

		cookieManager.saveCookies();
		List<Cookie> cookies = cookieManager.getCookies();
		assertEquals(1, cookies.size());
		// The cookie set for site.example comes back with domain vendor.example, while its name,
		// value and path stay as they were.
		assertEquals("sid=s1; domain=vendor.example; path=/", cookies.get(0).toString());

		cookieManager.clearCookies();
		// After clearing, getCookies gives null rather than an empty list.
		assertNull(cookieManager.getCookies());
	}
}
