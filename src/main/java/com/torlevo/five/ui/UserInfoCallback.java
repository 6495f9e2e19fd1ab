package com.torlevo.five.ui;

import android.net.Uri;
import android.util.Log;

import com.download.library.DownloadListener;
import com.download.library.DownloadTask;

/**
 * Watches a file download started from a web page; kind is the web screen of WebDownloadImpl.
 * A failure is logged; the download library's own handling (notification, opening the file) is
 * kept in every case.
 */
public final class UserInfoCallback implements DownloadListener {
    public final int kind;

    public UserInfoCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onResult(Throwable throwable, Uri path, String url, DownloadTask task) {
        if (throwable != null) {
            Log.e("WebDownload", "download failed (" + kind + "): " + url, throwable);
        }
        return false;
    }
}
