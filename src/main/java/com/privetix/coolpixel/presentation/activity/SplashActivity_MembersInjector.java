/*
 * Dagger members injector for SplashActivity. It keeps a Provider for the HTTP client and one for
 * the account, and on injectMembers it assigns one value from each to the activity's
 * package-visible fields.
 */
package com.privetix.coolpixel.presentation.activity;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.system.beans.account.IPrivetixAccount;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<IHttpRequestClient> httpClientProvider;
  private final Provider<IPrivetixAccount> accountProvider;

  public SplashActivity_MembersInjector(
      Provider<IHttpRequestClient> httpClientProvider,
      Provider<IPrivetixAccount> accountProvider) {  
    // Checked only when Java assertions are enabled.
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;  
    assert accountProvider != null;
    this.accountProvider = accountProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<IHttpRequestClient> httpClientProvider,
      Provider<IPrivetixAccount> accountProvider) {  
    return new SplashActivity_MembersInjector(httpClientProvider, accountProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {  
    // A null activity is rejected before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.httpClient = httpClientProvider.get();
    instance.account = accountProvider.get();
  }
}
