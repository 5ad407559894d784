package com.privetix.coolpixel.dagger2.component;

import com.privetix.framework.beans.net.ICache;
import com.privetix.system.component.PrivetixLoginActionComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ICache from the login component, which is read from the builder once at construction.
 */
class DaggerPaidashiHostComponent$9 implements Factory {

    DaggerPaidashiHostComponent$9(DaggerPaidashiHostComponent component, DaggerPaidashiHostComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        loginComponent = builder.privetixLoginActionComponent;
    }

    final DaggerPaidashiHostComponent component;
    final DaggerPaidashiHostComponent.Builder builder;
    private final PrivetixLoginActionComponent loginComponent;

    @Override
    public Object get() {
        return provideCache();
    }

    public ICache provideCache() {
        // A null cache throws NullPointerException here; nothing is cached between calls.
        return Preconditions.checkNotNull(loginComponent.getCache(), "Cannot return null from a non-@Nullable component method");
    }
}
