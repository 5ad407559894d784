/*
 * Checks how the vendor web views treat URLs: vendor pages gain the app's query parameters, other
 * hosts pass unchanged, account pages are handed to the listener, and RecnowWebView's back action
 * follows a prevUrl link or leaves the first SDK page.
 */
package com.privetix.system.beans.webview.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.privetix.system.beans.webview.IWebViewListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PaidashiWebViewTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final List<String> calls = new ArrayList<String>();

	/**
	 * Builds a listener that records only method names; interceptUrl hands back its first
	 * argument, so a followed URL passes through it unchanged.
	 */
	private IWebViewListener recorder() {
		return (IWebViewListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {IWebViewListener.class},
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						calls.add(method.getName());
						return method.getName().equals("interceptUrl") ? args[0] : null;
					}
				});
	}

	@Test
	public void addsUserAgentAndParamsToVendorUrlsOnlyAndKeepsAccountPagesToTheApp() {
		PaidashiWebView view = new PaidashiWebView(context);
		// The user agent keeps the platform's own string and ends with the app's suffix.
		assertTrue(view.getSettings().getUserAgentString().endsWith(" privetix/Android/paidashi/paidashi/v(1)"));

		view.loadUrl("http://m.privetix.com/mobile/home?a=1");
		// The URL already has a query, so the parameters are joined with "&"; the card URL below
		// has none and gets "?" instead.
		assertEquals("http://m.privetix.com/mobile/home?a=1&top=0&aipaiMobile=1&from=android", shadowOf(view).getLastLoadedUrl());
		view.loadUrl("http://other.example/page");
		assertEquals("http://other.example/page", shadowOf(view).getLastLoadedUrl());

		// a followed link goes through the listener and formatUrl; the site's login page goes to the app instead
		view.setListener(recorder());
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://m.privetix.com/mobile/card"));
		assertEquals("http://m.privetix.com/mobile/card?top=0&aipaiMobile=1&from=android", shadowOf(view).getLastLoadedUrl());
		// The signup page is still reported as handled, yet nothing new loads: the last loaded URL
		// stays the card page.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://m.privetix.com/mobile/signup.php"));
		assertEquals("http://m.privetix.com/mobile/card?top=0&aipaiMobile=1&from=android", shadowOf(view).getLastLoadedUrl());
		// interceptUrl ran only for the card link; the signup page went straight to
		// onAccountPageRequested.
		assertEquals("[interceptUrl, onAccountPageRequested]", calls.toString());
	}

	@Test
	public void recnowGoBackFollowsPrevUrlOrLeavesTheFirstSdkPage() throws Exception {
		RecnowWebView view = new RecnowWebView(context, null, 0);
		view.setListener(recorder());

		// The encoded target after the prevUrl prefix is decoded, and goBack loads it with the
		// vendor parameters added.
		view.loadUrl("privetix-vw://prevUrl/" + URLEncoder.encode("http://m.privetix.com/mobile/list", "UTF-8"));
		view.goBack();
		assertEquals("http://m.privetix.com/mobile/list?top=0&aipaiMobile=1&from=android", shadowOf(view).getLastLoadedUrl());

		view.loadUrl("http://m.privetix.com/mobile/sdk/index_appId-7?index=1");
		view.goBack();
		// Only the exit request is recorded: loading the prevUrl link and its goBack did not pass
		// through the listener.
		assertEquals("[onExitRequested]", calls.toString());

		shadowOf(view).setCanGoBack(true);
		view.loadUrl("http://m.privetix.com/mobile/sdk/index_appId-7?index=2");
		// With history present, goBack on the index=2 SDK page falls through to the WebView's own
		// goBack, counted once by the shadow.
		view.goBack();
		assertEquals(1, shadowOf(view).getGoBackInvocations());
	}
}
