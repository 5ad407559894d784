package com.privetix.coolpixel.dagger2.component;

import com.privetix.system.api.ILogin;
import com.privetix.system.component.PrivetixLoginActionComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ILogin from the login component, which is read from the builder once at construction.
 */
class DaggerPaidashiHostComponent$12 implements Factory {

    DaggerPaidashiHostComponent$12(DaggerPaidashiHostComponent component, DaggerPaidashiHostComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        loginComponent = builder.privetixLoginActionComponent;
    }

    final DaggerPaidashiHostComponent component;
    final DaggerPaidashiHostComponent.Builder builder;
    private final PrivetixLoginActionComponent loginComponent;

    @Override
    public Object get() {
        return provideLogin();
    }

    public ILogin provideLogin() {
        // A null from getLogin throws NullPointerException here; nothing is cached between calls.
        return Preconditions.checkNotNull(loginComponent.getLogin(), "Cannot return null from a non-@Nullable component method");
    }
}
