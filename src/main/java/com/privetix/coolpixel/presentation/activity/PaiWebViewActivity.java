/*
 * Hosts a web page in a PaidashiWebView built in code, with a title bar, a progress overlay, a
 * failure view and a video container around it. Page events come back through an IWebViewListener.
 * interceptUrl turns two custom-scheme URLs into either a share screen or an APK download.
 * onUrlChanged shows the overlay and arms a six-second timer to hide it, and onTitleReceived fills
 * the title bar. The JavaScript bridge named "app" and the isFromPay extra both set the paid flag,
 * which onDestroy turns into a RefreshAddonStatusEvent on the bus. The hardware back key and the
 * title bar back button both go to webView.goBack.
 */
package com.privetix.coolpixel.presentation.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.privetix.coolpixel.R;
import com.privetix.coolpixel.infrastructure.helper.PopupHelper;
import com.privetix.coolpixel.presentation.titlebar.PaiTitleBar;
import com.privetix.framework.beans.msgAlert.IViewAlertBuilder;
import com.privetix.framework.beans.msgAlert.interf.IViewAlert;
import com.privetix.framework.beans.msgAlert.interf.MsgAlertListener;
import com.privetix.framework.beans.net.HttpResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.tools.directory.AppDirectory;
import com.privetix.framework.utils.FileUtil;
import com.privetix.framework.utils.StringUtil;
import com.privetix.framework.utils.SystemUtil;
import com.privetix.hostsdk.api.PrivetixBus;
import com.privetix.protocol.paidashi.data.PaiWorkData;
import com.privetix.protocol.paidashi.data.ShareData;
import com.privetix.protocol.paidashi.event.RefreshAddonStatusEvent;
import com.privetix.system.beans.account.IPrivetixAccount;
import com.privetix.system.beans.webview.IWebView;
import com.privetix.system.beans.webview.IWebViewListener;
import com.privetix.system.beans.webview.impl.PaidashiWebView;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PaiWebViewActivity extends PaiBaseActivity {

    PaiTitleBar titleBar;
    /**
     * Replaced in onCreate by a new PaidashiWebView, and set to null in onDestroy once the
     * underlying view is destroyed.
     */
    IWebView webView;
    ViewGroup webContainer;
    ViewGroup videoViewGroup;
    TextView failView;

    @Inject
    IPrivetixAccount account;
    @Inject
    IViewAlertBuilder alertBuilder;
    @Inject
    IHttpRequestClient httpClient;
    @Inject
    RequestParamsFactory requestParamsFactory;

    /**
     * Starts as the Intent's "url" extra; onUrlChanged then keeps it equal to the page being
     * shown.
     */
    String url;
    /**
     * Holds the timer from the most recent onUrlChanged; onDownloadRequested cancels it and clears
     * it to null.
     */
    Timer hideProgressTimer;
    String pageTitle;
    /**
     * May be null when the Intent carries no "data" extra; the videoshare branch then creates a
     * placeholder of type "photo" before filling it.
     */
    PaiWorkData workData;
    View progressView;
    /**
     * Right-hand title text as it was before the account-card page replaced it; it is written back
     * when the user navigates away from that page.
     */
    private String savedRightText;
    /**
     * Orientation captured in onCreate; onHideCustomView restores it after full-screen video.
     */
    int originalOrientation;
    /**
     * Set by the isFromPay extra or by the page's paySuccessForPaidashi call; read only in
     * onDestroy.
     */
    private boolean paid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pai_web_view);
        paid = false;
        // Injection runs before any listener is wired, so account, alertBuilder and httpClient are
        // set by the time a click or page callback uses them.
        createComponent(this).injectMembers(this);
        originalOrientation = getRequestedOrientation();

        workData = getIntent().getParcelableExtra("data");
        url = getIntent().getStringExtra("url");
        if (getIntent().getBooleanExtra("isFromPay", false)) {
            paid = true;
        }
        pageTitle = getIntent().getStringExtra("title");
        titleBar = (PaiTitleBar) findViewById(R.id.title_bar);
        webView = (IWebView) findViewById(R.id.web_view);
        webContainer = (ViewGroup)findViewById(R.id.web_container);

        // The web view is created in code and inserted at child index 0 of webContainer, filling
        // it, so the views declared in the layout draw on top of it.
        webView = new PaidashiWebView(this);
        webContainer.addView((View)webView,0,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        videoViewGroup = (ViewGroup)findViewById(R.id.video_container);
        failView = (TextView)findViewById(R.id.textView_fail);
        progressView = findViewById(R.id.progress_layout);

        titleBar.setOnRightTextClickCallBack(new PaiTitleBar.OnRightTextClickCallBack() {
            @Override
            public void onRightTextClick(View view) {
                if(isFinishing()){
                    return;
                }
                // Offers the logout confirmation only while the right text reads logout and the
                // account is still logged in; in every other case the right text just closes the
                // screen.
                if(showingLogout && account.isLoggedIn()) {
                    PopupHelper.showConfirm(alertBuilder, "确认退出登录？", new MsgAlertListener() {
                        @Override
                        public boolean canShow(IViewAlert _dialog) {
                            // Logout and finish run inside the alert listener's canShow callback;
                            // the base result is then returned unchanged.
                            account.logout();
                            finish();
                            return super.canShow(_dialog);
                        }
                    });
                } else {
                    finish();
                }
            }
        });

        titleBar.setOnBackCall(new PaiTitleBar.OnBackCall() {
            @Override
            public void onBack() {
                goBack();
            }
        });

        webView.setFaileView(failView);
        webView.setVideoViewGroup(videoViewGroup);
        webView.setListener(new IWebViewListener() {
            @Override
            public String interceptUrl(String url) {
                // Share request: the page passes URL-encoded JSON after the scheme prefix and one
                // separator character.
                if(url.contains("privetix-vw://videoshare")) {
                    if(workData == null){
                        workData = new PaiWorkData("", "", "", "", "", "photo");
                    }
                    // Skips the 24-character prefix plus one separator, so for prefix + "?" +
                    // "%7B...%7D" the payload starts at "%7B".
                    String data = url.substring("privetix-vw://videoshare".length() + 1);
                    data = URLDecoder.decode(data);
                    try {
                        JSONObject json = new JSONObject(data);
                        // "ti" and "url" are required and "desc" and "work" are optional; on a
                        // JSONException the fields set before the failing key are kept and the
                        // share screen still opens.
                        workData.title = json.getString("ti");
                        workData.targetUrl = json.getString("url");

                        if(json.has("desc")){
                            workData.shareContent = json.getString("desc");
                        }
                        if(json.has("work")){
                            workData.photoPath = json.getString("work");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ShareData shareData = new ShareData(0, workData.shareContent, workData.title, workData.targetUrl, workData.videoPath, workData.photoPath, workData.type);
                    shareData.fromWebFlag = true;
                    shareData.yesLabel = "";
                    Intent shareIntent = new Intent(PaiWebViewActivity.this, PaiShareActivity.class);
                    shareIntent.putExtra("data", shareData);
                    startActivity(shareIntent);
                    // Returns null for a consumed custom URL and the URL itself for everything
                    // else.
                    return null;
                } else if(url.contains("privetix-vw://download/")) {
                    // only the app's own pages may start a download
                    String host = Uri.parse(String.valueOf(webView.getWebView().getUrl())).getHost();
                    // The host of the page now shown must be the app domain or one of its
                    // subdomains. The leading dot in the suffix check rejects a host that only
                    // ends in the same letters, without a dot. A null page URL becomes the string
                    // "null", whose parsed host is null, so it is rejected too.
                    if (host == null || !(host.equals("privetix.com") || host.endsWith(".privetix.com"))) {
                        return null;
                    }
                    // Unlike the share branch, the payload starts right after the trailing slash;
                    // it must be JSON holding both "apkUrl" and "fileName".
                    String data = url.substring("privetix-vw://download/".length());
                    try {
                        JSONObject json = new JSONObject(URLDecoder.decode(data));
                        String apkUrl = json.getString("apkUrl");
                        String fileName = json.getString("fileName");
                        downloadApk(apkUrl, fileName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return null;
                }
                return url;
            }

            @Override
            public void onUrlChanged(String pageUrl) {
                url = pageUrl;
                updateRightText(pageUrl);
                // While the failure view is visible the overlay stays hidden, so the error text is
                // not covered by the spinner.
                if(isFailViewShown()) {
                    setProgressVisible(false);
                } else {
                    setProgressVisible(true);
                    hideProgressTimer = new Timer();
                    // Hides the overlay after 6000 ms even when no other callback does; each URL
                    // change creates its own Timer.
                    hideProgressTimer.schedule(new HideProgressTimerTask(), 6000);
                }
            }

            @Override
            public void onTitleReceived(String title) {
                // A title passed in the Intent takes precedence over the page's own title.
                if(pageTitle == null) {
                    titleBar.setTitle(title);
                } else {
                    titleBar.setTitle(pageTitle);
                }
            }

            @Override
            public void onPageStarted() {
            }

            @Override
            public void onAccountPageRequested() {
                ToastHelper.showError(getApplicationContext(), "请先登录");
            }

            @Override
            public void onDownloadRequested(String url) {
                if(hideProgressTimer != null){
                    // Drops the pending hide task so it cannot fire after the overlay has already
                    // been dismissed for the download.
                    hideProgressTimer.purge();
                    hideProgressTimer.cancel();
                    hideProgressTimer = null;
                }
                setProgressVisible(false);
            }

            @Override
            public void onReceivedError(int errorCode, String description, String failingUrl) {
                setProgressVisible(false);
            }

            @Override
            public void onExitRequested() {
                PaiWebViewActivity.this.finish();
            }

            @Override
            public void onShowCustomView() {
                titleBar.setVisibility(View.GONE);
                // Full-screen video hides the title bar and lets the sensor choose the
                // orientation; onHideCustomView reverses both steps.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }

            @Override
            public void onHideCustomView() {
                setRequestedOrientation(originalOrientation);
                titleBar.setVisibility(View.VISIBLE);
            }
        });

        // Exposes JavaScriptListener to page scripts under the name "app".
        webView.addJavascriptInterface(new JavaScriptListener(), "app");
        // No page loads when the Intent carries a null or empty url.
        if(!StringUtil.isNullOrEmpty(url)){
            webView.loadUrl(url);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(webView != null) {
            // Keeps the underlying WebView's pause and resume in step with the activity lifecycle.
            webView.getWebView().onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(webView != null) {
            webView.getWebView().onResume();
        }
    }
    private void setProgressVisible(boolean visible){
        if(visible){
            progressView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * True while the right title text reads logout; the right-text click handler reads it to
     * decide between confirming a logout and closing.
     */
    boolean showingLogout = false;
    private void updateRightText(String url) {
        // Only the account-card page switches the right text. Logout is offered when the logged-in
        // uid occurs in that page URL, for example a card URL containing 123 while logged in as
        // uid 123; otherwise the text becomes login/register.
        if(url.contains("http://m.vendor.example/mobile/home_action-card")) {
            savedRightText = titleBar.getRightText();
            if(account.isLoggedIn() && account.getUid() != null && url.contains(account.getUid())){
                titleBar.setRightText(getString(R.string.logout));
                showingLogout = true;
            } else {
                titleBar.setRightText(getString(R.string.login_or_register));
                showingLogout = false;
            }
        } else {
            // Restores the saved text only when logout was showing; a login/register label is left
            // as it is.
            if(showingLogout){
                titleBar.setRightText(savedRightText);
                showingLogout = false;
            }
        }
    }

    private boolean isFailViewShown(){
        return failView.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any in-flight load once the activity is no longer visible.
        webView.stopLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(webView != null) {
            ((ViewGroup)webView.getWebView().getParent()).removeView(webView.getWebView());
            webView.getWebView().removeAllViews();
            webView.getWebView().destroy();
            webView = null;
        }
        // Tells bus subscribers to refresh add-on status when a payment was reported during this
        // screen's life.
        if(paid) {
            PrivetixBus.post(new RefreshAddonStatusEvent("refreshEvent"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The back key is always consumed and sent to the web view's goBack; other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    protected void goBack() {
        webView.goBack();
    }

    private class JavaScriptListener {

        @JavascriptInterface
        public void paySuccessForPaidashi(){
            paid = true;
        }

    }

    /**
     * TimerTask runs on the timer's own thread, so the view change is posted to the UI thread; it
     * is skipped once the activity is finishing.
     */
    private class HideProgressTimerTask extends TimerTask {
        @Override
        public void run() {
            if(!isFinishing()){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setProgressVisible(false);
                    }
                });
            }
        }
    }

    /**
     * Builds the save path from the download directory and the page-supplied fileName, and refuses
     * any name that resolves outside that directory. It then fetches apkUrl, writes the body to
     * the path and passes the file to the installer.
     */
    final void downloadApk(String apkUrl, final String fileName) {
        File downloadDir = AppDirectory.getDownloadDirectory();
        final String savePath = downloadDir.getAbsolutePath() + "/" + fileName;
        // A name such as "../x.apk" canonicalises to the parent of the download directory and
        // fails here, showing the download-failed toast.
        if (!isInsideDirectory(downloadDir, new File(savePath))) {
            ToastHelper.showError(getApplicationContext(),"下载失败");
            return;
        }
        ToastHelper.showSuccess(getApplicationContext(), "开始下载");

        httpClient.getSimple(apkUrl, new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                FileUtil.writeBytes(responseBody, new File(savePath));
                SystemUtil.installApk(getApplicationContext(), savePath);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                ToastHelper.showError(getApplicationContext(),"下载失败");
            }
            @Override
            protected void notifyProgress(int progress) {

            }
        });
    }

    /**
     * Appending the separator makes the check a path-prefix test: with base "/data/dl/",
     * "/data/dl/a.apk" passes while "/data/dl2/a.apk" and "/data/dl" itself fail. An IOException
     * from canonicalisation counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Hides the soft keyboard for touches outside it before normal dispatch.
        SystemUtil.hideKeyboardOnTouchOutside(this, event);
        return super.dispatchTouchEvent(event);
    }
}
