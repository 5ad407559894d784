/*
 * Builds the login objects of the app on top of a PrivetixGlobalComponent that must be supplied
 * first. Callers go through builder(), then privetixGlobalComponent(...), then build(); build
 * creates any missing module and then runs initialize once. initialize fills the Provider fields
 * in dependency order. First come pass-through factories that forward to the global component,
 * then member injectors and factories for the share helper, the six loginers and
 * PrivetixLoginAction. Each public getter only calls get() on one of these providers, so all
 * object creation happens lazily at call time.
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
import com.privetix.system.api.ILogin;
import com.privetix.system.api.impl.PrivetixLoginAction;
import com.privetix.system.api.impl.PrivetixLoginAction_Factory;
import com.privetix.system.api.impl.PrivetixLoginAction_MembersInjector;
import com.privetix.system.api.module.PrivetixLoginActionModule;
import com.privetix.system.api.module.PrivetixLoginActionModule_ProvideGoplayAccountFactory;
import com.privetix.system.beans.account.IPrivetixAccount;
import com.privetix.system.beans.account.module.PrivetixAccountModule;
import com.privetix.system.beans.account.module.PrivetixAccountModule_ProvideGoplayAccountFactory;
import com.privetix.system.beans.appshare.IAppshare;
import com.privetix.system.beans.appshare.impl.PrivetixShare;
import com.privetix.system.beans.appshare.impl.PrivetixShare_Factory;
import com.privetix.system.beans.appshare.impl.PrivetixShare_MembersInjector;
import com.privetix.system.beans.appshare.module.PrivetixShareModule;
import com.privetix.system.beans.appshare.module.PrivetixShareModule_ProvideAipaishareFactory;
import com.privetix.system.beans.cookie.ICookieManager;
import com.privetix.system.beans.loginer.ILoginer;
import com.privetix.system.beans.loginer.ILoginerBy3rd;
import com.privetix.system.beans.loginer.ILoginerByAndroidId;
import com.privetix.system.beans.loginer.ILoginerByToken;
import com.privetix.system.beans.loginer.impl.PrivetixLoginer;
import com.privetix.system.beans.loginer.impl.PrivetixLoginerByAndroidId;
import com.privetix.system.beans.loginer.impl.PrivetixLoginerByAndroidId_Factory;
import com.privetix.system.beans.loginer.impl.PrivetixLoginerByAndroidId_MembersInjector;
import com.privetix.system.beans.loginer.impl.PrivetixLoginer_Factory;
import com.privetix.system.beans.loginer.impl.PrivetixLoginer_MembersInjector;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByFacebook;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByFacebook_Factory;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByFacebook_MembersInjector;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByToken;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByToken_Factory;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByToken_MembersInjector;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByTwitter;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByTwitter_Factory;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByTwitter_MembersInjector;
import com.privetix.system.beans.loginer.impl.TestLoginerByGoogle;
import com.privetix.system.beans.loginer.impl.TestLoginerByGoogle_Factory;
import com.privetix.system.beans.loginer.impl.TestLoginerByGoogle_MembersInjector;
import com.privetix.system.beans.loginer.module.PrivetixLoginerModule;
import com.privetix.system.beans.loginer.module.PrivetixLoginerModule_ProvideILoginer3rdFactory;
import com.privetix.system.beans.loginer.module.PrivetixLoginerModule_ProvideILoginer3rd_FacebookFactory;
import com.privetix.system.beans.loginer.module.PrivetixLoginerModule_ProvideILoginer3rd_GoogleFactory;
import com.privetix.system.beans.loginer.module.PrivetixLoginerModule_ProvideILoginer3rd_TwitterFactory;
import com.privetix.system.beans.loginer.module.PrivetixLoginerModule_ProvideILoginerAidFactory;
import com.privetix.system.beans.loginer.module.PrivetixLoginerModule_ProvideILoginerFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Component that wires the login, account and share objects from the global component's shared
 * services. Every field is written once in initialize and only read afterwards.
 */
public final class DaggerPrivetixLoginActionComponent implements PrivetixLoginActionComponent {

