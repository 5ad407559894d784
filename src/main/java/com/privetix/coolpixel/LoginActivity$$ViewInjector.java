package com.privetix.coolpixel;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Attaches the login button click handler; reset has nothing to undo because no fields are bound.
 */
public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
    public void reset(T target) {
    }

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Throws if the layout has no btn_login view.
        View view = (View) finder.findRequiredView(source, R.id.btn_login, "method 'onClickLogin'");
        View.OnClickListener listener = new LoginActivity$$ViewInjector$1(this, target);
        view.setOnClickListener(listener);
    }
}
