/*
 * Extends the application contract with the networking objects this component hands out. The
 * @Named qualifiers on the user agent, synchronous client and preferences match those on the
 * module's methods, which is what lets the two HTTP client getters resolve to different bindings.
 */
package com.privetix.framework.component;

import android.content.SharedPreferences;

import com.privetix.framework.beans.download.IDownload;
import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.INetStateListener;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;

import javax.inject.Named;

public interface NetComponent extends ApplicationComponent {

  IDownload getDownload();

  @Named("userAgent") String getUserAgent();

  IHttpRequestClient getAsyncHttpRequestClient();

  @Named("sync") IHttpRequestClient getSyncHttpRequestClient();

  RequestParamsFactory getRequestParamsFactory();

  @Named("userPrefs") SharedPreferences getUserPrefs();

  ICache getCache();

  INetStateListener getNetState();
}
