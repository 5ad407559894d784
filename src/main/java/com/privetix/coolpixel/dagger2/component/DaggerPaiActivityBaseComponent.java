/*
 * Builds a Dagger component that hands out activity-level objects, mostly by forwarding to a
 * PaidashiHostComponent, and injects members into the application, a log manager, a pay manager
 * and several activities. Builder.build() checks that a BaseActivityModule and a host component
 * are set and fills in the two message-alert modules. The constructor then runs initialize(),
 * which wires every provider and members injector in dependency order. The nested Factory classes
 * copy the host reference once and null-check every value the host returns. The Activity is the
 * only binding this class wraps in a ScopedProvider.
 */
package com.privetix.coolpixel.dagger2.component;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.privetix.coolpixel.Application_MembersInjector;
import com.privetix.coolpixel.infrastructure.manager.LogServerManager;
import com.privetix.coolpixel.infrastructure.manager.LogServerManager_MembersInjector;
import com.privetix.coolpixel.infrastructure.pay.PrivetixPayManager;
import com.privetix.coolpixel.infrastructure.pay.PrivetixPayManager_MembersInjector;
import com.privetix.coolpixel.presentation.activity.PriveTixCoinsPayActivity;
import com.privetix.coolpixel.presentation.activity.PriveTixCoinsPayActivity_MembersInjector;
import com.privetix.coolpixel.presentation.activity.BankPayChoiceActivity;
import com.privetix.coolpixel.presentation.activity.BankPayChoiceActivity_MembersInjector;
import com.privetix.coolpixel.presentation.activity.LoginActivity3rd;
import com.privetix.coolpixel.presentation.activity.LoginActivity3rd_MembersInjector;
import com.privetix.coolpixel.presentation.activity.PaiPayResultActivityWithLuckyMoney;
import com.privetix.coolpixel.presentation.activity.PaiPayResultActivityWithLuckyMoney_MembersInjector;
import com.privetix.coolpixel.presentation.activity.PaiPrePayActivity_2;
import com.privetix.coolpixel.presentation.activity.PaiPrePayActivity_2_MembersInjector;
import com.privetix.coolpixel.presentation.activity.PaiQQLoginActivity;
import com.privetix.coolpixel.presentation.activity.PaiQQLoginActivity_MembersInjector;
import com.privetix.coolpixel.presentation.activity.PaiVipPrivilegeDetailActivity;
import com.privetix.coolpixel.presentation.activity.PaiVipPrivilegeDetailActivity_MembersInjector;
import com.privetix.coolpixel.presentation.activity.PaiWebPlayerActivity;
import com.privetix.coolpixel.presentation.activity.PaiWebPlayerActivity_MembersInjector;
import com.privetix.coolpixel.presentation.activity.PaiWebViewActivity;
import com.privetix.coolpixel.presentation.activity.PaiWebViewActivity_MembersInjector;
import com.privetix.coolpixel.presentation.activity.SplashActivity;
import com.privetix.coolpixel.presentation.activity.SplashActivity_MembersInjector;
import com.privetix.framework.beans.download.IDownload;
import com.privetix.framework.beans.msgAlert.IMsgAlertBuilder;
import com.privetix.framework.beans.msgAlert.IViewAlertBuilder;
import com.privetix.framework.beans.msgAlert.impl.MsgAlert;
import com.privetix.framework.beans.msgAlert.impl.MsgAlert$MsgAlertBuilder_Factory;
import com.privetix.framework.beans.msgAlert.impl.MsgAlert$MsgAlertBuilder_MembersInjector;
import com.privetix.framework.beans.msgAlert.module.MsgAlertAdapterModule;
import com.privetix.framework.beans.msgAlert.module.MsgAlertAdapterModule_ProvideMsgAlertAdapterClassFactory;
import com.privetix.framework.beans.msgAlert.module.MsgAlertBuilderModule;
import com.privetix.framework.beans.msgAlert.module.MsgAlertBuilderModule_ProvideMsgAlertAdapterClassFactory;
import com.privetix.framework.beans.msgAlert.module.MsgAlertBuilderModule_ProvideViewAlertBuilderFactory;
import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.INetStateListener;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.core.BaseActivityModule;
import com.privetix.framework.core.BaseActivityModule_ProvideActivityFactory;
import com.privetix.system.api.ILogin;
import com.privetix.system.beans.account.IPrivetixAccount;
import com.privetix.system.beans.appshare.IAppshare;
import com.privetix.system.beans.cookie.ICookieManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Implements PaiActivityBaseComponent. The constructor is private, so instances come only from
 * newBuilder().build().
 */
