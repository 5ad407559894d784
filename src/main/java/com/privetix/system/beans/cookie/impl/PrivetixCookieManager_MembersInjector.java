/*
 * Sets PrivetixCookieManager's context and httpClient fields from their providers, because
 * AbsCookieManager's cookie methods read those fields.
 */
package com.privetix.system.beans.cookie.impl;

import android.content.Context;

import com.privetix.framework.beans.net.IHttpRequestClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivetixCookieManager_MembersInjector
  implements MembersInjector<PrivetixCookieManager>
{
  private final Provider<Context> contextProvider;
  private final Provider<IHttpRequestClient> httpClientProvider;
  
  public PrivetixCookieManager_MembersInjector(Provider<Context> contextProvider, Provider<IHttpRequestClient> httpClientProvider)
  {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later in injectMembers.
    assert (contextProvider != null);
    this.contextProvider = contextProvider;
    assert (httpClientProvider != null);
    this.httpClientProvider = httpClientProvider;
  }
  
  public static MembersInjector<PrivetixCookieManager> create(Provider<Context> contextProvider, Provider<IHttpRequestClient> httpClientProvider)
  {
    return new PrivetixCookieManager_MembersInjector(contextProvider, httpClientProvider);
  }
  
  @Override
  public void injectMembers(PrivetixCookieManager manager)
  {
    // A null manager is rejected up front with a NullPointerException carrying this message.
    if (manager == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers anew, so whether managers share one client depends on how
    // the providers are bound.
    manager.context = this.contextProvider.get();
    manager.httpClient = this.httpClientProvider.get();
  }
}
