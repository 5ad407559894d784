/*
 * Dagger members injector for PaiWebViewActivity. It holds one Provider for each @Inject field of
 * the activity. injectMembers pulls a value from each provider and assigns it straight to the
 * activity's package-visible fields, so those fields cannot be private. The static create method
 * is the factory entry point.
 */
package com.privetix.coolpixel.presentation.activity;

import com.privetix.framework.beans.msgAlert.IViewAlertBuilder;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.system.beans.account.IPrivetixAccount;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaiWebViewActivity_MembersInjector implements MembersInjector<PaiWebViewActivity> {
  private final Provider<IPrivetixAccount> accountProvider;
  private final Provider<IViewAlertBuilder> alertBuilderProvider;
  private final Provider<IHttpRequestClient> httpClientProvider;
  private final Provider<RequestParamsFactory> requestParamsFactoryProvider;

  public PaiWebViewActivity_MembersInjector(
      Provider<IPrivetixAccount> accountProvider,
      Provider<IViewAlertBuilder> alertBuilderProvider,
      Provider<IHttpRequestClient> httpClientProvider,
      Provider<RequestParamsFactory> requestParamsFactoryProvider) {  
    // These asserts only run when Java assertions are enabled; otherwise a null provider is stored
    // without complaint.
    assert accountProvider != null;
    this.accountProvider = accountProvider;  
    assert alertBuilderProvider != null;
    this.alertBuilderProvider = alertBuilderProvider;  
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;  
    assert requestParamsFactoryProvider != null;
    this.requestParamsFactoryProvider = requestParamsFactoryProvider;
  }

  public static MembersInjector<PaiWebViewActivity> create(
      Provider<IPrivetixAccount> accountProvider,
      Provider<IViewAlertBuilder> alertBuilderProvider,
      Provider<IHttpRequestClient> httpClientProvider,
      Provider<RequestParamsFactory> requestParamsFactoryProvider) {  
    return new PaiWebViewActivity_MembersInjector(accountProvider, alertBuilderProvider, httpClientProvider, requestParamsFactoryProvider);
  }

  @Override
  public void injectMembers(PaiWebViewActivity instance) {  
    // A null target is rejected with an explicit NullPointerException before any provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is called once per injection; whether it yields a shared or a new object depends
    // on the provider's binding.
    instance.account = accountProvider.get();
    instance.alertBuilder = alertBuilderProvider.get();
    instance.httpClient = httpClientProvider.get();
    instance.requestParamsFactory = requestParamsFactoryProvider.get();
  }
}
