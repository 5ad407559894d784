/*
 * Shows a grid of share targets. When one is tapped, it builds the share content and sends it in a
 * web request carrying a stored token, and if no token is stored it first gets one through a
 * WebView login dialog. start must be called first: it stores the activity and the ShareData that
 * the click handler uses, and it inflates the grid. A click copies ShareData into a
 * ShareEntityData, rewrites the content for the platform in buildShareEntity, and calls
 * authorizeAndShare, which either sends the request from a ShareThead worker or opens the login
 * dialog. The dialog's AuthHandler saves the token and posts message 1 to the Handler, which runs
 * authorizeAndShare again. A successful request posts message 2, which records a hasShared flag.
 */
package com.privetix.coolpixel.presentation.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.privetix.coolpixel.Application;
import com.privetix.coolpixel.R;
import com.privetix.coolpixel.domain.ShareEntityData;
import com.privetix.framework.beans.net.IHeader;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.beans.net.impl.okhttpimpl.Header;
import com.privetix.framework.beans.net.impl.okhttpimpl.JsonResponseHandle;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.utils.CommonUtils;
import com.privetix.framework.utils.FileUtil;
import com.privetix.protocol.paidashi.data.ShareData;
import com.privetix.system.beans.shareManager.IShareManager;

import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONException;
import org.json.JSONObject;

public class PaiShareView extends FrameLayout {

    /**
     * initShareItems appends six entries on every call and inflates view_share again, so start is
     * meant to run once per view.
     */
    private final List<ShareItem> shareItems = new ArrayList<>();

    GridView gridView;

    MyAdapter adapter;

    ShareData shareData;

    AlertDialog loginDialog;
    WebView webView;
    ProgressBar progressBar;
    private ShareEntityData shareEntity;
    private boolean loaded = false;
    Activity activity;
    /**
     * customToken and expiresIn are filled by AuthHandler.onGotPage from the login page's JSON.
     */
    private String customToken = null;
    private String expiresIn = null;
    // whether the auth dialog shows a page of the auth site, the only one whose token is taken
    private volatile boolean authPage = false;
    /**
     * When this is non-null, each tap shows it as an error toast and shares nothing.
     */
    String warningMessage;

    /**
     * Read by buildShareEntity to choose the short link text over the descriptive text.
     */
    public boolean shareLinkOnly;

    @Inject
    IHttpRequestClient httpClient;
    @Inject
    RequestParamsFactory requestParamsFactory;

    private IShareManager.CallBack shareCallBack = new IShareManager.CallBack() {
    };

    public PaiShareView(Context context) {
        this(context, null);
    }

