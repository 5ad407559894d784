/*
 * Dagger members injector for PaiWebPlayerActivity that sets four fields from providers given at
 * construction. PaiWebPlayerActivity declares none of these fields itself, so they are inherited
 * from PaiWebViewActivity or its ancestors. create and the constructor build the same object.
 */
package com.privetix.coolpixel.presentation.activity;

import com.privetix.framework.beans.net.impl.RequestParamsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaiWebPlayerActivity_MembersInjector implements
    MembersInjector<PaiWebPlayerActivity> {
  private final Provider<com.privetix.system.beans.account.IPrivetixAccount> accountProvider;

  private final Provider<com.privetix.framework.beans.msgAlert.IViewAlertBuilder> alertBuilderProvider;

  private final Provider<com.privetix.framework.beans.net.IHttpRequestClient> httpClientProvider;

  private final Provider<RequestParamsFactory> requestParamsFactoryProvider;

  public PaiWebPlayerActivity_MembersInjector(
      Provider<com.privetix.system.beans.account.IPrivetixAccount> accountProvider,
      Provider<com.privetix.framework.beans.msgAlert.IViewAlertBuilder> alertBuilderProvider,
      Provider<com.privetix.framework.beans.net.IHttpRequestClient> httpClientProvider,
      Provider<RequestParamsFactory> requestParamsFactoryProvider) {
    // Each null check applies only when assertions are enabled. The providers are stored as given,
    // and nothing is fetched until injectMembers runs.
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert alertBuilderProvider != null;
    this.alertBuilderProvider = alertBuilderProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert requestParamsFactoryProvider != null;
    this.requestParamsFactoryProvider = requestParamsFactoryProvider;
  }

  public static MembersInjector<PaiWebPlayerActivity> create(
      Provider<com.privetix.system.beans.account.IPrivetixAccount> accountProvider,
      Provider<com.privetix.framework.beans.msgAlert.IViewAlertBuilder> alertBuilderProvider,
      Provider<com.privetix.framework.beans.net.IHttpRequestClient> httpClientProvider,
      Provider<RequestParamsFactory> requestParamsFactoryProvider) {
    // Static factory equivalent to the constructor, taking the providers in the same order.
    return new PaiWebPlayerActivity_MembersInjector(accountProvider, alertBuilderProvider,
        httpClientProvider, requestParamsFactoryProvider);
  }

  @Override
  public void injectMembers(PaiWebPlayerActivity instance) {
    // A null instance throws before any provider is touched, so no get() call happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The four get() calls run on every injection, in this order. An exception from one provider
    // leaves the later fields unset.
    instance.account = accountProvider.get();
    instance.alertBuilder = alertBuilderProvider.get();
    instance.httpClient = httpClientProvider.get();
    instance.requestParamsFactory = requestParamsFactoryProvider.get();
  }
}
