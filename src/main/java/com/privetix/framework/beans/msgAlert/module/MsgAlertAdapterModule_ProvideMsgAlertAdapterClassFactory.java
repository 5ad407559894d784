/*
 * Dagger factory that asks a MsgAlertAdapterModule for its adapter class; get and
 * provideMsgAlertAdapterClass return the same result, and create is the static way to build one.
 */
package com.privetix.framework.beans.msgAlert.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Can provide MsgAlertAdapter class.
 *
 */
public final class MsgAlertAdapterModule_ProvideMsgAlertAdapterClassFactory implements Factory {
  private final MsgAlertAdapterModule module;

  @Override
  public Object get() {
    return provideMsgAlertAdapterClass();
  }

  public MsgAlertAdapterModule_ProvideMsgAlertAdapterClassFactory(MsgAlertAdapterModule module) {
    // This assert runs only when assertions are enabled, so without them a null module is kept.
    assert module != null;
    this.module = module;
  }

  public Class provideMsgAlertAdapterClass() {
    // If the module returns null, checkNotNull throws NullPointerException with this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(
        module.getMsgAlertAdapterClass(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Class> create(MsgAlertAdapterModule module) {
    return new MsgAlertAdapterModule_ProvideMsgAlertAdapterClassFactory(module);
  }
}
