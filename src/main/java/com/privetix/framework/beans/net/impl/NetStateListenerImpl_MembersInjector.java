/*
 * Sets NetStateListenerImpl's context field from a Context provider. The factory calls
 * injectMembers once on each listener it creates, and each call fetches a value from the provider,
 * so the same Context is shared only if the provider returns one.
 */
package com.privetix.framework.beans.net.impl;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetStateListenerImpl_MembersInjector
    implements MembersInjector<NetStateListenerImpl> {
  private final Provider<Context> contextProvider;

  public NetStateListenerImpl_MembersInjector(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<NetStateListenerImpl> create(Provider<Context> contextProvider) {  
      return new NetStateListenerImpl_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(NetStateListenerImpl instance) {  
    // Fails fast on a null instance instead of reaching into the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }

}
