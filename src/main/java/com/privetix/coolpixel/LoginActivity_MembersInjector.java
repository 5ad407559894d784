/*
 * Copies one value from each of three providers into LoginActivity's account, loginService and
 * cookieManager fields. The providers are fixed at construction. The asserts check them for null
 * only when the VM runs with assertions enabled. A null activity is rejected with
 * NullPointerException. Otherwise each provider's get is called once per injection, in the order
 * account, login service, cookie manager.
 */
package com.privetix.coolpixel;

import com.privetix.system.api.ILogin;
import com.privetix.system.beans.account.IPrivetixAccount;
import com.privetix.system.beans.cookie.ICookieManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<IPrivetixAccount> accountProvider;
    private final Provider<ILogin> loginProvider;
    private final Provider<ICookieManager> cookieManagerProvider;

    public LoginActivity_MembersInjector(Provider<IPrivetixAccount> accountProvider, Provider<ILogin> loginProvider, Provider<ICookieManager> cookieManagerProvider) {
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert loginProvider != null;
        this.loginProvider = loginProvider;
        assert cookieManagerProvider != null;
        this.cookieManagerProvider = cookieManagerProvider;
    }

    /**
     * Same as calling the constructor; the component uses this to build its injector.
     */
    public static MembersInjector<LoginActivity> create(Provider<IPrivetixAccount> accountProvider, Provider<ILogin> loginProvider, Provider<ICookieManager> cookieManagerProvider) {
        return new LoginActivity_MembersInjector(accountProvider, loginProvider, cookieManagerProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.account = this.accountProvider.get();
        instance.loginService = this.loginProvider.get();
        instance.cookieManager = this.cookieManagerProvider.get();
    }
}
