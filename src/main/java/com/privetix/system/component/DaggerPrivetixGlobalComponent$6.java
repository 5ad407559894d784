package com.privetix.system.component;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.component.NetComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider for the synchronous HTTP client, taken from getSyncHttpRequestClient despite the field
 * name, which throws NullPointerException if the NetComponent returns null.
 */
class DaggerPrivetixGlobalComponent$6 implements Factory {
	final DaggerPrivetixGlobalComponent component;
	final DaggerPrivetixGlobalComponent.Builder builder;
	private final NetComponent netComponent;

	DaggerPrivetixGlobalComponent$6(DaggerPrivetixGlobalComponent component, DaggerPrivetixGlobalComponent.Builder builder) {
		this.component = component;
		this.builder = builder;
		netComponent = this.builder.netComponent;
	}

	@Override
	public Object get() {
		return getSecondHttpRequestClient();
	}

	public IHttpRequestClient getSecondHttpRequestClient() {
		return Preconditions.checkNotNull(netComponent.getSyncHttpRequestClient(),
				"Cannot return null from a non-@Nullable component method");
	}
}
