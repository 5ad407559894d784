package com.privetix.system.beans.webview;

/**
 * Callbacks for page loading, errors, navigation and downloads.
 */
public interface IWebViewListener {
    void onPageStarted();

    void onPageFinished();

    void onReceivedError(int errorCode, String description, String failingUrl);

    void onLoadStarted();

    void onProgressComplete();

    void onUrlChanged(String url);

    void onTitleReceived(String title);

    void onDownloadRequested(String url);

    void onHideCustomView();

    String interceptUrl(String url);
}
