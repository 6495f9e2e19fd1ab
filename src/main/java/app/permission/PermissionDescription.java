/*
 * Builds the text users see around permission requests. onRequestPermissionStart passes each
 * requested permission through name() to get a short label, and purposes() turns each label into
 * one line of explanation. Those lines are joined with newlines and shown in a single toast.
 * names() reuses the same labels for the refusal messages in PermissionInterceptor. Both collect
 * into a LinkedHashSet, so labels keep first-seen order, and two permissions with one label (e.g.
 * two LOCATION ones) give a single entry.
 */
package app.permission;

import android.app.Activity;

import com.hjq.permissions.OnPermissionDescription;
import com.hjq.permissions.permission.base.IPermission;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.toast.ToastUtil;

/**
 * Tells the user, as the system is asked, what each requested permission is for.
 */
public final class PermissionDescription implements OnPermissionDescription {

    @Override
    public void onRequestPermissionStart(Activity activity, List<IPermission> requestList) {
        // No toast is shown for a finishing activity, a null or empty request list, or a null
        // activity.
        if (activity == null || activity.isFinishing() || requestList == null || requestList.isEmpty()) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (String purpose : purposes(requestList)) {
            if (text.length() > 0) {
                text.append("\n");
            }
            text.append(purpose);
        }
        ToastUtil.show(text);
    }

    /** The readable names of the permissions, joined with "、" (one name per kind). */
    public static String names(List<IPermission> permissions) {
        Set<String> names = new LinkedHashSet<>();
        for (IPermission permission : permissions) {
            names.add(name(permission.getPermissionName()));
        }
        return String.join("、", names);
    }

    static String name(String permission) {
        // A null name is treated as empty. The tests below run in order and the first match wins,
        // so a name matching several tests gets the label of the earliest one.
        String p = permission == null ? "" : permission;
        if (p.endsWith("CAMERA")) {
            return "相机";
        } else if (p.contains("LOCATION")) {
            return "定位";
        } else if (p.endsWith("POST_NOTIFICATIONS")) {
            return "通知";
        } else if (p.endsWith("READ_PHONE_STATE")) {
            return "电话状态";
        } else if (p.contains("STORAGE") || p.contains("READ_MEDIA")) {
            return "存储";
        } else if (p.endsWith("RECORD_AUDIO")) {
            return "麦克风";
        } else if (p.contains("CALENDAR")) {
            return "日历";
        }
        // With no '.', lastIndexOf returns -1 and substring(0) keeps the whole string, e.g.
        // "android.permission.BODY_SENSORS" gives "BODY_SENSORS".
        return p.substring(p.lastIndexOf('.') + 1);
    }

    static Set<String> purposes(List<IPermission> permissions) {
        Set<String> purposes = new LinkedHashSet<>();
        for (IPermission permission : permissions) {
            String name = name(permission.getPermissionName());
            // Labels with no case of their own, such as 电话状态, 麦克风 or a raw fallback name, get a
            // generic line built from the label.
            switch (name) {
                case "相机":
                    purposes.add("相机权限：用于拍照、扫描与罗盘实景");
                    break;
                case "定位":
                    purposes.add("定位权限：用于获取所在城市的天气与方位");
                    break;
                case "通知":
                    purposes.add("通知权限：用于发送提醒与日历通知");
                    break;
                case "存储":
                    purposes.add("存储权限：用于保存与选择图片");
                    break;
                case "日历":
                    purposes.add("日历权限：用于把提醒写入系统日历");
                    break;
                default:
                    purposes.add(name + "权限：用于完成当前功能");
                    break;
            }
        }
        return purposes;
    }
}
