/*
 * Handles the ad response for the Welcome screen. It reads up to three entries by index and writes
 * their remark or URL into the session's preference store under fixed keys. Nothing is stored if
 * the screen is finishing, the response is null or the result is not successful. Any exception
 * while reading is printed and dropped, so keys written before it stay saved.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AppUtils;

import app.callback2.ResultCallback;
import app.AppContext;
import app.error.ErrorInfo;

import java.util.ArrayList;

// Saves the settings that come with the ad response
public final class WelcomeAdCallback implements ResultCallback {
    public final Welcome owner;

    public WelcomeAdCallback(Welcome owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult3(Object obj) {
        if (owner == null || owner.isFinishing()) {
            return;
        }
        RespAd respAd = (RespAd) obj;
        if (respAd != null) {
            try {
                if (respAd.isResult()) {
                    ArrayList<RespAd.AdMsg> list = respAd.getDataList();
                    if (list != null && list.size() > 0) {
                        // Entry 0's remark is stored as an integer under zysmTime only when
                        // isNumeric accepts it; e.g. "30" stores 30, while "abc" stores nothing.
                        String type = list.get(0).getRemark();
                        if (AppUtils.isNumeric(type)) {
                            CallbackAdapter2 session = AppContext.session;
                            Integer interval = Integer.parseInt(type);
                            ((PreferenceStore) session.store).putPreference(interval, "zysmTime");
                        }
                        if (list.size() > 1) {
                            // Entry 1 gives two values: its URL goes under tianqiApi and its
                            // remark under showCaiyun, each written only when it is non-empty.
                            RespAd.AdMsg adMsg = list.get(1);
                            type = adMsg.getRemark();
                            String apiPath = adMsg.getUrl();
                            if (!TextUtils.isEmpty(apiPath)) {
                                ((PreferenceStore) AppContext.session.store).putPreference(apiPath, "tianqiApi");
                            }
                            if (!TextUtils.isEmpty(type)) {
                                ((PreferenceStore) AppContext.session.store).putPreference(type, "showCaiyun");
                            }
                        }
                        if (list.size() > 2) {
                            // Entry 2's remark is saved under its own key when it is non-empty. A
                            // list with fewer than three entries leaves the later keys unchanged.
                            String isShow = list.get(2).getRemark();
                            if (!TextUtils.isEmpty(isShow)) {
                                ((PreferenceStore) AppContext.session.store).putPreference(isShow, "WechatPay");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo result) {

    }
}
