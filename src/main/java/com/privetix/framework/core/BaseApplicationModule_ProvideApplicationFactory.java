/*
 * Exposes a BaseApplicationModule's Application as a dagger Factory; get forwards to
 * provideApplication, which reads the module's getter each time without caching.
 */
package com.privetix.framework.core;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseApplicationModule_ProvideApplicationFactory implements
		Factory<Application> {
	private final BaseApplicationModule module;

	public BaseApplicationModule_ProvideApplicationFactory(
			BaseApplicationModule module) {
		// Checked only when assertions are enabled; otherwise a null module surfaces later as a
		// NullPointerException inside provideApplication.
		assert module != null;
		this.module = module;
	}

	@Override
	public Application get() {
		return provideApplication();
	}

	public Application provideApplication() {
		return Preconditions.checkNotNull(module.getApplication(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<Application> create(BaseApplicationModule module) {
		return new BaseApplicationModule_ProvideApplicationFactory(module);
	}
}
