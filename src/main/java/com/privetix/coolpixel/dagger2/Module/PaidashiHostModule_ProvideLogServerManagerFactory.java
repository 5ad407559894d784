/*
 * Adapts PaidashiHostModule to Dagger's Factory interface so LogServerManager can be wrapped in a
 * provider; get and provideLogServerManager both end in the module's createLogServerManager.
 */
package com.privetix.coolpixel.dagger2.Module;

import com.privetix.coolpixel.infrastructure.manager.LogServerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaidashiHostModule_ProvideLogServerManagerFactory implements Factory {
  private final PaidashiHostModule module;

  public PaidashiHostModule_ProvideLogServerManagerFactory(PaidashiHostModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails later, on the first
    // get.
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideLogServerManager();
  }

  /**
   * A null from the module becomes a NullPointerException carrying the message below instead of
   * reaching the caller.
   */
  public LogServerManager provideLogServerManager() {
    return Preconditions.checkNotNull(
            module.createLogServerManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogServerManager> create(PaidashiHostModule module) {
    return new PaidashiHostModule_ProvideLogServerManagerFactory(module);
  }
}
