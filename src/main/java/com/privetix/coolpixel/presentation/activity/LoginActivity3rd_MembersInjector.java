/*
 * Fills the account, HTTP client and request-parameter factory of a LoginActivity3rd from three
 * providers given at construction; create is a static factory that does the same as the
 * constructor.
 */
package com.privetix.coolpixel.presentation.activity;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.system.beans.account.IPrivetixAccount;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity3rd_MembersInjector implements MembersInjector<LoginActivity3rd> {
  private final Provider<IPrivetixAccount> accountProvider;

  private final Provider<IHttpRequestClient> httpClientProvider;

  private final Provider<RequestParamsFactory> requestParamsFactoryProvider;

  public LoginActivity3rd_MembersInjector(
      Provider<IPrivetixAccount> accountProvider, 
      Provider<IHttpRequestClient> httpClientProvider, 
      Provider<RequestParamsFactory> requestParamsFactoryProvider) {
    // Checked only when the JVM runs with assertions enabled.
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert requestParamsFactoryProvider != null;
    this.requestParamsFactoryProvider = requestParamsFactoryProvider;
  }

  public static MembersInjector<LoginActivity3rd> create(
      Provider<IPrivetixAccount> accountProvider, 
      Provider<IHttpRequestClient> httpClientProvider, 
      Provider<RequestParamsFactory> requestParamsFactoryProvider) {
    return new LoginActivity3rd_MembersInjector(accountProvider, httpClientProvider, requestParamsFactoryProvider);
  }

  @Override
  public void injectMembers(LoginActivity3rd instance) {
    // Rejects a null activity before touching any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written directly, without setters, so renaming one or making it private breaks
    // this class.
    instance.account = accountProvider.get();
    instance.httpClient = httpClientProvider.get();
    instance.requestParamsFactory = requestParamsFactoryProvider.get();
  }
}