public final class DaggerPaiActivityBaseComponent implements PaiActivityBaseComponent {
  /**
   * Like the other host-backed providers, every get() calls the host's getter again and throws
   * NullPointerException if the host returns null. Nothing is cached at this level.
   */
  private Provider<Context> contextProvider;

  private Provider<Application> applicationProvider;

  private Provider<IDownload> downloadProvider;

  /**
   * Holds the host's user agent, which reaches callers only through getString().
   */
  private Provider<String> stringProvider;

  private Provider<IHttpRequestClient> requestClientProvider;

  private Provider<IHttpRequestClient> syncRequestClientProvider;

  private Provider<RequestParamsFactory> requestParamsFactoryProvider;

  /**
   * Backed by the host's getUserPrefs(), not by a method named after SharedPreferences.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<ICache> cacheProvider;

  /**
   * Backed by the host's getNetState().
   */
  private Provider<INetStateListener> netStateListenerProvider;

  private Provider<ICookieManager> cookieManagerProvider;

  private Provider<ILogin> loginProvider;

  private Provider<IPrivetixAccount> accountProvider;

  private Provider<IAppshare> appshareProvider;

  /**
   * Returns the host's LogServerManager. applicationInjector also receives this provider, so the
   * Application gets whatever the host returns at injection time rather than an object built here.
   */
  private Provider<LogServerManager> logServerManagerProvider;

  /**
   * The app class is written fully qualified because the simple name Application in this file
   * already means android.app.Application.
   */
  private MembersInjector<com.privetix.coolpixel.Application> applicationInjector;

  private MembersInjector<LogServerManager> logServerManagerInjector;

  private MembersInjector<PrivetixPayManager> privetixPayManagerInjector;

  /**
   * Wrapped in ScopedProvider, so the first get() stores the module's Activity and every later
   * get() on this component returns that same instance. Both the view alert builder and the
   * message alert builder chain read from it.
   */
  private Provider<Activity> activityProvider;

  private Provider<IViewAlertBuilder> viewAlertBuilderProvider;

  private MembersInjector<PaiWebViewActivity> paiWebViewActivityInjector;

  private MembersInjector<PaiWebPlayerActivity> paiWebPlayerActivityInjector;

  private MembersInjector<PaiQQLoginActivity> paiQQLoginActivityInjector;

  private MembersInjector<PaiPrePayActivity_2> paiPrePayActivity2Injector;

  private MembersInjector<PriveTixCoinsPayActivity> priveTixCoinsPayActivityInjector;

  private MembersInjector<BankPayChoiceActivity> bankPayChoiceActivityInjector;

  private MembersInjector<PaiVipPrivilegeDetailActivity> paiVipPrivilegeDetailActivityInjector;

  private MembersInjector<SplashActivity> splashActivityInjector;

  private MembersInjector<PaiPayResultActivityWithLuckyMoney> paiPayResultActivityInjector;

  private MembersInjector<LoginActivity3rd> loginActivity3rdInjector;

  /**
   * Raw Class type, supplied by MsgAlertAdapterModule and passed into the MsgAlertBuilder members
   * injector.
   */
  private Provider<Class> msgAlertAdapterClassProvider;

  private MembersInjector<MsgAlert.MsgAlertBuilder> msgAlertBuilderInjector;

  private Provider<MsgAlert.MsgAlertBuilder> msgAlertBuilderProvider;

  private Provider<IMsgAlertBuilder> msgAlertProvider;

  /**
   * Only Builder.build() calls this, and only after it has checked baseActivityModule and
   * hostComponent. That lets initialize() read them without further null checks.
   */
  private DaggerPaiActivityBaseComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns an empty builder; setBaseActivityModule and setHostComponent must both be called
   * before build().
   */
  public static Builder newBuilder() {  
    return new Builder();
  }

