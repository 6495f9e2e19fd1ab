/*
 * Replaces the Downloader library's configuration (com.download.library), written for this
 * project: time limits and where downloads are saved.
 */
package com.download.library;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class DownloadConfig {
    public static final DownloadConfig instance = new DownloadConfig();
    public int connectTimeoutMillis = 15000;

    public File downloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        dir.mkdirs();
        return dir;
    }
}
