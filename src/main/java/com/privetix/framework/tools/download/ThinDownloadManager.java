package com.privetix.framework.tools.download;

/**
 * Download manager; only its constructor is used here.
 */
public class ThinDownloadManager {
    private final int threadPoolSize;

    /**
     * The size is stored as given, with no range check.
     */
    public ThinDownloadManager(int threadPoolSize) {
        this.threadPoolSize = threadPoolSize;
    }
}
