/*
 * Handles the user-info response for ActivityRechargeList. It hides the loading indicator, stores
 * the response and its first entry on the activity, and fills the nickname, avatar and points
 * views. A failed request only hides the loading indicator.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;

import app.callback2.ResultCallback;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.util.ImageLoader;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

public final class RechargeLoginCallback2 implements ResultCallback {


    public RechargeLoginCallback2(ActivityRechargeList activity) {
        this.activity = activity;
    }

    public final ActivityRechargeList activity;

    @Override
    public final void onResult3(Object data) {
        // Nothing happens once the activity is finishing, not even hiding the loading view.
        if (activity != null && !activity.isFinishing()) {
            activity.hideLoading();
            // The response is stored on the activity before it is checked, so loginResp is set
            // even when it is null.
            activity.loginResp = (RespLogin)data;
            if (activity.loginResp != null) {
                // Only a successful result with at least one entry updates the views. An
                // unsuccessful response changes nothing visible, while a null response shows a
                // data-parsing-error toast.
                if (activity.loginResp.isResult() && activity.loginResp.getDataList() != null && activity.loginResp.getDataList().size() > 0) {
                    activity.loginBean = activity.loginResp.getDataList().get(0);
                    activity.usernameText.setText(activity.loginBean.getNickName());
                    String headImg = activity.loginBean.getHeadPath();
                    // An empty head path leaves the current avatar in place.
                    if (!TextUtils.isEmpty(headImg) ) {
                        ImageLoader.loadHeadImage(headImg, activity.headImage);
                    }
                    activity.pointText.setText("我的积分：" + activity.loginBean.getPoints() + "积分");
                }
            } else {
                ToastUtil.show("数据解析错误");
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo info) {
        activity.hideLoading();
    }
}
