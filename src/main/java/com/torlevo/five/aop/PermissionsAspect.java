/*
 * Decides how runtime permissions are requested for an intercepted method and picks an Activity to
 * host the prompts. Location, storage and camera requests can first show an explanatory
 * CommonDialog, depending on a stored per-group flag and on whether the permissions are already
 * granted. Otherwise the request goes straight to XXPermissions. Each path passes this aspect, the
 * Activity and the join point on to a group-specific listener or callback class.
 * getPermissionNames turns permission strings into a readable group list, and one shared instance
 * is built in the static initializer and returned by aspectOf.
 */
package com.torlevo.five.aop;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.torlevo.five.R;
import com.hjq.permissions.XXPermissions;

import com.torlevo.five.util.ActivityTracker;

import java.util.Map;

import e8.AppUserState;

import app.adapter.CommonDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

import com.torlevo.five.model.MyPermissionBean;

import y5.CameraDialogListener;
import y5.CameraPermissionCallback;
import y5.GeneralPermissionCallback;
import y5.LocationDialogListener;
import y5.LocationPermissionCallback;
import y5.RequestPermission;
import y5.StorageDialogListener;
import y5.StoragePermissionCallback;

public class PermissionsAspect {


    /**
     * Finds an Activity to host the prompts: the first Activity among the intercepted method's
     * arguments, otherwise the current one from ActivityTracker. If neither is alive, nothing is
     * requested and joinPoint is not passed on.
     */
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, RequestPermission getPermission) {
        Object[] args = joinPoint.getArgs();
        //从参数中查找 Activity
        Activity activity = null;
        // Only the first Activity among the arguments is used; the remaining arguments are not
        // examined.
        for (Object object : args) {
            if (object instanceof Activity) {
                activity = (Activity) object;
                break;
            }
        }
        // A finishing or destroyed Activity cannot host a dialog or a permission request, so it is
        // treated like a missing one.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            ActivityTracker activityStack = ActivityTracker.getInstance();
            // The fallback looks up the current Activity in the tracker's activities map under
            // currentKey; the result may still be null.
            activity = (Activity) ((Map) activityStack.activities).get(activityStack.currentKey);
        }
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            String[] data = getPermission.value();
            // Groups are checked in a fixed order: location, then storage, then camera. A request
            // holding both CAMERA and ACCESS_FINE_LOCATION therefore takes the location path, and
            // the whole data array goes to the dialog and the request.
            if (Arrays.asList(data).contains("android.permission.ACCESS_COARSE_LOCATION") || Arrays.asList(data).contains("android.permission.ACCESS_FINE_LOCATION")) {
                // The stored flag defaults to true when the key is absent. The explanatory dialog
                // appears only when that flag is true and not every permission in data is granted
                // yet. Otherwise the request goes straight to XXPermissions.
                if (AppUserState.Account.loginState.storage.getBoolean("PermissionLocation", true) && !XXPermissions.isGranted(activity, data)) {
                    ArrayList<MyPermissionBean> arrayList1 = new ArrayList<>();
                    MyPermissionBean permissionItem1 = new MyPermissionBean();
                    permissionItem1.setNickName("位置定位");
                    permissionItem1.setContent("提供准确的天气预报");
                    permissionItem1.setResId(R.drawable.icon_permession_location);
                    arrayList1.add(permissionItem1);
                    CommonDialog permissionDialog = new CommonDialog(activity, "为了正常使用相关功能，需向您申请以下权限", arrayList1);
                    // The listener gets this aspect, the Activity, the requested permissions and
                    // the join point, so everything after the dialog is driven by that listener.
                    permissionDialog.callback = new LocationDialogListener(this, activity, data, joinPoint);
                    permissionDialog.create().show();
                } else {
                    // Reached when the flag is false or everything is already granted;
                    // LocationPermissionCallback gets the join point and the Activity to handle
                    // the result.
                    XXPermissions.with(activity).permission(data).request(new LocationPermissionCallback(this, joinPoint, activity));
                }
            } else if (Arrays.asList(data).contains("android.permission.READ_EXTERNAL_STORAGE") || Arrays.asList(data).contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                // Same rule as for location, but with the "PermissionStorage" flag.
                if (AppUserState.Account.loginState.storage.getBoolean("PermissionStorage", true) && !XXPermissions.isGranted(activity, data)) {
                    ArrayList<MyPermissionBean> arrayList1 = new ArrayList<>();
                    MyPermissionBean permissionItem1 = new MyPermissionBean();
                    permissionItem1.setNickName("存储空间");
                    permissionItem1.setContent("用户修改头像读取本地相册图片，图片的缓存和下载需要此权限");
                    permissionItem1.setResId(R.drawable.icon_permession_storage);
                    arrayList1.add(permissionItem1);
                    CommonDialog permissionDialog = new CommonDialog(activity, "为了正常使用相关功能，需向您申请以下权限", arrayList1);
                    permissionDialog.callback = new StorageDialogListener(this, activity, data, joinPoint);
                    permissionDialog.create().show();
                } else {
                    XXPermissions.with(activity).permission(data).request(new StoragePermissionCallback(this, joinPoint, activity));
                }
            } else if (Arrays.asList(data).contains("android.permission.CAMERA")) {
                // Same rule as for location, but with the "PermissionCamera" flag.
                if (AppUserState.Account.loginState.storage.getBoolean("PermissionCamera", true) && !XXPermissions.isGranted(activity, data)) {
                    ArrayList<MyPermissionBean> arrayList1 = new ArrayList<>();
                    MyPermissionBean permissionItem1 = new MyPermissionBean();
                    permissionItem1.setNickName("相机");
                    permissionItem1.setContent("用户修改头像实时拍摄并上传图片需要此权限");
                    permissionItem1.setResId(R.drawable.icon_permession_carmea);
                    arrayList1.add(permissionItem1);
                    CommonDialog permissionDialog = new CommonDialog(activity, "为了正常使用相关功能，需向您申请以下权限", arrayList1);
                    permissionDialog.callback = new CameraDialogListener(this, activity, data, joinPoint);
                    permissionDialog.create().show();
                } else {
                    XXPermissions.with(activity).permission(data).request(new CameraPermissionCallback(this, joinPoint, activity));
                }
            } else {
                // Permissions outside the three groups never get an explanatory dialog and are
                // requested directly.
                XXPermissions.with(activity).permission(data).request(new GeneralPermissionCallback(this, joinPoint, activity));
            }
        }
    }


    /**
     * Maps each permission to a group label from string resources, skipping unknown strings and
     * repeated labels. The labels are joined with "、" in first-seen order. For example, [CAMERA,
     * READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA] yields the camera label, "、", the
     * storage label and a trailing space. An empty list, or one with no known permissions, returns
     * "权限".
     */
    public String getPermissionNames(Context context, List<String> allPermissions) {
        ArrayList<String> permissionNames = new ArrayList<>();
        for (String permission : allPermissions) {
            String name = null;
            switch (permission) {
                case android.Manifest.permission.READ_EXTERNAL_STORAGE:
                case android.Manifest.permission.WRITE_EXTERNAL_STORAGE:
                case android.Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                    name = context.getString(R.string.common_permission_storage);
                    break;
                case android.Manifest.permission.ACCESS_FINE_LOCATION:
                case android.Manifest.permission.ACCESS_COARSE_LOCATION:
                case android.Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                    // ACCESS_BACKGROUND_LOCATION gets the background label only when neither fine
                    // nor coarse location is in the list. Otherwise all three location permissions
                    // share the plain location label.
                    if (allPermissions.contains(android.Manifest.permission.ACCESS_FINE_LOCATION) ||
                            allPermissions.contains(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        name = context.getString(R.string.common_permission_location);
                    } else {
                        name = context.getString(R.string.common_permission_location_background);
                    }
                    break;
                case android.Manifest.permission.REQUEST_INSTALL_PACKAGES:
                    name = context.getString(R.string.common_permission_install);
                    break;
                case android.Manifest.permission.CAMERA:
                    name = context.getString(R.string.common_permission_camera);
                    break;
                case android.Manifest.permission.READ_PHONE_STATE:
                case android.Manifest.permission.CALL_PHONE:
                case android.Manifest.permission.USE_SIP:
                case android.Manifest.permission.READ_PHONE_NUMBERS:
                case android.Manifest.permission.ANSWER_PHONE_CALLS:
                case android.Manifest.permission.ADD_VOICEMAIL:
                    name = context.getString(R.string.common_permission_phone);
                    break;
                case android.Manifest.permission.RECORD_AUDIO:
                    name = context.getString(R.string.common_permission_microphone);
                    break;
                case android.Manifest.permission.READ_CONTACTS:
                case android.Manifest.permission.GET_ACCOUNTS:
                case android.Manifest.permission.WRITE_CONTACTS:
                    name = context.getString(R.string.common_permission_contacts);
                    break;
                case android.Manifest.permission.READ_CALL_LOG:
                case android.Manifest.permission.WRITE_CALL_LOG:
                case android.Manifest.permission.PROCESS_OUTGOING_CALLS:
                    // From Android Q on, call-log permissions get their own label; on older
                    // versions they fall under the phone label.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        name = context.getString(R.string.common_permission_call_log);
                    } else {
                        name = context.getString(R.string.common_permission_phone);
                    }
                    break;
                case android.Manifest.permission.READ_SMS:
                case android.Manifest.permission.RECEIVE_SMS:
                case android.Manifest.permission.RECEIVE_WAP_PUSH:
                case android.Manifest.permission.RECEIVE_MMS:
                case android.Manifest.permission.SEND_SMS:
                    name = context.getString(R.string.common_permission_sms);
                    break;
                case android.Manifest.permission.BODY_SENSORS:
                    name = context.getString(R.string.common_permission_sensors);
                    break;
                case android.Manifest.permission.ACTIVITY_RECOGNITION:
                    name = context.getString(R.string.common_permission_activity_recognition);
                    break;
                case android.Manifest.permission.READ_CALENDAR:
                case android.Manifest.permission.WRITE_CALENDAR:
                    name = context.getString(R.string.common_permission_calendar);
                    break;
                case android.Manifest.permission.SYSTEM_ALERT_WINDOW:
                    name = context.getString(R.string.common_permission_window);
                    break;
                case android.Manifest.permission.WRITE_SETTINGS:
                    name = context.getString(R.string.common_permission_setting);
                    break;
                // A literal string rather than a Manifest constant, matched like any other
                // permission string.
                case "android.permission.NOTIFICATION_SERVICE":
                    name = context.getString(R.string.common_permission_notification);
                    break;
                default:
                    break;
            }
            // Unknown permissions leave name null and are dropped. Permissions sharing a label add
            // it once, because of the contains check.
            if (name == null || permissionNames.contains(name)) {
                continue;
            }
            permissionNames.add(name);
        }
        if (!permissionNames.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String item : permissionNames) {
                if (builder.length() != 0) {
                    builder.append("、");
                }
                builder.append(item);
            }
            // The result always ends with a single space after the last label.
            builder.append(" ");
            return builder.toString();
        }
        return "权限";
    }

    /**
     * Set once by the static initializer; it stays null only if construction threw.
     */
    public static PermissionsAspect instance;
    /**
     * Holds the construction failure so aspectOf can report it as the cause.
     */
    public static Throwable initError;

    static {
        try {
            instance = new PermissionsAspect();
        } catch (Throwable t) {
            initError = t;
        }
    }

    /**
     * Returns the shared instance, or throws NoAspectBoundException carrying initError when
     * construction failed.
     */
    public static PermissionsAspect aspectOf() {
        if (instance == null) {
            throw new NoAspectBoundException("com.torlevo.five.aop.PermissionsAspect", initError);
        }
        return instance;
    }
}
