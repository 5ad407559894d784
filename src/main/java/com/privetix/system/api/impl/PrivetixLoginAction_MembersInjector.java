/*
 * Dagger members injector that fills the ten @Inject fields of PrivetixLoginAction from providers
 * supplied at construction. create and the constructor take the providers in one fixed order and
 * store them. injectMembers then assigns every field, so it must run before the action's login
 * methods read them. The factory calls it right after the no-arg constructor.
 */
package com.privetix.system.api.impl;

import android.content.Context;

import com.privetix.system.beans.account.IPrivetixAccount;
import com.privetix.system.beans.appshare.IAppshare;
import com.privetix.system.beans.cookie.ICookieManager;
import com.privetix.system.beans.loginer.ILoginer;
import com.privetix.system.beans.loginer.ILoginerBy3rd;
import com.privetix.system.beans.loginer.ILoginerByAndroidId;
import com.privetix.system.beans.loginer.ILoginerByToken;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class PrivetixLoginAction_MembersInjector implements MembersInjector<PrivetixLoginAction> {
  private final Provider<IPrivetixAccount> accountProvider;
  private final Provider<IAppshare> appshareProvider;
  private final Provider<Context> contextProvider;
  private final Provider<ILoginer> loginerProvider;
  private final Provider<ILoginerByAndroidId> loginerByAndroidIdProvider;
  /**
   * These three providers share one type, so only their position in the parameter list decides
   * which field each fills; swapped arguments still compile but cross the three fields.
   */
  private final Provider<ILoginerBy3rd> loginerBy3rdFacebookProvider;
  private final Provider<ILoginerBy3rd> loginerBy3rdTwitterProvider;
  private final Provider<ILoginerBy3rd> loginerBy3rdGoogleProvider;
  private final Provider<ILoginerByToken> loginerByTokenProvider;
  private final Provider<ICookieManager> cookieManagerProvider;

  public PrivetixLoginAction_MembersInjector(Provider<IPrivetixAccount> accountProvider,
      Provider<IAppshare> appshareProvider,
      Provider<Context> contextProvider,
      Provider<ILoginer> loginerProvider,
      Provider<ILoginerByAndroidId> loginerByAndroidIdProvider,
      Provider<ILoginerBy3rd> loginerBy3rdFacebookProvider,
      Provider<ILoginerBy3rd> loginerBy3rdTwitterProvider,
      Provider<ILoginerBy3rd> loginerBy3rdGoogleProvider,
      Provider<ILoginerByToken> loginerByTokenProvider,
      Provider<ICookieManager> cookieManagerProvider) {  
    // These asserts reject null providers only when assertions are enabled; otherwise a null is
    // stored and surfaces later.
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert appshareProvider != null;
    this.appshareProvider = appshareProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert loginerProvider != null;
    this.loginerProvider = loginerProvider;
    assert loginerByAndroidIdProvider != null;
    this.loginerByAndroidIdProvider = loginerByAndroidIdProvider;
    assert loginerBy3rdFacebookProvider != null;
    this.loginerBy3rdFacebookProvider = loginerBy3rdFacebookProvider;
    assert loginerBy3rdTwitterProvider != null;
    this.loginerBy3rdTwitterProvider = loginerBy3rdTwitterProvider;
    assert loginerBy3rdGoogleProvider != null;
    this.loginerBy3rdGoogleProvider = loginerBy3rdGoogleProvider;
    assert loginerByTokenProvider != null;
    this.loginerByTokenProvider = loginerByTokenProvider;
    assert cookieManagerProvider != null;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  /**
   * Only forwards to the constructor, so each call yields a separate injector.
   */
  public static MembersInjector<PrivetixLoginAction> create(
      Provider<IPrivetixAccount> accountProvider,
      Provider<IAppshare> appshareProvider,
      Provider<Context> contextProvider,
      Provider<ILoginer> loginerProvider,
      Provider<ILoginerByAndroidId> loginerByAndroidIdProvider,
      Provider<ILoginerBy3rd> loginerBy3rdFacebookProvider,
      Provider<ILoginerBy3rd> loginerBy3rdTwitterProvider,
      Provider<ILoginerBy3rd> loginerBy3rdGoogleProvider,
      Provider<ILoginerByToken> loginerByTokenProvider,
      Provider<ICookieManager> cookieManagerProvider) {
    return new PrivetixLoginAction_MembersInjector(accountProvider, appshareProvider, contextProvider, loginerProvider, loginerByAndroidIdProvider, loginerBy3rdFacebookProvider, loginerBy3rdTwitterProvider, loginerBy3rdGoogleProvider, loginerByTokenProvider, cookieManagerProvider);
  }

  @Override
  public void injectMembers(PrivetixLoginAction instance) {
    // A null instance fails before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Account, app-share store, context and cookie manager are resolved eagerly during injection.
    // These direct assignments need the target fields to stay non-private and in this package.
    instance.account = accountProvider.get();
    instance.appshare = appshareProvider.get();
    instance.context = contextProvider.get();
    // Loginers are wrapped in DoubleCheckLazy, so a provider is queried on the first Lazy.get()
    // and later get() calls on that field reuse the same instance. A loginer that is never
    // requested is never created.
    instance.loginer = DoubleCheckLazy.create(loginerProvider);
    instance.loginerByAndroidId = DoubleCheckLazy.create(loginerByAndroidIdProvider);
    instance.loginerBy3rdFacebook = DoubleCheckLazy.create(loginerBy3rdFacebookProvider);
    instance.loginerBy3rdTwitter = DoubleCheckLazy.create(loginerBy3rdTwitterProvider);
    instance.loginerBy3rdGoogle = DoubleCheckLazy.create(loginerBy3rdGoogleProvider);
    instance.loginerByToken = DoubleCheckLazy.create(loginerByTokenProvider);
    instance.cookieManager = cookieManagerProvider.get();
  }
}
