/*
 * Replaces the Downloader library's ResourceRequest (com.download.library), written for this
 * project: sets up one download and enqueues it.
 */
package com.download.library;

import android.content.Context;
import android.text.TextUtils;

public final class ResourceRequest {
    private final DownloadTask task;

    ResourceRequest(Context context) {
        task = new DownloadTask(context);
    }

    public ResourceRequest setUrl(String url) {
        task.url = url;
        return this;
    }

    /** Reports progress every 100 ms instead of every second. */
    public ResourceRequest quickProgress() {
        task.progressIntervalMillis = 100;
        return this;
    }

    /** Adds a request header; an empty name is ignored. */
    public ResourceRequest addHeader(String name, String value) {
        if (!TextUtils.isEmpty(name)) {
            task.headers.put(name, value);
        }
        return this;
    }

    /** Shows the download's progress in a notification that can cancel it. */
    public ResourceRequest setEnableIndicator(boolean enabled) {
        task.enableIndicator = enabled;
        return this;
    }

    /** Opens the file when done, without checking an MD5 first. */
    public ResourceRequest autoOpenIgnoreMD5() {
        task.autoOpen = true;
        return this;
    }

    public ResourceRequest setRetry(int retry) {
        task.retry = retry;
        return this;
    }

    /** Longest time the connection may stay silent before the attempt fails. */
    public ResourceRequest setBlockMaxTime(long millis) {
        task.blockMaxTimeMillis = millis;
        return this;
    }

    public void enqueue(DownloadListener listener) {
        task.listener = listener;
        DownloadManager.instance.start(task);
    }
}
