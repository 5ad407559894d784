package com.privetix.coolpixel.dagger2.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.privetix.coolpixel.Application_MembersInjector;
import com.privetix.coolpixel.dagger2.Module.PaidashiHostModule;
import com.privetix.coolpixel.dagger2.Module.PaidashiHostModule_ProvideLogServerManagerFactory;
import com.privetix.coolpixel.infrastructure.manager.LogServerManager;
import com.privetix.coolpixel.infrastructure.manager.LogServerManager_MembersInjector;
import com.privetix.coolpixel.infrastructure.pay.PrivetixPayManager;
import com.privetix.coolpixel.infrastructure.pay.PrivetixPayManager_MembersInjector;
import com.privetix.framework.beans.download.IDownload;
import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.INetStateListener;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.system.api.ILogin;
import com.privetix.system.beans.account.IPrivetixAccount;
import com.privetix.system.beans.appshare.IAppshare;
import com.privetix.system.beans.cookie.ICookieManager;
import com.privetix.system.component.PrivetixLoginActionComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Dependency graph for the host app. Most bindings are taken from an PrivetixLoginActionComponent;
 * only LogServerManager is built locally.
 */
public final class DaggerPaidashiHostComponent implements PaidashiHostComponent {
  private Provider<Context> contextProvider;
  private Provider<Application> applicationProvider;
  private Provider<IDownload> downloadProvider;
  private Provider<String> stringProvider;
  private Provider<IHttpRequestClient> httpRequestClientProvider;
  private Provider<IHttpRequestClient> httpRequestClientProvider2;
  private Provider<RequestParamsFactory> requestParamsFactoryProvider;
  private Provider<SharedPreferences> sharedPreferencesProvider;
  private Provider<ICache> cacheProvider;
  private Provider<INetStateListener> netStateListenerProvider;
  private Provider<ICookieManager> cookieManagerProvider;
  private Provider<ILogin> loginProvider;
  private Provider<IPrivetixAccount> privetixAccountProvider;
  private Provider<IAppshare> appshareProvider;
  private Provider<LogServerManager> logServerManagerProvider;
  private MembersInjector<com.privetix.coolpixel.Application> applicationMembersInjector;
  private MembersInjector<LogServerManager> logServerManagerMembersInjector;
  private MembersInjector<PrivetixPayManager> privetixPayManagerMembersInjector;

  /**
   * Only reachable through Builder.build, which ensures the login component is set before
   * initialize runs.
   */
  private DaggerPaidashiHostComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Providers $1 to $14 each call the login component on every get() and do not cache, so every
    // lookup goes back to that component.
    this.contextProvider = new DaggerPaidashiHostComponent$1(this, builder);
    this.applicationProvider = new DaggerPaidashiHostComponent$2(this, builder);
    this.downloadProvider = new DaggerPaidashiHostComponent$3(this, builder);
    this.stringProvider = new DaggerPaidashiHostComponent$4(this, builder);
    this.httpRequestClientProvider = new DaggerPaidashiHostComponent$5(this, builder);
    this.httpRequestClientProvider2 = new DaggerPaidashiHostComponent$6(this, builder);
    this.requestParamsFactoryProvider = new DaggerPaidashiHostComponent$7(this, builder);
    this.sharedPreferencesProvider = new DaggerPaidashiHostComponent$8(this, builder);
    this.cacheProvider = new DaggerPaidashiHostComponent$9(this, builder);
    this.netStateListenerProvider = new DaggerPaidashiHostComponent$10(this, builder);
    this.cookieManagerProvider = new DaggerPaidashiHostComponent$11(this, builder);
    this.loginProvider = new DaggerPaidashiHostComponent$12(this, builder);
    this.privetixAccountProvider = new DaggerPaidashiHostComponent$13(this, builder);
    this.appshareProvider = new DaggerPaidashiHostComponent$14(this, builder);
    // ScopedProvider keeps the first LogServerManager it gets, so every injection and
    // getLogServerManager call on this component share one instance.
    this.logServerManagerProvider =
        ScopedProvider.create(
            PaidashiHostModule_ProvideLogServerManagerFactory.create(builder.paidashiHostModule));
    // The Application receives the async HTTP client (httpRequestClientProvider), not the sync
    // one.
    this.applicationMembersInjector =
        Application_MembersInjector.create(
            privetixAccountProvider,
            loginProvider,
            cookieManagerProvider,
            httpRequestClientProvider,
            requestParamsFactoryProvider,
            logServerManagerProvider);
    // LogServerManager and PrivetixPayManager take the same three dependencies, again with the async
    // HTTP client.
    this.logServerManagerMembersInjector =
        LogServerManager_MembersInjector.create(
            httpRequestClientProvider, requestParamsFactoryProvider, privetixAccountProvider);
    this.privetixPayManagerMembersInjector =
        PrivetixPayManager_MembersInjector.create(
            httpRequestClientProvider, requestParamsFactoryProvider, privetixAccountProvider);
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
    return httpRequestClientProvider2.get();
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
    return cookieManagerProvider.get();
  }

  @Override
  public ILogin getLogin() {
    return loginProvider.get();
  }

  @Override
  public IPrivetixAccount getAccount() {
    return privetixAccountProvider.get();
  }

  @Override
  public IAppshare getAppshare() {
    return appshareProvider.get();
  }

  @Override
  public void inject(com.privetix.coolpixel.Application application) {
    applicationMembersInjector.injectMembers(application);
  }

  @Override
  public void inject(LogServerManager logServerManager) {
    // Fills the fields of an already-built LogServerManager; it does not hand back the scoped
    // instance from getLogServerManager.
    logServerManagerMembersInjector.injectMembers(logServerManager);
  }

  @Override
  public LogServerManager getLogServerManager() {
    return logServerManagerProvider.get();
  }

  /**
   * The login component is required; the host module is optional and defaults to a new
   * PaidashiHostModule.
   */
  public static final class Builder {
    private PaidashiHostModule paidashiHostModule;
    
    PrivetixLoginActionComponent privetixLoginActionComponent;

    private Builder() {
    }

    public PaidashiHostComponent build() {
      // A missing host module is filled with a default instead of failing the build.
      if (paidashiHostModule == null) {
        this.paidashiHostModule = new PaidashiHostModule();
      }
      // Building without a login component throws IllegalStateException, since providers $1 to $14
      // read all their values from it.
      if (privetixLoginActionComponent == null) {
        throw new IllegalStateException(PrivetixLoginActionComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPaidashiHostComponent(this);
    }

    public Builder paidashiHostModule(PaidashiHostModule paidashiHostModule) {
      // Null is rejected here at once, not at build time.
      this.paidashiHostModule = Preconditions.checkNotNull(paidashiHostModule);
      return this;
    }

    public Builder privetixLoginActionComponent(PrivetixLoginActionComponent privetixLoginActionComponent) {
      // Null is rejected here; passing null throws before build is reached.
      this.privetixLoginActionComponent = Preconditions.checkNotNull(privetixLoginActionComponent);
      return this;
    }
  }
}
