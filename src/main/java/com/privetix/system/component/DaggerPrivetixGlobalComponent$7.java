package com.privetix.system.component;

import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.component.NetComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider for the RequestParamsFactory that delegates to the NetComponent every time and throws
 * NullPointerException when that factory comes back null.
 */
class DaggerPrivetixGlobalComponent$7 implements Factory {
	final DaggerPrivetixGlobalComponent component;
	final DaggerPrivetixGlobalComponent.Builder builder;
	private final NetComponent netComponent;

	DaggerPrivetixGlobalComponent$7(DaggerPrivetixGlobalComponent component, DaggerPrivetixGlobalComponent.Builder builder) {
		this.component = component;
		this.builder = builder;
		netComponent = this.builder.netComponent;
	}

	@Override
	public Object get() {
		return getRequestParamsFactory();
	}

	public RequestParamsFactory getRequestParamsFactory() {
		return Preconditions.checkNotNull(netComponent.getRequestParamsFactory(),
				"Cannot return null from a non-@Nullable component method");
	}
}
