/*
 * Fills BankPayChoiceActivity's injected HTTP client and request-parameter factory. The
 * constructor stores one provider per field, and injectMembers calls each provider's get once and
 * writes the result into the matching field, in declaration order.
 */
package com.privetix.coolpixel.presentation.activity;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankPayChoiceActivity_MembersInjector implements MembersInjector<BankPayChoiceActivity> {
  private final Provider<IHttpRequestClient> httpRequestClientProvider;
  private final Provider<RequestParamsFactory> requestParamsFactoryProvider;

  /**
   * The asserts catch a null provider only when assertions are enabled; a null that slips through
   * fails later in injectMembers.
   */
  public BankPayChoiceActivity_MembersInjector(Provider<IHttpRequestClient> httpRequestClientProvider, Provider<RequestParamsFactory> requestParamsFactoryProvider) {  
    assert httpRequestClientProvider != null;
    this.httpRequestClientProvider = httpRequestClientProvider;
    assert requestParamsFactoryProvider != null;
    this.requestParamsFactoryProvider = requestParamsFactoryProvider;
  }

  public static MembersInjector<BankPayChoiceActivity> create(Provider<IHttpRequestClient> httpRequestClientProvider, Provider<RequestParamsFactory> requestParamsFactoryProvider) {
    return new BankPayChoiceActivity_MembersInjector(httpRequestClientProvider, requestParamsFactoryProvider);
  }

  @Override
  public void injectMembers(BankPayChoiceActivity instance) {  
    // A null activity is refused before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.httpRequestClient = httpRequestClientProvider.get();
    instance.requestParamsFactory = requestParamsFactoryProvider.get();
  }
}
