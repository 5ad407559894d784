/*
 * Builds CacheImpl instances for the dependency graph: get delegates to provideInstance, which
 * constructs a new CacheImpl and runs the members injector on it, so the preferences field is set
 * before the object is handed out.
 */
package com.privetix.framework.beans.net.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CacheImpl_Factory implements Factory {
  private final MembersInjector<CacheImpl> membersInjector;
  @Override
  public Object get() {
    return provideInstance();
  }

  public CacheImpl_Factory(MembersInjector<CacheImpl> membersInjector) {
    // This check runs only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public CacheImpl provideInstance() {
    return MembersInjectors.injectMembers(membersInjector, new CacheImpl());
  }


  public static Factory<CacheImpl> create(MembersInjector<CacheImpl> membersInjector) {
      return new CacheImpl_Factory(membersInjector);
  }
}