  /**
   * The fields are declared in no particular order. initialize assigns them so that each provider
   * exists before any create call that takes it. That rule, not this list, decides what may be
   * reordered.
   */
  private Provider<GoplayLoginerByTwitter> goplayLoginerByTwitterProvider;
  private Provider<ILoginerBy3rd> loginerBy3rdTwitterProvider;
  private MembersInjector<TestLoginerByGoogle> testLoginerByGoogleMembersInjector;
  private Provider<TestLoginerByGoogle> testLoginerByGoogleProvider;
  private Provider<ILoginerBy3rd> loginerBy3rdGoogleProvider;
  private MembersInjector<GoplayLoginerByToken> goplayLoginerByTokenMembersInjector;
  private Provider<GoplayLoginerByToken> goplayLoginerByTokenProvider;
  private Provider<ILoginerByToken> loginerByTokenProvider;
  private MembersInjector<PrivetixLoginAction> privetixLoginActionMembersInjector;
  private Provider<PrivetixLoginAction> privetixLoginActionProvider; 
  private Provider<ILogin> loginProvider;
  /**
   * contextProvider through cookieManagerProvider only forward to the global component. Of these,
   * only contextProvider, httpRequestClientProvider, requestParamsFactoryProvider and
   * cookieManagerProvider feed other bindings; the rest serve only their getters.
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
  private Provider<ICookieManager> cookieManagerProvider;
  /**
   * The only scoped binding. Its ScopedProvider keeps the first account it returns.
   */
  private Provider<IPrivetixAccount> privetixAccountProvider;
  private MembersInjector<PrivetixShare> privetixShareMembersInjector;
  private Provider<PrivetixShare> privetixShareProvider;
  private Provider<IAppshare> appshareProvider;
  private MembersInjector<PrivetixLoginer> privetixLoginerMembersInjector;
  private Provider<PrivetixLoginer> privetixLoginerProvider;
  private Provider<ILoginer> loginerProvider;
  private MembersInjector<PrivetixLoginerByAndroidId> privetixLoginerByAndroidIdMembersInjector;
  private Provider<PrivetixLoginerByAndroidId> privetixLoginerByAndroidIdProvider;
  private Provider<ILoginerByAndroidId> loginerByAndroidIdProvider;
  private MembersInjector<GoplayLoginerByFacebook> goplayLoginerByFacebookMembersInjector;
  private Provider<GoplayLoginerByFacebook> goplayLoginerByFacebookProvider;
  private Provider<ILoginerBy3rd> loginerBy3rdFacebookProvider;
  /**
   * Declared last, but assigned in initialize before goplayLoginerByTwitterProvider, which reads
   * it.
   */
  private MembersInjector<GoplayLoginerByTwitter> goplayLoginerByTwitterMembersInjector;

  /**
   * Reached only from Builder.build, after the global component has been checked and the modules
   * have been filled in.
   */
  private DaggerPrivetixLoginActionComponent(Builder builder) {
    // Checked only when the JVM runs with assertions enabled. build passes its own instance, so
    // the value is never null there.
    assert builder != null;
    initialize(builder);
  }

