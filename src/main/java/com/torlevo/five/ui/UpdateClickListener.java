/*
 * Reacts to taps on the update dialog's buttons, and the action code given at construction decides
 * the effect. Codes 2 and 3 read static fields of UpdateDialog, so the dialog must have set them
 * before any click arrives. Code 3 builds an AppUpdater download configuration and starts it,
 * handing the dialog's progress bar to the progress callback.
 */
package com.torlevo.five.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import com.torlevo.five.util.UpdateDialog;
import com.king.app.updater.AppUpdater;
import com.king.app.updater.UpdateConfig;
import com.king.app.updater.http.OkHttpManager;

import app.toast.ToastUtil;

public final class UpdateClickListener implements View.OnClickListener {
    /**
     * Action code: 2 dismisses the dialog and 3 starts the download, while 0, 1 and every other
     * value do nothing.
     */
    public final int action;

    public UpdateClickListener(int i) {
        this.action = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                UpdateDialog.dialog.dismiss();
                return;
            case 3:
                // The button label changes before the download begins, so the user sees that it
                // has started, and the toast reports that it runs in the background.
                UpdateDialog.okButton.setText("正在下载...");
                ProgressBar progressBar = UpdateDialog.progressBar;
                ToastUtil.show("后台下载中...");
                UpdateConfig downloadConfig = new UpdateConfig();
                downloadConfig.setShowNotification(true);
                downloadConfig.setInstallApk(true);
                downloadConfig.setNotificationId(102);
                downloadConfig.setShowPercentage(true);
                // Up to three re-download attempts are allowed, and the next line turns
                // re-downloading on.
                downloadConfig.setReDownloads(3);
                downloadConfig.setReDownload(true);
                downloadConfig.setVibrate(true);
                downloadConfig.setSound(false);
                // trim strips whitespace around the server's apk path; a null path would throw a
                // NullPointerException here.
                downloadConfig.setUrl(UpdateDialog.versionInfo.getApkPath().trim());
                downloadConfig.setFilename("app_zysm.apk");
                Activity activity = UpdateDialog.activity;
                // AppUpdater checks the url, the storage permission and the notification setting,
                // then binds DownloadService, which downloads with the shared OkHttp manager.
                new AppUpdater(activity, downloadConfig)
                        .setHttpManager(OkHttpManager.getInstance())
                        .setUpdateCallback(new DownloadProgressCallback(progressBar))
                        .start();
                return;
            default:
                return;
        }
    }
}
