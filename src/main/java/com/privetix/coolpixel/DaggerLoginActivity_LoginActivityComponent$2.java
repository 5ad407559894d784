package com.privetix.coolpixel;

import com.privetix.coolpixel.dagger2.component.PaidashiHostComponent;
import com.privetix.system.api.ILogin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the login service from the host component on each request.
 */
class DaggerLoginActivity_LoginActivityComponent$2 implements Factory<ILogin> {
    private final PaidashiHostComponent hostComponent;

    DaggerLoginActivity_LoginActivityComponent$2(DaggerLoginActivity_LoginActivityComponent component, DaggerLoginActivity_LoginActivityComponent.Builder builder) {
        this.hostComponent = builder.hostComponent;
    }

    @Override
    public ILogin get() {
        // A null login service throws here, so submitLogin never sees a null service from
        // injection.
        return Preconditions.checkNotNull(this.hostComponent.getLogin(), "Cannot return null from a non-@Nullable component method");
    }
}
