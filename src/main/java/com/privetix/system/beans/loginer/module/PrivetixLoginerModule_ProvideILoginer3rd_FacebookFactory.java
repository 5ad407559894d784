/*
 * Dagger factory for the Facebook-backed ILoginerBy3rd binding: get obtains a
 * GoplayLoginerByFacebook from the provider, hands it to the module's provideLoginer3rd_Facebook,
 * and fails with NullPointerException if the module returns null.
 */
package com.privetix.system.beans.loginer.module;

import com.privetix.system.beans.loginer.ILoginerBy3rd;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByFacebook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrivetixLoginerModule_ProvideILoginer3rd_FacebookFactory implements Factory<ILoginerBy3rd> {
  private final PrivetixLoginerModule module;
  private final Provider<GoplayLoginerByFacebook> provider;

  /**
   * Neither argument may be null; the asserts enforce it only with assertions enabled.
   */
  public PrivetixLoginerModule_ProvideILoginer3rd_FacebookFactory(PrivetixLoginerModule module, Provider<GoplayLoginerByFacebook> provider) {  
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ILoginerBy3rd get() {  
    // Each call asks the provider afresh; nothing is held between calls.
    return Preconditions.checkNotNull(
        module.provideLoginer3rd_Facebook(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILoginerBy3rd> create(PrivetixLoginerModule module, Provider<GoplayLoginerByFacebook> provider) {  
    return new PrivetixLoginerModule_ProvideILoginer3rd_FacebookFactory(module, provider);
  }
}