  /**
   * Assignment order matters because each create() call receives the current value of the fields
   * it names. Every provider must be assigned before any injector or factory that takes it. For
   * example, moving the activityProvider line below viewAlertBuilderProvider would pass null into
   * that factory.
   */
  private void initialize(final Builder builder) {  
    // The providers below each read builder.hostComponent once in their constructor. Replacing the
    // host on the builder after build() therefore has no effect on this component.
    this.contextProvider = new ContextProvider(this, builder);
    this.applicationProvider = new ApplicationProvider(this, builder);
    this.downloadProvider = new DownloadProvider(this, builder);
    this.stringProvider = new UserAgentProvider(this, builder);
    this.requestClientProvider = new AsyncHttpRequestClientProvider(this, builder);
    this.syncRequestClientProvider = new SyncHttpRequestClientProvider(this, builder);
    this.requestParamsFactoryProvider = new RequestParamsFactoryProvider(this, builder);
    this.sharedPreferencesProvider = new UserPrefsProvider(this, builder);
    this.cacheProvider = new CacheProvider(this, builder);
    this.netStateListenerProvider = new NetStateListenerProvider(this, builder);
    this.cookieManagerProvider = new CookieManagerProvider(this, builder);
    this.loginProvider = new LoginProvider(this, builder);
    this.accountProvider = new AccountProvider(this, builder);
    this.appshareProvider = new AppshareProvider(this, builder);
    this.logServerManagerProvider = new LogServerManagerProvider(this, builder);
    // The six providers are stored, not queried. Each value is read when injectApplication runs,
    // so host objects created later are still picked up.
    this.applicationInjector = Application_MembersInjector.create(accountProvider, loginProvider, cookieManagerProvider, requestClientProvider, requestParamsFactoryProvider, logServerManagerProvider);  
    this.logServerManagerInjector = LogServerManager_MembersInjector.create(requestClientProvider, requestParamsFactoryProvider, accountProvider);  
    this.privetixPayManagerInjector = PrivetixPayManager_MembersInjector.create(requestClientProvider, requestParamsFactoryProvider, accountProvider);  
    // builder.baseActivityModule is non-null here because build() throws otherwise.
    this.activityProvider = ScopedProvider.create(BaseActivityModule_ProvideActivityFactory.create(builder.baseActivityModule));
    // The alert builder depends on the scoped Activity, which is why activityProvider is assigned
    // on the line above.
    this.viewAlertBuilderProvider = MsgAlertBuilderModule_ProvideViewAlertBuilderFactory.create(builder.msgAlertBuilderModule, activityProvider);
    // PaiWebViewActivity and PaiWebPlayerActivity take the same four dependencies in the same
    // order: account, view alert builder, request client, params factory.
    this.paiWebViewActivityInjector = PaiWebViewActivity_MembersInjector.create(accountProvider, viewAlertBuilderProvider, requestClientProvider, requestParamsFactoryProvider);  
    this.paiWebPlayerActivityInjector = PaiWebPlayerActivity_MembersInjector.create(accountProvider, viewAlertBuilderProvider, requestClientProvider, requestParamsFactoryProvider);  
    this.paiQQLoginActivityInjector = PaiQQLoginActivity_MembersInjector.create(requestClientProvider, requestParamsFactoryProvider, accountProvider);  
    this.paiPrePayActivity2Injector = PaiPrePayActivity_2_MembersInjector.create(accountProvider, requestClientProvider, requestParamsFactoryProvider);  
    this.priveTixCoinsPayActivityInjector = PriveTixCoinsPayActivity_MembersInjector.create(accountProvider, requestClientProvider, requestParamsFactoryProvider);  
    // BankPayChoiceActivity gets no account, only the async client and the params factory.
    this.bankPayChoiceActivityInjector = BankPayChoiceActivity_MembersInjector.create(requestClientProvider, requestParamsFactoryProvider);  
    this.paiVipPrivilegeDetailActivityInjector = PaiVipPrivilegeDetailActivity_MembersInjector.create(accountProvider);  
    // SplashActivity gets the async client and account but no params factory.
    this.splashActivityInjector = SplashActivity_MembersInjector.create(requestClientProvider, accountProvider);  
    this.paiPayResultActivityInjector = PaiPayResultActivityWithLuckyMoney_MembersInjector.create(requestClientProvider, requestParamsFactoryProvider, viewAlertBuilderProvider);  
    this.loginActivity3rdInjector = LoginActivity3rd_MembersInjector.create(accountProvider, requestClientProvider, requestParamsFactoryProvider);  
    // msgAlertAdapterModule is never null here, since build() creates a default one when it was
    // not set.
    this.msgAlertAdapterClassProvider = MsgAlertAdapterModule_ProvideMsgAlertAdapterClassFactory.create(builder.msgAlertAdapterModule);
    // Start of a three-step chain: adapter class and Activity feed this injector, which feeds the
    // MsgAlertBuilder factory, which feeds msgAlertProvider. Reordering these lines would break
    // the chain.
    this.msgAlertBuilderInjector = MsgAlert$MsgAlertBuilder_MembersInjector.create(activityProvider, msgAlertAdapterClassProvider);  
    this.msgAlertBuilderProvider = MsgAlert$MsgAlertBuilder_Factory.create(msgAlertBuilderInjector);
    // Built from msgAlertBuilderModule together with msgAlertBuilderProvider, so it must come
    // after that provider.
    this.msgAlertProvider = MsgAlertBuilderModule_ProvideMsgAlertAdapterClassFactory.create(builder.msgAlertBuilderModule, msgAlertBuilderProvider);
  }

