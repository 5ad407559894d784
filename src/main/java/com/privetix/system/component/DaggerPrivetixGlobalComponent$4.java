package com.privetix.system.component;

import com.privetix.framework.component.NetComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider for the user agent string that reads it from the NetComponent on each call; a null user
 * agent throws NullPointerException.
 */
class DaggerPrivetixGlobalComponent$4 implements Factory {
	final DaggerPrivetixGlobalComponent component;
	final DaggerPrivetixGlobalComponent.Builder builder;
	private final NetComponent netComponent;

	DaggerPrivetixGlobalComponent$4(DaggerPrivetixGlobalComponent component, DaggerPrivetixGlobalComponent.Builder builder) {
		this.component = component;
		this.builder = builder;
		netComponent = this.builder.netComponent;
	}

	@Override
	public Object get() {
		return getString();
	}

	public String getString() {
		return Preconditions.checkNotNull(netComponent.getUserAgent(),
				"Cannot return null from a non-@Nullable component method");
	}
}
