package com.privetix.coolpixel.dagger2.component;

import com.privetix.system.component.PrivetixLoginActionComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the user-agent string; this is the graph's only String binding, taken from
 * getUserAgent.
 */
class DaggerPaidashiHostComponent$4 implements Factory {

    DaggerPaidashiHostComponent$4(DaggerPaidashiHostComponent component, DaggerPaidashiHostComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        loginComponent = builder.privetixLoginActionComponent;
    }

    final DaggerPaidashiHostComponent component;
    final DaggerPaidashiHostComponent.Builder builder;
    private final PrivetixLoginActionComponent loginComponent;

    @Override
    public Object get() {
        return provideString();
    }

    public String provideString() {
        // A null user agent throws NullPointerException; each call re-reads it from the login
        // component.
        return Preconditions.checkNotNull(loginComponent.getUserAgent(), "Cannot return null from a non-@Nullable component method");
    }
}
