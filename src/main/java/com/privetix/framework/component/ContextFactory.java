package com.privetix.framework.component;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Lets the net component obtain the Context from a parent ApplicationComponent, failing on a null
 * result.
 */
class ContextFactory implements Factory<Context> {

  final DaggerNetComponent component;
  final DaggerNetComponent.Builder builder;

  private final ApplicationComponent applicationComponent;

  ContextFactory(DaggerNetComponent component, DaggerNetComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // Captured once at construction; get() then asks this parent component on every call.
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public Context get() {  
    return Preconditions.checkNotNull(
        applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method");
  }
}
