/*
 * Checks that CookieSyncHelper.getCookies turns a WebView CookieManager cookie into an OkHttp
 * Cookie without cutting its value at '=': "t=YWJj==" is split at the first '=' only, which gives
 * "YWJj==".
 */
package com.privetix.framework.helper;

import static org.junit.Assert.assertEquals;

import android.webkit.CookieManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import okhttp3.Cookie;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CookieSyncHelperTest {
	@Test
	public void aWebCookieValueKeepsItsEqualsSigns() {
		CookieManager.getInstance().setCookie("http://site.example", "t=YWJj==");
		List<Cookie> cookies = CookieSyncHelper.getCookies(RuntimeEnvironment.getApplication(), "http://site.example", "site.example", "/");
		assertEquals("YWJj==", cookies.get(0).value());
	}
}
