/*
 * Binds ICookieManager to PrivetixCookieManager, so any request for the interface receives
 * whatever PrivetixCookieManager instance the graph builds.
 */
package com.privetix.system.beans.cookie.module;

import com.privetix.system.beans.cookie.ICookieManager;
import com.privetix.system.beans.cookie.impl.PrivetixCookieManager;

import dagger.Module;
import dagger.Provides;

@Module
public class PrivetixCookieManagerModule {

	@Provides
	public ICookieManager provideCookieManager(PrivetixCookieManager cookieManager) {
		return cookieManager;
	}
}
