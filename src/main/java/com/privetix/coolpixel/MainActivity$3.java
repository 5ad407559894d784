package com.privetix.coolpixel;

import android.view.View;

import com.privetix.paidashisdk.Paidashi;

/**
 * Starts the camera_record action and shows progress until the listener reports back.
 */
class MainActivity$3 implements View.OnClickListener {
    final MainActivity activity;

    MainActivity$3(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.progressBar.setVisibility(View.VISIBLE);
        // Progress is shown first so it is visible before any callback hides it.
        Paidashi.registerListener(this.activity.getApplication(), "camera_record", this.activity.actionListener);
    }
}
