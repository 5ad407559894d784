/*
 * Web view activity that calls the page's videoPause() JavaScript on every stop, so playback halts
 * when the screen is hidden.
 */
package com.privetix.coolpixel.presentation.activity;

public class PaiWebPlayerActivity extends PaiWebViewActivity {

    @Override
    protected void onStop() {
        super.onStop();
        pauseVideo();
    }

    private void pauseVideo() {
        try {
            webView.loadUrl("javascript:videoPause()");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
