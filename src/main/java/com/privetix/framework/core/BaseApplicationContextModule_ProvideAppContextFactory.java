/*
 * Exposes the application context from a BaseApplicationContextModule as a dagger Factory; get
 * forwards to provideAppContext, which asks the module afresh on each call.
 */
package com.privetix.framework.core;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseApplicationContextModule_ProvideAppContextFactory implements Factory<Context> {
	private final BaseApplicationContextModule module;

	public BaseApplicationContextModule_ProvideAppContextFactory(BaseApplicationContextModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public Context get() {
		return provideAppContext();
	}

	/**
	 * Preconditions.checkNotNull throws NullPointerException with this message if the module
	 * yields null, and otherwise returns the value unchanged.
	 */
	public Context provideAppContext() {
		return Preconditions.checkNotNull(module.getApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<Context> create(BaseApplicationContextModule module) {
		return new BaseApplicationContextModule_ProvideAppContextFactory(module);
	}
}
