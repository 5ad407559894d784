package com.privetix.system.component;

import com.privetix.framework.beans.download.IDownload;
import com.privetix.framework.component.NetComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider for IDownload that delegates to the NetComponent on every call and raises
 * NullPointerException if the NetComponent hands back null.
 */
class DaggerPrivetixGlobalComponent$3 implements Factory {
	final DaggerPrivetixGlobalComponent component;
	final DaggerPrivetixGlobalComponent.Builder builder;
	private final NetComponent netComponent;

	DaggerPrivetixGlobalComponent$3(DaggerPrivetixGlobalComponent component, DaggerPrivetixGlobalComponent.Builder builder) {
		this.component = component;
		this.builder = builder;
		netComponent = this.builder.netComponent;
	}

	@Override
	public Object get() {
		return getDownload();
	}

	public IDownload getDownload() {
		return Preconditions.checkNotNull(netComponent.getDownload(),
				"Cannot return null from a non-@Nullable component method");
	}
}
