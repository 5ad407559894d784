/*
 * Builds GoplayLoginerByTwitter objects for the graph. Each get() constructs a new object and runs
 * the members injector on it, so the Context field is set before the caller receives it.
 */
package com.privetix.system.beans.loginer.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GoplayLoginerByTwitter_Factory implements Factory<GoplayLoginerByTwitter> {
  private final MembersInjector<GoplayLoginerByTwitter> membersInjector;

  public GoplayLoginerByTwitter_Factory(
      MembersInjector<GoplayLoginerByTwitter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public GoplayLoginerByTwitter get() {  
    // injectMembers fills the new object and returns that same object.
    return MembersInjectors.injectMembers(membersInjector, new GoplayLoginerByTwitter());
  }

  public static Factory<GoplayLoginerByTwitter> create(
      MembersInjector<GoplayLoginerByTwitter> membersInjector) {  
    return new GoplayLoginerByTwitter_Factory(membersInjector);
  }
}
