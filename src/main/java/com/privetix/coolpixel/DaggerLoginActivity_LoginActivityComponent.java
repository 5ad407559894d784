package com.privetix.coolpixel;

import com.privetix.coolpixel.dagger2.component.PaidashiHostComponent;
import com.privetix.system.api.ILogin;
import com.privetix.system.beans.account.IPrivetixAccount;
import com.privetix.system.beans.cookie.ICookieManager;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injector for LoginActivity; every dependency is read from the host component given to the
 * builder.
 */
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

    private void initialize(final Builder builder) {
        // Each provider asks the host component on every get() call, so nothing is cached here.
        this.accountProvider = new DaggerLoginActivity_LoginActivityComponent$1(this, builder);
        this.loginProvider = new DaggerLoginActivity_LoginActivityComponent$2(this, builder);
        this.cookieManagerProvider = new DaggerLoginActivity_LoginActivityComponent$3(this, builder);
        // The provider order must match the create() parameters: account, login, then cookie
        // manager.
        this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(accountProvider, loginProvider, cookieManagerProvider);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
        // Fields are filled straight away, so inject must run before any login event reaches the
        // activity.
        loginActivityMembersInjector.injectMembers(loginActivity);
    }

    public static final class Builder {
        PaidashiHostComponent hostComponent;

        private Builder() {
        }

        public LoginActivity.LoginActivityComponent build() {
            // build() refuses to run without a host component, because every provider reads from
            // it.
            if (hostComponent == null) {
                throw new IllegalStateException(PaidashiHostComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLoginActivity_LoginActivityComponent(this);
        }

        public Builder hostComponent(PaidashiHostComponent hostComponent) {
            // A null host component is rejected here rather than at build time.
            this.hostComponent = Preconditions.checkNotNull(hostComponent);
            return this;
        }
    }
}
