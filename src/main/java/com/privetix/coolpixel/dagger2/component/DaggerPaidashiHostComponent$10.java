package com.privetix.coolpixel.dagger2.component;

import com.privetix.framework.beans.net.INetStateListener;
import com.privetix.system.component.PrivetixLoginActionComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies INetStateListener from the login component, read from the builder once at construction.
 */
class DaggerPaidashiHostComponent$10 implements Factory {

    DaggerPaidashiHostComponent$10(DaggerPaidashiHostComponent component, DaggerPaidashiHostComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        loginComponent = builder.privetixLoginActionComponent;
    }

    final DaggerPaidashiHostComponent component;
    final DaggerPaidashiHostComponent.Builder builder;
    private final PrivetixLoginActionComponent loginComponent;

    @Override
    public Object get() {
        return provideNetStateListener();
    }

    public INetStateListener provideNetStateListener() {
        // Each get() asks the login component again; a null result throws NullPointerException
        // instead of being injected.
        return Preconditions.checkNotNull(loginComponent.getNetState(), "Cannot return null from a non-@Nullable component method");
    }
}
