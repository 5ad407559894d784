/*
 * Keeps cookies across restarts in a private SharedPreferences file. The key is SetCookieCache.key
 * of the cookie and the value is its Set-Cookie text. loadAll rebuilds each cookie by parsing that
 * text against the URL part of the key. Writes use apply, so they reach disk asynchronously.
 */
package com.privetix.framework.beans.net.impl.okhttpimpl.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.privetix.framework.beans.net.impl.okhttpimpl.persistentcookiejar.cache.SetCookieCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in the "CookiePersistence" SharedPreferences, each stored as its Set-Cookie text.
 */
public class SharedPrefsCookiePersistor {
    private final SharedPreferences sharedPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        this.sharedPreferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            // the key starts with the cookie's url, which Cookie.parse needs to restore domain and path
            HttpUrl url = HttpUrl.parse(entry.getKey().substring(0, entry.getKey().lastIndexOf('|')));
            Cookie cookie = url == null ? null : Cookie.parse(url, String.valueOf(entry.getValue()));
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            // Cookie.toString gives the Set-Cookie form, including expiry, which Cookie.parse
            // reads back in loadAll.
            editor.putString(SetCookieCache.key(cookie), cookie.toString());
        }
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            // Keys are computed as in saveAll, so a cookie is found only if its domain, path, name
            // and secure flag all match.
            editor.remove(SetCookieCache.key(cookie));
        }
        editor.apply();
    }

    public void clear() {
        sharedPreferences.edit().clear().apply();
    }
}
