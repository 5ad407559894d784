package com.privetix.coolpixel.dagger2.component;

import com.privetix.system.beans.cookie.ICookieManager;
import com.privetix.system.component.PrivetixLoginActionComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ICookieManager from the login component, which is read from the builder once at
 * construction.
 */
class DaggerPaidashiHostComponent$11 implements Factory {

    DaggerPaidashiHostComponent$11(DaggerPaidashiHostComponent component, DaggerPaidashiHostComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        loginComponent = builder.privetixLoginActionComponent;
    }

    final DaggerPaidashiHostComponent component;
    final DaggerPaidashiHostComponent.Builder builder;
    private final PrivetixLoginActionComponent loginComponent;

    @Override
    public Object get() {
        return provideCookieManager();
    }

    public ICookieManager provideCookieManager() {
        // Each get() asks the login component again; a null result throws NullPointerException
        // instead of being injected.
        return Preconditions.checkNotNull(loginComponent.getCookieManager(), "Cannot return null from a non-@Nullable component method");
    }
}
