/*
 * Gives each screen a way to build its own PaiActivityBaseComponent. createComponent wires the
 * application's host component and a BaseActivityModule for the given activity into
 * DaggerPaiActivityBaseComponent, then wraps the result in an ActivityInjector. A fresh component
 * is built on every call, so screens share only what the host component holds.
 */
package com.privetix.coolpixel.presentation.activity;

import android.app.Activity;

import com.privetix.coolpixel.Application;
import com.privetix.coolpixel.dagger2.component.DaggerPaiActivityBaseComponent;
import com.privetix.coolpixel.dagger2.component.PaiActivityBaseComponent;
import com.privetix.framework.core.BaseActivityModule;

/**
 * Base of the app's screens: createComponent builds the activity graph on the host component, and
 * the injector it returns fills the screen's @Inject fields.
 */
public class PaiBaseActivity extends Activity {

    protected ActivityInjector createComponent(Activity activity) {
        PaiActivityBaseComponent component = DaggerPaiActivityBaseComponent.newBuilder()
                .setHostComponent(Application.getInstance().getHostComponent())
                .setBaseActivityModule(new BaseActivityModule(activity))
                .build();
        return new ActivityInjector(component);
    }

    /**
     * Picks the component's inject method for the screen's class; a subclass screen is injected
     * as the screen it extends.
     */
    public static class ActivityInjector {
        private final PaiActivityBaseComponent component;

        ActivityInjector(PaiActivityBaseComponent component) {
            this.component = component;
        }

        /**
         * Same as injectMembers; both names are offered.
         */
        public void inject(Activity activity) {
            injectMembers(activity);
        }

        public void injectMembers(Activity activity) {
            // LoginActivity3rd is tested before PaiQQLoginActivity because it extends it; in the
            // reverse order, a LoginActivity3rd would match the parent test and get only the
            // parent's fields.
            if (activity instanceof LoginActivity3rd) {
                component.injectLoginActivity3rd((LoginActivity3rd) activity);
            } else if (activity instanceof PaiQQLoginActivity) {
                component.injectPaiQQLoginActivity((PaiQQLoginActivity) activity);
            } else if (activity instanceof PaiWebViewActivity) {
                component.injectPaiWebViewActivity((PaiWebViewActivity) activity);
            } else if (activity instanceof PaiPrePayActivity_2) {
                component.injectPaiPrePayActivity2((PaiPrePayActivity_2) activity);
            } else if (activity instanceof PriveTixCoinsPayActivity) {
                component.injectPriveTixCoinsPayActivity((PriveTixCoinsPayActivity) activity);
            } else if (activity instanceof BankPayChoiceActivity) {
                component.injectBankPayChoiceActivity((BankPayChoiceActivity) activity);
            } else if (activity instanceof PaiVipPrivilegeDetailActivity) {
                component.injectPaiVipPrivilegeDetailActivity((PaiVipPrivilegeDetailActivity) activity);
            } else if (activity instanceof SplashActivity) {
                component.injectSplashActivity((SplashActivity) activity);
            } else if (activity instanceof PaiPayResultActivityWithLuckyMoney) {
                // Last branch; an activity of any other class falls through with nothing injected
                // and no error.
                component.injectPaiPayResultActivity((PaiPayResultActivityWithLuckyMoney) activity);
            }
        }
    }
}
