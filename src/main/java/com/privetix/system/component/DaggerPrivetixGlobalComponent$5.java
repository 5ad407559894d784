package com.privetix.system.component;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.component.NetComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider for the async HTTP client that is read from the NetComponent each call; it also feeds
 * the cookie manager injection and throws NullPointerException on a null result.
 */
class DaggerPrivetixGlobalComponent$5 implements Factory {
	final DaggerPrivetixGlobalComponent component;
	final DaggerPrivetixGlobalComponent.Builder builder;
	private final NetComponent netComponent;

	DaggerPrivetixGlobalComponent$5(DaggerPrivetixGlobalComponent component, DaggerPrivetixGlobalComponent.Builder builder) {
		this.component = component;
		this.builder = builder;
		netComponent = this.builder.netComponent;
	}

	@Override
	public Object get() {
		return getHttpRequestClient();
	}

	public IHttpRequestClient getHttpRequestClient() {
		return Preconditions.checkNotNull(netComponent.getAsyncHttpRequestClient(),
				"Cannot return null from a non-@Nullable component method");
	}
}
