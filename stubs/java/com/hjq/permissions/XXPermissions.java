/*
 * Replaces XXPermissions (com.hjq.permissions, v26 API), written for this project. request()
 * checks each permission with Android; the missing runtime ones are asked for with
 * Activity.requestPermissions (through the activity's result registry, which receives the
 * answer) and the settings-page ones by opening their settings page; then the callback gets the
 * granted and denied lists as Android reports them.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Collects permissions through chained calls; request() then asks Android only for those not yet
 * granted, first all runtime ones in one dialog, then each settings page in turn, and at the end
 * hands every collected permission to the interceptor or the callback, split by its state at that
 * moment. Where the library, in debug mode, throws for a context without an activity or for a
 * finishing activity, this stub calls back at once with the current state.
 */
public final class XXPermissions {
    private final Context context;
    private final List<IPermission> permissions = new ArrayList<>();
    private OnPermissionInterceptor interceptor;
    private OnPermissionDescription description;
    private boolean checkManifest = true;
    private static int requestCount;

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
        // Only a ComponentActivity can receive Android's answer; without one the state is told as it is.
        if (missing.isEmpty() || !(activity instanceof ComponentActivity) || activity.isFinishing()) {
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
                // The library, in debug mode, throws for a permission missing from the manifest;
                // this stub only logs it and leaves it out of the request, so deliver() later
                // lists it among the denied ones unless it is already granted.
                Log.w("XXPermissions", permission.getPermissionName() + " is not in the manifest");
            }
        }
        if (description != null) {
            description.onRequestPermissionStart(activity, missing);
        }
        ActivityResultRegistry registry = ((ComponentActivity) activity).getActivityResultRegistry();
        Runnable done = () -> {
            if (description != null) {
                description.onRequestPermissionEnd(activity, missing);
            }
            deliver(activity, callback);
        };
        Runnable settingsThenDone = () -> openSettings(registry, activity, settings, 0, done);
        if (runtimeNames.isEmpty()) {
            settingsThenDone.run();
        } else {
            launch(registry, new ActivityResultContracts.RequestMultiplePermissions(),
                    runtimeNames.toArray(new String[0]), settingsThenDone);
        }
    }

    /** Opens each settings page in turn, then runs done. */
    private static void openSettings(ActivityResultRegistry registry, Activity activity, List<IPermission> settings,
                                     int index, Runnable done) {
        if (index >= settings.size()) {
            done.run();
            return;
        }
        Intent intent = settings.get(index).getSettingIntent(activity);
        Runnable next = () -> openSettings(registry, activity, settings, index + 1, done);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Log.w("XXPermissions", "no settings page for " + intent);
            next.run();
        } else {
            launch(registry, new ActivityResultContracts.StartActivityForResult(), intent, next);
        }
    }

    /** Asks through the activity (Activity.requestPermissions for permissions) and runs then on the answer. */
    private static <I, O> void launch(ActivityResultRegistry registry, ActivityResultContract<I, O> contract, I input,
                                      Runnable then) {
        AtomicReference<ActivityResultLauncher<I>> launcher = new AtomicReference<>();
        launcher.set(registry.register("XXPermissions#" + (++requestCount), contract, result -> {
            launcher.get().unregister();
            then.run();
        }));
        launcher.get().launch(input);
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
}
