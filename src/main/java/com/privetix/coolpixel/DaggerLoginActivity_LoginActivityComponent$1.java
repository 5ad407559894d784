package com.privetix.coolpixel;

import com.privetix.coolpixel.dagger2.component.PaidashiHostComponent;
import com.privetix.system.beans.account.IPrivetixAccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the account from the host component on each request.
 */
class DaggerLoginActivity_LoginActivityComponent$1 implements Factory<IPrivetixAccount> {
    private final PaidashiHostComponent hostComponent;

    DaggerLoginActivity_LoginActivityComponent$1(DaggerLoginActivity_LoginActivityComponent component, DaggerLoginActivity_LoginActivityComponent.Builder builder) {
        this.hostComponent = builder.hostComponent;
    }

    @Override
    public IPrivetixAccount get() {
        // A null account from the host component throws here instead of being injected into the
        // activity.
        return Preconditions.checkNotNull(this.hostComponent.getAccount(), "Cannot return null from a non-@Nullable component method");
    }
}
