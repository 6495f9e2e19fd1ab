package com.torlevo.five.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.torlevo.five.model.resp.RespThemeList;
import com.torlevo.five.ui.wish.themeGroup.ActvityNoteTab;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

/**
 * Answers the theme list asked for by a Q&A module (星座问答, 解梦问答): opens the post list of the
 * theme whose title or tcode is that module's code. A missing theme or a failed request ends in a
 * 敬请期待 toast. The router's loading indicator is closed either way.
 */
public final class QaDialogHandler implements ResultCallback {
    public final Activity activity;
    public final String code;

    public QaDialogHandler(Activity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onResult3(Object result) {
        AdMsgRouter.cache.dismiss();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        RespThemeList themeList = (RespThemeList) result;
        if (themeList != null && themeList.isResult() && themeList.getDataList() != null) {
            ArrayList<RespThemeList.Theme> themes = themeList.getDataList();
            for (RespThemeList.Theme theme : themes) {
                if (theme != null && (TextUtils.equals(code, theme.getTitle()) || TextUtils.equals(code, theme.getTcode()))) {
                    Intent intent = new Intent();
                    intent.putExtra("flag", "主题下面的帖子列表");
                    intent.putExtra("theme", theme);
                    intent.setClass(activity, ActvityNoteTab.class);
                    activity.startActivity(intent);
                    return;
                }
            }
        }
        ToastUtil.show("敬请期待");
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        AdMsgRouter.cache.dismiss();
        ToastUtil.show("敬请期待");
    }
}
