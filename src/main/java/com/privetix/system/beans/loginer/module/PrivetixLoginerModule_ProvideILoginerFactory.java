/*
 * Dagger factory for the ILoginer binding: get asks the provider for a PrivetixLoginer, lets
 * provideLoginer return it as ILoginer, and throws NullPointerException on a null result.
 */
package com.privetix.system.beans.loginer.module;

import com.privetix.system.beans.loginer.ILoginer;
import com.privetix.system.beans.loginer.impl.PrivetixLoginer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the base ILoginer binding backed by PrivetixLoginer; nothing is cached here.
 */
public final class PrivetixLoginerModule_ProvideILoginerFactory implements Factory<ILoginer> {
  private final PrivetixLoginerModule module;
  private final Provider<PrivetixLoginer> provider;

  /**
   * Both arguments must be non-null; the asserts verify this only with assertions enabled.
   */
  public PrivetixLoginerModule_ProvideILoginerFactory(PrivetixLoginerModule module, Provider<PrivetixLoginer> provider) {  
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ILoginer get() {  
    // The provider is consulted on every call, so whether the same PrivetixLoginer comes back is
    // decided by that provider.
    return Preconditions.checkNotNull(
        module.provideLoginer(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILoginer> create(PrivetixLoginerModule module, Provider<PrivetixLoginer> provider) {  
    return new PrivetixLoginerModule_ProvideILoginerFactory(module, provider);
  }
}
