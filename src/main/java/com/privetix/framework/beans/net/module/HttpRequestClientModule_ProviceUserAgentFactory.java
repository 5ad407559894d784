/*
 * Dagger Factory for the user agent String. Each get() takes a fresh Context from the provider,
 * calls the module's providerUserAgent and returns the result without caching, so every injection
 * calls the module again.
 */
package com.privetix.framework.beans.net.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Adapts providerUserAgent to a Factory, reading the context on every get().
 */
public final class HttpRequestClientModule_ProviceUserAgentFactory implements Factory<String> {
  private final HttpRequestClientModule module;
  private final Provider<Context> context;

  public HttpRequestClientModule_ProviceUserAgentFactory(HttpRequestClientModule module, Provider<Context> context) {  
    // assert runs only with assertions enabled; otherwise a null is stored and surfaces at get().
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
  }

  @Override 
  public String get() {  
    // A null result throws NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(
        module.providerUserAgent(context.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(HttpRequestClientModule module, Provider<Context> context) {  
    return new HttpRequestClientModule_ProviceUserAgentFactory(module, context);
  }
}
