/*
 * AbsWebView variant for privetix pages: the constructor tags the user agent with the app's
 * version code and sets login and register URLs, and formatUrl adds fixed query parameters to
 * privetix.com URLs.
 */
package com.privetix.system.beans.webview.impl;

import android.content.Context;
import android.util.AttributeSet;

import com.privetix.framework.utils.SystemUtil;

public class PaidashiWebView extends AbsWebView {
    public PaidashiWebView(Context context) {
        // The one- and two-argument constructors funnel into the three-argument one with null
        // attributes or style 0, so the setup below runs however the view is created.
        this(context, null, 0);
    }

    public PaidashiWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Version code 42 gives the suffix " privetix/Android/paidashi/paidashi/v(42)".
        appendUserAgent(" " + String.format("privetix/Android/paidashi/paidashi/v(%d)", SystemUtil.getVersionCode(context.getApplicationContext())));
        setLoginURL("m.privetix.com/mobile/login.php");
        setRegisterURL("m.privetix.com/mobile/signup.php");
    }

    public PaidashiWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected String formatUrl(String url) {
        // Only URLs containing "privetix.com/" get the extra parameters; null passes through
        // unchanged.
        if (url != null && url.contains("privetix.com/")) {
            url = appendParams(url);
        }
        return url;
    }


    /**
     * Adds top=0, privetixMobile=1 and from=android, in that order.
     */
    private String appendParams(String url) {
        // Each step takes the previous result, so the pairs pile up on one string; appendUrlParam
        // from AbsWebView decides how they are joined.
        url = appendUrlParam(url, "top=0");
        url = appendUrlParam(url, "aipaiMobile=1");
        url = appendUrlParam(url, "from=android");
        return url;
    }


}
