/*
 * Creates a PrivetixCookieManager on each get() and injects its context and HTTP client through
 * the members injector before returning it. Calling the constructor alone would leave both fields
 * null, so the cookie methods that use them would fail.
 */
package com.privetix.system.beans.cookie.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PrivetixCookieManager_Factory
  implements Factory<PrivetixCookieManager>
{
  private final MembersInjector<PrivetixCookieManager> membersInjector;
  
  public PrivetixCookieManager_Factory(MembersInjector<PrivetixCookieManager> membersInjector)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
  }
  
  public static Factory<PrivetixCookieManager> create(MembersInjector<PrivetixCookieManager> membersInjector)
  {
    return new PrivetixCookieManager_Factory(membersInjector);
  }
  
  @Override
  public PrivetixCookieManager get()
  {
    return MembersInjectors.injectMembers(this.membersInjector, new PrivetixCookieManager());
  }
}
