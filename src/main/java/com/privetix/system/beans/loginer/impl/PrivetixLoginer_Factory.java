/*
 * Builds PrivetixLoginer objects for the graph. Each get() makes a new object and injects its
 * fields, so every login task has its own stored request handle.
 */
package com.privetix.system.beans.loginer.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PrivetixLoginer_Factory implements Factory<PrivetixLoginer> {

  private final MembersInjector<PrivetixLoginer> privetixLoginerMembersInjector;

  public PrivetixLoginer_Factory(MembersInjector<PrivetixLoginer> privetixLoginerMembersInjector) {
    assert privetixLoginerMembersInjector != null;
    this.privetixLoginerMembersInjector = privetixLoginerMembersInjector;
  }

  @Override
  public PrivetixLoginer get() {
    // injectMembers fills the new object and returns that same object, ready for login.
    return MembersInjectors.injectMembers(privetixLoginerMembersInjector, new PrivetixLoginer());
  }

  public static Factory<PrivetixLoginer> create(
      MembersInjector<PrivetixLoginer> privetixLoginerMembersInjector) {
    return new PrivetixLoginer_Factory(privetixLoginerMembersInjector);
  }
}
