/*
 * Dagger factory that yields an IViewAlertBuilder: each get takes an Activity from the provider
 * and has the module wrap it in a ViewAlertBuilder. The module constructs a new builder on every
 * call, so two gets give two separate builders.
 */
package com.privetix.framework.beans.msgAlert.module;

import android.app.Activity;

import com.privetix.framework.beans.msgAlert.IViewAlertBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MsgAlertBuilderModule_ProvideViewAlertBuilderFactory implements Factory {
  private final MsgAlertBuilderModule module;
  private final Provider<Activity> provider;

  @Override
  public Object get() {
    return provideViewAlertBuilder();
  }

  public MsgAlertBuilderModule_ProvideViewAlertBuilderFactory(MsgAlertBuilderModule module, Provider<Activity> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  public IViewAlertBuilder provideViewAlertBuilder() {
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideViewAlertBuilder(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IViewAlertBuilder> create(MsgAlertBuilderModule module, Provider<Activity> provider) {
    return new MsgAlertBuilderModule_ProvideViewAlertBuilderFactory(module, provider);
  }
}
