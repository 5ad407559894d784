/*
 * Builds PrivetixLoginerByAndroidId objects for the graph. Each get() makes a new object and
 * injects its three fields, so callers never share an instance through this factory.
 */
package com.privetix.system.beans.loginer.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PrivetixLoginerByAndroidId_Factory implements Factory<PrivetixLoginerByAndroidId> {
  private final MembersInjector<PrivetixLoginerByAndroidId> membersInjector;

  public PrivetixLoginerByAndroidId_Factory(
      MembersInjector<PrivetixLoginerByAndroidId> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PrivetixLoginerByAndroidId get() {  
    // injectMembers fills the new object and returns that same object.
    return MembersInjectors.injectMembers(membersInjector, new PrivetixLoginerByAndroidId());
  }

  public static Factory<PrivetixLoginerByAndroidId> create(
      MembersInjector<PrivetixLoginerByAndroidId> membersInjector) {  
    return new PrivetixLoginerByAndroidId_Factory(membersInjector);
  }
}
