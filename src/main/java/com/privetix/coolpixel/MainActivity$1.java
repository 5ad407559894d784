package com.privetix.coolpixel;

import android.view.View;
import android.widget.Toast;

import com.privetix.hostsdk.nativ.NativeBus;

/**
 * Starts recording through the native bus and shows whatever string it returns.
 */
class MainActivity$1 implements View.OnClickListener {
    final MainActivity activity;

    MainActivity$1(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String result = NativeBus.getInstance().invoke("startRecord");
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity.getApplicationContext(), result, 0).show();
    }
}
