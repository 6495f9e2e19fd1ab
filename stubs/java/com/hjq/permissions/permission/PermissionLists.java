/*
 * Replaces XXPermissions' PermissionLists (com.hjq.permissions.permission), written for this
 * project: the permissions the app asks for. Runtime permissions are checked with
 * ContextCompat.checkSelfPermission; all-files storage access and notifications (before Android
 * 13) are granted on their settings pages.
 */
package com.hjq.permissions.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.hjq.permissions.permission.base.IPermission;

/**
 * Builds the permission objects that this stub's XXPermissions checks and asks for: runtime ones
 * are checked with checkSelfPermission, while notifications before Android 13 and all-files access
 * from Android 11 are granted on a settings page; every getter builds a new object on each call.
 */
public final class PermissionLists {
    private PermissionLists() {}

    /** A permission granted through the runtime dialog. */
    public static IPermission getRuntimePermission(String name) {
        return new IPermission() {
            @Override
            public String getPermissionName() {
                return name;
            }

            @Override
            public boolean isGranted(Context context) {
                return ContextCompat.checkSelfPermission(context, name) == 0;
            }

            @Override
            public Intent getSettingIntent(Context context) {
                return null;
            }

            @Override
            public String toString() {
                return name;
            }
        };
    }

    public static IPermission getCameraPermission() {
        return getRuntimePermission("android.permission.CAMERA");
    }

    public static IPermission getAccessFineLocationPermission() {
        return getRuntimePermission("android.permission.ACCESS_FINE_LOCATION");
    }

    public static IPermission getReadPhoneStatePermission() {
        return getRuntimePermission("android.permission.READ_PHONE_STATE");
    }

    public static IPermission getPostNotificationsPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            return getRuntimePermission("android.permission.POST_NOTIFICATIONS");
        }
        return new SettingPermission("android.permission.POST_NOTIFICATIONS") {
            @Override
            public boolean isGranted(Context context) {
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            }

            @Override
            public Intent getSettingIntent(Context context) {
                return new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                        .putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            }
        };
    }

    public static IPermission getManageExternalStoragePermission() {
        if (Build.VERSION.SDK_INT < 30) {
            return getRuntimePermission("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        return new SettingPermission("android.permission.MANAGE_EXTERNAL_STORAGE") {
            @Override
            public boolean isGranted(Context context) {
                return Environment.isExternalStorageManager();
            }

            @Override
            public Intent getSettingIntent(Context context) {
                return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + context.getPackageName()));
            }
        };
    }

    private abstract static class SettingPermission implements IPermission {
        private final String name;

        SettingPermission(String name) {
            this.name = name;
        }

        @Override
        public String getPermissionName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
