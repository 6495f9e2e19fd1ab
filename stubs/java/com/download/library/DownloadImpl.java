/*
 * Replaces the Downloader library's DownloadImpl (com.download.library), written for this
 * project: the entry point that starts a download request.
 */
package com.download.library;

import android.content.Context;

public final class DownloadImpl {
    private static DownloadImpl instance;
    private final Context context;

    private DownloadImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadImpl getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadImpl(context);
        }
        return instance;
    }

    public static ResourceRequest with(Context context) {
        return new ResourceRequest(getInstance(context).context);
    }

    public void cancel(String url) {
        DownloadManager.instance.cancel(url);
    }
}
