/*
 * Supplies the networking objects the dependency graph hands out: a user-agent string built from
 * the app's version code, two HTTP clients that each receive that string, a request-parameter
 * factory, a private preferences file, and bindings that expose the cache and network-state
 * implementations under their interfaces. Each method builds or passes through one object; whether
 * it is reused is decided by the component that calls it.
 */
package com.privetix.framework.beans.net.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.INetStateListener;
import com.privetix.framework.beans.net.impl.CacheImpl;
import com.privetix.framework.beans.net.impl.NetStateListenerImpl;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.beans.net.impl.okhttpimpl.OkHttpClientImpl;
import com.privetix.framework.utils.SystemUtil;

import javax.inject.Named;

public class HttpRequestClientModule  {
  /**
   * 初始化应用程序的userAgent信息
   */
  @Named("userAgent") public String providerUserAgent(Context context) {
    // With a version code of 12 the string ends in "v(12)"; the version is read through the
    // application context rather than the context passed in.
    return String.format("samplevendor/Android/sampleapp/sampleapp/v(%d)",
        SystemUtil.getVersionCode(context.getApplicationContext()));
  }

  public IHttpRequestClient providerAsyncHttpRequestClient(Context context, @Named("userAgent") String userAgent) {
    IHttpRequestClient requestClient = new OkHttpClientImpl(context);
    requestClient.setUserAgent(userAgent);
    return requestClient;
  }

  /**
   * Builds the same kind of client as the method above; the "sync" qualifier is what lets the
   * graph treat the two as separate bindings.
   */
  @Named("sync") public IHttpRequestClient providerSyncHttpRequestClient(Context context, @Named("userAgent") String userAgent) {
    IHttpRequestClient requestClient = new OkHttpClientImpl(context);
    requestClient.setUserAgent(userAgent);
    return requestClient;
  }

  public RequestParamsFactory provideRequestParamsFactory() {
    return new RequestParamsFactory();
  }

  /**
   * Opens the preferences file named "cache", readable only by this app.
   */
  @Named("userPrefs") public SharedPreferences provideUserPrefs(Context context){
    return context.getSharedPreferences("cache", Context.MODE_PRIVATE);
  }

  /**
   * Passes the implementation through unchanged so callers can depend on ICache alone.
   */
  public ICache provideCache(CacheImpl cacheImpl){
    return cacheImpl;
  }

  public INetStateListener provideNetState(NetStateListenerImpl netStateListenerImpl){
    return netStateListenerImpl;
  }
}
