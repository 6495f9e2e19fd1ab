/*
 * Handles clicks on the event-editing screen, and the action code fixed at construction picks the
 * response: 0 opens a bottom list of the activity's title options, and 1 asks members for storage
 * and camera permissions or sends other users to the membership page. Any other code opens a date
 * picker seeded from the event's stored date. It reads and writes fields of the shared
 * ActivityEventAdd, so the lunar and leap flags are set on the activity before the picker is
 * built.
 */
package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.widget.SmartDragLayout;

import app.adapter.CommonDialog;
import app.alert.AlertBuilder;
import callbacks.CallbackDispatcher;

import app.ui2.DateTimePickerDialog;
import com.lxj.xpopup.core.PopupInfo;
import app.callback.CallbackRouter;
import app.toast.ToastUtil;

public final class EventAddClickListener implements View.OnClickListener {
    public EventAddClickListener(final ActivityEventAdd activity,  int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Fixed per instance, so one listener object serves exactly one of the three branches.
     */
    public final int action;

    public final ActivityEventAdd activity;

    @Override
    public final void onClick(final View v) {
        switch (action){
            case 0:
                PopupInfo options = new PopupInfo();
                options.dismissOnBackPressed = true;
                options.dismissOnTouchOutside = true;
                options.autoDismiss = true;
                options.atView = null;
                options.watchView = null;
                options.xPopupCallback = null;
                options.isRequestFocus = false;
                // Caps the sheet at the screen height in pixels minus 60, so it never spans the
                // full display.
                options.maxHeight = AppUtils.getDisplayMetrics(activity).heightPixels - 60;
                String[] menuArray = activity.titleOptions;
                CallbackRouter callback = new CallbackRouter(9,this);
                BottomListPopupView popupView = new BottomListPopupView(activity);
                popupView.bottomPopupContainer = (SmartDragLayout) popupView.findViewById(com.lxj.xpopup.R.id.bottomPopupContainer);
                // checkedPosition is reset to -1 while the content is inflated, then set to 0 once
                // data is attached, so the first option starts selected; selections go to a
                // CallbackRouter with code 9 that holds this listener.
                popupView.checkedPosition = -1;
                popupView.addInnerContent();
                popupView.title = "";
                popupView.data = menuArray;
                popupView.checkedPosition = 0;
                popupView.selectListener = callback;
                popupView.popupInfo = options;
                popupView.show();

                break;
            case 1:
                if (MemberUtils.isMember()) {
                    CommonDialog dialog = new CommonDialog(activity, "为了正常使用相关功能，需向您申请以下权限", com.bumptech.glide.PermissionColorUtils.storageCameraPermissions());
                    // Permission results go to an EventPhotoPermissionListener carrying the
                    // activity's current requestCode and code 2.
                    dialog.callback = new EventPhotoPermissionListener(activity.requestCode, 2, activity);
                    dialog.build().show();
                } else {
                    AdMsgRouter.startNormalFragment(activity, "我的会员");
                    ToastUtil.show("会员可上传图片");
                }
                break;
            default:
                activity.isLunar = activity.event.getIsLunar();
                activity.isLeap = activity.event.getIsLeap() == 1;
                // edate must be dash-separated with at least three numeric parts, e.g.
                // "2024-05-09" gives year 2024, month 5, day 9; a missing part or non-numeric text
                // throws before any dialog appears.
                String[] vipDateStr = activity.event.getEdate().split("-");
                int vipYear = Integer.parseInt(vipDateStr[0]);
                int vipMonth = Integer.parseInt(vipDateStr[1]);
                int vipDay = Integer.parseInt(vipDateStr[2]);
                DateTimePickerDialog g = new DateTimePickerDialog(activity,
                        vipYear, vipMonth, vipDay,
                        0, activity.isLunar, activity.isLeap);
                // Picked values return to the activity through a CallbackDispatcher with code 11.
                g.listener = new CallbackDispatcher(11, activity);
                g.build().show();
                break;
        }
    }
}
