/*
 * Supplies IAppshare by taking a PrivetixShare from the provider, passing it through
 * provideAppshare, and throwing a NullPointerException if the result is null. The constructor and
 * create only record the module and provider. Their asserts run only when Java assertions are
 * enabled, so otherwise a null slips through until get() is called.
 */
package com.privetix.system.beans.appshare.module;

import com.privetix.system.beans.appshare.IAppshare;
import com.privetix.system.beans.appshare.impl.PrivetixShare;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrivetixShareModule_ProvideAipaishareFactory
  implements Factory<IAppshare>
{
  private final PrivetixShareModule module;
  private final Provider<PrivetixShare> provider;
  
  public PrivetixShareModule_ProvideAipaishareFactory(PrivetixShareModule module, Provider<PrivetixShare> provider)
  {
    assert (module != null);
    this.module = module;
    assert (provider != null);
    this.provider = provider;
  }
  
  public static Factory<IAppshare> create(PrivetixShareModule module, Provider<PrivetixShare> provider)
  {
    return new PrivetixShareModule_ProvideAipaishareFactory(module, provider);
  }
  
  @Override
  public IAppshare get()
  {
    return Preconditions.checkNotNull(this.module.provideAppshare(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
