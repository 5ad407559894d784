package com.privetix.coolpixel.dagger2.component;

import com.privetix.system.beans.account.IPrivetixAccount;
import com.privetix.system.component.PrivetixLoginActionComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies IPrivetixAccount from the login component, which is read from the builder once at
 * construction.
 */
class DaggerPaidashiHostComponent$13 implements Factory {

    DaggerPaidashiHostComponent$13(DaggerPaidashiHostComponent component, DaggerPaidashiHostComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        loginComponent = builder.privetixLoginActionComponent;
    }

    final DaggerPaidashiHostComponent component;
    final DaggerPaidashiHostComponent.Builder builder;
    private final PrivetixLoginActionComponent loginComponent;

    @Override
    public Object get() {
        return providePrivetixAccount();
    }

    public IPrivetixAccount providePrivetixAccount() {
        // Each get() asks the login component again; a null account throws NullPointerException
        // instead of being injected.
        return Preconditions.checkNotNull(loginComponent.getAccount(), "Cannot return null from a non-@Nullable component method");
    }
}
