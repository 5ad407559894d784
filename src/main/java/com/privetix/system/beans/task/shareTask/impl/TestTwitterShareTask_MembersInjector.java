/*
 * Sets the two fields TestTwitterShareTask inherits from AbsShareTask from a client provider and a
 * factory provider. It matches the base injector's layout: create wraps the constructor, and every
 * injectMembers call reads both providers once and overwrites both fields.
 */
package com.privetix.system.beans.task.shareTask.impl;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestTwitterShareTask_MembersInjector implements MembersInjector<TestTwitterShareTask> {
  private final Provider<IHttpRequestClient> httpRequestClientProvider;

  private final Provider<RequestParamsFactory> requestParamsFactoryProvider;

  public TestTwitterShareTask_MembersInjector(
      Provider<IHttpRequestClient> httpRequestClientProvider,
      Provider<RequestParamsFactory> requestParamsFactoryProvider) {
    // Checked only with assertions enabled; a null provider otherwise fails at injection time.
    assert httpRequestClientProvider != null;
    this.httpRequestClientProvider = httpRequestClientProvider;
    assert requestParamsFactoryProvider != null;
    this.requestParamsFactoryProvider = requestParamsFactoryProvider;
  }

  public static MembersInjector<TestTwitterShareTask> create(
      Provider<IHttpRequestClient> httpRequestClientProvider,
      Provider<RequestParamsFactory> requestParamsFactoryProvider) {
    return new TestTwitterShareTask_MembersInjector(httpRequestClientProvider, requestParamsFactoryProvider);
  }

  @Override
  public void injectMembers(TestTwitterShareTask instance) {
    // Null input is refused before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The client is assigned first; if this get throws, the factory stays unassigned.
    instance.httpRequestClient = httpRequestClientProvider.get();
    instance.requestParamsFactory = requestParamsFactoryProvider.get();
  }
}
