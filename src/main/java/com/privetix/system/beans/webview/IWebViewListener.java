/*
 * Callbacks a web view wrapper sends about page start, errors, URL and title changes, downloads,
 * custom views and exit; interceptUrl is the only one returning a value.
 */
package com.privetix.system.beans.webview;

public interface IWebViewListener {
    void onPageStarted();

    void onAccountPageRequested();

    void onReceivedError(int errorCode, String description, String failingUrl);

    void onExitRequested();

    void onShowCustomView();

    void onUrlChanged(String url);

    void onTitleReceived(String title);

    void onDownloadRequested(String url);

    void onHideCustomView();

    String interceptUrl(String url);
}