  /**
   * Each getter forwards straight to its provider's get(). Repeated calls to a host-backed getter
   * return whatever the host returns at that moment.
   */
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

  /**
   * Returns the host's user agent (getUserAgent), despite the general method name.
   */
  @Override
  public String getString() {  
    return stringProvider.get();
  }

  /**
   * Comes from the host's getAsyncHttpRequestClient(), while getSyncRequestClient below uses
   * getSyncHttpRequestClient(). These are two distinct host methods.
   */
  @Override
  public IHttpRequestClient getRequestClient() {  
    return requestClientProvider.get();
  }

  @Override
  public IHttpRequestClient getSyncRequestClient() {  
    return syncRequestClientProvider.get();
  }

  @Override
  public RequestParamsFactory getRequestParamsFactory() {  
    return requestParamsFactoryProvider.get();
  }

  /**
   * Comes from the host's getUserPrefs().
   */
  @Override
  public SharedPreferences getSharedPreferences() {  
    return sharedPreferencesProvider.get();
  }

  @Override
  public ICache getCache() {  
    return cacheProvider.get();
  }

  /**
   * Comes from the host's getNetState().
   */
  @Override
  public INetStateListener getNetStateListener() {  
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
    return accountProvider.get();
  }

  @Override
  public IAppshare getAppshare() {  
    return appshareProvider.get();
  }

  /**
   * At call time, pulls account, login, cookie manager, async client, params factory and log
   * server manager through the host providers and sets them on the given Application. A null from
   * any host getter throws here.
   */
  @Override
  public void injectApplication(com.privetix.coolpixel.Application application) {  
    applicationInjector.injectMembers(application);
  }

  /**
   * Fills a caller-supplied LogServerManager with the async client, params factory and account. It
   * touches the instance from getLogServerManager() only if the caller passes that one.
   */
  @Override
  public void injectLogServerManager(LogServerManager logServerManager) {  
    logServerManagerInjector.injectMembers(logServerManager);
  }

  @Override
  public LogServerManager getLogServerManager() {  
    return logServerManagerProvider.get();
  }

  /**
   * The alert builder set on the activity is made from the Activity cached in activityProvider,
   * which comes from BaseActivityModule, not from the argument passed here.
   */
  @Override
  public void injectPaiWebViewActivity(PaiWebViewActivity paiWebViewActivity) {  
    paiWebViewActivityInjector.injectMembers(paiWebViewActivity);
  }

  @Override
  public void injectPaiQQLoginActivity(PaiQQLoginActivity paiQQLoginActivity) {  
    paiQQLoginActivityInjector.injectMembers(paiQQLoginActivity);
  }

  @Override
  public void injectPaiPrePayActivity2(PaiPrePayActivity_2 paiPrePayActivity_2) {  
    paiPrePayActivity2Injector.injectMembers(paiPrePayActivity_2);
  }

