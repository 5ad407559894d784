package com.privetix.coolpixel.dagger2.component;

import android.app.Application;

import com.privetix.system.component.PrivetixLoginActionComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies Application from the login component, which is read from the builder once at
 * construction.
 */
class DaggerPaidashiHostComponent$2 implements Factory {

    DaggerPaidashiHostComponent$2(DaggerPaidashiHostComponent component, DaggerPaidashiHostComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        loginComponent = builder.privetixLoginActionComponent;
    }

    final DaggerPaidashiHostComponent component;
    final DaggerPaidashiHostComponent.Builder builder;
    private final PrivetixLoginActionComponent loginComponent;

    @Override
    public Object get() {
        return provideApplication();
    }

    public Application provideApplication() {
        // Each get() asks the login component again; a null Application throws
        // NullPointerException, nothing cached.
        return Preconditions.checkNotNull(loginComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
    }
}
