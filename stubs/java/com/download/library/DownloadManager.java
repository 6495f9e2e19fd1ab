/*
 * Replaces the Downloader library's task registry (com.download.library), written for this
 * project: runs download tasks on background threads and cancels them by tag (their url).
 */
package com.download.library;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DownloadManager {
    public static final DownloadManager instance = new DownloadManager();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Map<String, DownloadTask> running = new ConcurrentHashMap<>();

    void start(DownloadTask task) {
        running.put(task.url, task);
        executor.execute(() -> {
            try {
                task.run();
            } finally {
                running.remove(task.url, task);
            }
        });
    }

    public void cancel(String tag) {
        DownloadTask task = running.get(tag);
        if (task != null) {
            task.cancelled = true;
        }
    }
}
