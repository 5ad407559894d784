/*
 * Fills LogServerManager's three @Inject fields, the HTTP client, the request-parameter factory
 * and the account, from providers given at construction. Apart from the providers it keeps no
 * state, so one injector can serve any number of instances.
 */
package com.privetix.coolpixel.infrastructure.manager;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.system.beans.account.IPrivetixAccount;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogServerManager_MembersInjector implements MembersInjector<LogServerManager> {
  private final Provider<IHttpRequestClient> httpClientProvider;

  private final Provider<RequestParamsFactory> requestParamsFactoryProvider;

  private final Provider<IPrivetixAccount> accountProvider;

  public LogServerManager_MembersInjector(
      Provider<IHttpRequestClient> httpClientProvider, 
      Provider<RequestParamsFactory> requestParamsFactoryProvider, 
      Provider<IPrivetixAccount> accountProvider) {
    // These asserts run only when assertions are enabled; without them, a null provider shows up
    // later, in injectMembers.
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert requestParamsFactoryProvider != null;
    this.requestParamsFactoryProvider = requestParamsFactoryProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
  }

  public static MembersInjector<LogServerManager> create(
      Provider<IHttpRequestClient> httpClientProvider, 
      Provider<RequestParamsFactory> requestParamsFactoryProvider, 
      Provider<IPrivetixAccount> accountProvider) {
    return new LogServerManager_MembersInjector(httpClientProvider, requestParamsFactoryProvider, accountProvider);
  }

  @Override
  public void injectMembers(LogServerManager instance) {
    // A null target fails with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get on every provider, so whether instances share a client depends on
    // the provider's scope.
    instance.httpClient = httpClientProvider.get();
    instance.requestParamsFactory = requestParamsFactoryProvider.get();
    instance.account = accountProvider.get();
  }
}
