package com.torlevo.five.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torlevo.five.model.resp.RespAd;

import app.base.BottomDialog;
import app.toast.ToastUtil;
import app.ui2.ConfirmCallback;

/**
 * Answers the "是否跳转到微信发送" dialog of a 微信 module: on confirm the module's text (its url, or
 * its title when it has none) is copied to the clipboard and WeChat is opened, so the user can
 * paste it there. Cancel does nothing.
 */
public final class WeChatJumpListener implements ConfirmCallback {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    public final Activity activity;
    public final RespAd.AdMsg adMsg;

    public WeChatJumpListener(Activity activity, RespAd.AdMsg adMsg) {
        this.activity = activity;
        this.adMsg = adMsg;
    }

    @Override
    public final void onPicked(BottomDialog dialog) {
    }

    @Override
    public final void onResult2(BottomDialog dialog) {
        String text = adMsg.getUrl();
        if (TextUtils.isEmpty(text)) {
            text = adMsg.getTitle();
        }
        if (!TextUtils.isEmpty(text)) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("wechat", text));
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent == null) {
            ToastUtil.show("您还未安装微信客户端，请安装后使用该功能");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
