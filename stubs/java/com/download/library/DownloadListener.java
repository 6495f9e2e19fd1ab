/*
 * Replaces the Downloader library's DownloadListener (com.download.library), written for this
 * project: told of a download's progress and result, on the main thread.
 */
package com.download.library;

import android.net.Uri;

public interface DownloadListener {
    default void onProgress(String url, long downloaded, long length, long usedTime) {
    }

    /** The file when it worked (throwable null); return true when the result is handled here. */
    default boolean onResult(Throwable throwable, Uri path, String url, DownloadTask task) {
        return false;
    }
}
