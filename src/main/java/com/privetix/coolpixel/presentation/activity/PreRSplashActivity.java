/*
 * Declares an activity that only runs the base onCreate and sets no layout of its own.
 */
package com.privetix.coolpixel.presentation.activity;

import android.app.Activity;
import android.os.Bundle;

public class PreRSplashActivity extends Activity {
    private final String tag = "RSplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
