/*
 * Main-thread handler for ActivityHomeOld's delayed work, doing nothing once the activity is
 * finishing or destroyed. Message 0 requests three advert slots, each with its own callback:
 * bottom tab icon, popup dialog and floating button. Message 1 routes the AdMsg carried in obj
 * through AdMsgRouter. Other what values are ignored.
 */
package com.torlevo.five.ui.slidingmenu.old;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;

import app.api.ApiClient;

public final class HomeHandler extends Handler {
    public final ActivityHomeOld activity;

    public HomeHandler(ActivityHomeOld activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (!activity.isActivityAlive()) {
            return;
        }
        switch (msg.what) {
            case 0: {
                // 获取底部页签图片
                ApiClient.getInstance().getAdverts("maintab_zysm_old", new BottomAdCallback(activity));
                // 加载弹窗广告
                ApiClient.getInstance().getAdverts("mainad_zysm", new PopupAdCallback(activity));
                // 加载悬浮按钮广告
                ApiClient.getInstance().getAdverts("mainad3_zysm", new FloatAdCallback(activity));
                break;
            }
            case 1: {
                AdMsgRouter.handleAdClick(activity, (RespAd.AdMsg) msg.obj);
                break;
            }
        }
    }
}
