/*
 * Dagger factory for the Google-backed ILoginerBy3rd binding: get takes a TestLoginerByGoogle from
 * the provider, passes it through provideLoginer3rd_Google, and rejects a null result with
 * NullPointerException.
 */
package com.privetix.system.beans.loginer.module;

import com.privetix.system.beans.loginer.ILoginerBy3rd;
import com.privetix.system.beans.loginer.impl.TestLoginerByGoogle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrivetixLoginerModule_ProvideILoginer3rd_GoogleFactory implements Factory<ILoginerBy3rd> {
  private final PrivetixLoginerModule module;
  private final Provider<TestLoginerByGoogle> provider;

  /**
   * Stores the module and provider; a null is caught by the asserts only when the JVM runs with
   * assertions enabled.
   */
  public PrivetixLoginerModule_ProvideILoginer3rd_GoogleFactory(PrivetixLoginerModule module, Provider<TestLoginerByGoogle> provider) {  
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ILoginerBy3rd get() {  
    // Each call delegates to provider.get(), so reuse depends on that provider.
    return Preconditions.checkNotNull(
        module.provideLoginer3rd_Google(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILoginerBy3rd> create(PrivetixLoginerModule module, Provider<TestLoginerByGoogle> provider) {  
    return new PrivetixLoginerModule_ProvideILoginer3rd_GoogleFactory(module, provider);
  }
}
