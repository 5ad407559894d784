/*
 * Assembles the networking component on top of a parent ApplicationComponent. build() fills in
 * default modules, then initialize() wires a chain of providers in dependency order: Context and
 * Application come from the parent, the download object, user agent and both HTTP clients are
 * built from the Context, the preferences feed CacheImpl's members injector, and the Context feeds
 * NetStateListenerImpl's. Most providers are wrapped in ScopedProvider so one instance is kept per
 * component; the request-parameter factory and network-state listener are not, so each getter call
 * goes back through their factories.
 */
package com.privetix.framework.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.privetix.framework.beans.download.IDownload;
import com.privetix.framework.beans.download.module.DownloadModule;
import com.privetix.framework.beans.download.module.DownloadModule_ProvideDownloadFactory;
import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.INetStateListener;
import com.privetix.framework.beans.net.impl.CacheImpl;
import com.privetix.framework.beans.net.impl.CacheImpl_Factory;
import com.privetix.framework.beans.net.impl.CacheImpl_MembersInjector;
import com.privetix.framework.beans.net.impl.NetStateListenerImpl;
import com.privetix.framework.beans.net.impl.NetStateListenerImpl_Factory;
import com.privetix.framework.beans.net.impl.NetStateListenerImpl_MembersInjector;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.beans.net.module.HttpRequestClientModule;
import com.privetix.framework.beans.net.module.HttpRequestClientModule_ProviceAsyncHttpRequestClientFactory;
import com.privetix.framework.beans.net.module.HttpRequestClientModule_ProviceSyncHttpRequestClientFactory;
import com.privetix.framework.beans.net.module.HttpRequestClientModule_ProviceUserAgentFactory;
import com.privetix.framework.beans.net.module.HttpRequestClientModule_ProvideCacheFactory;
import com.privetix.framework.beans.net.module.HttpRequestClientModule_ProvideNetStateFactory;
import com.privetix.framework.beans.net.module.HttpRequestClientModule_ProvideRequestParamsFactoryFactory;
import com.privetix.framework.beans.net.module.HttpRequestClientModule_ProvideUserPrefsFactory;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerNetComponent implements NetComponent {
  /**
   * These two go through the parent ApplicationComponent on every call rather than holding a value
   * here.
   */
  private Provider<Context> context;
  private Provider<Application> application;
  private Provider<IDownload> download;
  private Provider<String> userAgent;
  private Provider<IHttpRequestClient> asyncHttpRequestClient;
  private Provider<IHttpRequestClient> syncHttpRequestClient;
  private Provider<RequestParamsFactory> requestParamsFactory;
  private Provider<SharedPreferences> userPrefs;
  /**
   * Built from the userPrefs provider and passed to CacheImpl's factory, which is how the cache
   * receives the "cache" preferences in this wiring.
   */
  private MembersInjector<CacheImpl> cacheImplMembersInjector;
  private Provider<CacheImpl> cacheImplProvider;
  private Provider<ICache> cache;
  private MembersInjector<NetStateListenerImpl> netStateListenerImplMembersInjector;
  private Provider<NetStateListenerImpl> netStateListenerImplProvider;
  private Provider<INetStateListener> netState;

  private DaggerNetComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Order matters: each create call captures the provider fields already assigned above it, so
    // moving a line above one of its inputs would hand that factory a null provider.
    this.context = new ContextFactory(this, builder);
    this.application = new ApplicationFactory(this, builder);
    // ScopedProvider keeps the first instance it gets from the wrapped factory and returns it on
    // every later call, so getDownload() yields one object per component.
    this.download = ScopedProvider.create(DownloadModule_ProvideDownloadFactory.create(builder.downloadModule, context));
    this.userAgent = ScopedProvider.create(HttpRequestClientModule_ProviceUserAgentFactory.create(builder.httpRequestClientModule, context));
    // Both clients take the scoped userAgent, so they share one string computed once from the
    // version code; since each is scoped separately, they stay two distinct client objects.
    this.asyncHttpRequestClient = ScopedProvider.create(HttpRequestClientModule_ProviceAsyncHttpRequestClientFactory.create(builder.httpRequestClientModule, context, userAgent));
    this.syncHttpRequestClient = ScopedProvider.create(HttpRequestClientModule_ProviceSyncHttpRequestClientFactory.create(builder.httpRequestClientModule, context, userAgent));
    // Not scoped: every getRequestParamsFactory() call constructs a new RequestParamsFactory
    // through the module.
    this.requestParamsFactory = HttpRequestClientModule_ProvideRequestParamsFactoryFactory.create(builder.httpRequestClientModule);
    // Scoped, so the cache's members injector below and getUserPrefs() read through the same
    // provider and receive the same preferences object.
    this.userPrefs = ScopedProvider.create(HttpRequestClientModule_ProvideUserPrefsFactory.create(builder.httpRequestClientModule, context));
    this.cacheImplMembersInjector = CacheImpl_MembersInjector.create(userPrefs);
    this.cacheImplProvider = CacheImpl_Factory.create(cacheImplMembersInjector);
    // Only the ICache binding is scoped; cacheImplProvider is reached solely through this wrapper,
    // so a CacheImpl is created once, on the first getCache().
    this.cache = ScopedProvider.create(HttpRequestClientModule_ProvideCacheFactory.create(builder.httpRequestClientModule, cacheImplProvider));
    this.netStateListenerImplMembersInjector = NetStateListenerImpl_MembersInjector.create(context);
    this.netStateListenerImplProvider = NetStateListenerImpl_Factory.create(netStateListenerImplMembersInjector);
    // Left unscoped, so each getNetState() reaches NetStateListenerImpl's factory again instead of
    // reusing an earlier listener.
    this.netState = HttpRequestClientModule_ProvideNetStateFactory.create(builder.httpRequestClientModule, netStateListenerImplProvider);
  }

  @Override
  public Context getContext() {
    // Resolves through ContextFactory, which asks the parent component each time.
    return context.get();
  }

  @Override
  public Application getApplication() {
    return application.get();
  }

  @Override
  public IDownload getDownload() {
    return download.get();
  }

  @Override
  public String getUserAgent() {
    // The first call formats the string; later calls return that cached value.
    return userAgent.get();
  }

  @Override
  public IHttpRequestClient getAsyncHttpRequestClient() {
    // Returns the same client on every call for the life of this component, distinct from the one
    // returned by getSyncHttpRequestClient().
    return asyncHttpRequestClient.get();
  }

  @Override
  public IHttpRequestClient getSyncHttpRequestClient() {
    return syncHttpRequestClient.get();
  }

  @Override
  public RequestParamsFactory getRequestParamsFactory() {
    return requestParamsFactory.get();
  }

  @Override
  public SharedPreferences getUserPrefs() {
    return userPrefs.get();
  }

  @Override
  public ICache getCache() {
    return cache.get();
  }

  @Override
  public INetStateListener getNetState() {
    return netState.get();
  }

  public static final class Builder {
    private DownloadModule downloadModule;
    private HttpRequestClientModule httpRequestClientModule;
    /**
     * Package-private so ContextFactory and ApplicationFactory can read it while the component
     * initialises.
     */
    ApplicationComponent applicationComponent;
    
    private Builder() {  
    }
    
    public NetComponent build() {  
      // Modules fall back to fresh default instances when not set, but the parent component has no
      // default: without it build() throws IllegalStateException.
      if (downloadModule == null) {
        this.downloadModule = new DownloadModule();
      }
      if (httpRequestClientModule == null) {
        this.httpRequestClientModule = new HttpRequestClientModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNetComponent(this);
    }

    public Builder setHttpRequestClientModule(HttpRequestClientModule httpRequestClientModule) {
      // Rejects null immediately; a module supplied here replaces the default that build() would
      // otherwise create.
      this.httpRequestClientModule = Preconditions.checkNotNull(httpRequestClientModule);
      return this;
    }

    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
