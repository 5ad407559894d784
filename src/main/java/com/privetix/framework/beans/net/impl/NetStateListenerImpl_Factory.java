/*
 * Builds NetStateListenerImpl instances: get delegates to provideInstance, which constructs a
 * listener and then runs the members injector on it. Callers therefore receive an object whose
 * context field is already set, never a bare constructor result.
 */
package com.privetix.framework.beans.net.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NetStateListenerImpl_Factory implements Factory {
  private final MembersInjector<NetStateListenerImpl> membersInjector;
  @Override
  public Object get() {
    return provideInstance();
  }

  public NetStateListenerImpl_Factory(MembersInjector<NetStateListenerImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public NetStateListenerImpl provideInstance() {
    // Construction and injection happen together here, so no caller sees the listener before its
    // context is assigned.
    return MembersInjectors.injectMembers(membersInjector, new NetStateListenerImpl());
  }


  public static Factory<NetStateListenerImpl> create(MembersInjector<NetStateListenerImpl> membersInjector) {
      return new NetStateListenerImpl_Factory(membersInjector);
  }
}
