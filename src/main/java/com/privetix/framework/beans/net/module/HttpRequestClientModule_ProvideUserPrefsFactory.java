/*
 * Dagger Factory for a SharedPreferences. Each get() obtains the Context from its provider, passes
 * it to provideUserPrefs and returns that object, holding nothing between calls.
 */
package com.privetix.framework.beans.net.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Adapts provideUserPrefs to a Factory, reading the context on every get().
 */
public final class HttpRequestClientModule_ProvideUserPrefsFactory implements Factory<SharedPreferences> {
  private final HttpRequestClientModule module;
  private final Provider<Context> context;

  public HttpRequestClientModule_ProvideUserPrefsFactory(HttpRequestClientModule module, Provider<Context> context) {  
    // These asserts check nothing unless assertions are enabled, so a null argument is only
    // noticed when get() dereferences it.
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
  }

  @Override 
  public SharedPreferences get() {  
    // checkNotNull turns a null from provideUserPrefs into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.provideUserPrefs(context.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(HttpRequestClientModule module, Provider<Context> context) {  
    return new HttpRequestClientModule_ProvideUserPrefsFactory(module, context);
  }
}
