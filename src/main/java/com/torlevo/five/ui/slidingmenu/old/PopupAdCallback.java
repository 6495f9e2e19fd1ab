/*
 * Handles the popup advert response. It picks one entry at random and decides whether it may be
 * shown. Then, by the entry's code, it opens a web page, shows a SettingsFragment, or shows an
 * AdDialog. A finished activity, or a failed, null or empty response, shows nothing.
 */
package com.torlevo.five.ui.slidingmenu.old;

import android.text.TextUtils;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppRouter;
import com.torlevo.five.util.MemberUtils;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.ui2.AdDialog;
import app.ui2.SettingsFragment;
import app.error.ErrorInfo;

/**
 * 弹窗广告回调，根据备注中的数值和会员状态决定是否展示
 */
public final class PopupAdCallback implements ResultCallback {
    public final ActivityHomeOld activity;

    public PopupAdCallback(ActivityHomeOld activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult3(Object result) {
        if (!activity.isActivityAlive()) {
            return;
        }
        RespAd rObj = (RespAd) result;
        if (rObj == null || !rObj.isResult()) {
            return;
        }
        ArrayList<RespAd.AdMsg> dataList = rObj.getDataList();
        if (dataList != null && !dataList.isEmpty()) {
            RespAd.AdMsg m = dataList.get(activity.random.nextInt(dataList.size()));
            String remark = m.getRemark();
            int needAmout = m.getNeedAmout();
            boolean canShow;
            // A numeric remark is parsed as a double and passed to AppRouter.isAtLeast with
            // getAppVersion(). When that returns false the popup is suppressed and the member rule
            // is not checked. An empty or non-numeric remark goes straight to the member rule.
            if (!TextUtils.isEmpty(remark) && AppRouter.isNumeric(remark)
                    && !AppRouter.isAtLeast(AppRouter.getAppVersion(), Double.parseDouble(remark))) {
                canShow = false;
            } else {
                // 已开通会员时不展示 needAmout >= 200 的弹窗
                canShow = !(needAmout >= 200 && MemberUtils.isActivated());
            }
            if (canShow) {
                String code = m.getCode();
                if (!TextUtils.isEmpty(code)) {
                    // Codes are checked by substring, first match wins. The first marker opens the
                    // entry's url with its title. The second shows SettingsFragment only to a
                    // non-member whose login id is not 0, and shows nothing to anyone else. Any
                    // other code, or an empty one, gets an AdDialog.
                    if (code.contains("强制跳转")) {
                        AdMsgRouter.openWebPage(activity, m.getUrl(), m.getTitle());
                    } else if (code.contains("我的会员")) {
                        if (!MemberUtils.isActivated() && activity.code.getLoginId() != 0) {
                            new SettingsFragment(activity).build().show();
                        }
                    } else {
                        new AdDialog(activity, m).build().show();
                    }
                } else {
                    new AdDialog(activity, m).build().show();
                }
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {

    }
}
