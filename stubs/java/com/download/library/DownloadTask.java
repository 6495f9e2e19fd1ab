/*
 * Replaces the Downloader library's DownloadTask (com.download.library), written for this
 * project: downloads one url with HttpURLConnection into the download directory, retrying on
 * failure, reports progress and the result to its listener on the main thread, shows an optional
 * notification (whose cancel action reaches NotificationCancelReceiver) and opens the file.
 */
package com.download.library;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DownloadTask implements Runnable {
    final Context context;
    final Map<String, String> headers = new LinkedHashMap<>();
    String url;
    int retry;
    long blockMaxTimeMillis = 60000;
    long progressIntervalMillis = 1000;
    boolean enableIndicator;
    boolean autoOpen;
    volatile boolean cancelled;
    DownloadListener listener;
    private File file;
    private final Handler main = new Handler(Looper.getMainLooper());

    DownloadTask(Context context) {
        this.context = context;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }

    @Override
    public void run() {
        Throwable error = null;
        for (int attempt = 0; attempt <= retry && !cancelled; attempt++) {
            try {
                download();
                error = null;
                break;
            } catch (IOException e) {
                error = e;
            }
        }
        if (cancelled) {
            error = new IOException("cancelled");
        }
        notifyIndicator(error == null ? "下载完成" : "下载失败", -1);
        Throwable result = error;
        main.post(() -> {
            Uri path = result == null ? Uri.fromFile(file) : null;
            boolean handled = listener != null && listener.onResult(result, path, url, this);
            if (!handled && result == null && autoOpen) {
                open();
            }
        });
    }

    /**
     * Each attempt asks for the whole file and writes it again from the first byte, so a retry
     * after a broken transfer downloads everything anew, whereas the Downloader library resumes a
     * partly written file.
     */
    private void download() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(DownloadConfig.instance.connectTimeoutMillis);
        connection.setReadTimeout((int) Math.min(blockMaxTimeMillis, Integer.MAX_VALUE));
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            file = new File(DownloadConfig.instance.downloadDir(context), fileName(connection));
            long length = connection.getContentLengthLong();
            long start = SystemClock.elapsedRealtime();
            long lastReport = 0;
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled) {
                        throw new IOException("cancelled");
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastReport >= progressIntervalMillis) {
                        lastReport = now;
                        reportProgress(done, length, now - start);
                    }
                }
            }
            reportProgress(done, length, SystemClock.elapsedRealtime() - start);
        } finally {
            connection.disconnect();
        }
    }

    private void reportProgress(long done, long length, long usedTime) {
        notifyIndicator("下载中", length > 0 ? (int) (done * 100 / length) : 0);
        if (listener != null) {
            main.post(() -> listener.onProgress(url, done, length, usedTime));
        }
    }

    private String fileName(HttpURLConnection connection) {
        String disposition = connection.getHeaderField("Content-Disposition");
        if (disposition != null && disposition.contains("filename=")) {
            return disposition.substring(disposition.indexOf("filename=") + 9).replace("\"", "").trim();
        }
        String name = Uri.parse(url).getLastPathSegment();
        return name == null || name.isEmpty() ? "download_" + System.currentTimeMillis() : name;
    }

    /** Progress 0-100 while running; -1 when finished (the notification can then be swiped). */
    private void notifyIndicator(String text, int progress) {
        if (!enableIndicator) {
            return;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("download", "下载", NotificationManager.IMPORTANCE_LOW));
        Intent cancel = new Intent("com.download.cancelled").setClass(context, NotificationCancelReceiver.class)
                .putExtra("TAG", url);
        Notification.Builder builder = new Notification.Builder(context, "download")
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(file != null ? file.getName() : url)
                .setContentText(text)
                .setOngoing(progress >= 0);
        if (progress >= 0) {
            builder.setProgress(100, progress, false).addAction(new Notification.Action.Builder(null, "取消",
                    PendingIntent.getBroadcast(context, url.hashCode(), cancel, PendingIntent.FLAG_IMMUTABLE)).build());
        }
        manager.notify(url.hashCode(), builder.build());
    }

    private void open() {
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        try {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type == null ? "*/*" : type)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (RuntimeException e) {
            android.util.Log.w("DownloadTask", "cannot open " + file, e);
        }
    }
}
