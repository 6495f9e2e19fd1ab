/*
 * Receives QQ login results for ActivityLogin. On success the response goes to the activity's
 * loginCallback as message 0, and QqAvatarLoadThread starts with the same response. On error a
 * toast asks the user to register by hand, and cancels and warnings are ignored.
 */
package com.torlevo.five.ui;

import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import app.toast.ToastUtil;

public final class QqLoginListener2 implements IUiListener {
    public final ActivityLogin activity;

    public QqLoginListener2(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Object response) {
        response.toString();
        Message msg = new Message();
        msg.obj = response;
        msg.what = 0;
        activity.loginCallback.sendMessage(msg);
        new QqAvatarLoadThread(this, response).start();
    }

    @Override
    public final void onError(UiError error) {
        String errorDetail = error.errorDetail;
        ToastUtil.show("QQ登录失败，请手动注册");
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onWarning(int i) {
    }
}
