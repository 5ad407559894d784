package com.privetix.coolpixel;

import com.privetix.coolpixel.dagger2.component.PaidashiHostComponent;
import com.privetix.system.beans.cookie.ICookieManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the cookie manager from the host component on each request.
 */
class DaggerLoginActivity_LoginActivityComponent$3 implements Factory<ICookieManager> {
    private final PaidashiHostComponent hostComponent;

    DaggerLoginActivity_LoginActivityComponent$3(DaggerLoginActivity_LoginActivityComponent component, DaggerLoginActivity_LoginActivityComponent.Builder builder) {
        this.hostComponent = builder.hostComponent;
    }

    @Override
    public ICookieManager get() {
        // A null cookie manager throws here; a null cookie list from it is still allowed and
        // handled in LoginActivity.
        return Preconditions.checkNotNull(this.hostComponent.getCookieManager(), "Cannot return null from a non-@Nullable component method");
    }
}
