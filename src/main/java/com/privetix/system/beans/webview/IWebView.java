/*
 * Contract for a web view wrapper: callers attach a listener, a failure view and a video
 * container, load and navigate pages, run scripts and expose Java objects to page JavaScript.
 */
package com.privetix.system.beans.webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebView {

    void setListener(IWebViewListener listener);

    void setVideoViewGroup(ViewGroup viewGroup);

    void setFaileView(View view);

    WebView getWebView();

    void loadUrl(String remoteUrl);

    void stopLoading();

    void goBack();

    void evaluateJavascript(String script);

    void reload();

    void addJavascriptInterface(Object JSProxy, String name);
}
