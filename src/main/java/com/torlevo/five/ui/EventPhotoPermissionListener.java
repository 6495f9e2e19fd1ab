package com.torlevo.five.ui;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.torlevo.five.util.AppUtils;

import java.util.List;

import app.listener.PermissionDialogListener;
import app.permission.PermissionDescription;
import app.permission.PermissionInterceptor;

/**
 * Answer of the permission notice ActivityEventAdd shows before a photo is picked: yes asks for
 * the camera permission and then opens the gallery; the picked pictures come back to the
 * activity's onActivityResult under requestCode. No leaves everything as it is. kind is the
 * gallery's selection mode (SelectModeConfig: 1 single, 2 multiple).
 */
public final class EventPhotoPermissionListener implements PermissionDialogListener, OnPermissionCallback {
    public final int requestCode;
    public final int kind;
    public final ActivityEventAdd activity;

    public EventPhotoPermissionListener(int requestCode, int kind, ActivityEventAdd activity) {
        this.requestCode = requestCode;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        XXPermissions.with(activity).permission(PermissionLists.getCameraPermission())
                .interceptor(new PermissionInterceptor()).description(new PermissionDescription()).request(this);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {
        if (activity.isFinishing() || (deniedList != null && !deniedList.isEmpty())) {
            return;
        }
        PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
                .setSelectionMode(kind == SelectModeConfig.SINGLE ? SelectModeConfig.SINGLE : SelectModeConfig.MULTIPLE)
                .setImageEngine(AppUtils.imageEngine).forResult(requestCode);
    }
}
