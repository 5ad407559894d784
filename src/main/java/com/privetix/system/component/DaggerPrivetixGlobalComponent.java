package com.privetix.system.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.privetix.framework.beans.download.IDownload;
import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.INetStateListener;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.component.NetComponent;
import com.privetix.system.beans.cookie.ICookieManager;
import com.privetix.system.beans.cookie.impl.PrivetixCookieManager;
import com.privetix.system.beans.cookie.impl.PrivetixCookieManager_Factory;
import com.privetix.system.beans.cookie.impl.PrivetixCookieManager_MembersInjector;
import com.privetix.system.beans.cookie.module.PrivetixCookieManagerModule;
import com.privetix.system.beans.cookie.module.PrivetixCookieManagerModule_ProvideCookieManagerFactory;
import com.privetix.system.beans.statistics.module.PrivetixStatisticsModule;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Component built from a required NetComponent; every getter except getCookieManager passes
 * straight through to that NetComponent on each call, with no caching here.
 */
public final class DaggerPrivetixGlobalComponent implements PrivetixGlobalComponent {
	private Provider<Context> contextProvider;
	private Provider<Application> applicationProvider;
	private Provider<IDownload> downloadProvider;
	private Provider<String> stringProvider;
	private Provider<IHttpRequestClient> httpRequestClientProvider;
	private Provider<IHttpRequestClient> secondHttpRequestClientProvider;
	private Provider<RequestParamsFactory> requestParamsFactoryProvider;
	private Provider<SharedPreferences> sharedPreferencesProvider;
	private Provider<ICache> cacheProvider;
	private Provider<INetStateListener> netStateListenerProvider;
	private MembersInjector<PrivetixCookieManager> cookieManagerMembersInjector;
	private Provider<PrivetixCookieManager> privetixCookieManagerProvider;
	private Provider<ICookieManager> cookieManagerProvider;

	/**
	 * Only reachable through Builder.build, which has already rejected a missing NetComponent and
	 * filled in a default cookie manager module.
	 */
	private DaggerPrivetixGlobalComponent(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	@SuppressWarnings("unchecked")
	private void initialize(final Builder builder) {
		// Each provider captures builder.netComponent once at construction, so later changes to
		// the builder do not affect this component.
		this.contextProvider = new DaggerPrivetixGlobalComponent$1(this, builder);
		this.applicationProvider = new DaggerPrivetixGlobalComponent$2(this, builder);
		this.downloadProvider = new DaggerPrivetixGlobalComponent$3(this, builder);
		this.stringProvider = new DaggerPrivetixGlobalComponent$4(this, builder);
		this.httpRequestClientProvider = new DaggerPrivetixGlobalComponent$5(this, builder);
		this.secondHttpRequestClientProvider = new DaggerPrivetixGlobalComponent$6(this, builder);
		this.requestParamsFactoryProvider = new DaggerPrivetixGlobalComponent$7(this, builder);
		this.sharedPreferencesProvider = new DaggerPrivetixGlobalComponent$8(this, builder);
		this.cacheProvider = new DaggerPrivetixGlobalComponent$9(this, builder);
		this.netStateListenerProvider = new DaggerPrivetixGlobalComponent$10(this, builder);
		// The cookie manager is injected with the context and async HTTP client providers, so both
		// must be assigned before this line.
		this.cookieManagerMembersInjector = PrivetixCookieManager_MembersInjector.create(contextProvider,
				httpRequestClientProvider);
		this.privetixCookieManagerProvider = PrivetixCookieManager_Factory
				.create(cookieManagerMembersInjector);
		// ScopedProvider keeps the first ICookieManager it creates, so getCookieManager returns
		// the same instance for the life of this component.
		this.cookieManagerProvider = ScopedProvider
				.create(PrivetixCookieManagerModule_ProvideCookieManagerFactory.create(builder.cookieManagerModule,
						privetixCookieManagerProvider));
	}

	@Override
	public Context getContext() {
		return contextProvider.get();
	}

	@Override
	public Application getApplication() {
		return applicationProvider.get();
	}

	@Override
	public IDownload getDownload() {
		return downloadProvider.get();
	}

	@Override
	public String getUserAgent() {
		return stringProvider.get();
	}

	@Override
	public IHttpRequestClient getAsyncHttpRequestClient() {
		return httpRequestClientProvider.get();
	}

	@Override
	public IHttpRequestClient getSyncHttpRequestClient() {
		return secondHttpRequestClientProvider.get();
	}

	@Override
	public RequestParamsFactory getRequestParamsFactory() {
		return requestParamsFactoryProvider.get();
	}

	@Override
	public SharedPreferences getUserPrefs() {
		return sharedPreferencesProvider.get();
	}

	@Override
	public ICache getCache() {
		return cacheProvider.get();
	}

	@Override
	public INetStateListener getNetState() {
		return netStateListenerProvider.get();
	}

	@Override
	public ICookieManager getCookieManager() {
		// The only getter backed by a scoped provider; repeated calls return one shared cookie
		// manager.
		return cookieManagerProvider.get();
	}

	public static final class Builder {
		private PrivetixCookieManagerModule cookieManagerModule;
		NetComponent netComponent;

		private Builder() {
		}

		/**
		 * A missing cookie manager module is replaced by a default, but a missing NetComponent
		 * fails fast with IllegalStateException.
		 */
		public PrivetixGlobalComponent build() {
			if (cookieManagerModule == null) {
				this.cookieManagerModule = new PrivetixCookieManagerModule();
			}
			if (netComponent == null) {
				throw new IllegalStateException(
						NetComponent.class.getCanonicalName() + " must be set");
			}
			return new DaggerPrivetixGlobalComponent(this);
		}

		/**
		 * Accepts and null-checks the module but keeps nothing, because no binding here uses it.
		 */
		@Deprecated
		public Builder privetixStatisticsModule(PrivetixStatisticsModule privetixStatisticsModule) {
			Preconditions.checkNotNull(privetixStatisticsModule);
			return this;
		}

		public Builder privetixCookieManagerModule(PrivetixCookieManagerModule cookieManagerModule) {
			// Passing null throws at once rather than being replaced by the default in build.
			this.cookieManagerModule = Preconditions.checkNotNull(cookieManagerModule);
			return this;
		}

		public Builder netComponent(NetComponent netComponent) {
			this.netComponent = Preconditions.checkNotNull(netComponent);
			return this;
		}
	}
}
