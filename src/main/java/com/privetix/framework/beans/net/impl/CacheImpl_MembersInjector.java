/*
 * Fills CacheImpl's preferences field from a SharedPreferences provider. The factory calls
 * injectMembers on each newly built instance, and each call asks the provider again, so whether
 * instances share one preferences object depends on the provider.
 */
package com.privetix.framework.beans.net.impl;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CacheImpl_MembersInjector implements MembersInjector<CacheImpl> {
  private final Provider<SharedPreferences> preferencesProvider;

  public CacheImpl_MembersInjector(Provider<SharedPreferences> preferencesProvider) {  
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<CacheImpl> create(Provider<SharedPreferences> preferencesProvider) {  
      return new CacheImpl_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(CacheImpl instance) {  
    // A null instance is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = preferencesProvider.get();
  }

}
