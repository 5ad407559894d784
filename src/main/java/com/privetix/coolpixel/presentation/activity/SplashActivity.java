/*
 * Full-screen translucent launch screen. It records a normal-start flag in the "appData"
 * preferences, shows the package version name and enables the push agent. It then registers an
 * action listener for "dashboard" with Paidashi, and a successful result finishes this activity.
 * It publishes itself in the static current field so that RSplashActivity's listener can close it
 * too.
 */
package com.privetix.coolpixel.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.coolpixel.R;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.paidashisdk.Paidashi;
import com.privetix.system.beans.account.IPrivetixAccount;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import javax.inject.Inject;

public class SplashActivity extends PaiBaseActivity {
    private static final String TAG = SplashActivity.class.getSimpleName();
    @Inject
    IHttpRequestClient httpClient;
    @Inject
    IPrivetixAccount account;

    TextView versionView;

    SharedPreferences appData;

    private PushAgent pushAgent;
    private boolean initialized;

    private int state = 1;
    private final int stateNone = 0;
    private final int stateLoading = 1;
    private final int stateReady = 2;

    /**
     * Set to the newest instance in onCreate and not cleared in onDestroy.
     */
    public static Activity current;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the window being created.
        setTheme(android.R.style.Theme_Translucent);
        super.onCreate(savedInstanceState);
        createComponent(this).injectMembers(this);
        current = this;
        appData = getSharedPreferences("appData", Context.MODE_PRIVATE);
        // apply() writes the flag asynchronously, without blocking the UI thread.
        appData.edit().putInt("UserNormalStart", 1).apply();
        // Window features must be requested before setContentView, which follows below.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏
        setContentView(R.layout.activity_splash);
        showVersionName();
        pushAgent = PushAgent.getInstance(this);
        pushAgent.enable(registerCallback);
        enterDashboard();
    }

    public void showVersionName(){
        versionView = (TextView)findViewById(R.id.textView_version);
        PackageManager packageManager = getPackageManager();
        try {
            // Flags 0 ask for basic package info only, which includes versionName; a
            // NameNotFoundException leaves the version text unset.
            PackageInfo info = packageManager.getPackageInfo(getPackageName(), 0);
            String version = info.versionName;
            versionView.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void enterDashboard(){
        // Guards the SDK registration and the analytics event so that a repeated call does not
        // register the listener twice.
        if(!initialized){
            initialized = true;
            ToastHelper.textSize = getResources().getDimensionPixelOffset(R.dimen._70);
            Paidashi.registerListener(getApplication(), "dashboard", actionListener);
            MobclickAgent.onEvent(this, "root_self_count");
        }
    }

    private Paidashi.IOnActionResultListener actionListener = new Paidashi.IOnActionResultListener() {
        @Override
        public void onSuccess(String s) {
            finish();
        }
        @Override
        public void onFailure(String s) {}
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * umeng push agent
     */
    public Handler handler = new Handler();
    /**
     * Push registration callback; it may arrive off the main thread, so work is posted through the
     * main-thread handler.
     */
    public IUmengRegisterCallback registerCallback = new IUmengRegisterCallback() {
        @Override
        public void onRegistered(final String registrationId) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });

        }
    };
}
