/*
 * Replaces XXPermissions (com.hjq.permissions, v26 API), written for this project. request()
 * checks each permission with Android; the missing runtime ones are asked for with
 * Activity.requestPermissions (through a headless fragment that receives the answer) and the
 * settings-page ones by opening their settings page; then the callback gets the granted and
 * denied lists as Android reports them.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<IPermission> permissions = new ArrayList<>();
    private OnPermissionInterceptor interceptor;
    private OnPermissionDescription description;
    private boolean checkManifest = true;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(IPermission permission) {
        permissions.add(permission);
        return this;
    }

    public XXPermissions permission(String... names) {
        for (String name : names) {
            permissions.add(PermissionLists.getRuntimePermission(name));
        }
        return this;
    }

    public XXPermissions permissions(List<IPermission> list) {
        permissions.addAll(list);
        return this;
    }

    public XXPermissions interceptor(OnPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public XXPermissions description(OnPermissionDescription description) {
        this.description = description;
        return this;
    }

    /** Skips the check that each runtime permission is declared in the manifest. */
    public XXPermissions unchecked() {
        checkManifest = false;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        Activity activity = findActivity(context);
        List<IPermission> missing = new ArrayList<>();
        for (IPermission permission : permissions) {
            if (!permission.isGranted(context)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty() || activity == null || activity.isFinishing()) {
            deliver(activity, callback);
            return;
        }
        List<String> declared = checkManifest ? declaredPermissions(activity) : null;
        List<String> runtimeNames = new ArrayList<>();
        List<IPermission> settings = new ArrayList<>();
        for (IPermission permission : missing) {
            if (permission.getSettingIntent(activity) != null) {
                settings.add(permission);
            } else if (declared == null || declared.contains(permission.getPermissionName())) {
                runtimeNames.add(permission.getPermissionName());
            } else {
                Log.w("XXPermissions", permission.getPermissionName() + " is not in the manifest");
            }
        }
        if (description != null) {
            description.onRequestPermissionStart(activity, missing);
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.runtimeNames = runtimeNames.toArray(new String[0]);
        fragment.settings = settings;
        fragment.onDone = () -> {
            if (description != null) {
                description.onRequestPermissionEnd(activity, missing);
            }
            deliver(activity, callback);
        };
        activity.getFragmentManager().beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    private void deliver(Activity activity, OnPermissionCallback callback) {
        List<IPermission> granted = new ArrayList<>();
        List<IPermission> denied = new ArrayList<>();
        for (IPermission permission : permissions) {
            (permission.isGranted(context) ? granted : denied).add(permission);
        }
        if (interceptor != null) {
            interceptor.onRequestPermissionEnd(activity, granted, denied, callback);
        } else if (callback != null) {
            callback.onResult(granted, denied);
        }
    }

    public static boolean isGranted(Context context, String... names) {
        for (String name : names) {
            if (!PermissionLists.getRuntimePermission(name).isGranted(context)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGrantedPermission(Context context, IPermission permission) {
        return permission.isGranted(context);
    }

    /** True when a denied runtime permission can no longer be asked for (the user said don't ask again). */
    public static boolean isDoNotAskAgainPermissions(Activity activity, List<IPermission> permissions) {
        for (IPermission permission : permissions) {
            if (permission.getSettingIntent(activity) == null && !permission.isGranted(activity)
                    && !activity.shouldShowRequestPermissionRationale(permission.getPermissionName())) {
                return true;
            }
        }
        return false;
    }

    /** Opens the settings page of the first settings-page permission, else the app's details page. */
    public static void startPermissionActivity(Activity activity, IPermission... permissions) {
        Intent intent = null;
        for (IPermission permission : permissions) {
            if (intent == null) {
                intent = permission.getSettingIntent(activity);
            }
        }
        if (intent == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
        }
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static List<String> declaredPermissions(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions == null ? new ArrayList<>() : Arrays.asList(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Asks Android for the runtime permissions, then opens each settings page in turn. */
    public static final class PermissionFragment extends Fragment {
        String[] runtimeNames;
        List<IPermission> settings;
        Runnable onDone;
        private int nextSetting;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (onDone == null) {
                finish();
            } else if (runtimeNames.length > 0) {
                requestPermissions(runtimeNames, 1025);
            } else {
                openNextSetting();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            openNextSetting();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            openNextSetting();
        }

        private void openNextSetting() {
            while (nextSetting < settings.size()) {
                Intent intent = settings.get(nextSetting++).getSettingIntent(getActivity());
                try {
                    startActivityForResult(intent, 1026);
                    return;
                } catch (RuntimeException e) {
                    Log.w("XXPermissions", "no settings page for " + intent, e);
                }
            }
            finish();
        }

        private void finish() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (onDone != null) {
                Runnable done = onDone;
                onDone = null;
                done.run();
            }
        }
    }
}
