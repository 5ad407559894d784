/*
 * Assigns an AbsShareTask's HTTP request client and request parameter factory from two providers.
 * create only wraps the constructor, and each injectMembers call asks each provider once, client
 * first and then factory.
 */
package com.privetix.system.beans.task.shareTask.impl;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbsShareTask_MembersInjector implements MembersInjector<AbsShareTask> {
  private final Provider<IHttpRequestClient> httpRequestClientProvider;

  private final Provider<RequestParamsFactory> requestParamsFactoryProvider;

  public AbsShareTask_MembersInjector(
      Provider<IHttpRequestClient> httpRequestClientProvider,
      Provider<RequestParamsFactory> requestParamsFactoryProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException inside injectMembers.
    assert httpRequestClientProvider != null;
    this.httpRequestClientProvider = httpRequestClientProvider;
    assert requestParamsFactoryProvider != null;
    this.requestParamsFactoryProvider = requestParamsFactoryProvider;
  }

  public static MembersInjector<AbsShareTask> create(
      Provider<IHttpRequestClient> httpRequestClientProvider,
      Provider<RequestParamsFactory> requestParamsFactoryProvider) {
    return new AbsShareTask_MembersInjector(httpRequestClientProvider, requestParamsFactoryProvider);
  }

  @Override
  public void injectMembers(AbsShareTask instance) {
    // A null task is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If this get throws, the factory field below is left unassigned.
    instance.httpRequestClient = httpRequestClientProvider.get();
    instance.requestParamsFactory = requestParamsFactoryProvider.get();
  }
}
