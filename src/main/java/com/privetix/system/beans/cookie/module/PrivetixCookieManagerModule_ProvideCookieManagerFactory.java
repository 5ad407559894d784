/*
 * Supplies ICookieManager to the dependency graph by taking a PrivetixCookieManager from its
 * provider and passing it through the module's provider method. Each get() asks the provider again
 * and keeps nothing, so whether callers share one manager depends on that provider.
 */
package com.privetix.system.beans.cookie.module;

import com.privetix.system.beans.cookie.ICookieManager;
import com.privetix.system.beans.cookie.impl.PrivetixCookieManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrivetixCookieManagerModule_ProvideCookieManagerFactory implements Factory<ICookieManager> {
  private final PrivetixCookieManagerModule module;

  private final Provider<PrivetixCookieManager> cookieManagerProvider;

  public PrivetixCookieManagerModule_ProvideCookieManagerFactory(
      PrivetixCookieManagerModule module, Provider<PrivetixCookieManager> cookieManagerProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails on the first get().
    assert module != null;
    this.module = module;
    assert cookieManagerProvider != null;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public ICookieManager get() {  
    // A null returned from the module method stops here with a NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(
        module.provideCookieManager(cookieManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICookieManager> create(
      PrivetixCookieManagerModule module, Provider<PrivetixCookieManager> cookieManagerProvider) {  
    return new PrivetixCookieManagerModule_ProvideCookieManagerFactory(module, cookieManagerProvider);
  }
}
