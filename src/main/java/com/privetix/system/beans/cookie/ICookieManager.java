/*
 * Declares cookie handling for one site: read, load, save and clear the cookies kept for a URL.
 */
package com.privetix.system.beans.cookie;

import java.util.List;

import okhttp3.Cookie;

public abstract interface ICookieManager
{
  public abstract void clearCookies();
  
  public abstract List<Cookie> getCookies();
  
  public abstract String getUrl();
  
  public abstract void loadCookies();
  
  public abstract void saveCookies();
}
