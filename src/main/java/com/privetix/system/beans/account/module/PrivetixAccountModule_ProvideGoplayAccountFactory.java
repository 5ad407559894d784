/*
 * Wraps PrivetixAccountModule so that each get() asks the module for an account and throws a
 * NullPointerException if it returns null. There is no caching here, so every get() yields a
 * separate, logged-out PrivetixAccount.
 */
package com.privetix.system.beans.account.module;

import com.privetix.system.beans.account.IPrivetixAccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrivetixAccountModule_ProvideGoplayAccountFactory
  implements Factory<IPrivetixAccount>
{
  private final PrivetixAccountModule module;
  
  public PrivetixAccountModule_ProvideGoplayAccountFactory(PrivetixAccountModule module)
  {
    assert (module != null);
    this.module = module;
  }
  
  public static Factory<IPrivetixAccount> create(PrivetixAccountModule module)
  {
    return new PrivetixAccountModule_ProvideGoplayAccountFactory(module);
  }
  
  @Override
  public IPrivetixAccount get()
  {
    return Preconditions.checkNotNull(this.module.provideAccount(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
