package com.privetix.system.component;

import android.app.Application;

import com.privetix.framework.component.NetComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider that fetches the Application from the NetComponent each time get is called; a null
 * result raises NullPointerException rather than being returned.
 */
class DaggerPrivetixGlobalComponent$2 implements Factory {
	final DaggerPrivetixGlobalComponent component;
	final DaggerPrivetixGlobalComponent.Builder builder;
	private final NetComponent netComponent;

	DaggerPrivetixGlobalComponent$2(DaggerPrivetixGlobalComponent component, DaggerPrivetixGlobalComponent.Builder builder) {
		this.component = component;
		this.builder = builder;
		netComponent = this.builder.netComponent;
	}

	@Override
	public Object get() {
		return getApplication();
	}

	public Application getApplication() {
		return Preconditions.checkNotNull(netComponent.getApplication(),
				"Cannot return null from a non-@Nullable component method");
	}
}
