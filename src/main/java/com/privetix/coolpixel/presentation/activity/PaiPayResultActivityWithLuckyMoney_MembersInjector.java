/*
 * Fills the three injected fields of the pay result activity from providers. create wraps the
 * providers, and injectMembers pulls one value from each provider on every call and assigns it to
 * the matching field.
 */
package com.privetix.coolpixel.presentation.activity;

import com.privetix.framework.beans.msgAlert.IViewAlertBuilder;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaiPayResultActivityWithLuckyMoney_MembersInjector implements MembersInjector<PaiPayResultActivityWithLuckyMoney> {
  private final Provider<IHttpRequestClient> httpClientProvider;
  private final Provider<RequestParamsFactory> requestParamsFactoryProvider;
  private final Provider<IViewAlertBuilder> alertBuilderProvider;

  public PaiPayResultActivityWithLuckyMoney_MembersInjector(Provider<IHttpRequestClient> httpClientProvider, Provider<RequestParamsFactory> requestParamsFactoryProvider, Provider<IViewAlertBuilder> alertBuilderProvider) {  
    // These checks run only when JVM assertions are enabled, so a null provider otherwise fails
    // later, at get.
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert requestParamsFactoryProvider != null;
    this.requestParamsFactoryProvider = requestParamsFactoryProvider;
    assert alertBuilderProvider != null;
    this.alertBuilderProvider = alertBuilderProvider;
  }

  public static MembersInjector<PaiPayResultActivityWithLuckyMoney> create(Provider<IHttpRequestClient> httpClientProvider, Provider<RequestParamsFactory> requestParamsFactoryProvider, Provider<IViewAlertBuilder> alertBuilderProvider) {  
      return new PaiPayResultActivityWithLuckyMoney_MembersInjector(httpClientProvider, requestParamsFactoryProvider, alertBuilderProvider);
  }

  /**
   * The activity's onCreate calls this through its component before bindViews, so the fields are
   * set before any listener reads them.
   */
  @Override
  public void injectMembers(PaiPayResultActivityWithLuckyMoney instance) {  
    // A null target is rejected up front rather than failing midway through the assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each get returns a shared or a new object depends on how the provider is bound.
    instance.httpClient = httpClientProvider.get();
    instance.requestParamsFactory = requestParamsFactoryProvider.get();
    instance.alertBuilder = alertBuilderProvider.get();
  }
}
