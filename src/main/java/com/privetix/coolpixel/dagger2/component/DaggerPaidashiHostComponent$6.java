package com.privetix.coolpixel.dagger2.component;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.system.component.PrivetixLoginActionComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the sync HTTP client; in this graph only getSyncHttpRequestClient reads it, and no
 * injector does.
 */
class DaggerPaidashiHostComponent$6 implements Factory {

    DaggerPaidashiHostComponent$6(DaggerPaidashiHostComponent component, DaggerPaidashiHostComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        loginComponent = builder.privetixLoginActionComponent;
    }

    final DaggerPaidashiHostComponent component;
    final DaggerPaidashiHostComponent.Builder builder;
    private final PrivetixLoginActionComponent loginComponent;

    @Override
    public Object get() {
        return provideHttpRequestClient();
    }

    public IHttpRequestClient provideHttpRequestClient() {
        // Each get() asks the login component again; a null client throws NullPointerException
        // instead of being injected.
        return Preconditions.checkNotNull(loginComponent.getSyncHttpRequestClient(),
                "Cannot return null from a non-@Nullable component method");
    }
}
