/*
 * Builds GoplayLoginerByFacebook objects for the graph. Each get() constructs a new object and
 * runs the members injector on it, so the Context field is set before the caller receives it.
 */
package com.privetix.system.beans.loginer.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GoplayLoginerByFacebook_Factory implements Factory<GoplayLoginerByFacebook> {
  private final MembersInjector<GoplayLoginerByFacebook> membersInjector;

  public GoplayLoginerByFacebook_Factory(
      MembersInjector<GoplayLoginerByFacebook> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public GoplayLoginerByFacebook get() {  
    // injectMembers fills the new object and returns that same object.
    return MembersInjectors.injectMembers(membersInjector, new GoplayLoginerByFacebook());
  }

  public static Factory<GoplayLoginerByFacebook> create(
      MembersInjector<GoplayLoginerByFacebook> membersInjector) {  
    return new GoplayLoginerByFacebook_Factory(membersInjector);
  }
}
