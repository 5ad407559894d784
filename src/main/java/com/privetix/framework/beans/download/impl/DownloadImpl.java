/*
 * Download implementation whose constructor sets up a download manager, the system notification
 * service, a timeout helper and a one-day expiry. The status map is static, so all instances share
 * it.
 */
package com.privetix.framework.beans.download.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.privetix.framework.beans.download.IDownload;
import com.privetix.framework.helper.TimeoutHelper;
import com.privetix.framework.tools.download.ThinDownloadManager;

import java.util.HashMap;

public class DownloadImpl implements IDownload{

    private NotificationManager notificationManager = null;
    private Context context;
    private ThinDownloadManager downloadManager;
    private TimeoutHelper timeoutHelper;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 milliseconds, one day.
     */
    private long expireTime =  24 * 60 * 60 * 1000;
    private static final HashMap<String, Integer> statusCache = new HashMap<>();

    public DownloadImpl(Context context) {
        this.context = context;
        this.downloadManager = new ThinDownloadManager(2);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.timeoutHelper = new TimeoutHelper(500l);
    }


}
