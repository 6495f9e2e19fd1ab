/*
 * Hides the loading dialog on either outcome. If the screen is still open and the reply succeeded,
 * it keeps the whole reply in loginResp and shows the first user's nickname, plus the avatar when
 * a head path is present.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.bumptech.glide.Glide;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;

import java.util.ArrayList;

/**
 * Receives the user info that ActivityDelete asks for: the account to delete is shown by its
 * avatar and nickname. Loading ends on either outcome.
 */
public final class CountdownTask implements ResultCallback {
    public final ActivityDelete activity;

    public CountdownTask(ActivityDelete activity) {
        this.activity = activity;
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        // On failure the nickname and avatar views stay as they were.
        activity.hideLoading();
    }

    @Override
    public final void onResult3(Object obj) {
        activity.hideLoading();
        if (activity.isFinishing()) {
            return;
        }
        RespLogin response = (RespLogin) obj;
        if (response == null || !response.isResult()) return;
        // Stored even when the list turns out empty below.
        activity.loginResp = response;
        ArrayList<RespLogin.LoginBean> list = response.getDataList();
        if (list == null || list.isEmpty()) return;
        RespLogin.LoginBean user = list.get(0);
        activity.nickNameText.setText("" + user.getNickName());
        if (!TextUtils.isEmpty(user.getHeadPath())) {
            // Without a head path the existing image stays; with one, loading_img2 shows until the
            // image arrives.
            Glide.with(activity).load(user.getHeadPath()).placeholder(R.drawable.loading_img2).into(activity.headImage);
        }
    }
}
