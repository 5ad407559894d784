/*
 * Builds the host app's dependency graph from a login component and a PaidashiHostModule, and
 * answers both lookups and member injection from it. The builder must receive a
 * PrivetixLoginActionComponent before build. The constructor then runs initialize once, creating
 * one nested provider per login binding, a scoped provider for LogServerManager, and the member
 * injectors that draw on those providers. Each getter and inject call only reads the matching
 * provider. Login-backed values are whatever the login component returns at that moment, while the
 * LogServerManager stays one object for the life of a component instance.
 */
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
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Dependency graph for the host app. Most bindings are taken from an PrivetixLoginActionComponent;
 * only LogServerManager is built locally.
 */
public final class DaggerPaidashiHostComponent implements PaidashiHostComponent {
  /**
   * Every provider and injector field is assigned once in initialize and only read afterwards, so
   * the getters and inject methods rely on the constructor having run initialize.
   */
  private Provider<Context> contextProvider;
  private Provider<Application> applicationProvider;
  private Provider<IDownload> downloadProvider;
  /**
   * Holds the user agent binding; getUserAgent reads it.
   */
  private Provider<String> stringProvider;
  /**
   * The async client is the one passed to all three member injectors; the sync client below is
   * read here only by getSyncHttpRequestClient.
   */
  private Provider<IHttpRequestClient> httpRequestClientProvider;
  private Provider<IHttpRequestClient> syncHttpRequestClientProvider;
  private Provider<RequestParamsFactory> requestParamsFactoryProvider;
  private Provider<SharedPreferences> sharedPreferencesProvider;
  private Provider<ICache> cacheProvider;
  private Provider<INetStateListener> netStateListenerProvider;
  private Provider<ICookieManager> cookieManagerProvider;
  private Provider<ILogin> loginProvider;
  private Provider<IPrivetixAccount> privetixAccountProvider;
  private Provider<IAppshare> appshareProvider;
  /**
   * Scoped, so there is one LogServerManager per component instance, shared by getLogServerManager
   * and by Application injection.
   */
  private Provider<LogServerManager> logServerManagerProvider;
  private MembersInjector<com.privetix.coolpixel.Application> applicationMembersInjector;
  private MembersInjector<LogServerManager> logServerManagerMembersInjector;
  private MembersInjector<PrivetixPayManager> privetixPayManagerMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked the login
   * component and filled in a default module.
   */
  private DaggerPaidashiHostComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Call privetixLoginActionComponent, optionally paidashiHostModule, and then build.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The providers below each call the login component on every get() and do not cache, so every
    // lookup goes back to that component.
    this.contextProvider = new ContextProvider(this, builder);
    // Each nested provider copies builder.privetixLoginActionComponent in its own constructor, so
    // setting a different login component on the same builder afterwards does not reach this
    // component.
    this.applicationProvider = new ApplicationProvider(this, builder);
    this.downloadProvider = new DownloadProvider(this, builder);
    this.stringProvider = new UserAgentProvider(this, builder);
    this.httpRequestClientProvider = new AsyncHttpRequestClientProvider(this, builder);
    this.syncHttpRequestClientProvider = new SyncHttpRequestClientProvider(this, builder);
    this.requestParamsFactoryProvider = new RequestParamsFactoryProvider(this, builder);
    this.sharedPreferencesProvider = new UserPrefsProvider(this, builder);
    this.cacheProvider = new CacheProvider(this, builder);
    this.netStateListenerProvider = new NetStateListenerProvider(this, builder);
    this.cookieManagerProvider = new CookieManagerProvider(this, builder);
    this.loginProvider = new LoginProvider(this, builder);
    this.privetixAccountProvider = new AccountProvider(this, builder);
    this.appshareProvider = new AppshareProvider(this, builder);
    // ScopedProvider caches the first LogServerManager the module factory returns; without it
    // every get would call createLogServerManager and build a new one. builder.paidashiHostModule
    // cannot be null here because build fills in a default.
    this.logServerManagerProvider =
        ScopedProvider.create(
            PaidashiHostModule_ProvideLogServerManagerFactory.create(builder.paidashiHostModule));
    // Arguments are positional, so their order must match the parameters of
    // Application_MembersInjector.create.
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
    // Calls the login component's getContext on every call; a null result throws
    // NullPointerException with the provider's message rather than returning null.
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
    // Backed by UserAgentProvider, which reads the login component's getUserAgent.
    return stringProvider.get();
  }

  @Override
  public IHttpRequestClient getAsyncHttpRequestClient() {
    // This is the same async binding that the member injectors receive.
    return httpRequestClientProvider.get();
  }

  @Override
  public IHttpRequestClient getSyncHttpRequestClient() {
    // Both HTTP clients share the IHttpRequestClient type, so only the provider field tells the
    // sync client from the async one.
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
    // Sets the Application's fields from the six providers wired in initialize; its
    // LogServerManager binding goes through the scoped provider, so it resolves to the same
    // instance that getLogServerManager returns.
    applicationMembersInjector.injectMembers(application);
  }

  @Override
  public void inject(LogServerManager logServerManager) {
    // Fills an existing LogServerManager's fields with the async client, the request params
    // factory and the account. It does not use the scoped provider, so it works on whatever
    // instance is passed in.
    logServerManagerMembersInjector.injectMembers(logServerManager);
  }

  @Override
  public LogServerManager getLogServerManager() {
    // The first call builds the instance through the module and caches it; later calls return the
    // same object.
    return logServerManagerProvider.get();
  }

  /**
   * Collects the two inputs: the module is optional and the login component is required.
   */
  public static final class Builder {
    private PaidashiHostModule paidashiHostModule;
    
    /**
     * Read directly by the constructor of each nested provider.
     */
    PrivetixLoginActionComponent privetixLoginActionComponent;

    private Builder() {
    }

    public PaidashiHostComponent build() {
      // A missing module is replaced by a new default one, so the scoped LogServerManager provider
      // always has a module to call.
      if (paidashiHostModule == null) {
        this.paidashiHostModule = new PaidashiHostModule();
      }
      // Building without a login component throws IllegalStateException, since the nested providers
      // read all their values from it.
      if (privetixLoginActionComponent == null) {
        throw new IllegalStateException(PrivetixLoginActionComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPaidashiHostComponent(this);
    }

    /**
     * Passing null throws NullPointerException at once rather than at build.
     */
    public Builder paidashiHostModule(PaidashiHostModule paidashiHostModule) {
      this.paidashiHostModule = Preconditions.checkNotNull(paidashiHostModule);
      return this;
    }

    /**
     * Must be called before build; null is rejected here with NullPointerException.
     */
    public Builder privetixLoginActionComponent(PrivetixLoginActionComponent privetixLoginActionComponent) {
      this.privetixLoginActionComponent = Preconditions.checkNotNull(privetixLoginActionComponent);
      return this;
    }
  }

  /**
   * This pattern is shared by every nested provider below. The constructor copies the login
   * component from the builder, get forwards to a provide method, and that method calls the
   * matching login-component getter each time, turning a null result into NullPointerException.
   */
  private static class ContextProvider implements Factory {

    ContextProvider(DaggerPaidashiHostComponent component, DaggerPaidashiHostComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      // Captured once here, so replacing the builder's login component after build does not affect
      // this provider.
      loginComponent = builder.privetixLoginActionComponent;
    }

    final DaggerPaidashiHostComponent component;
    final DaggerPaidashiHostComponent.Builder builder;
    private final PrivetixLoginActionComponent loginComponent;

    @Override
    public Object get() {
      return provideContext();
    }

    public Context provideContext() {
      // checkNotNull throws NullPointerException with this message when the login component
      // returns null, so callers never see a null Context.
      return Preconditions.checkNotNull(loginComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Factory {

    ApplicationProvider(DaggerPaidashiHostComponent component, DaggerPaidashiHostComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      loginComponent = builder.privetixLoginActionComponent;
    }

    final DaggerPaidashiHostComponent component;
    final DaggerPaidashiHostComponent.Builder builder;
    private final PrivetixLoginActionComponent loginComponent;

    @Override
    public Object get() {
      return provideApplication();
    }

    public Application provideApplication() {
      // Backs getApplication only; each call asks the login component again.
      return Preconditions.checkNotNull(loginComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DownloadProvider implements Factory {

    DownloadProvider(DaggerPaidashiHostComponent component, DaggerPaidashiHostComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      loginComponent = builder.privetixLoginActionComponent;
    }

    final DaggerPaidashiHostComponent component;
    final DaggerPaidashiHostComponent.Builder builder;
    private final PrivetixLoginActionComponent loginComponent;

    @Override
    public Object get() {
      return provideDownload();
    }

    public IDownload provideDownload() {
      // Only getDownload reads this binding in this component.
      return Preconditions.checkNotNull(loginComponent.getDownload(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserAgentProvider implements Factory {

    UserAgentProvider(DaggerPaidashiHostComponent component, DaggerPaidashiHostComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      loginComponent = builder.privetixLoginActionComponent;
    }

    final DaggerPaidashiHostComponent component;
    final DaggerPaidashiHostComponent.Builder builder;
    private final PrivetixLoginActionComponent loginComponent;

    @Override
    public Object get() {
      return provideString();
    }

    public String provideString() {
      // The String supplied is the login component's user agent, fetched again on every get.
      return Preconditions.checkNotNull(loginComponent.getUserAgent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the async HTTP client, which is the one handed to Application, LogServerManager and
   * PrivetixPayManager.
   */
  private static class AsyncHttpRequestClientProvider implements Factory {

    AsyncHttpRequestClientProvider(DaggerPaidashiHostComponent component, DaggerPaidashiHostComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      loginComponent = builder.privetixLoginActionComponent;
    }

    final DaggerPaidashiHostComponent component;
    final DaggerPaidashiHostComponent.Builder builder;
    private final PrivetixLoginActionComponent loginComponent;

    @Override
    public Object get() {
      return provideHttpRequestClient();
    }

    public IHttpRequestClient provideHttpRequestClient() {
      // Reads getAsyncHttpRequestClient, which feeds Application, LogServerManager and
      // PrivetixPayManager injection as well as getAsyncHttpRequestClient.
      return Preconditions.checkNotNull(loginComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its provide method has the same name as the async provider's, but it reads
   * getSyncHttpRequestClient, so the two are told apart by class, not by method name.
   */
  private static class SyncHttpRequestClientProvider implements Factory {

    SyncHttpRequestClientProvider(DaggerPaidashiHostComponent component, DaggerPaidashiHostComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      loginComponent = builder.privetixLoginActionComponent;
    }

    final DaggerPaidashiHostComponent component;
    final DaggerPaidashiHostComponent.Builder builder;
    private final PrivetixLoginActionComponent loginComponent;

    @Override
    public Object get() {
      return provideHttpRequestClient();
    }

    public IHttpRequestClient provideHttpRequestClient() {
      return Preconditions.checkNotNull(loginComponent.getSyncHttpRequestClient(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RequestParamsFactoryProvider implements Factory {

    RequestParamsFactoryProvider(DaggerPaidashiHostComponent component, DaggerPaidashiHostComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      loginComponent = builder.privetixLoginActionComponent;
    }

    final DaggerPaidashiHostComponent component;
    final DaggerPaidashiHostComponent.Builder builder;
    private final PrivetixLoginActionComponent loginComponent;

    @Override
    public Object get() {
      return provideRequestParamsFactory();
    }

    public RequestParamsFactory provideRequestParamsFactory() {
      // The request params factory feeds all three member injectors as well as
      // getRequestParamsFactory.
      return Preconditions.checkNotNull(loginComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserPrefsProvider implements Factory {

    UserPrefsProvider(DaggerPaidashiHostComponent component, DaggerPaidashiHostComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      loginComponent = builder.privetixLoginActionComponent;
    }

    final DaggerPaidashiHostComponent component;
    final DaggerPaidashiHostComponent.Builder builder;
    private final PrivetixLoginActionComponent loginComponent;

    @Override
    public Object get() {
      return provideSharedPreferences();
    }

    public SharedPreferences provideSharedPreferences() {
      // Returns the SharedPreferences the login component exposes as getUserPrefs, looked up again
      // on each get.
      return Preconditions.checkNotNull(loginComponent.getUserPrefs(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CacheProvider implements Factory {

    CacheProvider(DaggerPaidashiHostComponent component, DaggerPaidashiHostComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      loginComponent = builder.privetixLoginActionComponent;
    }

    final DaggerPaidashiHostComponent component;
    final DaggerPaidashiHostComponent.Builder builder;
    private final PrivetixLoginActionComponent loginComponent;

    @Override
    public Object get() {
      return provideCache();
    }

    public ICache provideCache() {
      // Only getCache reads this binding in this component.
      return Preconditions.checkNotNull(loginComponent.getCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NetStateListenerProvider implements Factory {

    NetStateListenerProvider(DaggerPaidashiHostComponent component, DaggerPaidashiHostComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      loginComponent = builder.privetixLoginActionComponent;
    }

    final DaggerPaidashiHostComponent component;
    final DaggerPaidashiHostComponent.Builder builder;
    private final PrivetixLoginActionComponent loginComponent;

    @Override
    public Object get() {
      return provideNetStateListener();
    }

    public INetStateListener provideNetStateListener() {
      // Reads the login component's getNetState; only getNetState uses it here.
      return Preconditions.checkNotNull(loginComponent.getNetState(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CookieManagerProvider implements Factory {

    CookieManagerProvider(DaggerPaidashiHostComponent component, DaggerPaidashiHostComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      loginComponent = builder.privetixLoginActionComponent;
    }

    final DaggerPaidashiHostComponent component;
    final DaggerPaidashiHostComponent.Builder builder;
    private final PrivetixLoginActionComponent loginComponent;

    @Override
    public Object get() {
      return provideCookieManager();
    }

    public ICookieManager provideCookieManager() {
      // Feeds Application injection and getCookieManager.
      return Preconditions.checkNotNull(loginComponent.getCookieManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LoginProvider implements Factory {

    LoginProvider(DaggerPaidashiHostComponent component, DaggerPaidashiHostComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      loginComponent = builder.privetixLoginActionComponent;
    }

    final DaggerPaidashiHostComponent component;
    final DaggerPaidashiHostComponent.Builder builder;
    private final PrivetixLoginActionComponent loginComponent;

    @Override
    public Object get() {
      return provideLogin();
    }

    public ILogin provideLogin() {
      // Feeds Application injection and getLogin.
      return Preconditions.checkNotNull(loginComponent.getLogin(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies IPrivetixAccount from the login component, which is read from the builder once at
   * construction.
   */
  private static class AccountProvider implements Factory {

    AccountProvider(DaggerPaidashiHostComponent component, DaggerPaidashiHostComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      loginComponent = builder.privetixLoginActionComponent;
    }

    final DaggerPaidashiHostComponent component;
    final DaggerPaidashiHostComponent.Builder builder;
    private final PrivetixLoginActionComponent loginComponent;

    @Override
    public Object get() {
      return providePrivetixAccount();
    }

    public IPrivetixAccount providePrivetixAccount() {
      // The account feeds Application, LogServerManager and PrivetixPayManager injection as well
      // as getAccount, so a null here fails any of those injections.
      return Preconditions.checkNotNull(loginComponent.getAccount(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppshareProvider implements Factory {

    AppshareProvider(DaggerPaidashiHostComponent component, DaggerPaidashiHostComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      loginComponent = builder.privetixLoginActionComponent;
    }

    final DaggerPaidashiHostComponent component;
    final DaggerPaidashiHostComponent.Builder builder;
    private final PrivetixLoginActionComponent loginComponent;

    @Override
    public Object get() {
      return provideAppshare();
    }

    public IAppshare provideAppshare() {
      // A null IAppshare from the login component surfaces as NullPointerException on getAppshare.
      return Preconditions.checkNotNull(loginComponent.getAppshare(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
