/*
 * Dagger members injector for Application. It holds one Provider per @Inject field and, when
 * injectMembers runs, sets the account, login, cookie manager, HTTP client, request params factory
 * and log server fields from those providers. Instances come from create, which passes its six
 * providers straight to the constructor.
 */
package com.privetix.coolpixel;

import com.privetix.coolpixel.infrastructure.manager.LogServerManager;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.system.api.ILogin;
import com.privetix.system.beans.account.IPrivetixAccount;
import com.privetix.system.beans.cookie.ICookieManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Application_MembersInjector implements MembersInjector<Application> {
  private final Provider<IPrivetixAccount> privetixAccountProvider;

  private final Provider<ILogin> loginProvider;

  private final Provider<ICookieManager> cookieManagerProvider;

  private final Provider<IHttpRequestClient> httpClientProvider;

  private final Provider<RequestParamsFactory> requestParamsFactoryProvider;

  private final Provider<LogServerManager> logServerManagerProvider;

  /**
   * Each provider is checked with assert, which fires only when assertions are enabled. Without
   * them a null provider is stored as is and fails later, inside injectMembers.
   */
  public Application_MembersInjector(
      Provider<IPrivetixAccount> privetixAccountProvider,
      Provider<ILogin> loginProvider,
      Provider<ICookieManager> cookieManagerProvider,
      Provider<IHttpRequestClient> httpClientProvider,
      Provider<RequestParamsFactory> requestParamsFactoryProvider,
      Provider<LogServerManager> logServerManagerProvider) {
    assert privetixAccountProvider != null;
    this.privetixAccountProvider = privetixAccountProvider;
    assert loginProvider != null;
    this.loginProvider = loginProvider;
    assert cookieManagerProvider != null;
    this.cookieManagerProvider = cookieManagerProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert requestParamsFactoryProvider != null;
    this.requestParamsFactoryProvider = requestParamsFactoryProvider;
    assert logServerManagerProvider != null;
    this.logServerManagerProvider = logServerManagerProvider;
  }

  public static MembersInjector<Application> create(
      Provider<IPrivetixAccount> privetixAccountProvider,
      Provider<ILogin> loginProvider,
      Provider<ICookieManager> cookieManagerProvider,
      Provider<IHttpRequestClient> httpClientProvider,
      Provider<RequestParamsFactory> requestParamsFactoryProvider,
      Provider<LogServerManager> logServerManagerProvider) {
    return new Application_MembersInjector(
        privetixAccountProvider,
        loginProvider,
        cookieManagerProvider,
        httpClientProvider,
        requestParamsFactoryProvider,
        logServerManagerProvider);
  }

  /**
   * A null target throws NullPointerException before any provider is touched. Otherwise get is
   * called once per field on every injection, so whether a field receives a shared or a new object
   * depends on that provider's scope.
   */
  @Override
  public void injectMembers(Application instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.privetixAccount = privetixAccountProvider.get();
    instance.login = loginProvider.get();
    instance.cookieManager = cookieManagerProvider.get();
    instance.httpClient = httpClientProvider.get();
    instance.requestParamsFactory = requestParamsFactoryProvider.get();
    instance.logServerManager = logServerManagerProvider.get();
  }
}
