/*
 * Adapts HttpClient to the IHttpRequestClient interface by forwarding each call to a single
 * HttpClient built from the given context. Timeouts go only to the connect timeout, and the
 * constructor applies the 10 000 ms default that way.
 */
package com.privetix.framework.beans.net.impl.okhttpimpl;

import android.content.Context;

import com.privetix.framework.beans.net.IHeader;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.IResponseHandler;

import java.util.List;

import okhttp3.Cookie;

public class OkHttpClientImpl implements IHttpRequestClient {
    /**
     * In milliseconds; applyTimeout in the constructor uses it.
     */
    private int connectTimeout = 10000;  //默认超时10s
    private int readTimeout = 10000;//默认超时10s
    private HttpClient httpClient;

    public OkHttpClientImpl(Context context) {
        httpClient = new HttpClient.Builder()
                .setContext(context)
                .build();
        applyTimeout();
    }

    @Override
    public void setUserAgent(String userAgent) {
        httpClient.setUserAgent(userAgent);
    }

    /**
     * Only the connect timeout changes; the read and write timeouts keep HttpClient's values.
     */
    @Override
    public void setTimeout(int timeout) {
        setConnectTimeout(timeout);
    }

    public void setConnectTimeout(int connectTimeout) {
        httpClient.setConnectTimeout(connectTimeout);
    }

    /**
     * Reapplies the stored connectTimeout field, because setConnectTimeout passes its value
     * straight to HttpClient without updating that field.
     */
    public void applyTimeout() {
        setTimeout(connectTimeout);
    }

    @Override
    public List<Cookie> getCookies() {
        return httpClient.getCookies();
    }

    @Override
    public void cancelAll() {
        // Cancels running and queued requests, and clears the stored cookies, as its caller, the
        // cookie manager's clearCookies at logout, expects.
        httpClient.cancelAll();
        httpClient.clearCookies();
    }

    @Override
    public void setCookies(List<Cookie> cookies) {
        httpClient.setCookies(cookies);
    }

    /**
     * A GET with no params and no extra headers.
     */
    @Override
    public IRequestHandle getSimple(String url, IResponseHandler handler) {
        return httpClient.get(url, handler);
    }

    @Override
    public IRequestHandle get(String url, IRequestParams params, IResponseHandler handler) {
        return httpClient.get(url, params, handler);
    }

    @Override
    public IRequestHandle post(String url, IRequestParams params, IResponseHandler handler) {
        return httpClient.post(url, params, handler);
    }

    @Override
    public IRequestHandle getWithHeaders(String url, List<IHeader> headers, IRequestParams params, IResponseHandler handler) {
        return httpClient.get(url, headers, params, handler);
    }

}
