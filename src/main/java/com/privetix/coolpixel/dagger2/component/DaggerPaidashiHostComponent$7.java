package com.privetix.coolpixel.dagger2.component;

import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.system.component.PrivetixLoginActionComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies RequestParamsFactory from the login component, which is read from the builder once at
 * construction.
 */
class DaggerPaidashiHostComponent$7 implements Factory {

    DaggerPaidashiHostComponent$7(DaggerPaidashiHostComponent component, DaggerPaidashiHostComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        loginComponent = builder.privetixLoginActionComponent;
    }

    final DaggerPaidashiHostComponent component;
    final DaggerPaidashiHostComponent.Builder builder;
    private final PrivetixLoginActionComponent loginComponent;

    @Override
    public Object get() {
        return provideRequestParamsFactory();
    }

    public RequestParamsFactory provideRequestParamsFactory() {
        // Each get() asks the login component again; a null factory throws NullPointerException
        // instead of being injected.
        return Preconditions.checkNotNull(loginComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method");
    }
}
