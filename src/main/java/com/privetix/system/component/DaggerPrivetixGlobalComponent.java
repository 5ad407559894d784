/*
 * Builds and exposes the global object graph. A Builder takes a required NetComponent and an
 * optional cookie manager module, and build() passes itself to the private constructor, which
 * wires one provider per exposed value. Ten of those providers forward every request to the
 * matching NetComponent method and reject a null result, so nothing they return is cached here.
 * The cookie manager is the only value assembled locally: a members injector gets the context and
 * async HTTP client providers, the module's factory turns the result into an ICookieManager, and a
 * ScopedProvider keeps the first instance for the life of this component.
 */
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
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerPrivetixGlobalComponent implements PrivetixGlobalComponent {
	/**
	 * Each provider field is assigned exactly once in initialize, which the constructor runs
	 * before returning, so no getter can see a null provider.
	 */
	private Provider<Context> contextProvider;
	private Provider<Application> applicationProvider;
	private Provider<IDownload> downloadProvider;
	private Provider<String> stringProvider;
	private Provider<IHttpRequestClient> httpRequestClientProvider;
	private Provider<IHttpRequestClient> syncHttpRequestClientProvider;
	private Provider<RequestParamsFactory> requestParamsFactoryProvider;
	private Provider<SharedPreferences> sharedPreferencesProvider;
	private Provider<ICache> cacheProvider;
	private Provider<INetStateListener> netStateListenerProvider;
	/**
	 * Built from contextProvider and httpRequestClientProvider, so it can only be created after
	 * both of those fields are set.
	 */
	private MembersInjector<PrivetixCookieManager> cookieManagerMembersInjector;
	private Provider<PrivetixCookieManager> privetixCookieManagerProvider;
	/**
	 * Unlike the forwarding providers, this one is scoped: the first get() builds the cookie
	 * manager, and later calls return that same object.
	 */
	private Provider<ICookieManager> cookieManagerProvider;

	/**
	 * Reached only from Builder.build(), after netComponent has been checked and
	 * cookieManagerModule defaulted. The assert does nothing unless the runtime enables
	 * assertions.
	 */
	private DaggerPrivetixGlobalComponent(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	/**
	 * Needed because the provider classes implement the raw Factory type, so assigning them to
	 * typed Provider fields is an unchecked conversion.
	 */
	@SuppressWarnings("unchecked")
	private void initialize(final Builder builder) {
		// Each forwarding provider copies builder.netComponent in its own constructor. Changing
		// the builder after build() therefore does not affect a component that has already been
		// built.
		this.contextProvider = new ContextProvider(this, builder);
		this.applicationProvider = new ApplicationProvider(this, builder);
		this.downloadProvider = new DownloadProvider(this, builder);
		this.stringProvider = new UserAgentProvider(this, builder);
		this.httpRequestClientProvider = new AsyncHttpRequestClientProvider(this, builder);
		this.syncHttpRequestClientProvider = new SyncHttpRequestClientProvider(this, builder);
		this.requestParamsFactoryProvider = new RequestParamsFactoryProvider(this, builder);
		this.sharedPreferencesProvider = new UserPrefsProvider(this, builder);
		this.cacheProvider = new CacheProvider(this, builder);
		this.netStateListenerProvider = new NetStateListenerProvider(this, builder);
		// Order matters here: the injector reads contextProvider and httpRequestClientProvider,
		// the factory reads the injector, and the scoped provider reads the factory. Moving any of
		// these lines above its inputs would pass null providers.
		this.cookieManagerMembersInjector = PrivetixCookieManager_MembersInjector.create(contextProvider,
				httpRequestClientProvider);
		this.privetixCookieManagerProvider = PrivetixCookieManager_Factory
				.create(cookieManagerMembersInjector);
		// builder.cookieManagerModule is non-null at this point, because build() substitutes a
		// default module when none was supplied.
		this.cookieManagerProvider = ScopedProvider
				.create(PrivetixCookieManagerModule_ProvideCookieManagerFactory.create(builder.cookieManagerModule,
						privetixCookieManagerProvider));
	}

	@Override
	public Context getContext() {
		// Each call asks NetComponent again. A null from NetComponent surfaces here as a
		// NullPointerException with the non-@Nullable message.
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
		// stringProvider carries the user agent string from NetComponent.getUserAgent().
		return stringProvider.get();
	}

	@Override
	public IHttpRequestClient getAsyncHttpRequestClient() {
		// Returns the async client, the same provider the cookie manager injector was given in
		// initialize.
		return httpRequestClientProvider.get();
	}

	@Override
	public IHttpRequestClient getSyncHttpRequestClient() {
		return syncHttpRequestClientProvider.get();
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
		// Returns one shared ICookieManager per component instance, created lazily on the first
		// call.
		return cookieManagerProvider.get();
	}

	/**
	 * Collects the inputs for build(). netComponent is required, and cookieManagerModule falls
	 * back to a new default module.
	 */
	public static final class Builder {
		private PrivetixCookieManagerModule cookieManagerModule;
		NetComponent netComponent;

		private Builder() {
		}

		public PrivetixGlobalComponent build() {
			// An omitted cookie module is not an error. A fresh PrivetixCookieManagerModule is
			// created so initialize always has one to pass to the factory.
			if (cookieManagerModule == null) {
				this.cookieManagerModule = new PrivetixCookieManagerModule();
			}
			// Fails fast instead of letting a provider store a null NetComponent. For example,
			// newBuilder().build() throws IllegalStateException naming NetComponent's canonical
			// class.
			if (netComponent == null) {
				throw new IllegalStateException(
						NetComponent.class.getCanonicalName() + " must be set");
			}
			return new DaggerPrivetixGlobalComponent(this);
		}

		@Deprecated
		public Builder privetixStatisticsModule(PrivetixStatisticsModule privetixStatisticsModule) {
			Preconditions.checkNotNull(privetixStatisticsModule);
			return this;
		}

		/**
		 * Rejects null with a NullPointerException. Calling it again replaces the earlier module,
		 * and it returns this builder for chaining.
		 */
		public Builder privetixCookieManagerModule(PrivetixCookieManagerModule cookieManagerModule) {
			this.cookieManagerModule = Preconditions.checkNotNull(cookieManagerModule);
			return this;
		}

		public Builder netComponent(NetComponent netComponent) {
			// The same null rule applies, so once this setter succeeds, build() can no longer fail
			// on the netComponent check.
			this.netComponent = Preconditions.checkNotNull(netComponent);
			return this;
		}
	}

	/**
	 * Supplies the Context by forwarding each get() to the captured NetComponent.
	 */
	private static class ContextProvider implements Factory {
		final DaggerPrivetixGlobalComponent component;
		final DaggerPrivetixGlobalComponent.Builder builder;
		private final NetComponent netComponent;

		ContextProvider(DaggerPrivetixGlobalComponent component, DaggerPrivetixGlobalComponent.Builder builder) {
			this.component = component;
			this.builder = builder;
			netComponent = this.builder.netComponent;
		}

		@Override
		public Object get() {
			return getContext();
		}

		public Context getContext() {
			// checkNotNull returns its argument unchanged when non-null, so the caller receives
			// exactly what NetComponent returned.
			return Preconditions.checkNotNull(netComponent.getContext(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Supplies the Application from the captured NetComponent, with the same null rule.
	 */
	private static class ApplicationProvider implements Factory {
		final DaggerPrivetixGlobalComponent component;
		final DaggerPrivetixGlobalComponent.Builder builder;
		private final NetComponent netComponent;

		ApplicationProvider(DaggerPrivetixGlobalComponent component, DaggerPrivetixGlobalComponent.Builder builder) {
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

	/**
	 * Supplies IDownload by forwarding to NetComponent.getDownload() on every request.
	 */
	private static class DownloadProvider implements Factory {
		final DaggerPrivetixGlobalComponent component;
		final DaggerPrivetixGlobalComponent.Builder builder;
		private final NetComponent netComponent;

		DownloadProvider(DaggerPrivetixGlobalComponent component, DaggerPrivetixGlobalComponent.Builder builder) {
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

	/**
	 * Its getter is called getString, but the value is the user agent from
	 * NetComponent.getUserAgent().
	 */
	private static class UserAgentProvider implements Factory {
		final DaggerPrivetixGlobalComponent component;
		final DaggerPrivetixGlobalComponent.Builder builder;
		private final NetComponent netComponent;

		UserAgentProvider(DaggerPrivetixGlobalComponent component, DaggerPrivetixGlobalComponent.Builder builder) {
			this.component = component;
			this.builder = builder;
			netComponent = this.builder.netComponent;
		}

		@Override
		public Object get() {
			return getString();
		}

		public String getString() {
			return Preconditions.checkNotNull(netComponent.getUserAgent(),
					"Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Supplies the asynchronous HTTP client, which is also injected into the cookie manager.
	 */
	private static class AsyncHttpRequestClientProvider implements Factory {
		final DaggerPrivetixGlobalComponent component;
		final DaggerPrivetixGlobalComponent.Builder builder;
		private final NetComponent netComponent;

		AsyncHttpRequestClientProvider(DaggerPrivetixGlobalComponent component, DaggerPrivetixGlobalComponent.Builder builder) {
			this.component = component;
			this.builder = builder;
			netComponent = this.builder.netComponent;
		}

		@Override
		public Object get() {
			return getHttpRequestClient();
		}

		public IHttpRequestClient getHttpRequestClient() {
			return Preconditions.checkNotNull(netComponent.getAsyncHttpRequestClient(),
					"Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Provider for the synchronous HTTP client, taken from getSyncHttpRequestClient, which throws
	 * NullPointerException if the NetComponent returns null.
	 */
	private static class SyncHttpRequestClientProvider implements Factory {
		final DaggerPrivetixGlobalComponent component;
		final DaggerPrivetixGlobalComponent.Builder builder;
		private final NetComponent netComponent;

		SyncHttpRequestClientProvider(DaggerPrivetixGlobalComponent component, DaggerPrivetixGlobalComponent.Builder builder) {
			this.component = component;
			this.builder = builder;
			netComponent = this.builder.netComponent;
		}

		@Override
		public Object get() {
			return getSyncHttpRequestClient();
		}

		public IHttpRequestClient getSyncHttpRequestClient() {
			return Preconditions.checkNotNull(netComponent.getSyncHttpRequestClient(),
					"Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Forwards to NetComponent.getRequestParamsFactory(); a null result throws a
	 * NullPointerException.
	 */
	private static class RequestParamsFactoryProvider implements Factory {
		final DaggerPrivetixGlobalComponent component;
		final DaggerPrivetixGlobalComponent.Builder builder;
		private final NetComponent netComponent;

		RequestParamsFactoryProvider(DaggerPrivetixGlobalComponent component, DaggerPrivetixGlobalComponent.Builder builder) {
			this.component = component;
			this.builder = builder;
			netComponent = this.builder.netComponent;
		}

		@Override
		public Object get() {
			return getRequestParamsFactory();
		}

		public RequestParamsFactory getRequestParamsFactory() {
			return Preconditions.checkNotNull(netComponent.getRequestParamsFactory(),
					"Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Supplies SharedPreferences through NetComponent.getUserPrefs(), so which preferences file is
	 * used is decided there.
	 */
	private static class UserPrefsProvider implements Factory {
		final DaggerPrivetixGlobalComponent component;
		final DaggerPrivetixGlobalComponent.Builder builder;
		private final NetComponent netComponent;

		UserPrefsProvider(DaggerPrivetixGlobalComponent component, DaggerPrivetixGlobalComponent.Builder builder) {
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

	/**
	 * Supplies ICache from NetComponent.getCache() on every call, with no caching in this
	 * provider.
	 */
	private static class CacheProvider implements Factory {
		final DaggerPrivetixGlobalComponent component;
		final DaggerPrivetixGlobalComponent.Builder builder;
		private final NetComponent netComponent;

		CacheProvider(DaggerPrivetixGlobalComponent component, DaggerPrivetixGlobalComponent.Builder builder) {
			this.component = component;
			this.builder = builder;
			netComponent = this.builder.netComponent;
		}

		@Override
		public Object get() {
			return getCache();
		}

		public ICache getCache() {
			return Preconditions.checkNotNull(netComponent.getCache(),
					"Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Supplies the INetStateListener through NetComponent.getNetState(), the last of the ten
	 * forwarding providers.
	 */
	private static class NetStateListenerProvider implements Factory {
		final DaggerPrivetixGlobalComponent component;
		final DaggerPrivetixGlobalComponent.Builder builder;
		private final NetComponent netComponent;

		NetStateListenerProvider(DaggerPrivetixGlobalComponent component, DaggerPrivetixGlobalComponent.Builder builder) {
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
}
