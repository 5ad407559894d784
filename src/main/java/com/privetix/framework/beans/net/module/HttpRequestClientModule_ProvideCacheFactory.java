/*
 * Exposes the module's ICache binding as a Provider: each get() obtains a CacheImpl from its
 * provider and lets the module return it as an ICache. Any reuse of the cache object depends on
 * how the caller scopes this factory.
 */
package com.privetix.framework.beans.net.module;

import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.impl.CacheImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HttpRequestClientModule_ProvideCacheFactory implements Factory<ICache> {
  private final HttpRequestClientModule module;
  private final Provider<CacheImpl> cacheImplProvider;

  public HttpRequestClientModule_ProvideCacheFactory(HttpRequestClientModule module, Provider<CacheImpl> cacheImplProvider) {  
    assert module != null;
    this.module = module;
    assert cacheImplProvider != null;
    this.cacheImplProvider = cacheImplProvider;
  }

  @Override 
  public ICache get() {  
    // The CacheImpl is created first and then handed to the module, which returns that same object
    // typed as ICache.
    return Preconditions.checkNotNull(
        module.provideCache(cacheImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICache> create(HttpRequestClientModule module, Provider<CacheImpl> cacheImplProvider) {  
    return new HttpRequestClientModule_ProvideCacheFactory(module, cacheImplProvider);
  }
}
