/*
 * Turns on JavaScript and routes the WebView's client, chrome and download callbacks to one
 * optional IWebViewListener. Links to the login or register URL go to the listener instead of
 * loading. Other links pass through listener.interceptUrl and then this loadUrl, where a
 * subclass's formatUrl rewrites them. The failed flag links onReceivedError to onPageFinished, so
 * the failure view stays up only for a page that failed. Full-screen video is shown in a ViewGroup
 * the caller supplies.
 */
package com.privetix.system.beans.webview.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privetix.system.beans.webview.IWebView;
import com.privetix.system.beans.webview.IWebViewListener;

/**
 * A WebView for the vendor's pages: every loadUrl goes through formatUrl, and page events reach the
 * IWebViewListener.
 */
public abstract class AbsWebView extends ObservableWebView implements IWebView {

    private IWebViewListener listener;
    private ViewGroup videoViewGroup;
    private View failView, customView;
    private String loginURL, registerURL;
    /**
     * Set by onReceivedError and cleared at each onPageStarted, so onPageFinished can tell whether
     * this load failed.
     */
    private boolean failed;

    public AbsWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The app's own login stands in for the site's login and sign-up pages.
                if (listener != null && ((loginURL != null && url.contains(loginURL)) || (registerURL != null && url.contains(registerURL)))) {
                    listener.onAccountPageRequested();
                    return true;
                }
                // null: the app has handled the URL itself; else it loads through formatUrl.
                String target = listener == null ? url : listener.interceptUrl(url);
                // The returned URL goes through this class's loadUrl, so formatUrl still applies.
                // Returning true in every case means the WebView itself never follows a link.
                if (target != null) loadUrl(target);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Cleared here so an error from an earlier page cannot keep the failure view up
                // for this one.
                failed = false;
                if (listener != null) {
                    listener.onPageStarted();
                    listener.onUrlChanged(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Example: an error mid-load sets failed, so failView stays VISIBLE here. A clean
                // reload clears failed at start, so it becomes GONE.
                if (failView != null) failView.setVisibility(failed ? VISIBLE : GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                failed = true;
                if (failView != null) failView.setVisibility(VISIBLE);
                if (listener != null) listener.onReceivedError(errorCode, description, failingUrl);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (listener != null) listener.onTitleReceived(title);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // With no container set, full-screen video is ignored and customView stays null,
                // so onHideCustomView also does nothing.
                if (videoViewGroup == null) return;
                customView = view;
                videoViewGroup.addView(view);
                videoViewGroup.setVisibility(VISIBLE);
                if (listener != null) listener.onShowCustomView();
            }

            @Override
            public void onHideCustomView() {
                // customView is only set after videoViewGroup was checked non-null, so this guard
                // covers both.
                if (customView == null) return;
                videoViewGroup.removeView(customView);
                videoViewGroup.setVisibility(GONE);
                customView = null;
                if (listener != null) listener.onHideCustomView();
            }
        });
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (listener != null) listener.onDownloadRequested(url);
            }
        });
    }

    protected void appendUserAgent(String suffix) {
        // Each call appends to the current string, so repeating a call repeats the suffix.
        getSettings().setUserAgentString(getSettings().getUserAgentString() + suffix);
    }

    protected void setLoginURL(String url) {
        loginURL = url;
    }

    protected void setRegisterURL(String url) {
        registerURL = url;
    }

    /**
     * Returns the URL unchanged here; subclasses override it to rewrite every URL passed to
     * loadUrl.
     */
    protected String formatUrl(String url) {
        return url;
    }

    /**
     * Adds "k=v" after "?" when the URL has no query yet, else after "&".
     */
    protected String appendUrlParam(String url, String param) {
        // Example: ("a.html", "k=v") gives "a.html?k=v", and ("a.html?x=1", "k=v") gives
        // "a.html?x=1&k=v".
        return url + (url.contains("?") ? "&" : "?") + param;
    }

    public String getURL() {
        return getUrl();
    }

    /**
     * Asks the app to leave the page.
     */
    protected void exitPage() {
        if (listener != null) listener.onExitRequested();
    }

    @Override
    public void loadUrl(String remoteUrl) {
        // shouldOverrideUrlLoading also calls this, so formatUrl sees every navigation this class
        // starts.
        super.loadUrl(formatUrl(remoteUrl));
    }

    /**
     * With no history left, back leaves the page.
     */
    @Override
    public void goBack() {
        if (canGoBack()) {
            super.goBack();
        } else {
            exitPage();
        }
    }

    @Override
    public void setListener(IWebViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVideoViewGroup(ViewGroup viewGroup) {
        videoViewGroup = viewGroup;
    }

    @Override
    public void setFaileView(View view) {
        failView = view;
    }

    @Override
    public WebView getWebView() {
        return this;
    }

    @Override
    public void evaluateJavascript(String script) {
        // A null callback means the script's result is discarded.
        evaluateJavascript(script, null);
    }
}
