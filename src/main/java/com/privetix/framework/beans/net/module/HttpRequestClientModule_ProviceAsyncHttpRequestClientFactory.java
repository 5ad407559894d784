/*
 * Turns the module's asynchronous-client method into a Provider: get() pulls the current Context
 * and user agent from their providers, passes them to the module and fails fast if the module
 * returns null. It keeps no instance, so each get() builds a new client unless a caller wraps it
 * in a caching provider.
 */
package com.privetix.framework.beans.net.module;

import android.content.Context;

import com.privetix.framework.beans.net.IHttpRequestClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HttpRequestClientModule_ProviceAsyncHttpRequestClientFactory implements Factory<IHttpRequestClient> {
  private final HttpRequestClientModule module;
  private final Provider<Context> context;
  private final Provider<String> userAgent;

  public HttpRequestClientModule_ProviceAsyncHttpRequestClientFactory(HttpRequestClientModule module, Provider<Context> context, Provider<String> userAgent) {  
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument shows
    // up later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
    assert userAgent != null;
    this.userAgent = userAgent;
  }

  @Override 
  public IHttpRequestClient get() {  
    return Preconditions.checkNotNull(
        module.providerAsyncHttpRequestClient(context.get(), userAgent.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores its arguments; no provider is queried until get() is called.
   */
  public static Factory<IHttpRequestClient> create(HttpRequestClientModule module, Provider<Context> context, Provider<String> userAgent) {  
    return new HttpRequestClientModule_ProviceAsyncHttpRequestClientFactory(module, context, userAgent);
  }
}
