/*
 * Builds the object graph that fills LoginActivity's three injected fields from a host component.
 * The Builder must receive a PaidashiHostComponent before build(). initialize then wraps that host
 * in three providers, one each for the account, the login service and the cookie manager, and
 * hands them to LoginActivity_MembersInjector. inject delegates to that injector, so every inject
 * call asks the host for fresh values through the providers.
 */
package com.privetix.coolpixel;

import com.privetix.coolpixel.dagger2.component.PaidashiHostComponent;
import com.privetix.system.api.ILogin;
import com.privetix.system.beans.account.IPrivetixAccount;
import com.privetix.system.beans.cookie.ICookieManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginActivity_LoginActivityComponent implements LoginActivity.LoginActivityComponent {
    private Provider<IPrivetixAccount> accountProvider;
    private Provider<ILogin> loginProvider;
    private Provider<ICookieManager> cookieManagerProvider;
    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    private DaggerLoginActivity_LoginActivityComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The providers must be created before LoginActivity_MembersInjector.create, because the
     * injector keeps these provider references and calls them on each inject.
     */
    private void initialize(final Builder builder) {
        this.accountProvider = new AccountProvider(this, builder);
        this.loginProvider = new LoginProvider(this, builder);
        this.cookieManagerProvider = new CookieManagerProvider(this, builder);
        this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(accountProvider, loginProvider, cookieManagerProvider);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
        loginActivityMembersInjector.injectMembers(loginActivity);
    }

    public static final class Builder {
        PaidashiHostComponent hostComponent;

        private Builder() {
        }

        /**
         * Null is rejected when hostComponent() is called, so this check only fires when
         * hostComponent() was never called before build().
         */
        public LoginActivity.LoginActivityComponent build() {
            if (hostComponent == null) {
                throw new IllegalStateException(PaidashiHostComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLoginActivity_LoginActivityComponent(this);
        }

        public Builder hostComponent(PaidashiHostComponent hostComponent) {
            // Returns the same Builder so the setter and build() can be chained, as
            // LoginActivity.onCreate does.
            this.hostComponent = Preconditions.checkNotNull(hostComponent);
            return this;
        }
    }

    /**
     * Reads the host from the builder once, at construction; later changes to the builder do not
     * affect an existing component.
     */
    private static class AccountProvider implements Factory<IPrivetixAccount> {
        private final PaidashiHostComponent hostComponent;

        AccountProvider(DaggerLoginActivity_LoginActivityComponent component, DaggerLoginActivity_LoginActivityComponent.Builder builder) {
            this.hostComponent = builder.hostComponent;
        }

        @Override
        public IPrivetixAccount get() {
            // No value is cached, so each get queries the host again; a null from the host becomes
            // a NullPointerException carrying this message.
            return Preconditions.checkNotNull(this.hostComponent.getAccount(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class LoginProvider implements Factory<ILogin> {
        private final PaidashiHostComponent hostComponent;

        LoginProvider(DaggerLoginActivity_LoginActivityComponent component, DaggerLoginActivity_LoginActivityComponent.Builder builder) {
            this.hostComponent = builder.hostComponent;
        }

        @Override
        public ILogin get() {
            // Like AccountProvider.get, this fails with NullPointerException when the host returns
            // no login service.
            return Preconditions.checkNotNull(this.hostComponent.getLogin(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class CookieManagerProvider implements Factory<ICookieManager> {
        private final PaidashiHostComponent hostComponent;

        CookieManagerProvider(DaggerLoginActivity_LoginActivityComponent component, DaggerLoginActivity_LoginActivityComponent.Builder builder) {
            this.hostComponent = builder.hostComponent;
        }

        @Override
        public ICookieManager get() {
            // Like the other providers, this fails rather than injecting a null cookie manager.
            return Preconditions.checkNotNull(this.hostComponent.getCookieManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
