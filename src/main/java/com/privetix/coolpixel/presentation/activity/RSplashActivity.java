/*
 * Shows the r_splash layout and, on creation, sets the toast text size, registers an action
 * listener for "dashboard" with Paidashi and logs an analytics event. A successful action closes
 * the activity held in SplashActivity.current, not this one. readyToExit works as a latch across
 * lifecycle calls: onPause clears it and onResume sets it.
 */
package com.privetix.coolpixel.presentation.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.privetix.coolpixel.R;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.paidashisdk.Paidashi;
import com.umeng.analytics.MobclickAgent;

public class RSplashActivity extends Activity{
    private final String tag = "RSplashActivity";
    /**
     * Tracks the resume state; it is written on pause and resume but read nowhere in this class.
     */
    private boolean resumed = false;
    public boolean readyToExit = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r_splash);
        initSdk();
    }

    /**
     * On the first call it only arms the flag; a second call while the flag is still set finishes
     * the activity.
     */
    private void finishIfReady() {
        Log.d("test","this.hasWindowFocus():" + this.hasWindowFocus());
        if(this.readyToExit){
            finish();
        }else{
            this.readyToExit = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(tag,"onPause: ");
        resumed = false;
        // Clears the latch, so a later onResume sees false and does not finish.
        readyToExit = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back press runs the default handling and then registers the same listener again.
        Paidashi.registerListener(getApplication(),"dashboard",actionListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(tag,"onResume: ");
        resumed = true;
        // Reached with true only when onResume runs twice with no onPause in between.
        if(readyToExit) {
            finishIfReady();
        }
        readyToExit = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(tag,"onStop: ");
    }

    private void initSdk(){
        ToastHelper.textSize = getResources().getDimensionPixelOffset(R.dimen._70);
        Paidashi.registerListener(getApplication(), "dashboard", actionListener);
        MobclickAgent.onEvent(this, "root_self_count");
    }
    private Paidashi.IOnActionResultListener actionListener = new Paidashi.IOnActionResultListener() {
        @Override
        public void onSuccess(String s) {
            // Closes the splash screen that published itself in the static field; nothing happens
            // if none did.
            if(SplashActivity.current != null){
                SplashActivity.current.finish();
            }
        }
        @Override
        public void onFailure(String s) {}
    };
}
