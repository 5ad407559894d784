package com.privetix.coolpixel.dagger2.component;

import com.privetix.system.beans.appshare.IAppshare;
import com.privetix.system.component.PrivetixLoginActionComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies IAppshare from the login component, which is read from the builder once at
 * construction.
 */
class DaggerPaidashiHostComponent$14 implements Factory {

    DaggerPaidashiHostComponent$14(DaggerPaidashiHostComponent component, DaggerPaidashiHostComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        loginComponent = builder.privetixLoginActionComponent;
    }

    final DaggerPaidashiHostComponent component;
    final DaggerPaidashiHostComponent.Builder builder;
    private final PrivetixLoginActionComponent loginComponent;

    @Override
    public Object get() {
        return provideAppshare();
    }

    public IAppshare provideAppshare() {
        // Each get() asks the login component again; a null result throws NullPointerException,
        // nothing cached.
        return Preconditions.checkNotNull(loginComponent.getAppshare(), "Cannot return null from a non-@Nullable component method");
    }
}
