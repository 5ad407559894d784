/*
 * Wraps the module's parameterless RequestParamsFactory method in a Provider. Each get() calls the
 * module again, which constructs a new RequestParamsFactory every time.
 */
package com.privetix.framework.beans.net.module;

import com.privetix.framework.beans.net.impl.RequestParamsFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpRequestClientModule_ProvideRequestParamsFactoryFactory implements Factory<RequestParamsFactory> {
  private final HttpRequestClientModule module;

  public HttpRequestClientModule_ProvideRequestParamsFactoryFactory(HttpRequestClientModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public RequestParamsFactory get() {  
    // Throws NullPointerException with this message if the module ever returns null.
    return Preconditions.checkNotNull(
        module.provideRequestParamsFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestParamsFactory> create(HttpRequestClientModule module) {  
    return new HttpRequestClientModule_ProvideRequestParamsFactoryFactory(module);
  }
}
