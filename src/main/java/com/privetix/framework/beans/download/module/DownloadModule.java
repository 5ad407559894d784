/*
 * Supplies the IDownload binding: each call builds a new DownloadImpl from the given context.
 */
package com.privetix.framework.beans.download.module;

import android.content.Context;

import com.privetix.framework.beans.download.IDownload;
import com.privetix.framework.beans.download.impl.DownloadImpl;

public class DownloadModule {

    public IDownload createDownload(Context context) {
        return new DownloadImpl(context);
    }
}
