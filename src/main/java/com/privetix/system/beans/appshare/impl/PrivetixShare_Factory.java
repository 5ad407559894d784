/*
 * Builds PrivetixShare instances. Each get() calls the no-argument constructor and then runs the
 * members injector, so the context field is set before the object is returned. A new instance is
 * created on every call.
 */
package com.privetix.system.beans.appshare.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PrivetixShare_Factory
  implements Factory<PrivetixShare>
{
  private final MembersInjector<PrivetixShare> membersInjector;
  
  public PrivetixShare_Factory(MembersInjector<PrivetixShare> membersInjector)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
  }
  
  public static Factory<PrivetixShare> create(MembersInjector<PrivetixShare> membersInjector)
  {
    return new PrivetixShare_Factory(membersInjector);
  }
  
  @Override
  public PrivetixShare get()
  {
    return MembersInjectors.injectMembers(this.membersInjector, new PrivetixShare());
  }
}
