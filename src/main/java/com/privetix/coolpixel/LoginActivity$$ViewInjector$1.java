package com.privetix.coolpixel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler that forwards a login button click to submitLogin.
 */
class LoginActivity$$ViewInjector$1 extends DebouncingOnClickListener {
    final LoginActivity$$ViewInjector injector;
    final LoginActivity target;

    LoginActivity$$ViewInjector$1(LoginActivity$$ViewInjector injector, LoginActivity loginActivity) {
        this.injector = injector;
        this.target = loginActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.submitLogin();
    }
}
