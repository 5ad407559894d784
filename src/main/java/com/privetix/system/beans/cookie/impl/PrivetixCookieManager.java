/*
 * Points the cookie manager at one fixed site through its URL, the domain returned by getDomain,
 * and the root path.
 */
package com.privetix.system.beans.cookie.impl;

import javax.inject.Inject;

public class PrivetixCookieManager
  extends AbsCookieManager
{
  @Inject
  public PrivetixCookieManager() {}
  
  @Override
  public String getDomain()
  {
    return "vendor.example";
  }
  
  @Override
  public String getPath()
  {
    return "/";
  }
  
  @Override
  public String getUrl()
  {
    return "http://x.vendor.example/xx";
  }
}
