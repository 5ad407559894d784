package com.privetix.coolpixel;

import android.view.View;
import android.widget.Toast;

import com.privetix.paidashisdk.Paidashi;

/**
 * Result listener shared by all actions; the action name is not used, so any result hides the
 * progress bar.
 */
class MainActivity$6 implements Paidashi.IOnActionResultListener {
    final MainActivity activity;

    MainActivity$6(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String action) {
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String action) {
        this.activity.progressBar.setVisibility(View.GONE);
        // Duration 0 is Toast.LENGTH_SHORT; the message does not say which action failed.
        Toast.makeText(this.activity, "action fail!", 0).show();
    }
}
