/*
 * Moves cookies between the injected HTTP client and CookieSyncHelper's store, using the URL,
 * domain and path each subclass returns. loadCookies copies stored cookies into the client, and
 * saveCookies copies the client's cookies into the store. getCookies reads the store without
 * touching the client.
 */
package com.privetix.system.beans.cookie.impl;

import android.content.Context;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.helper.CookieSyncHelper;
import com.privetix.system.beans.cookie.ICookieManager;

import java.util.List;

import javax.inject.Inject;

import okhttp3.Cookie;

public abstract class AbsCookieManager
  implements ICookieManager
{
  @Inject
  Context context;
  @Inject
  IHttpRequestClient httpClient;
  
  @Override
  public void clearCookies()
  {
    CookieSyncHelper.clearCookies(this.context, getUrl(), getDomain(), getPath());
    // Besides removing the stored cookies, clearing also calls cancelAll on the HTTP client.
    this.httpClient.cancelAll();
  }
  
  public abstract String getDomain();
  
  public abstract String getPath();
  
  @Override
  public List<Cookie> getCookies()
  {
    return CookieSyncHelper.getCookies(this.context, getUrl(), getDomain(), getPath());
  }
  
  @Override
  public void loadCookies()
  {
    List<Cookie> cookies = CookieSyncHelper.getCookies(this.context, getUrl(), getDomain(), getPath());
    CookieSyncHelper.syncCookies(this.httpClient, cookies);
  }
  
  @Override
  public void saveCookies()
  {
    List<Cookie> cookies = this.httpClient.getCookies();
    CookieSyncHelper.setCookies(this.context, getUrl(), cookies);
  }
}
