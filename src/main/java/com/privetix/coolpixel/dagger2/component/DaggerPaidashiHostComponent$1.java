package com.privetix.coolpixel.dagger2.component;

import android.content.Context;

import com.privetix.system.component.PrivetixLoginActionComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies Context from the login component; the component is read from the builder once, in the
 * constructor.
 */
class DaggerPaidashiHostComponent$1 implements Factory {

    DaggerPaidashiHostComponent$1(DaggerPaidashiHostComponent component, DaggerPaidashiHostComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        loginComponent = builder.privetixLoginActionComponent;
    }

    final DaggerPaidashiHostComponent component;
    final DaggerPaidashiHostComponent.Builder builder;
    private final PrivetixLoginActionComponent loginComponent;

    @Override
    public Object get() {
        return provideContext();
    }

    public Context provideContext() {
        // Throws NullPointerException with this message if the login component returns a null
        // Context.
        return Preconditions.checkNotNull(loginComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
}
