/*
 * Dagger factory for the ILoginerByToken binding: each get pulls a GoplayLoginerByToken from the
 * provider, routes it through the module's provideILoginer3rd, and throws if that yields null.
 */
package com.privetix.system.beans.loginer.module;

import com.privetix.system.beans.loginer.ILoginerByToken;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrivetixLoginerModule_ProvideILoginer3rdFactory implements Factory<ILoginerByToken> {
  private final PrivetixLoginerModule module;
  private final Provider<GoplayLoginerByToken> provider;

  /**
   * Both arguments must be non-null; the asserts check this only when assertions are enabled.
   */
  public PrivetixLoginerModule_ProvideILoginer3rdFactory(PrivetixLoginerModule module, Provider<GoplayLoginerByToken> provider) {  
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ILoginerByToken get() {  
    // Calls the provider on every get, so whether instances are reused depends entirely on that
    // provider.
    return Preconditions.checkNotNull(
        module.provideILoginer3rd(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILoginerByToken> create(PrivetixLoginerModule module, Provider<GoplayLoginerByToken> provider) {  
    return new PrivetixLoginerModule_ProvideILoginer3rdFactory(module, provider);
  }
}
