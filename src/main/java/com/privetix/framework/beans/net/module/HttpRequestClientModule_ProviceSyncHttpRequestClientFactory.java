/*
 * Turns the module's "sync"-qualified client method into a Provider, asking the Context and
 * user-agent providers on every get() and handing both to the module. Nothing is cached here, so
 * repeated get() calls yield fresh clients unless the caller adds scoping.
 */
package com.privetix.framework.beans.net.module;

import android.content.Context;

import com.privetix.framework.beans.net.IHttpRequestClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HttpRequestClientModule_ProviceSyncHttpRequestClientFactory implements Factory<IHttpRequestClient> {
  private final HttpRequestClientModule module;
  private final Provider<Context> context;
  private final Provider<String> userAgent;

  public HttpRequestClientModule_ProviceSyncHttpRequestClientFactory(HttpRequestClientModule module, Provider<Context> context, Provider<String> userAgent) {  
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
    assert userAgent != null;
    this.userAgent = userAgent;
  }

  @Override public IHttpRequestClient get() {  
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // hands back null, so callers never receive a null client.
    return Preconditions.checkNotNull(module.providerSyncHttpRequestClient(context.get(), userAgent.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IHttpRequestClient> create(HttpRequestClientModule module, Provider<Context> context, Provider<String> userAgent) {  
    return new HttpRequestClientModule_ProviceSyncHttpRequestClientFactory(module, context, userAgent);
  }
}
