/*
 * Supplies the account, HTTP client and request-parameter factory that PriveTixCoinsPayActivity
 * declares for injection. Each injectMembers call asks every provider once and overwrites whatever
 * the three fields held before.
 */
package com.privetix.coolpixel.presentation.activity;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.system.beans.account.IPrivetixAccount;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the three injected fields of PriveTixCoinsPayActivity, in field order, from providers given
 * at construction.
 */
public final class PriveTixCoinsPayActivity_MembersInjector implements MembersInjector<PriveTixCoinsPayActivity> {
  private final Provider<IPrivetixAccount> privetixAccountProvider;
  private final Provider<IHttpRequestClient> httpRequestClientProvider;
  private final Provider<RequestParamsFactory> requestParamsFactoryProvider;

  /**
   * Asserts guard against null providers only when assertions are enabled; otherwise a null
   * provider is kept and fails with a NullPointerException when injectMembers calls its get.
   */
  public PriveTixCoinsPayActivity_MembersInjector(Provider<IPrivetixAccount> privetixAccountProvider, Provider<IHttpRequestClient> httpRequestClientProvider, Provider<RequestParamsFactory> requestParamsFactoryProvider) {  
    assert privetixAccountProvider != null;
    this.privetixAccountProvider = privetixAccountProvider;
    assert httpRequestClientProvider != null;
    this.httpRequestClientProvider = httpRequestClientProvider;
    assert requestParamsFactoryProvider != null;
    this.requestParamsFactoryProvider = requestParamsFactoryProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<PriveTixCoinsPayActivity> create(Provider<IPrivetixAccount> privetixAccountProvider, Provider<IHttpRequestClient> httpRequestClientProvider, Provider<RequestParamsFactory> requestParamsFactoryProvider) {
    return new PriveTixCoinsPayActivity_MembersInjector(privetixAccountProvider, httpRequestClientProvider, requestParamsFactoryProvider);
  }

  @Override
  public void injectMembers(PriveTixCoinsPayActivity instance) {  
    // A null activity is rejected before any provider is asked, so no provider's get runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.privetixAccount = privetixAccountProvider.get();
    instance.httpRequestClient = httpRequestClientProvider.get();
    instance.requestParamsFactory = requestParamsFactoryProvider.get();
  }
}
