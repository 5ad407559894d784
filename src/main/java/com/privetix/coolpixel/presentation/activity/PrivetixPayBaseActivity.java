/*
 * Keeps every pay screen registered with the application object while it lives, adding it after
 * the parent onCreate and removing it after the parent onDestroy.
 */
package com.privetix.coolpixel.presentation.activity;

import android.os.Bundle;

import com.privetix.coolpixel.Application;

public class PrivetixPayBaseActivity extends PaiBaseActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.getInstance().addActivity(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        Application.getInstance().removeActivity(this);
    }
}
