package com.privetix.system.component;

import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.component.NetComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider for the ICache that asks the NetComponent on each call; a null cache throws
 * NullPointerException rather than reaching callers.
 */
class DaggerPrivetixGlobalComponent$9 implements Factory {
	final DaggerPrivetixGlobalComponent component;
	final DaggerPrivetixGlobalComponent.Builder builder;
	private final NetComponent netComponent;

	DaggerPrivetixGlobalComponent$9(DaggerPrivetixGlobalComponent component, DaggerPrivetixGlobalComponent.Builder builder) {
		this.component = component;
		this.builder = builder;
		netComponent = this.builder.netComponent;
	}

	@Override
	public Object get() {
		return getCache();
	}

	public ICache getCache() {
		return Preconditions.checkNotNull(netComponent.getCache(),
				"Cannot return null from a non-@Nullable component method");
	}
}
