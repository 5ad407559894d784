/*
 * Binds the view R.id.btn_login in the target's layout to LoginActivity.submitLogin through a
 * debouncing listener. findRequiredView fails when that view is absent, so the layout must already
 * be set. reset does nothing.
 */
package com.privetix.coolpixel;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
    public void reset(T target) {
    }

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.btn_login, "method 'onClickLogin'");
        View.OnClickListener listener = new LoginClickListener(this, target);
        view.setOnClickListener(listener);
    }

    private static class LoginClickListener extends DebouncingOnClickListener {
        final LoginActivity$$ViewInjector injector;
        final LoginActivity target;

        LoginClickListener(LoginActivity$$ViewInjector injector, LoginActivity loginActivity) {
            this.injector = injector;
            this.target = loginActivity;
        }

        @Override
        public void doClick(View view) {
            this.target.submitLogin();
        }
    }
}
