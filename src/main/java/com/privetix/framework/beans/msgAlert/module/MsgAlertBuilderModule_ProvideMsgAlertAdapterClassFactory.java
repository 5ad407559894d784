/*
 * Dagger factory that yields an IMsgAlertBuilder: each get pulls a MsgAlert.MsgAlertBuilder from
 * the provider and passes it through MsgAlertBuilderModule.provideMsgAlertBuilder. The provider is
 * called on every get, so whether the same instance comes back depends on that provider.
 */
package com.privetix.framework.beans.msgAlert.module;

import com.privetix.framework.beans.msgAlert.IMsgAlertBuilder;
import com.privetix.framework.beans.msgAlert.impl.MsgAlert;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MsgAlertBuilderModule_ProvideMsgAlertAdapterClassFactory implements Factory {
  private final MsgAlertBuilderModule module;
  private final Provider<MsgAlert.MsgAlertBuilder> provider;

  @Override
  public Object get() {
    return provideMsgAlertBuilder();
  }

  public MsgAlertBuilderModule_ProvideMsgAlertAdapterClassFactory(MsgAlertBuilderModule module, Provider<MsgAlert.MsgAlertBuilder> provider) {
    // Both asserts run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  public IMsgAlertBuilder provideMsgAlertBuilder() {
    // A null from the module makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideMsgAlertBuilder(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IMsgAlertBuilder> create(MsgAlertBuilderModule module, Provider<MsgAlert.MsgAlertBuilder> provider) {
    return new MsgAlertBuilderModule_ProvideMsgAlertAdapterClassFactory(module, provider);
  }
}
