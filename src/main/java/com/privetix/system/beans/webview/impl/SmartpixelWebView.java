/*
 * AbsWebView variant for smartpixel pages, built like PaidashiWebView but with its own user-agent
 * tag and a login URL only; it adds the same query parameters to URLs containing smartpixel.com/.
 */
package com.privetix.system.beans.webview.impl;

import android.content.Context;
import android.util.AttributeSet;

import com.privetix.framework.utils.SystemUtil;

public class SmartpixelWebView extends AbsWebView {

    public SmartpixelWebView(Context context) {
        this(context, null, 0);
    }

    public SmartpixelWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartpixelWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // For version code 7 the user agent gains " GoPlay/Android/smartpixel/smartpixel/v(7)".
        appendUserAgent(" " + String.format("GoPlay/Android/smartpixel/smartpixel/v(%d)", SystemUtil.getVersionCode(context.getApplicationContext())));
        setLoginURL("http://www.goplay.com/login");
    }

    @Override
    protected String formatUrl(String url) {
        // Other URLs and null are returned unchanged.
        if (url != null && url.contains("smartpixel.com/")) {
            url = appendParams(url);
        }
        return url;
    }

    /**
     * Adds top=0, privetixMobile=1 and from=android, in that order.
     */
    private String appendParams(String url) {
        url = appendUrlParam(url, "top=0");
        url = appendUrlParam(url, "aipaiMobile=1");
        url = appendUrlParam(url, "from=android");
        return url;
    }
}
