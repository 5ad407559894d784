/*
 * Exposes the module's network-state binding as a Provider: get() asks the NetStateListenerImpl
 * provider for an instance and returns it through the module as an INetStateListener. This factory
 * stores no result, so every get() goes back to the underlying provider.
 */
package com.privetix.framework.beans.net.module;

import com.privetix.framework.beans.net.INetStateListener;
import com.privetix.framework.beans.net.impl.NetStateListenerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HttpRequestClientModule_ProvideNetStateFactory implements Factory<INetStateListener> {
  private final HttpRequestClientModule module;
  private final Provider<NetStateListenerImpl> netStateListenerImplProvider;

  public HttpRequestClientModule_ProvideNetStateFactory(HttpRequestClientModule module, Provider<NetStateListenerImpl> netStateListenerImplProvider) {  
    assert module != null;
    this.module = module;
    assert netStateListenerImplProvider != null;
    this.netStateListenerImplProvider = netStateListenerImplProvider;
  }

  @Override 
  public INetStateListener get() {  
    // A null from the module ends in a NullPointerException with this message instead of a null
    // listener reaching the caller.
    return Preconditions.checkNotNull(
        module.provideNetState(netStateListenerImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No provider is queried here; construction of the listener waits until the first get().
   */
  public static Factory<INetStateListener> create(HttpRequestClientModule module, Provider<NetStateListenerImpl> netStateListenerImplProvider) {  
    return new HttpRequestClientModule_ProvideNetStateFactory(module, netStateListenerImplProvider);
  }
}
