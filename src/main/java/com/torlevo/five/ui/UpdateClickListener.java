package com.torlevo.five.ui;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.torlevo.five.util.UpdateDialog;
import com.king.app.updater.service.DownloadService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import appupdate.AppUpdater;
import compat.ActivityPermissions;
import app.http.HttpManager;
import http.OkHttpManager;
import common.Logger;
import app.notes.DeleteNoteDialog;
import okhttp3.OkHttpClient;
import permission.PermissionHelper;
import ssl.SslHelper;
import trust.AppTrustManager;
import updater.DownloadConfig;
import updater.UpdaterServiceConnection;

public final class UpdateClickListener implements View.OnClickListener {
    public final int action;

    public UpdateClickListener(int i) {
        this.action = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int homeState = ActivityHomeN.homeState;
                return;
            case 1:
                int clickState = HomeClickListener.clickState;
                return;
            case 2:
                UpdateDialog.dialog.dismiss();
                return;
            case 3:
                UpdateDialog.okButton.setText("正在下载...");
                ProgressBar progressBar = UpdateDialog.progressBar;
                Logger.log("后台下载中...");
                DownloadConfig downloadConfig = new DownloadConfig();
                downloadConfig.showNotification = true;
                downloadConfig.installApk = true;
                downloadConfig.notificationId = 102;
                downloadConfig.showPercentage = true;
                downloadConfig.retryCount = 3;
                downloadConfig.reDownload = true;
                downloadConfig.vibrate = true;
                downloadConfig.sound = false;
                downloadConfig.url = UpdateDialog.versionInfo.getApkPath().trim();
                downloadConfig.fileName = "app_zysm.apk";
                Activity activity = UpdateDialog.activity;
                AppUpdater appUpdater = new AppUpdater();
                appUpdater.config = downloadConfig;
                // Lazily create the shared OkHttp-backed download manager
                if (OkHttpManager.instance == null) {
                    synchronized (HttpManager.class) {
                        if (OkHttpManager.instance == null) {
                            OkHttpClient.Builder builder = new OkHttpClient.Builder();
                            long timeout = 20000;
                            TimeUnit unit = TimeUnit.MILLISECONDS;
                            OkHttpClient.Builder timeoutBuilder = builder.readTimeout(timeout, unit).connectTimeout(timeout, unit);
                            SSLSocketFactory factory = SslHelper.getSocketFactory();
                            AppTrustManager trustManager;
                            try {
                                trustManager = new AppTrustManager(1);
                            } catch (Exception e) {
                                e.printStackTrace();
                                trustManager = null;
                            }
                            OkHttpClient client = timeoutBuilder.sslSocketFactory(factory, trustManager).build();
                            OkHttpManager manager = new OkHttpManager();
                            manager.client = client;
                            OkHttpManager.instance = manager;
                        }
                    }
                }
                appUpdater.httpManager = OkHttpManager.instance;
                appUpdater.callback = new CallbackDispatcher(3, progressBar);
                if (TextUtils.isEmpty(downloadConfig.url)) {
                    throw new NullPointerException("Url must not be empty.");
                }
                if (activity instanceof Activity && !TextUtils.isEmpty(downloadConfig.path) && Build.VERSION.SDK_INT >= 23) {
                    int readPermission = PermissionHelper.checkPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
                    int writePermission = PermissionHelper.checkPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
                    if (readPermission != 0 || writePermission != 0) {
                        ActivityPermissions.requestPermissions(activity,
                                new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
                    }
                }
                boolean notificationsDisabled = true;
                if (Build.VERSION.SDK_INT < 26
                        || ((NotificationManager) activity.getSystemService("notification")).getImportance() != 0) {
                    AppOpsManager appOpsManager = (AppOpsManager) activity.getSystemService("appops");
                    ApplicationInfo applicationInfo = activity.getApplicationInfo();
                    String packageName = activity.getApplicationContext().getPackageName();
                    int uid = applicationInfo.uid;
                    try {
                        Class<?> cls = Class.forName(AppOpsManager.class.getName());
                        Method method = cls.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                        Field declaredField = cls.getDeclaredField("OP_POST_NOTIFICATION");
                        int intValue = (Integer) declaredField.get(Integer.class);
                        notificationsDisabled = ((Integer) method.invoke(appOpsManager, Integer.valueOf(intValue), Integer.valueOf(uid), packageName)).intValue() != 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (notificationsDisabled) {
                    Log.w("AppUpdater", "Notification permission not enabled.");
                }
                Intent intent = new Intent(activity, DownloadService.class);
                if (((CallbackDispatcher) appUpdater.callback) == null && ((OkHttpManager) appUpdater.httpManager) == null) {
                    intent.putExtra("app_update_config", downloadConfig);
                    activity.startService(intent);
                    return;
                } else {
                    appUpdater.serviceConnection = new UpdaterServiceConnection(appUpdater);
                    activity.getApplicationContext().bindService(intent, (UpdaterServiceConnection) appUpdater.serviceConnection, 1);
                    return;
                }
            default:
                int dialogState = DeleteNoteDialog.dialogState;
                return;
        }
    }
}
