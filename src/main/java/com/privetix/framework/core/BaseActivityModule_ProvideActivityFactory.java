/*
 * Exposes a BaseActivityModule's Activity as a dagger Factory; get delegates to provideActivity,
 * which reads the module on every call.
 */
package com.privetix.framework.core;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseActivityModule_ProvideActivityFactory implements
		Factory<Activity> {
	private final BaseActivityModule module;

	public BaseActivityModule_ProvideActivityFactory(BaseActivityModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public Activity get() {
		return provideActivity();
	}

	/**
	 * A null Activity fails here with a NullPointerException carrying the message below, not later
	 * at the caller.
	 */
	public Activity provideActivity() {
		return Preconditions.checkNotNull(module.getActivity(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<Activity> create(BaseActivityModule module) {
		return new BaseActivityModule_ProvideActivityFactory(module);
	}
}
