/*
 * Processes the RespModifyHead result requested by ActivityLogin and broadcasts the outcome on the
 * default EventBus. On a non-null response it stores the response on the activity and posts
 * LoginInfo. When points were added, it also toasts the server message and posts a PointsHolder.
 * If the response lists entries, it posts the first entry's head path in a ValueHolder. A null
 * response or an error posts only LoginInfo, and an error also shows a toast of its text first.
 */
package com.torlevo.five.ui;

import com.torlevo.five.model.resp.RespModifyHead;

import app.error.ErrorInfo;
import app.event.LoginInfo;
import app.event.PointsHolder;
import app.event.ValueHolder;
import app.toast.ToastUtil;
import app.callback2.ResultCallback;

import java.util.ArrayList;

public final class LoginCallback2 implements ResultCallback {
    public final ActivityLogin activity;

    public LoginCallback2(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult3(Object resp) {
        RespModifyHead respModifyHead = (RespModifyHead) resp;
        ActivityLogin activity = this.activity;
        // Assigned before the null check, so a null result also clears any earlier response held
        // by the activity.
        activity.modifyHeadResp = respModifyHead;
        if (activity.modifyHeadResp != null) {
            ArrayList<RespModifyHead.HeadBean> itemList = respModifyHead.getDataList();
            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginInfo(activity.loginBean));
            if (activity.modifyHeadResp.isPonit_add()) {
                String msg = activity.modifyHeadResp.getMsg();
                ToastUtil.show(msg);
                org.greenrobot.eventbus.EventBus.getDefault().post(new PointsHolder(null));
            }
            // Only the first entry's head path is published. A null or empty list adds nothing
            // beyond the earlier posts.
            if (itemList != null && itemList.size() > 0) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new ValueHolder(itemList.get(0).getHeadPath()));
                return;
            }
            return;
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginInfo(activity.loginBean));
    }

    @Override
    public final void attachRequest(ErrorInfo s) {
        String msg = s.toString();
        ActivityLogin activity = this.activity;
        ToastUtil.show(msg);
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginInfo(activity.loginBean));
    }
}
