/*
 * Dagger factory that builds a PrivetixLoginAction with the no-arg constructor, then fills its
 * @Inject fields through the given MembersInjector. Each get() or createInstance() call returns a
 * new instance.
 */
package com.privetix.system.api.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PrivetixLoginAction_Factory implements Factory<PrivetixLoginAction> {
private final MembersInjector<PrivetixLoginAction> membersInjector;

@Override
public PrivetixLoginAction get() {
  return createInstance();
}

  public PrivetixLoginAction_Factory(MembersInjector<PrivetixLoginAction> membersInjector) {  
    // This null check runs only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public PrivetixLoginAction createInstance() {
    return MembersInjectors.injectMembers(membersInjector, new PrivetixLoginAction());
  }

  public static Factory<PrivetixLoginAction> create(MembersInjector<PrivetixLoginAction> membersInjector) {
    return new PrivetixLoginAction_Factory(membersInjector);
  }
}
