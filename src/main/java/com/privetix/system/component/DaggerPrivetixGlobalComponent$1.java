package com.privetix.system.component;

import android.content.Context;

import com.privetix.framework.component.NetComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider that asks the NetComponent for the Context on every get call; a null from the
 * NetComponent throws NullPointerException instead of being returned.
 */
class DaggerPrivetixGlobalComponent$1 implements Factory {
	final DaggerPrivetixGlobalComponent component;
	final DaggerPrivetixGlobalComponent.Builder builder;
	private final NetComponent netComponent;

	DaggerPrivetixGlobalComponent$1(DaggerPrivetixGlobalComponent component, DaggerPrivetixGlobalComponent.Builder builder) {
		this.component = component;
		this.builder = builder;
		netComponent = this.builder.netComponent;
	}

	@Override
	public Object get() {
		return getContext();
	}

	public Context getContext() {
		return Preconditions.checkNotNull(netComponent.getContext(), "Cannot return null from a non-@Nullable component method");
	}
}
