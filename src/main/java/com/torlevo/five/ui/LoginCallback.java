/*
 * Handles the profile response for ActivityDelete. It hides the loading indicator on success and
 * on error, stores the response on the activity, and fills the nickname and head image from the
 * first entry.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.util.ImageLoader;

public final class LoginCallback implements ResultCallback {
    public final ActivityDelete activity;

    public LoginCallback(ActivityDelete activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult3(Object obj) {
        ActivityDelete activity = this.activity;
        // With no activity, or one that is finishing, nothing runs, not even hideLoading.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        RespLogin respLogin = (RespLogin) obj;
        // Stored before the null check, so a null response also clears loginResp.
        activity.loginResp = respLogin;
        if (respLogin != null) {
            // A failed result or an empty list leaves the views untouched with no toast. Only a
            // null response reaches the parse-error toast below.
            if (respLogin.isResult() && !respLogin.getDataList().isEmpty()) {
                RespLogin.LoginBean bean = activity.loginResp.getDataList().get(0);
                if (bean != null) {
                    try {
                        String headPath = bean.getHeadPath();
                        String nickName = bean.getNickName();
                        // An empty nickname or head path keeps what the views already show. The
                        // head image uses default_head_head as its placeholder.
                        if (!TextUtils.isEmpty(nickName)) {
                            activity.nickNameText.setText(nickName);
                        }
                        if (!TextUtils.isEmpty(headPath)) {
                            ImageLoader.loadImageWithPlaceholder(headPath, activity.headImage, R.drawable.default_head_head);
                        }
                    } catch (Exception unused) {
                    }
                }
            }
            return;
        }
        ToastUtil.show("数据解析错误");
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        // Error path hides the loading indicator, without the finishing check used above.
        this.activity.hideLoading();
    }
}
