package com.privetix.system.component;

import com.privetix.framework.beans.net.INetStateListener;
import com.privetix.framework.component.NetComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider for the net state listener that reads it from the NetComponent on each get call and
 * throws NullPointerException if that call returns null.
 */
class DaggerPrivetixGlobalComponent$10 implements Factory {
	final DaggerPrivetixGlobalComponent component;
	final DaggerPrivetixGlobalComponent.Builder builder;
	private final NetComponent netComponent;

	DaggerPrivetixGlobalComponent$10(DaggerPrivetixGlobalComponent component, DaggerPrivetixGlobalComponent.Builder builder) {
		this.component = component;
		this.builder = builder;
		netComponent = this.builder.netComponent;
	}

	@Override
	public Object get() {
		return getNetStateListener();
	}

	public INetStateListener getNetStateListener() {
		return Preconditions.checkNotNull(netComponent.getNetState(),
				"Cannot return null from a non-@Nullable component method");
	}
}