  /**
   * The Builder constructor is private, so this is the only way to obtain one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statement order matters here. Each create call copies the current value of the fields it is
   * given. Moving a line above the assignment of a provider it uses would pass null and fail
   * later, inside get().
   */
  private void initialize(final Builder builder) {
    this.contextProvider = new Factory<Context>() {
      // Copied when this anonymous Factory is created. Changing builder.globalComponent after
      // build does not affect this component.
      private final PrivetixGlobalComponent globalComponent = builder.globalComponent;

      @Override
      public Context get() {
        // If the global component returns null, this throws a NullPointerException with the
        // message below. That happens on every such get() call, not at build time.
        return Preconditions.checkNotNull(
            globalComponent.getContext(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Used only by getApplication. No injector in this component takes the Application.
    this.applicationProvider = new Factory<Application>() {
      private final PrivetixGlobalComponent globalComponent = builder.globalComponent;

      @Override
      public Application get() {
        return Preconditions.checkNotNull(
            globalComponent.getApplication(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Like applicationProvider, this feeds only getDownload.
    this.downloadProvider = new Factory<IDownload>() {
      private final PrivetixGlobalComponent globalComponent = builder.globalComponent;

      @Override
      public IDownload get() {
        return Preconditions.checkNotNull(
            globalComponent.getDownload(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The only String binding in this component. It carries the global component's user agent and
    // is read only by getUserAgent.
    this.stringProvider = new Factory<String>() {
      private final PrivetixGlobalComponent globalComponent = builder.globalComponent;

      @Override
      public String get() {
        return Preconditions.checkNotNull(
            globalComponent.getUserAgent(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Two IHttpRequestClient bindings exist: this one is the asynchronous client, and
    // syncHttpRequestClientProvider is the synchronous one. The loginers below are wired only to
    // this asynchronous one.
    this.httpRequestClientProvider = new Factory<IHttpRequestClient>() {
      private final PrivetixGlobalComponent globalComponent = builder.globalComponent;

      @Override
      public IHttpRequestClient get() {
        return Preconditions.checkNotNull(
            globalComponent.getAsyncHttpRequestClient(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Read only by getSyncHttpRequestClient. No member injector here receives the synchronous
    // client.
    this.syncHttpRequestClientProvider = new Factory<IHttpRequestClient>() {
      private final PrivetixGlobalComponent globalComponent = builder.globalComponent;

      @Override
      public IHttpRequestClient get() {
        return Preconditions.checkNotNull(
            globalComponent.getSyncHttpRequestClient(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Shared by the three loginers that make HTTP requests. It is passed as the second argument to
    // each of their injectors.
    this.requestParamsFactoryProvider = new Factory<RequestParamsFactory>() {
      private final PrivetixGlobalComponent globalComponent = builder.globalComponent;

      @Override
      public RequestParamsFactory get() {
        return Preconditions.checkNotNull(
            globalComponent.getRequestParamsFactory(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Exposed only through getUserPrefs. Nothing injected here reads these preferences.
    this.sharedPreferencesProvider = new Factory<SharedPreferences>() {
      private final PrivetixGlobalComponent globalComponent = builder.globalComponent;

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNull(
            globalComponent.getUserPrefs(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Like the preferences, the cache only passes through to getCache.
    this.cacheProvider = new Factory<ICache>() {
      private final PrivetixGlobalComponent globalComponent = builder.globalComponent;

      @Override
      public ICache get() {
        return Preconditions.checkNotNull(
            globalComponent.getCache(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Only getNetState returns this listener. No loginer or action receives it.
    this.netStateListenerProvider = new Factory<INetStateListener>() {
      private final PrivetixGlobalComponent globalComponent = builder.globalComponent;

      @Override
      public INetStateListener get() {
        return Preconditions.checkNotNull(
            globalComponent.getNetState(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Besides getCookieManager, this is the last input to PrivetixLoginAction's member injector.
    this.cookieManagerProvider = new Factory<ICookieManager>() {
      private final PrivetixGlobalComponent globalComponent = builder.globalComponent;

      @Override
      public ICookieManager get() {
        return Preconditions.checkNotNull(
            globalComponent.getCookieManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Only the account provider is wrapped in ScopedProvider, so getAccount() and PrivetixLoginAction
    // share one IPrivetixAccount per component instance; every other provider here hands out a new
    // object, or whatever the global component returns, on each get().
    this.privetixAccountProvider = ScopedProvider.create(PrivetixAccountModule_ProvideGoplayAccountFactory.create(builder.privetixAccountModule));
    // PrivetixShare receives only the Context through member injection; the module then exposes it as
    // IAppshare.
    this.privetixShareMembersInjector = PrivetixShare_MembersInjector.create(contextProvider);
    // Built from the injector created just above, so that injector must be assigned first.
    this.privetixShareProvider =
        PrivetixShare_Factory.create(privetixShareMembersInjector);
    // The same unscoped provider backs getAppshare and is injected into PrivetixLoginAction. The
    // two callers are not tied to one shared object.
    this.appshareProvider =
        PrivetixShareModule_ProvideAipaishareFactory.create(builder.privetixShareModule, privetixShareProvider);
    // PrivetixLoginer, PrivetixLoginerByAndroidId and GoplayLoginerByToken take the same three inputs in
    // the same order: async client, request params factory, context. The order must match the
    // parameter order of each MembersInjector.create.
    this.privetixLoginerMembersInjector =
        PrivetixLoginer_MembersInjector.create(
        		httpRequestClientProvider,
            requestParamsFactoryProvider,
            contextProvider);
    // Wraps the injector above. Its result reaches callers only through the module method in the
    // next statement.
    this.privetixLoginerProvider =
        PrivetixLoginer_Factory.create(privetixLoginerMembersInjector);
    // Each concrete loginer is exposed only through an PrivetixLoginerModule method that turns it
    // into its interface type, so PrivetixLoginAction depends on interfaces, not implementations.
    this.loginerProvider =
        PrivetixLoginerModule_ProvideILoginerFactory.create(builder.privetixLoginerModule, privetixLoginerProvider);
    // The Android ID loginer needs the same network inputs as the plain loginer. Reusing the same
    // three providers keeps both on the async client.
    this.privetixLoginerByAndroidIdMembersInjector =
        PrivetixLoginerByAndroidId_MembersInjector.create(
        		httpRequestClientProvider,
            requestParamsFactoryProvider,
            contextProvider);
    // Needs its injector from the statement before, so these two steps must stay in this order.
    this.privetixLoginerByAndroidIdProvider =
        PrivetixLoginerByAndroidId_Factory.create(privetixLoginerByAndroidIdMembersInjector);
    // Exposed as ILoginerByAndroidId and consumed only by PrivetixLoginAction's injector.
    this.loginerByAndroidIdProvider =
        PrivetixLoginerModule_ProvideILoginerAidFactory.create(
            builder.privetixLoginerModule, privetixLoginerByAndroidIdProvider);
    // The Facebook, Twitter and Google loginers get only the Context. None of the three is handed
    // an HTTP client or request params here.
    this.goplayLoginerByFacebookMembersInjector =
        GoplayLoginerByFacebook_MembersInjector.create(contextProvider);
    // Concrete Facebook loginer. Only its interface form below reaches PrivetixLoginAction.
    this.goplayLoginerByFacebookProvider =
        GoplayLoginerByFacebook_Factory.create(goplayLoginerByFacebookMembersInjector);
    // One of three ILoginerBy3rd bindings that share a type. Each is told apart only by the module
    // method that produced it and by its position in the action injector.
    this.loginerBy3rdFacebookProvider =
        PrivetixLoginerModule_ProvideILoginer3rd_FacebookFactory.create(
            builder.privetixLoginerModule, goplayLoginerByFacebookProvider);
    // Same Context-only wiring as Facebook. The field is declared at the end of the class but is
    // assigned here.
    this.goplayLoginerByTwitterMembersInjector =
        GoplayLoginerByTwitter_MembersInjector.create(contextProvider);
    // Reads goplayLoginerByTwitterMembersInjector, so it must come after the statement above.
    this.goplayLoginerByTwitterProvider =
        GoplayLoginerByTwitter_Factory.create(goplayLoginerByTwitterMembersInjector);
    // Second of the three ILoginerBy3rd bindings. It is passed to the action injector between the
    // Facebook and Google ones.
    this.loginerBy3rdTwitterProvider =
        PrivetixLoginerModule_ProvideILoginer3rd_TwitterFactory.create(
            builder.privetixLoginerModule, goplayLoginerByTwitterProvider);
    // The Google path uses TestLoginerByGoogle. That class is what PrivetixLoginAction receives as
    // its Google loginer.
    this.testLoginerByGoogleMembersInjector =
        TestLoginerByGoogle_MembersInjector.create(contextProvider);
    // Built from the Google member injector above, in the same way as the other two platforms.
    this.testLoginerByGoogleProvider =
        TestLoginerByGoogle_Factory.create(testLoginerByGoogleMembersInjector);
    // Third ILoginerBy3rd binding. It comes last among the platform loginers in the action
    // injector's argument list.
    this.loginerBy3rdGoogleProvider =
        PrivetixLoginerModule_ProvideILoginer3rd_GoogleFactory.create(
            builder.privetixLoginerModule, testLoginerByGoogleProvider);
    // The token loginer needs the same network trio as PrivetixLoginer. It is not given the
    // Context-only wiring of the third-party loginers.
    this.goplayLoginerByTokenMembersInjector =
        GoplayLoginerByToken_MembersInjector.create(
        		httpRequestClientProvider,
            requestParamsFactoryProvider,
            contextProvider);
    // Depends on the injector above. It must be assigned before loginerByTokenProvider is created.
    this.goplayLoginerByTokenProvider =
        GoplayLoginerByToken_Factory.create(goplayLoginerByTokenMembersInjector);
    // The token loginer goes through ProvideILoginer3rdFactory yet ends up as ILoginerByToken; the
    // field type, not the factory name, is what PrivetixLoginAction receives.
    this.loginerByTokenProvider =
        PrivetixLoginerModule_ProvideILoginer3rdFactory.create(
            builder.privetixLoginerModule, goplayLoginerByTokenProvider);
    // This argument order must match PrivetixLoginAction_MembersInjector.create exactly. Swapping the
    // three ILoginerBy3rd providers would still compile, but would inject the wrong platform
    // loginer.
    this.privetixLoginActionMembersInjector =
        PrivetixLoginAction_MembersInjector.create(
            privetixAccountProvider,
            appshareProvider,
            contextProvider,
            loginerProvider,
            loginerByAndroidIdProvider,
            loginerBy3rdFacebookProvider,
            loginerBy3rdTwitterProvider,
            loginerBy3rdGoogleProvider,
            loginerByTokenProvider,
            cookieManagerProvider);
    // The last concrete provider. loginProvider below wraps it as ILogin.
    this.privetixLoginActionProvider =
        PrivetixLoginAction_Factory.create(privetixLoginActionMembersInjector);
    // getLogin() is unscoped, so each call builds a new PrivetixLoginAction with new loginers. Only
    // the account inside it is shared.
    this.loginProvider =
        PrivetixLoginActionModule_ProvideGoplayAccountFactory.create(
            builder.privetixLoginActionModule, privetixLoginActionProvider);
  }

  /**
   * Getters run no logic of their own. Each call evaluates its provider again, and for the
   * pass-through bindings that means calling the global component and checking for null again.
   */
  @Override
  public Context getContext() {
    // Returns whatever the global component's getContext returns. If that is null, this throws
    // instead of returning null.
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
    // Returns the async client, the same one the HTTP-using loginers are wired to.
    return httpRequestClientProvider.get();
  }

  @Override
  public IHttpRequestClient getSyncHttpRequestClient() {
    // The only way to reach the synchronous client through this component.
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
    // Every call runs the whole chain of PrivetixLoginAction's injector. That creates new loginers
    // and a new share object, and reuses the scoped account.
    return loginProvider.get();
  }

  @Override
  public IPrivetixAccount getAccount() {
    // Repeated calls on the same component return the account created on the first call.
    return privetixAccountProvider.get();
  }

  @Override
  public IAppshare getAppshare() {
    // Not scoped. Whether two calls return the same object depends on PrivetixShareModule and
    // PrivetixShare_Factory.
    return appshareProvider.get();
  }

  /**
   * Collects the required global component and holds the four modules that build fills in with
   * defaults.
   */
  public static final class Builder {
    /**
     * Package-private with no default. build refuses to continue while it is null.
     */
    PrivetixGlobalComponent globalComponent;
    /**
     * The Builder exposes no setter for the four modules. build therefore always fills them with
     * new default instances.
     */
    private PrivetixAccountModule privetixAccountModule;
    private PrivetixShareModule privetixShareModule;
    private PrivetixLoginerModule privetixLoginerModule;
    private PrivetixLoginActionModule privetixLoginActionModule;

    private Builder() {}

    /**
     * Defaults are filled in before the global check. For example, builder().build() with no
     * global component creates the modules and then throws IllegalStateException. Its message is
     * the canonical class name of PrivetixGlobalComponent followed by " must be set".
     */
    public PrivetixLoginActionComponent build() {
      if (privetixAccountModule == null) {
        this.privetixAccountModule = new PrivetixAccountModule();
      }
      if (privetixShareModule == null) {
        this.privetixShareModule = new PrivetixShareModule();
      }
      if (privetixLoginerModule == null) {
        this.privetixLoginerModule = new PrivetixLoginerModule();
      }
      if (privetixLoginActionModule == null) {
        this.privetixLoginActionModule = new PrivetixLoginActionModule();
      }
      // This is the only required input. Without it, every pass-through factory in initialize
      // would hold a null reference.
      if (globalComponent == null) {
    	  throw new IllegalStateException(PrivetixGlobalComponent.class.getCanonicalName() + " must be set");
      }
      // If the same Builder is built twice, the two components share module instances but have
      // separate scoped accounts.
      return new DaggerPrivetixLoginActionComponent(this);
    }

    /**
     * A null argument fails here, through checkNotNull, rather than at build. A later call
     * replaces the earlier value. Returns this so calls can be chained.
     */
    public Builder privetixGlobalComponent(PrivetixGlobalComponent globalComponent) {
      this.globalComponent = Preconditions.checkNotNull(globalComponent);
      return this;
    }
  }
}
