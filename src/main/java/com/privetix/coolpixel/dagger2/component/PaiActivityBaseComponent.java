/*
 * Declares a Dagger component for the app's screens. The provision methods re-expose the host
 * graph's bindings: context, HTTP clients, request parameters, preferences, cache, cookies, login,
 * account, share, download and the log manager. The void inject methods fill the @Inject fields of
 * one type each. PaiBaseActivity builds it from the host component plus a BaseActivityModule for
 * the current activity, and its ActivityInjector picks the inject method by the screen's class.
 * Dagger injects the fields of the parameter's declared type, so a screen must be passed to the
 * method for its own class.
 */
package com.privetix.coolpixel.dagger2.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.privetix.coolpixel.infrastructure.manager.LogServerManager;
import com.privetix.coolpixel.presentation.activity.BankPayChoiceActivity;
import com.privetix.coolpixel.presentation.activity.LoginActivity3rd;
import com.privetix.coolpixel.presentation.activity.PaiPayResultActivityWithLuckyMoney;
import com.privetix.coolpixel.presentation.activity.PaiPrePayActivity_2;
import com.privetix.coolpixel.presentation.activity.PaiQQLoginActivity;
import com.privetix.coolpixel.presentation.activity.PaiVipPrivilegeDetailActivity;
import com.privetix.coolpixel.presentation.activity.PaiWebViewActivity;
import com.privetix.coolpixel.presentation.activity.PriveTixCoinsPayActivity;
import com.privetix.coolpixel.presentation.activity.SplashActivity;
import com.privetix.framework.beans.download.IDownload;
import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.INetStateListener;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.system.api.ILogin;
import com.privetix.system.beans.account.IPrivetixAccount;
import com.privetix.system.beans.appshare.IAppshare;
import com.privetix.system.beans.cookie.ICookieManager;

/**
 * Activity-level graph built on a PaidashiHostComponent: the host's bindings, and one inject method
 * per screen.
 */
public interface PaiActivityBaseComponent {
    Context getContext();

    Application getApplication();

    IDownload getDownload();

    /**
     * Unqualified, so it stands for the single plain String binding the graph may hold.
     */
    String getString();

    IHttpRequestClient getRequestClient();

    IHttpRequestClient getSyncRequestClient();

    RequestParamsFactory getRequestParamsFactory();

    SharedPreferences getSharedPreferences();

    ICache getCache();

    INetStateListener getNetStateListener();

    ICookieManager getCookieManager();

    ILogin getLogin();

    IPrivetixAccount getAccount();

    IAppshare getAppshare();

    /**
     * Offers the same injections as the host component's inject(Application) and
     * inject(LogServerManager), reachable here from an activity graph.
     */
    void injectApplication(com.privetix.coolpixel.Application application);

    void injectLogServerManager(LogServerManager logServerManager);

    LogServerManager getLogServerManager();

    void injectPaiWebViewActivity(PaiWebViewActivity paiWebViewActivity);

    void injectPaiQQLoginActivity(PaiQQLoginActivity paiQQLoginActivity);

    void injectPaiPrePayActivity2(PaiPrePayActivity_2 paiPrePayActivity_2);

    void injectPriveTixCoinsPayActivity(PriveTixCoinsPayActivity priveTixCoinsPayActivity);

    void injectBankPayChoiceActivity(BankPayChoiceActivity bankPayChoiceActivity);

    void injectPaiVipPrivilegeDetailActivity(PaiVipPrivilegeDetailActivity paiVipPrivilegeDetailActivity);

    void injectSplashActivity(SplashActivity splashActivity);

    /**
     * Takes the lucky-money result screen, so PaiPayResultActivity itself has no inject method in
     * this component.
     */
    void injectPaiPayResultActivity(PaiPayResultActivityWithLuckyMoney paiPayResultActivityWithLuckyMoney);

    /**
     * Kept apart from injectPaiQQLoginActivity: injection follows the declared parameter type, so
     * a LoginActivity3rd passed to the parent's method would miss the fields declared on the
     * subclass.
     */
    void injectLoginActivity3rd(LoginActivity3rd loginActivity3rd);
}