    public PaiShareView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize();
    }

    private void initialize() {
        // The @Inject fields are filled here directly from the application's host component.
        httpClient = Application.getInstance().getHostComponent().getAsyncHttpRequestClient();
        requestParamsFactory = Application.getInstance().getHostComponent().getRequestParamsFactory();
    }

    private void initShareItems() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final View rootView = inflater.inflate(R.layout.view_share, this);
        gridView = (GridView) rootView.findViewById(R.id.gridview);

        // The first argument is the platform code. It is copied into shareData.platform on a click
        // and selects the branch in buildShareEntity, where 5 and 6 get rewritten content.
        shareItems.add(new ShareItem(3, R.drawable.share_weixin, "微信好友"));
        shareItems.add(new ShareItem(4, R.drawable.share_weixin_friend, "微信朋友圈"));
        shareItems.add(new ShareItem(1, R.drawable.share_qq, "QQ好友"));
        shareItems.add(new ShareItem(2, R.drawable.share_qq_friend, "QQ空间"));
        shareItems.add(new ShareItem(5, R.drawable.share_weibo, "新浪微博"));
        shareItems.add(new ShareItem(6, R.drawable.share_xlwb, "腾讯微博"));
        // The adapter is created once and reused. It needs shareView set before the grid asks it
        // for views.
        if (adapter == null) {
            adapter = new MyAdapter();
            adapter.shareView = this;
        }
        adapter.setItems(shareItems);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap is dropped when CommonUtils.isRapidClick() reports true.
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                if (warningMessage != null) {
                    ToastHelper.showError(getContext(), warningMessage);
                    return;
                }

                final ShareItem item = (ShareItem) adapter.getItem(position);
                // Writes into the caller's ShareData, so the chosen platform stays on that object
                // after the click.
                shareData.platform = item.platform;

                final ShareEntityData data = new ShareEntityData();
                data.fromShareData(shareData);
                JSONObject config = FileUtil.readRawResourceAsJson(getContext(), R.raw.oauth_config);
                if (data == null)
                    return;
                if (data.url != null) {
                    try {
                        // No share happens when the url equals the config's targetUrl or is at
                        // most one character long. A missing config key throws JSONException,
                        // which the catch below prints.
                        if (data.url.equals(config.getString("targetUrl")) || data.url.length() <= 1)
                            return;

                        shareEntity = buildShareEntity(item.platform, data);
                        if (shareEntity.imagePath == null || shareEntity.imagePath.equals("")) {
                            // When no image path was supplied, falls back to the file named by the
                            // config's photoPath inside the app's files directory.
                            shareEntity.imagePath = new File(getContext().getFilesDir().getAbsolutePath(),
                                    config.getString("photoPath")).getAbsolutePath();
                        }
                        authorizeAndShare(activity);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        });
    }


    final void authorizeAndShare(Activity activity) {
        // Only the presence of custom_token in the default SharedPreferences decides between
        // sending and logging in. The stored expires_in is not read here.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.activity);
        String myToken = sp.getString("custom_token", null);
        if (myToken == null) {
            showAuthDialog(activity);
        } else {
            Map<String, String> params = new HashMap<>();
            // The single-argument URLEncoder.encode uses the platform default charset. The
            // summary, comment and title are encoded; the url values are passed as they are.
            params.put("summary", URLEncoder.encode(shareEntity.content));
            params.put("comment", URLEncoder.encode(shareEntity.title));
            params.put("url", shareEntity.url);
            params.put("pic", shareEntity.url);
            params.put("title", URLEncoder.encode(shareEntity.title));
            // filePath is null, so the worker adds no file part and sends only these params and
            // the token in the query string.
            startUpload(null, "https://auth.example/?q=oauth2/qq/txweibo/add_share&token="
                    + myToken, params);
        }
    }

    private IRequestHandle requestHandle;

    private void startUpload(String filePath, String destUrl,
                             Map<String, String> params) {
        // Each share starts its own worker thread, and the result comes back through handler.
        ShareThead shareThead = new ShareThead();
        shareThead.url = destUrl;
        shareThead.filePath = filePath;
        shareThead.params = params;
        shareThead.start();
    }

    /**
     * This Handler is bound to the looper of the thread that builds the view, so it receives
     * messages posted from the worker thread and the JavaScript bridge thread. Message 1 retries
     * the share after login, 2 marks success and 3 marks failure.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PaiShareView.this.authorizeAndShare(activity);
            } else if (msg.what == 2) {
                SharedPreferences shared = getContext().getSharedPreferences("appData", Context.MODE_PRIVATE);
                // hasShared in the appData preferences is set only once, and only for shares whose
                // ShareData has fromSettingFlag set.
                if (!shared.getBoolean("hasShared", false) && shareData.fromSettingFlag) {
                    shared.edit().putBoolean("hasShared", true).apply();
                }
            } else if (msg.what == 3) {
            }

        }
    };

    public interface ProgressListener {
        void onProgress(long current);
    }

    /**
     * Wraps the stream handed to writeTo, so every byte the multipart body writes is counted and
     * reported to the listener.
     */
    class CustomMultipartEntity extends MultipartEntity {

        private final ProgressListener listener;

        public CustomMultipartEntity(final ProgressListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public void writeTo(final OutputStream outstream) throws IOException {
            super.writeTo(new CountingOutputStream(outstream, this.listener));
        }

    }

    class CountingOutputStream extends FilterOutputStream {

        private final ProgressListener listener;
        /**
         * The running byte count since construction. It is passed to the listener after each
         * write.
         */
        private long transferred;

        public CountingOutputStream(final OutputStream out,
                                    final ProgressListener listener) {
            super(out);
            this.listener = listener;
            this.transferred = 0;
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            // NO, double-counting, as super.write(byte[], int, int) delegates to write(int).
            this.transferred += len;
            this.notifyProgress();
            out.write(b, off, len);
        }

        @Override
        public void write(int b) throws IOException {
            // The single-byte path adds one to the count before forwarding the byte.
            this.transferred++;
            this.notifyProgress();
            out.write(b);
        }

        private void notifyProgress() {
            this.listener.onProgress(this.transferred);
        }

    }

    class ShareThead extends Thread {

        public String url;
        public String filePath;
        public Map<String, String> params;

        private ShareThead() {
        }

        @Override
        public void run() {
            List<String> paramArrayList = new ArrayList<>();
            paramArrayList.add(this.url);
            paramArrayList.add(filePath);
            try {
                new CustomMultipartEntity(new ProgressListener() {
                    @Override
                    public void onProgress(long current) {
                    }
                });
                // Builds fresh request params from the factory and copies every entry of params
                // into them.
                final IRequestParams requestParams = requestParamsFactory.create();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    requestParams.put(entry.getKey(), entry.getValue());
                }
                // A file part is added only when a path was given.
                if (filePath != null) {
                    requestParams.put("file", new FileBody(new File(this.filePath), "application/octet-stream"));
                }

                IHeader charsetHeader = new Header("charset", "UTF-8");
                List<IHeader> headers = new ArrayList<>();
                headers.add(charsetHeader);
                // One Message is created before the request and filled in by whichever callback
                // runs: what 2 on success, 3 on failure.
                final Message message = new Message();
                // Sends the GET request with the charset header. The handle is kept so the catch
                // below can cancel it.
                requestHandle = httpClient.getWithHeaders(url, headers, requestParams, new JsonResponseHandle() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        message.what = 2;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(int statusCode, String string) {
                        message.what = 3;
                        handler.sendMessage(message);
                    }
                });
            } catch (Exception exception) {
                // Any exception while building or issuing the request is printed. A request handle
                // already stored is then cancelled and cleared, and the thread ends without
                // posting a message.
                System.out.println("--uploader-:err:" + exception.toString());
                if (requestHandle != null) {
                    requestHandle.cancel();
                    requestHandle = null;
                }
                return;
            }

        }
    }

    private void showAuthDialog(Activity activity) {

        webView = new WebView(activity);

        FrameLayout layout = new FrameLayout(activity);

        loginDialog = new AlertDialog.Builder(activity).create();
        // AlertDialog adds FLAG_ALT_FOCUSABLE_IM when its view has no text-input field. Setting an
        // EditText first keeps the soft keyboard usable for the login form. Showing the dialog
        // creates its window so its content can be replaced below.
        loginDialog.setView(new EditText(activity));
        loginDialog.show();

        Window window = loginDialog.getWindow();
        WindowManager.LayoutParams wlp = activity.getWindow().getAttributes();
        // 判断全屏
        if ((wlp.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            // Copies the activity's fullscreen flag to the dialog so the dialog does not bring the
            // status bar back.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Replaces the dialog's content with the WebView container and stretches the window to
        // fill the screen.
        window.setContentView(layout);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        layout.addView(webView,
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        progressBar = new ProgressBar(activity);
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        progressParams.gravity = Gravity.CENTER;
        // A progress spinner centered over the WebView. onPageFinished hides it after the first
        // page loads.
        layout.addView(progressBar, progressParams);

        loginDialog.show();

        WebSettings s = webView.getSettings();
        // JavaScript is needed for the javascript: URL that later calls the bridge object.
        s.setJavaScriptEnabled(true);
        s.setSupportZoom(true);

        AuthHandler jsHandler = new AuthHandler();
        // Exposes AuthHandler to page scripts as window.shareplus_obj. Only methods marked
        // @JavascriptInterface can be called from the page.
        webView.addJavascriptInterface(jsHandler, "shareplus_obj");

        webView.requestFocus();
        webView.loadUrl("https://auth.example/oauth2/qq&display=mobile");
        WebViewClient client = new WebViewClient() {
            private String logTag = "webView";

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every navigation inside this WebView, so the login flow never leaves the
                // dialog.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.i(logTag, "WebView onPageStarted...");
                Log.i(logTag, "URL = " + stripQuery(url));
                // Updated on each page start. onGotPage ignores calls unless the last page that
                // started loading was on the auth site.
                authPage = url.startsWith("https://auth.example/");
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i(logTag, "WebView onPageFinished...");
                Log.i(logTag, "URL = " + stripQuery(url));
                // When the finished URL carries both custom_token and expires_in, injected script
                // passes the page body to onGotPage, and then the dialog closes. The body must be
                // JSON for onGotPage to read it.
                if (url.contains("custom_token") && url.contains("expires_in")) {
                    view.loadUrl("javascript:window.shareplus_obj.onGotPage(document.body.innerHTML);");
                    if (loginDialog.isShowing()) {
                        loginDialog.dismiss();
                    }

                }

                progressBar.setVisibility(View.GONE);
                webView.requestFocus();
            }

            // keeps tokens carried in the query string out of the log
            private String stripQuery(String url) {
                if (url == null) {
                    return null;
                }
                // Cuts the URL at the first '?'; for example "a/b?t=1" becomes "a/b", and a URL
                // without '?' is returned unchanged.
                int queryStart = url.indexOf('?');
                return queryStart < 0 ? url : url.substring(0, queryStart);
            }
        };

        webView.setWebViewClient(client);
    }


    class AuthHandler {

        @JavascriptInterface
        public void onGotPage(String html) {
            // authPage is volatile because the UI thread writes it, while this method runs on the
            // WebView's JavaScript bridge thread.
            if (!authPage) {
                return;
            }
            try {
                // A body that is not a JSON object, or that lacks either key, throws
                // JSONException, which is printed. Message 1 is still posted, so authorizeAndShare
                // then finds no token and opens the dialog again.
                JSONObject object = new JSONObject(html);
                customToken = object.getString("custom_token");
                expiresIn = object.getString("expires_in");

                // expiresIn is added unchanged to the current time in milliseconds: "7200" stores
                // now + 7200.
                long expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn);
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("custom_token", customToken);
                editor.putLong("expires_in", expiresTime);
                // commit writes synchronously, so the token is already stored when the Handler
                // handles message 1 and calls authorizeAndShare.
                editor.commit();

            } catch (JSONException e) {
                e.printStackTrace();
            }

            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }

    }

    /**
     * Works on a copy, so the entity passed in keeps its content. Platforms 5 and 6 always get
     * their content replaced. The other platforms only get empty content filled, and only when
     * shareLinkOnly is false.
     */
    private ShareEntityData buildShareEntity(int platform, ShareEntityData entity) {
        ShareEntityData shareEntity = new ShareEntityData();
        shareEntity.copyFrom(entity);
        switch (platform) {
            case 6://weibo
            case 5:
                // Link-only content is the title, a dash and the url, followed by a fixed download
                // note.
                if (shareLinkOnly) {
                    shareEntity.content = shareEntity.title + "-" + shareEntity.url + " 下载拍大师,一起拍 http://app.example/download";
                } else {
                    // Photos and other types get different fixed texts, and the non-photo text
                    // also embeds the title.
                    if (shareEntity.type.equals("photo")) {
                        shareEntity.content = "我用录屏神器#拍大师移动版#拍摄了精彩图片" + shareEntity.url + " , 快来围观吧！下载拍大师http://app.example/download，一起拍！";
                    } else {
                        shareEntity.content = "我用录屏神器#拍大师移动版#拍摄了视频<<" + shareEntity.title + ">>" + shareEntity.url + " , 快来围观吧！下载拍大师http://app.example/download，一起拍！";
                    }
                }
                break;
            default:
                // With shareLinkOnly set, the content copied from the entity is kept as it is.
                if (!shareLinkOnly) {
                    if (shareEntity.type.equals("photo")) {
                        if (shareEntity.content == null || shareEntity.content.length() == 0) {
                            shareEntity.content = "我用#拍大师移动版#拍摄了精彩图片，快来围观吧！";
                        }
                    } else {
                        if (shareEntity.content == null || shareEntity.content.length() == 0) {
                            shareEntity.content = shareEntity.title;
                        }
                    }
                }
                break;
        }
        return shareEntity;
    }

    class ShareItem {
        public ShareItem(int platform, int iconRes, String title) {
            this.platform = platform;
            this.iconRes = iconRes;
            this.title = title;
        }

        int platform;
        int iconRes;
        String title;
    }

    public void start(Activity activity, final ShareData shareData) {
        // The activity and shareData must be set before initShareItems wires the click handler
        // that reads them.
        this.activity = activity;
        this.shareData = shareData;
        initShareItems();
    }

    class MyAdapter extends BaseAdapter {
        private List<ShareItem> items;
        PaiShareView shareView;

        public void setItems(List<ShareItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // items is set by initShareItems before the adapter is attached to the grid.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertItem, ViewGroup parent) {
            PaiShareViewItem pictureView;
            // Reuses a recycled row when one is given. The cast relies on this adapter creating
            // only PaiShareViewItem rows.
            if (convertItem == null) {
                pictureView = new PaiShareViewItem(shareView.getContext(), null);
            } else {
                pictureView = (PaiShareViewItem) convertItem;
            }

            ShareItem data = (ShareItem) getItem(position);
            pictureView.setImageSource(data.iconRes);
            pictureView.setTitle(data.title);
            return pictureView;
        }
    }
}
