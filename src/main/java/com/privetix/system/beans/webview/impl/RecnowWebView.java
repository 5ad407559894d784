/*
 * PaidashiWebView whose back navigation checks the current URL first: a special prefix loads an
 * encoded earlier URL, two sdk pages whose URL contains index=1 close the page, and anything else
 * goes back normally.
 */
package com.privetix.system.beans.webview.impl;

import android.content.Context;
import android.util.AttributeSet;

import java.net.URLDecoder;

public class RecnowWebView extends PaidashiWebView {

    /**
     * Only the three-argument constructor exists, so this view cannot be created with just a
     * Context.
     */
    public RecnowWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected String formatUrl(String url) {
        return super.formatUrl(url);
    }

    @Override
    public void goBack() {
        if (this.getURL().contains("privetix-vw://prevUrl/")) {
            // 跳过 "privetix-vw://prevUrl/" 前缀（22个字符）
            loadUrl(URLDecoder.decode(this.getURL().substring(22)));
        } else if (this.getURL().contains("http://m.privetix.com/mobile/sdk/index_appId-") && this.getURL().contains("index=1")) {
            // When index=1 is in the URL of these sdk pages, back exits the page instead of moving
            // through history.
            exitPage();
        } else if (this.getURL().contains("http://m.privetix.com/mobile/sdk/user_action-address_bid-") && this.getURL().contains("index=1")) {
            exitPage();
        } else {
            super.goBack();
        }

    }

}
