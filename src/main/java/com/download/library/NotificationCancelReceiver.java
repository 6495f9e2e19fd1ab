/*
 * Handles the "com.download.cancelled" broadcast: a non-empty "TAG" extra names the download that
 * DownloadManager.instance cancels. Without a tag, or if cancelling throws, it only checks that
 * DownloadConfig.instance is non-null.
 */
package com.download.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Objects;


/**
 * 下载通知取消接收器
 */
public class NotificationCancelReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.download.cancelled")) {
            try {
                String tag = intent.getStringExtra("TAG");
                if (!TextUtils.isEmpty(tag)) {
                    // 取消下载
                    DownloadManager.instance.cancel(tag);
                } else {
                    Objects.requireNonNull(DownloadConfig.instance);
                }
            } catch (Throwable e) {
                Objects.requireNonNull(DownloadConfig.instance);
            }
        }
    }
}
