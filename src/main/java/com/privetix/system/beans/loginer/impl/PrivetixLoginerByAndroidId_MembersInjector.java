/*
 * Sets the HTTP client, request parameter factory and Context fields of a
 * PrivetixLoginerByAndroidId, each from its own provider. The factory applies it to every new
 * instance, and it can also be applied to an instance built elsewhere.
 */
package com.privetix.system.beans.loginer.impl;

import android.content.Context;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivetixLoginerByAndroidId_MembersInjector implements MembersInjector<PrivetixLoginerByAndroidId> {
  private final Provider<IHttpRequestClient> httpClientProvider;
  private final Provider<RequestParamsFactory> requestParamsFactoryProvider;

  private final Provider<Context> contextProvider;

  public PrivetixLoginerByAndroidId_MembersInjector(
      Provider<IHttpRequestClient> httpClientProvider, 
      Provider<RequestParamsFactory> requestParamsFactoryProvider, 
      Provider<Context> contextProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider is kept and
    // fails at the first injection.
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert requestParamsFactoryProvider != null;
    this.requestParamsFactoryProvider = requestParamsFactoryProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<PrivetixLoginerByAndroidId> create(
      Provider<IHttpRequestClient> httpClientProvider, 
      Provider<RequestParamsFactory> requestParamsFactoryProvider, 
      Provider<Context> contextProvider) {  
    return new PrivetixLoginerByAndroidId_MembersInjector(httpClientProvider, requestParamsFactoryProvider, contextProvider);
  }

  @Override
  public void injectMembers(PrivetixLoginerByAndroidId instance) {  
    // Null is refused first, so the error names the cause instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, so the instance gets whatever that provider hands
    // out right now, whether shared or fresh.
    instance.httpClient = httpClientProvider.get();
    instance.requestParamsFactory = requestParamsFactoryProvider.get();
    instance.context = contextProvider.get();
  }
}