  @Override
  public void injectPriveTixCoinsPayActivity(PriveTixCoinsPayActivity priveTixCoinsPayActivity) {  
    priveTixCoinsPayActivityInjector.injectMembers(priveTixCoinsPayActivity);
  }

  @Override
  public void injectBankPayChoiceActivity(BankPayChoiceActivity bankPayChoiceActivity) {  
    bankPayChoiceActivityInjector.injectMembers(bankPayChoiceActivity);
  }

  @Override
  public void injectPaiVipPrivilegeDetailActivity(PaiVipPrivilegeDetailActivity paiVipPrivilegeDetailActivity) {  
    paiVipPrivilegeDetailActivityInjector.injectMembers(paiVipPrivilegeDetailActivity);
  }

  @Override
  public void injectSplashActivity(SplashActivity splashActivity) {  
    splashActivityInjector.injectMembers(splashActivity);
  }

  /**
   * Like the web view activity, receives an alert builder tied to the module's cached Activity,
   * plus the async client and params factory.
   */
  @Override
  public void injectPaiPayResultActivity(PaiPayResultActivityWithLuckyMoney paiPayResultActivityWithLuckyMoney) {  
    paiPayResultActivityInjector.injectMembers(paiPayResultActivityWithLuckyMoney);
  }

  @Override
  public void injectLoginActivity3rd(LoginActivity3rd loginActivity3rd) {  
    loginActivity3rdInjector.injectMembers(loginActivity3rd);
  }

  /**
   * Collects modules and the host before build(). Both setters reject null with
   * NullPointerException, so an unset required field is caught only by build().
   */
  public static final class Builder {
    /**
     * Assigned only in build(), which stores a new default module when the field is still null.
     */
    private MsgAlertBuilderModule msgAlertBuilderModule;

    private MsgAlertAdapterModule msgAlertAdapterModule;

    private BaseActivityModule baseActivityModule;

    /**
     * The nested provider classes read this field from the builder.
     */
    PaidashiHostComponent hostComponent;

    private Builder() {  
    }

    /**
     * Checks run in order. With only setHostComponent called, build() throws IllegalStateException
     * naming BaseActivityModule before looking at the host. With only setBaseActivityModule
     * called, it first stores the two default alert modules and then throws naming
     * PaidashiHostComponent. The defaults stay on the builder, so a later build() reuses those
     * same module instances.
     */
    public PaiActivityBaseComponent build() {  
      if (baseActivityModule == null) {
      throw new IllegalStateException(BaseActivityModule.class.getCanonicalName() + " must be set");
      }
      if (msgAlertBuilderModule == null) {
        this.msgAlertBuilderModule = new MsgAlertBuilderModule();
      }
      if (msgAlertAdapterModule == null) {
        this.msgAlertAdapterModule = new MsgAlertAdapterModule();
      }
      if (hostComponent == null) {
      throw new IllegalStateException(PaidashiHostComponent.class.getCanonicalName() + " must be set");
      }
      // Each call creates a separate component with its own ScopedProvider, so two components
      // built from one builder do not share a cached Activity.
      return new DaggerPaiActivityBaseComponent(this);
    }

    /**
     * Returns this for chaining. A null argument throws NullPointerException at once instead of
     * failing later in build().
     */
    public Builder setBaseActivityModule(BaseActivityModule baseActivityModule) {  
      this.baseActivityModule = Preconditions.checkNotNull(baseActivityModule);
      return this;
    }

    /**
     * Calling this again before build() replaces the host. The value present when build() runs is
     * the one each provider copies.
     */
    public Builder setHostComponent(PaidashiHostComponent hostComponent) {  
      this.hostComponent = Preconditions.checkNotNull(hostComponent);
      return this;
    }
  }

  /**
   * Adapts the host's getContext() to the raw Factory interface. get() returns Object, and the
   * Provider<Context> field matches only because get() delegates to the typed getContext(). The
   * component and builder references are kept but get() uses only the copied host.
   */
  private static class ContextProvider implements Factory {
    private final PaidashiHostComponent hostComponent;
    final DaggerPaiActivityBaseComponent component;
    final DaggerPaiActivityBaseComponent.Builder builder;

    ContextProvider(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      this.hostComponent = this.builder.hostComponent;
    }

