/*
 * Dagger factory for the Twitter-backed ILoginerBy3rd binding: each get fetches a
 * GoplayLoginerByTwitter from the provider, sends it through provideLoginer3rd_Twitter, and throws
 * NullPointerException if the module hands back null.
 */
package com.privetix.system.beans.loginer.module;

import com.privetix.system.beans.loginer.ILoginerBy3rd;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByTwitter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrivetixLoginerModule_ProvideILoginer3rd_TwitterFactory implements Factory<ILoginerBy3rd> {
  private final PrivetixLoginerModule module;
  private final Provider<GoplayLoginerByTwitter> provider;

  /**
   * Neither argument may be null; the asserts check this only when assertions are enabled.
   */
  public PrivetixLoginerModule_ProvideILoginer3rd_TwitterFactory(PrivetixLoginerModule module, Provider<GoplayLoginerByTwitter> provider) {  
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ILoginerBy3rd get() {  
    // A fresh provider call per get, so instance reuse is up to that provider.
    return Preconditions.checkNotNull(
        module.provideLoginer3rd_Twitter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILoginerBy3rd> create(PrivetixLoginerModule module, Provider<GoplayLoginerByTwitter> provider) {  
    return new PrivetixLoginerModule_ProvideILoginer3rd_TwitterFactory(module, provider);
  }
}
