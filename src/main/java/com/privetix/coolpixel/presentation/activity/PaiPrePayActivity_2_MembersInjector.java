/*
 * Fills the three injected fields of PaiPrePayActivity_2 from Dagger providers, and create is a
 * static factory for the constructor. The activity needs this done before initViews uses account
 * and httpClient.
 */
package com.privetix.coolpixel.presentation.activity;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.system.beans.account.IPrivetixAccount;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaiPrePayActivity_2_MembersInjector implements MembersInjector<PaiPrePayActivity_2> {
  private final Provider<IPrivetixAccount> accountProvider;

  private final Provider<IHttpRequestClient> httpClientProvider;

  private final Provider<RequestParamsFactory> requestParamsFactoryProvider;

  public PaiPrePayActivity_2_MembersInjector(
      Provider<IPrivetixAccount> accountProvider, 
      Provider<IHttpRequestClient> httpClientProvider, 
      Provider<RequestParamsFactory> requestParamsFactoryProvider) {
    // These asserts only check for null when assertions are enabled. Otherwise a null provider
    // fails later, inside injectMembers.
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert requestParamsFactoryProvider != null;
    this.requestParamsFactoryProvider = requestParamsFactoryProvider;
  }

  public static MembersInjector<PaiPrePayActivity_2> create(
      Provider<IPrivetixAccount> accountProvider, 
      Provider<IHttpRequestClient> httpClientProvider, 
      Provider<RequestParamsFactory> requestParamsFactoryProvider) {
    return new PaiPrePayActivity_2_MembersInjector(accountProvider, httpClientProvider, requestParamsFactoryProvider);
  }

  @Override
  public void injectMembers(PaiPrePayActivity_2 instance) {
    // A null target fails at once with a NullPointerException instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets the provider's current value, written directly because the activity's fields
    // are package-private.
    instance.account = accountProvider.get();
    instance.httpClient = httpClientProvider.get();
    instance.requestParamsFactory = requestParamsFactoryProvider.get();
  }
}
