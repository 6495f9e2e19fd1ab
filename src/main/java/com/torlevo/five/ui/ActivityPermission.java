/*
 * Lists the app's runtime permissions as setting rows, shows whether each one is granted, and on a
 * tap asks for confirmation before sending the user toward system settings. onCreate binds the
 * rows, registers their clicks and fills permissionMap from row view to IPermission. onResume and
 * onClick both read that map, so onCreate must fill it first. The notification row takes part only
 * when the target SDK level is TIRAMISU or higher; below that it is hidden, not clickable and
 * absent from the map.
 */
package com.torlevo.five.ui;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.base.BaseActivity;
import app.calc.Dispatcher;
import app.ui2.ChoiceDialog;

import com.torlevo.five.R;
import com.torlevo.five.widget.layout.SettingBar;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ActivityPermission extends BaseActivity {
    public SettingBar storageBar;
    public SettingBar phoneInfoBar;
    public SettingBar locationBar;
    public SettingBar cameraBar;
    public SettingBar notifyBar;
    /**
     * Keys are the row views themselves. View does not override equals, so lookups in onClick
     * match the clicked view by identity.
     */
    public final HashMap<View,IPermission> permissionMap = new HashMap<>();

    /**
     * Both colors are resolved in onCreate: hintColor marks granted rows and themeColor marks rows
     * that still need setting.
     */
    public int hintColor = 0;
    public int themeColor = 0;
    @Override
    public final int getLayoutId() {
        return R.layout.activity_permisson;
    }

    @Override
    public final void onCreate(Bundle arg) {
        super.onCreate(arg);
        hintColor = ContextCompat.getColor(this,R.color.txthintcolor);
        themeColor = ContextCompat.getColor(this,R.color.theme_color_primary);
        storageBar =  findViewById(R.id.sbStorage);
        phoneInfoBar =  findViewById(R.id.sbPhoneInfo);
        locationBar = findViewById(R.id.sbLocation);
        cameraBar =  findViewById(R.id.sbCamear);
        notifyBar  =  findViewById(R.id.sbNotify);
        // The notification row is not registered here; it gets a listener only below, behind the
        // SDK check.
        storageBar.setOnClickListener(this);
        phoneInfoBar.setOnClickListener(this);
        locationBar.setOnClickListener(this);
        cameraBar.setOnClickListener(this);
        int targetSdkVersion;
        // The target SDK level comes from ApplicationInfo. On any exception the device's own SDK
        // level is used instead, so the check always has a value.
        try {
            final ApplicationInfo info = getApplicationContext().getApplicationInfo();
            targetSdkVersion = info.targetSdkVersion;
        } catch (Exception e) {
            targetSdkVersion = Build.VERSION.SDK_INT;
        }
        final boolean above13 = (targetSdkVersion >= Build.VERSION_CODES.TIRAMISU);
        // For example, target 34 makes above13 true and the row becomes clickable, while target 31
        // leaves it without a listener.
        if (above13 && notifyBar != null) {
            notifyBar.setOnClickListener(this);
        }
        if(notifyBar!=null){
            int targetSdkVersion1;
            try {
                final ApplicationInfo info = getApplicationContext().getApplicationInfo();
                targetSdkVersion1 = info.targetSdkVersion;
            } catch (Exception e) {
                targetSdkVersion1 = Build.VERSION.SDK_INT;
            }
            // S_V2 is 32, so this branch runs for target 33 and up and, together with the inner
            // TIRAMISU check, shows the row. A target of 32 or less hides the row with GONE.
            if(targetSdkVersion1>Build.VERSION_CODES.S_V2){
                int targetSdkVersion2;
                try {
                    final ApplicationInfo info = getApplicationContext().getApplicationInfo();
                    targetSdkVersion2 = info.targetSdkVersion;
                } catch (Exception e) {
                    targetSdkVersion2 = Build.VERSION.SDK_INT;
                }
                final boolean above12 = (targetSdkVersion2 >= Build.VERSION_CODES.TIRAMISU);
                if(above12){
                    notifyBar.setVisibility(View.VISIBLE);
                }
            }else{
                notifyBar.setVisibility(View.GONE);
            }
        }
        // These four rows are always mapped. Each pairing decides which permission onResume checks
        // for that row and which one onClick passes on.
        permissionMap.put(storageBar, PermissionLists.getManageExternalStoragePermission());
        permissionMap.put(phoneInfoBar, PermissionLists.getReadPhoneStatePermission());
        permissionMap.put(locationBar, PermissionLists.getAccessFineLocationPermission());
        permissionMap.put(cameraBar, PermissionLists.getCameraPermission());
        int targetSdkVersion3;
        try {
            final ApplicationInfo info = getApplicationContext().getApplicationInfo();
            targetSdkVersion3 = info.targetSdkVersion;
        } catch (Exception e) {
            targetSdkVersion3 = Build.VERSION.SDK_INT;
        }
        final boolean above14 = (targetSdkVersion3 >= Build.VERSION_CODES.TIRAMISU);
        // The notification row is mapped only under the same condition that makes it visible and
        // clickable, so a hidden row never reaches the map.
        if (above14 && notifyBar != null) {
            permissionMap.put(notifyBar, PermissionLists.getPostNotificationsPermission());
        }
        setTitle("隐私权限设置");
        setTitleBarBackground(R.drawable.touming);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Returns early if onCreate has not filled the map.
        if(permissionMap.isEmpty()){
            return;
        }
        // Skips updating the views of a screen that is closing or already destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        final Set<Map.Entry<View, IPermission>> entries = permissionMap.entrySet();
        for(final Map.Entry<View, IPermission> entry:entries){
            // The cast holds because every key put into the map in onCreate is a SettingBar.
            final SettingBar settingBar = (SettingBar) entry.getKey();
            final IPermission iPermission = entry.getValue();
            if(settingBar!=null&&iPermission!=null){
                // The grant state is checked again on every resume, so a change the user makes in
                // system settings shows up on return: granted rows read 已开启 in the hint color,
                // others 去设置 in the theme color.
                final boolean permission = XXPermissions.isGrantedPermission(ActivityPermission.this, iPermission);
                final TextView titleView = settingBar.leftView;
                if(permission){
                    settingBar.setRightText("已开启");
                    titleView.setTextColor(hintColor);
                }else{
                    settingBar.setRightText("去设置");
                    titleView.setTextColor(themeColor);
                }
            }
        }

    }

    @Override
    public void onClick(final View v) {
        if(isFinishing() || isDestroyed()){
            return;
        }
        // Clicks on views that are not in the map, such as the notification row below TIRAMISU,
        // end here without a dialog.
        final IPermission iPermission = permissionMap.get(v);
        if(iPermission==null)return;
        if (isFinishing() || isDestroyed()) {
            return;
        }
        String message = null;
        // The message is chosen by comparing the clicked view with each row by reference. The
        // final else covers any mapped view that is not listed.
        if(v==notifyBar){
            message = "请确认是否跳转到系统设置页面，开启日历通知权限？";
        }else if(v==storageBar){
            message = "请确认是否跳转到系统设置页面，开启存储权限？";
        }else if(v==cameraBar){
            message = "请确认是否跳转到系统设置页面，开启相机权限？";
        }else if(v==locationBar){
            message = "请确认是否跳转到系统设置页面，开启定位权限？";
        }else if(v==phoneInfoBar){
            message = "请确认是否跳转到系统设置页面，开启手机信息权限？";
        }else {
            message = "请确认是否跳转到手机系统设置页面，开启对应权限？";
        }
        final ChoiceDialog choiceDialog = new ChoiceDialog(this,"权限设置提醒", message);
        // The dialog's callback gets this activity, the tapped row's permission and the value 5;
        // what happens after confirmation is left to it.
        choiceDialog.callback = new Dispatcher(this,iPermission,5);
        choiceDialog.build().show();
    }
}
