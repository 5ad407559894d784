/*
 * Builds GoplayLoginerByToken objects for the graph. Each get() makes a new object and injects its
 * three fields, so callers never share an instance through this factory.
 */
package com.privetix.system.beans.loginer.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GoplayLoginerByToken_Factory implements Factory<GoplayLoginerByToken> {
  private final MembersInjector<GoplayLoginerByToken> membersInjector;

  public GoplayLoginerByToken_Factory(
      MembersInjector<GoplayLoginerByToken> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public GoplayLoginerByToken get() {  
    // injectMembers fills the new object and returns that same object.
    return MembersInjectors.injectMembers(membersInjector, new GoplayLoginerByToken());
  }

  public static Factory<GoplayLoginerByToken> create(
      MembersInjector<GoplayLoginerByToken> membersInjector) {  
    return new GoplayLoginerByToken_Factory(membersInjector);
  }
}
