/*
 * Supplies ILogin on demand. Each get() pulls a PrivetixLoginAction from the provider, passes it
 * through the module's provideLogin, and rejects a null result. The constructor and create() only
 * store the module and provider, so nothing is built until get() runs.
 */
package com.privetix.system.api.module;

import com.privetix.system.api.ILogin;
import com.privetix.system.api.impl.PrivetixLoginAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrivetixLoginActionModule_ProvideGoplayAccountFactory
  implements Factory<ILogin>
{
  private final PrivetixLoginActionModule module;
  private final Provider<PrivetixLoginAction> provider;
  
  public PrivetixLoginActionModule_ProvideGoplayAccountFactory(PrivetixLoginActionModule module, Provider<PrivetixLoginAction> provider)
  {
    assert (module != null);
    this.module = module;
    assert (provider != null);
    this.provider = provider;
  }
  
  public static Factory<ILogin> create(PrivetixLoginActionModule module, Provider<PrivetixLoginAction> provider)
  {
    return new PrivetixLoginActionModule_ProvideGoplayAccountFactory(module, provider);
  }
  
  @Override
  public ILogin get()
  {
    // If provideLogin returns null, Preconditions.checkNotNull throws a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(this.module.provideLogin(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
