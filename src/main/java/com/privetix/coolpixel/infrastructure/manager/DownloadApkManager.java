/*
 * Fetches the whole apk into memory through the host component's async HTTP client, writes it to
 * savePath, starts the system installer and reports the outcome to an optional listener.
 */
package com.privetix.coolpixel.infrastructure.manager;

import android.content.Context;

import com.privetix.coolpixel.Application;
import com.privetix.framework.beans.net.HttpResponseHandler;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.utils.FileUtil;
import com.privetix.framework.utils.SystemUtil;

import java.io.File;

import org.apache.http.Header;

/**
 * Downloads an apk to savePath and then asks the system to install it.
 */
public class DownloadApkManager {

    public interface IDownloadListener {
        void onDownloadFinished(boolean success, String savePath);
    }

    private final Context context;

    public DownloadApkManager(Context context) {
        // Keeps the application context, since the download can finish after the calling screen is
        // gone.
        this.context = context.getApplicationContext();
    }

    /**
     * @param showToast whether the start and a failure are shown to the user
     * @param appName the app's name, for those messages
     */
    public void downloadAndInstall(String url, final String savePath, final boolean showToast, final String appName,
                                   final IDownloadListener listener) {
        if (showToast) {
            ToastHelper.showSuccess(context, "开始下载" + appName);
        }
        Application.getInstance().getHostComponent().getAsyncHttpRequestClient().getSimple(url, new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                File file = new File(savePath);
                // Creates any missing parent folders, so savePath may point into a folder that
                // does not exist yet.
                file.getParentFile().mkdirs();
                FileUtil.writeBytes(responseBody, file);
                // The listener hears of success only after the install has been requested.
                SystemUtil.installApk(context, savePath);
                if (listener != null) {
                    listener.onDownloadFinished(true, savePath);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Every failure gives the same toast; the status and error are not passed on, and
                // the listener receives only false and the path.
                if (showToast) {
                    ToastHelper.showError(context, appName + "下载失败");
                }
                if (listener != null) {
                    listener.onDownloadFinished(false, savePath);
                }
            }
        });
    }
}
