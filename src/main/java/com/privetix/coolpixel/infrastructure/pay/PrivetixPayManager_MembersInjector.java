/*
 * Implements Dagger's MembersInjector for PrivetixPayManager. The three providers are kept from
 * construction, and each call to injectMembers asks every provider once and writes the results
 * into the manager's package-private fields. The injector holds no other state, so one instance
 * can fill any number of managers.
 */
package com.privetix.coolpixel.infrastructure.pay;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.system.beans.account.IPrivetixAccount;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an PrivetixPayManager from the providers given at construction, one
 * provider per field.
 */
public final class PrivetixPayManager_MembersInjector implements MembersInjector<PrivetixPayManager> {
  private final Provider<IHttpRequestClient> httpRequestClientProvider;
  private final Provider<RequestParamsFactory> requestParamsFactoryProvider;
  private final Provider<IPrivetixAccount> privetixAccountProvider;

  /**
   * The asserts reject null providers only when assertions are enabled; otherwise a null provider
   * is stored and fails with a NullPointerException on the first injectMembers call.
   */
  public PrivetixPayManager_MembersInjector(Provider<IHttpRequestClient> httpRequestClientProvider, Provider<RequestParamsFactory> requestParamsFactoryProvider, Provider<IPrivetixAccount> privetixAccountProvider) {  
    assert httpRequestClientProvider != null;
    this.httpRequestClientProvider = httpRequestClientProvider;
    assert requestParamsFactoryProvider != null;
    this.requestParamsFactoryProvider = requestParamsFactoryProvider;
    assert privetixAccountProvider != null;
    this.privetixAccountProvider = privetixAccountProvider;
  }

  /**
   * Static factory that does the same as the constructor, with the providers in the same order.
   */
  public static MembersInjector<PrivetixPayManager> create(Provider<IHttpRequestClient> httpRequestClientProvider, Provider<RequestParamsFactory> requestParamsFactoryProvider, Provider<IPrivetixAccount> privetixAccountProvider) {
    return new PrivetixPayManager_MembersInjector(httpRequestClientProvider, requestParamsFactoryProvider, privetixAccountProvider);
  }

  @Override
  public void injectMembers(PrivetixPayManager instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.httpRequestClient = httpRequestClientProvider.get();
    instance.requestParamsFactory = requestParamsFactoryProvider.get();
    instance.privetixAccount = privetixAccountProvider.get();
  }
}
