package com.torlevo.five.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.king.app.updater.callback.UpdateCallback;

import java.io.File;

/**
 * Shows the progress of the update download in the update dialog's progress bar (0 to 100). The
 * installation itself is started by AppUpdater once the file is there.
 */
public final class DownloadProgressCallback implements UpdateCallback {
    public final ProgressBar progressBar;

    public DownloadProgressCallback(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onDownloading(boolean isDownloading) {
    }

    @Override
    public void onStart(String url) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMax(100);
        progressBar.setProgress(0);
    }

    @Override
    public void onProgress(long progress, long total, boolean isChanged) {
        // total is -1 while the server sends no length; the bar then stays where it is.
        if (isChanged && total > 0) {
            progressBar.setProgress((int) (progress * 100 / total));
        }
    }

    @Override
    public void onFinish(File file) {
        progressBar.setProgress(100);
    }

    @Override
    public void onError(Exception e) {
        Toast.makeText(progressBar.getContext(), "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        progressBar.setProgress(0);
    }
}
