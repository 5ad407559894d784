/*
 * Lets the net component obtain the Application from a parent ApplicationComponent, rejecting a
 * null result.
 */
package com.privetix.framework.component;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ApplicationFactory implements Factory<Application> {

  final DaggerNetComponent component;
  final DaggerNetComponent.Builder builder;

  private final ApplicationComponent applicationComponent;

  ApplicationFactory(DaggerNetComponent component, DaggerNetComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    // The parent component is read from the builder once, here, so the builder must already hold
    // it when the component initialises.
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public Application get() {  
    return Preconditions.checkNotNull(
        applicationComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
  }
}
