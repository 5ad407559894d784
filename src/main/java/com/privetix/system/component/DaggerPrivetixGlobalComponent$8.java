package com.privetix.system.component;

import android.content.SharedPreferences;

import com.privetix.framework.component.NetComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider for the user SharedPreferences that reads them from the NetComponent on every get and
 * throws NullPointerException when the NetComponent yields null.
 */
class DaggerPrivetixGlobalComponent$8 implements Factory {
	final DaggerPrivetixGlobalComponent component;
	final DaggerPrivetixGlobalComponent.Builder builder;
	private final NetComponent netComponent;

	DaggerPrivetixGlobalComponent$8(DaggerPrivetixGlobalComponent component, DaggerPrivetixGlobalComponent.Builder builder) {
		this.component = component;
		this.builder = builder;
		netComponent = this.builder.netComponent;
	}

	@Override
	public Object get() {
		return getSharedPreferences();
	}

	public SharedPreferences getSharedPreferences() {
		return Preconditions.checkNotNull(netComponent.getUserPrefs(),
				"Cannot return null from a non-@Nullable component method");
	}
}