    @Override
    public Object get() {
      return this.getContext();
    }

    public Context getContext() {
      // checkNotNull throws NullPointerException with this message when the host returns null, so
      // callers never receive null.
      return Preconditions.checkNotNull(this.hostComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the host's getApplication(). The type here is android.app.Application, not
   * the app's own class.
   */
  private static class ApplicationProvider implements Factory {
    private final PaidashiHostComponent hostComponent;
    final DaggerPaiActivityBaseComponent component;
    final DaggerPaiActivityBaseComponent.Builder builder;

    ApplicationProvider(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      this.hostComponent = this.builder.hostComponent;
    }

    @Override
    public Object get() {
      return this.getApplication();
    }

    public Application getApplication() {
      return Preconditions.checkNotNull(this.hostComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, adapting the host's getDownload(). It is reached only through the component's
   * getDownload().
   */
  private static class DownloadProvider implements Factory {
    private final PaidashiHostComponent hostComponent;
    final DaggerPaiActivityBaseComponent component;
    final DaggerPaiActivityBaseComponent.Builder builder;

    DownloadProvider(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      this.hostComponent = this.builder.hostComponent;
    }

    @Override
    public Object get() {
      return this.getDownload();
    }

    public IDownload getDownload() {
      return Preconditions.checkNotNull(this.hostComponent.getDownload(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Maps the host's getUserAgent() onto the String binding exposed as getString().
   */
  private static class UserAgentProvider implements Factory {
    private final PaidashiHostComponent hostComponent;
    final DaggerPaiActivityBaseComponent component;
    final DaggerPaiActivityBaseComponent.Builder builder;

    UserAgentProvider(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      this.hostComponent = this.builder.hostComponent;
    }

    @Override
    public Object get() {
      return this.getString();
    }

    public String getString() {
      return Preconditions.checkNotNull(this.hostComponent.getUserAgent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the async client that the application, log manager, pay manager and every activity
   * injector receive. A null from the host therefore surfaces during injection.
   */
  private static class AsyncHttpRequestClientProvider implements Factory {
    private final PaidashiHostComponent hostComponent;
    final DaggerPaiActivityBaseComponent component;
    final DaggerPaiActivityBaseComponent.Builder builder;

    AsyncHttpRequestClientProvider(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      this.hostComponent = this.builder.hostComponent;
    }

    @Override
    public Object get() {
      return this.getRequestClient();
    }

    public IHttpRequestClient getRequestClient() {
      return Preconditions.checkNotNull(this.hostComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts the host's getSyncHttpRequestClient(). It is exposed only through the component getter,
   * and a null from the host throws.
   */
  private static class SyncHttpRequestClientProvider implements Factory {
    private final PaidashiHostComponent hostComponent;
    final DaggerPaiActivityBaseComponent component;
    final DaggerPaiActivityBaseComponent.Builder builder;

    SyncHttpRequestClientProvider(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      this.hostComponent = this.builder.hostComponent;
    }

    @Override
    public Object get() {
      return this.getSyncRequestClient();
    }

    public IHttpRequestClient getSyncRequestClient() {
      return Preconditions.checkNotNull(this.hostComponent.getSyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its params factory reaches every injector that also takes the async client, except
   * SplashActivity's.
   */
  private static class RequestParamsFactoryProvider implements Factory {
    private final PaidashiHostComponent hostComponent;
    final DaggerPaiActivityBaseComponent component;
    final DaggerPaiActivityBaseComponent.Builder builder;

    RequestParamsFactoryProvider(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      this.hostComponent = this.builder.hostComponent;
    }

    @Override
    public Object get() {
      return this.getRequestParamsFactory();
    }

    public RequestParamsFactory getRequestParamsFactory() {
      return Preconditions.checkNotNull(this.hostComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts the host's getUserPrefs() into the SharedPreferences binding.
   */
  private static class UserPrefsProvider implements Factory {
    private final PaidashiHostComponent hostComponent;
    final DaggerPaiActivityBaseComponent component;
    final DaggerPaiActivityBaseComponent.Builder builder;

    UserPrefsProvider(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      this.hostComponent = this.builder.hostComponent;
    }

    @Override
    public Object get() {
      return this.getSharedPreferences();
    }

    public SharedPreferences getSharedPreferences() {
      return Preconditions.checkNotNull(this.hostComponent.getUserPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the host's getCache(). It is reached only through the component's getCache().
   */
  private static class CacheProvider implements Factory {
    private final PaidashiHostComponent hostComponent;
    final DaggerPaiActivityBaseComponent component;
    final DaggerPaiActivityBaseComponent.Builder builder;

    CacheProvider(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      this.hostComponent = this.builder.hostComponent;
    }

    @Override
    public Object get() {
      return this.getCache();
    }

    public ICache getCache() {
      return Preconditions.checkNotNull(this.hostComponent.getCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts the host's getNetState() into the INetStateListener binding.
   */
  private static class NetStateListenerProvider implements Factory {
    private final PaidashiHostComponent hostComponent;
    final DaggerPaiActivityBaseComponent component;
    final DaggerPaiActivityBaseComponent.Builder builder;

    NetStateListenerProvider(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      this.hostComponent = this.builder.hostComponent;
    }

    @Override
    public Object get() {
      return this.getNetStateListener();
    }

    public INetStateListener getNetStateListener() {
      return Preconditions.checkNotNull(this.hostComponent.getNetState(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read by applicationInjector and by getCookieManager().
   */
  private static class CookieManagerProvider implements Factory {
    private final PaidashiHostComponent hostComponent;
    final DaggerPaiActivityBaseComponent component;
    final DaggerPaiActivityBaseComponent.Builder builder;

    CookieManagerProvider(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      this.hostComponent = this.builder.hostComponent;
    }

    @Override
    public Object get() {
      return this.getCookieManager();
    }

    public ICookieManager getCookieManager() {
      return Preconditions.checkNotNull(this.hostComponent.getCookieManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by applicationInjector and getLogin().
   */
  private static class LoginProvider implements Factory {
    private final PaidashiHostComponent hostComponent;
    final DaggerPaiActivityBaseComponent component;
    final DaggerPaiActivityBaseComponent.Builder builder;

    LoginProvider(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      this.hostComponent = this.builder.hostComponent;
    }

    @Override
    public Object get() {
      return this.getLogin();
    }

    public ILogin getLogin() {
      return Preconditions.checkNotNull(this.hostComponent.getLogin(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The most widely read binding here. It goes to the application, log manager and pay manager
   * injectors and to every activity injector except BankPayChoiceActivity's and
   * PaiPayResultActivityWithLuckyMoney's.
   */
  private static class AccountProvider implements Factory {
    private final PaidashiHostComponent hostComponent;
    final DaggerPaiActivityBaseComponent component;
    final DaggerPaiActivityBaseComponent.Builder builder;

    AccountProvider(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      this.hostComponent = this.builder.hostComponent;
    }

    @Override
    public Object get() {
      return this.getAccount();
    }

    public IPrivetixAccount getAccount() {
      return Preconditions.checkNotNull(this.hostComponent.getAccount(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reached only through the component's getAppshare().
   */
  private static class AppshareProvider implements Factory {
    private final PaidashiHostComponent hostComponent;
    final DaggerPaiActivityBaseComponent component;
    final DaggerPaiActivityBaseComponent.Builder builder;

    AppshareProvider(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      this.hostComponent = this.builder.hostComponent;
    }

    @Override
    public Object get() {
      return this.getAppshare();
    }

    public IAppshare getAppshare() {
      return Preconditions.checkNotNull(this.hostComponent.getAppshare(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the host's getLogServerManager(). Both getLogServerManager() and applicationInjector go
   * through it, so both see the host's object of that moment.
   */
  private static class LogServerManagerProvider implements Factory {
    private final PaidashiHostComponent hostComponent;
    final DaggerPaiActivityBaseComponent component;
    final DaggerPaiActivityBaseComponent.Builder builder;

    LogServerManagerProvider(DaggerPaiActivityBaseComponent component, DaggerPaiActivityBaseComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      this.hostComponent = this.builder.hostComponent;
    }

    @Override
    public Object get() {
      return this.getLogServerManager();
    }

    public LogServerManager getLogServerManager() {
      return Preconditions.checkNotNull(this.hostComponent.getLogServerManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
