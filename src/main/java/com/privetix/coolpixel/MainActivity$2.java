package com.privetix.coolpixel;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the main thread and sets the clock text sent by the background loop.
 */
class MainActivity$2 extends Handler {
    final MainActivity activity;

    MainActivity$2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message is taken as a date string; the what code 100 is not checked.
        this.activity.timeText.setText((String) msg.obj);
    }
}
