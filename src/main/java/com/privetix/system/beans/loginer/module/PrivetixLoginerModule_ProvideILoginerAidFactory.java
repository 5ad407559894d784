/*
 * Produces the Android-ID loginer on demand: get is the only path to it, and the static create
 * builds the same object as the constructor.
 */
package com.privetix.system.beans.loginer.module;

import com.privetix.system.beans.loginer.ILoginerByAndroidId;
import com.privetix.system.beans.loginer.impl.PrivetixLoginerByAndroidId;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the ILoginerByAndroidId binding by routing each PrivetixLoginerByAndroidId from the
 * provider through the module.
 */
public final class PrivetixLoginerModule_ProvideILoginerAidFactory implements Factory<ILoginerByAndroidId> {
  private final PrivetixLoginerModule module;
  private final Provider<PrivetixLoginerByAndroidId> provider;

  /**
   * Neither argument may be null; the asserts check this only when assertions are enabled, so a
   * null would otherwise first surface in get.
   */
  public PrivetixLoginerModule_ProvideILoginerAidFactory(PrivetixLoginerModule module, Provider<PrivetixLoginerByAndroidId> provider) {  
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ILoginerByAndroidId get() {  
    // checkNotNull turns a null from the module into a NullPointerException carrying the message
    // below instead of returning it.
    return Preconditions.checkNotNull(
        module.provideLoginerByAndroidId(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILoginerByAndroidId> create(PrivetixLoginerModule module, Provider<PrivetixLoginerByAndroidId> provider) {  
    return new PrivetixLoginerModule_ProvideILoginerAidFactory(module, provider);
  }
}
