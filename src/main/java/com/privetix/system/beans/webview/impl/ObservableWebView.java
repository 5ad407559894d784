/*
 * WebView that forwards every scroll-offset change to one optional callback. The setter replaces
 * any earlier callback, and passing null stops notifications, since onScrollChanged checks for
 * null before calling it.
 */
package com.privetix.system.beans.webview.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 能懂滚动的WebView
 */

public class ObservableWebView extends WebView {

    private OnScrollChangedCallback onScrollChangedCallback;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 以左上角为原点，向右向下增长。
     *
     * @param l 当前水平滚动距离
     * @param t 当前垂直滚动距离
     * @param oldl 上次水平滚动距离
     * @param oldt 上次垂直滚动距离
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Calling the base class first keeps WebView's own scroll handling intact; the callback
        // runs only afterwards.
        super.onScrollChanged(l, t, oldl, oldt);

        if (onScrollChangedCallback != null) {
            // Only the new offsets are passed on; oldl and oldt are dropped, so a listener wanting
            // the change since last time must remember the previous values itself.
            onScrollChangedCallback.onScrolled(l, t);
        }
    }

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return onScrollChangedCallback;
    }

    public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {
        this.onScrollChangedCallback = onScrollChangedCallback;
    }

    /**
     * 滚动监听
     */
    public interface OnScrollChangedCallback {
        void onScrolled(int l, int t);
    }
}
