/*
 * Builds the top-level component that supplies the app Context and Application. A caller creates a
 * Builder, sets both base modules and calls build(); the constructor then wires one provider per
 * exposed object from those modules. getContext() and getApplication() simply ask those providers,
 * and no ScopedProvider wrapping is added at this level.
 */
package com.privetix.framework.component;

import android.app.Application;
import android.content.Context;

import com.privetix.framework.core.BaseApplicationContextModule;
import com.privetix.framework.core.BaseApplicationContextModule_ProvideAppContextFactory;
import com.privetix.framework.core.BaseApplicationModule;
import com.privetix.framework.core.BaseApplicationModule_ProvideApplicationFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> context;
  private Provider<Application> application;

  private DaggerApplicationComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Both providers capture the module instances the builder holds at this moment; setting a
    // module on the builder after build() does not affect this component.
    this.context = BaseApplicationContextModule_ProvideAppContextFactory.create(builder.baseApplicationContextModule);
    this.application = BaseApplicationModule_ProvideApplicationFactory.create(builder.baseApplicationModule);
  }

  @Override
  public Context getContext() {
    return context.get();
  }

  @Override
  public Application getApplication() {
    return application.get();
  }

  public static final class Builder {
    private BaseApplicationContextModule baseApplicationContextModule;
    private BaseApplicationModule baseApplicationModule;
    
    private Builder() {  
    }
    
    public ApplicationComponent build() {  
      // Unlike the net component's builder, neither module receives a default here: build() throws
      // IllegalStateException naming the class of whichever module is still unset.
      if (baseApplicationContextModule == null) {
        throw new IllegalStateException(BaseApplicationContextModule.class.getCanonicalName() + " must be set");
      }
      if (baseApplicationModule == null) {
        throw new IllegalStateException(BaseApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder setBaseApplicationContextModule(BaseApplicationContextModule baseApplicationContextModule) {
      // Null is rejected at once with a NullPointerException, so the check in build() only has to
      // catch a module that was never set.
      this.baseApplicationContextModule = Preconditions.checkNotNull(baseApplicationContextModule);
      return this;
    }

    public Builder setBaseApplicationModule(BaseApplicationModule baseApplicationModule) {
      this.baseApplicationModule = Preconditions.checkNotNull(baseApplicationModule);
      return this;
    }
  }
}
