package com.privetix.coolpixel.dagger2.component;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.system.component.PrivetixLoginActionComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the async HTTP client, which is the one handed to Application, LogServerManager and
 * PrivetixPayManager.
 */
class DaggerPaidashiHostComponent$5 implements Factory {

    DaggerPaidashiHostComponent$5(DaggerPaidashiHostComponent component, DaggerPaidashiHostComponent.Builder builder) {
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
        return Preconditions.checkNotNull(loginComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method");
    }
}
