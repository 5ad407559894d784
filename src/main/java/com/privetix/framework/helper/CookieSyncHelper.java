/*
 * Copies cookies between OkHttp Cookie objects and the WebView CookieManager for one host:
 * setCookies writes a list in, getCookies parses the host's cookie string back out with a
 * caller-given domain and path, clearCookies blanks each cookie found, and syncCookies hands a
 * list to an IHttpRequestClient. The methods that touch the manager call createInstance and
 * setAcceptCookie before using it.
 */
package com.privetix.framework.helper;

import android.content.Context;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

/**
 * Cookie辅助插件
 *
 */
public class CookieSyncHelper {
	
	/**
	 * 同步Cookie到CookieManager, 注意去重
	 * 
	 * @param context
	 * @param webHost
	 * @param cookies
	 */
	public static void setCookies(Context context, String webHost, List<Cookie> cookies) {

		if (cookies == null || cookies.isEmpty()) {
			return;
		}

		List<String> names = new ArrayList<String>();

		// createInstance must come before the CookieSyncManager.getInstance call at the end, which
		// throws IllegalStateException otherwise.
		CookieSyncManager.createInstance(context);
		android.webkit.CookieManager.getInstance().setAcceptCookie(true);

		for (Cookie cookie : cookies) {

			String name = cookie.name().trim();

			// 去重: 名字已出现过的会话Cookie跳过
			if (names.contains(name) && cookie.expiresAt() == 0) continue;
			// Only names with a nonzero expiresAt are recorded, so a cookie with expiresAt 0 is
			// skipped only when a nonzero-expiry cookie of that name came earlier; repeated
			// zero-expiry cookies are all written.
			if (cookie.expiresAt() != 0) names.add(name);

			// Only name, value, domain and path reach the manager; expiry and flags are dropped.
			String cookieString = name + "=" + cookie.value() +
					"; domain=" + cookie.domain() +
					"; path=" + cookie.path();

			android.webkit.CookieManager.getInstance().setCookie(webHost, cookieString);

			Log.v("set-cookie", cookie.toString());
			Log.v("set-cookie:tran", cookieString);
		}

		CookieSyncManager.getInstance().sync();
	}

	/**
	 * 获取CookieManager中的Cookie
	 *
	 * @param context
	 * @param webHost	接收的Web主机
	 * @param domain	指定的Cookie领域
	 * @param path		指定的Cookie路径
	 * @return
	 */
	public static List<Cookie> getCookies(Context context, String webHost, String domain, String path) {

		List<Cookie> cookies = new ArrayList<>();

		CookieSyncManager.createInstance(context);
		android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);

		String rawCookies = cookieManager.getCookie(webHost);

		// getCookie gives a "a=1; b=2" string or null; both that null and a parse that keeps
		// nothing return null, never an empty list.
		if (rawCookies == null) return null;

		String[] kvs = rawCookies.split(";");
		for (String kv: kvs) {
			// Splits at the first "=" only, so "k=a=b" keeps the value "a=b".
			String[] parts = kv.split("=", 2);
			if (parts.length > 1 && !StringUtil.isNullOrEmpty(parts[1])) {
				// Cookie.Builder throws IllegalArgumentException on an invalid name or value; that
				// pair is logged and skipped without ending the loop.
				try {
					Cookie cookie = new Cookie.Builder()
							.name(parts[0].trim())
							.value(parts[1].trim())
							.domain(domain)
							.path(path)
							.build();

					cookies.add(cookie);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}

			}
		}

		return cookies.size() > 0 ? cookies : null;
	}

	/**
	 * 同步Cookie到特定的Client实例
	 * @param client
	 * @param cookies
	 */
	public static void syncCookies(IHttpRequestClient client, List<Cookie> cookies) {

		if (cookies != null) {
			client.setCookies(cookies);
		}
	}

	/**
	 * 清除Cookies
	 * @param context
	 * @param webHost
	 * @param domain
	 * @param path
	 */
	public static void clearCookies(Context context, String webHost, String domain, String path) {

		CookieSyncManager.createInstance(context);
		android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);

		String rawCookies = cookieManager.getCookie(webHost);

		if (rawCookies == null) {
			return;
		}

		String[] kvs = rawCookies.split(";");
		for (String kv: kvs) {
			String[] parts = kv.split("=");
			if (parts.length > 1 && !StringUtil.isNullOrEmpty(parts[1])) {
				// Each cookie is overwritten with an empty value under the caller's domain and
				// path rather than removed.
				cookieManager.setCookie(webHost, parts[0].trim() + "=; domain=" + domain + "; path=" + path);
			}
		}

		CookieSyncManager.getInstance().sync();
	}
	
	
}
