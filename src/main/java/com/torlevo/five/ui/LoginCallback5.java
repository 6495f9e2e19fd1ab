/*
 * Receives the login and member response for VipFragment. On success it stores the response and
 * its first entry on the fragment and shows the nickname, avatar and membership text. It also
 * saves an activation flag in AppContext, "0" for an active member and "1" otherwise. It then
 * shows both VIP buttons and posts a VipStatusUpdater with the pay flag and bought months 300 ms
 * later. On failure it only hides the loading indicator and posts a DelayedTask.
 */
package com.torlevo.five.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.error.ErrorInfo;
import app.base.BaseFragment;
import app.AppContext;
import app.callback2.ResultCallback;
import app.clicks.DelayedTask;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.util.MemberUtils;

public final class LoginCallback5 implements ResultCallback {

    public final VipFragment fragment;

    public LoginCallback5(VipFragment f) {
        this.fragment = f;
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        BaseFragment fragment = this.fragment;
        fragment.dismissLoading();
        // The delayed task runs 300 ms later with type 29 and this callback.
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(fragment, new DelayedTask(29, this), 300L);
    }

    @Override
    public final void onResult3(Object t) {
        VipFragment fragment = this.fragment;
        Activity hostActivity = fragment.hostActivity;
        // Nothing happens, not even hiding the loading indicator, when the host activity is gone
        // or finishing.
        if (hostActivity != null && !hostActivity.isFinishing()) {
            fragment.dismissLoading();
            RespLogin loginInfo = (RespLogin) t;
            // The response is stored on the fragment even when it is null or reports failure.
            fragment.loginInfo = loginInfo;
            if (loginInfo != null) {
                if (loginInfo.isResult()) {
                    fragment.vipInfo = fragment.loginInfo.getDataList().get(0);
                    RespLogin.LoginBean bean = fragment.vipInfo;
                    if (bean != null) {
                        // Any exception while filling the views is swallowed; steps after the
                        // failing one are skipped, including the activation flag.
                        try {
                            fragment.usernameView.setText(bean.getNickName());
                            ImageLoader.loadHeadImage(fragment.vipInfo.getHeadPath(), fragment.headImage);
                            String membershipText = MemberUtils.getMembershipText(fragment.vipInfo);
                            // With no membership text the end-time view is removed (GONE);
                            // otherwise it is shown with the text.
                            if (TextUtils.isEmpty(membershipText)) {
                                fragment.endTimeView.setVisibility(View.GONE);
                            } else {
                                fragment.endTimeView.setVisibility(View.VISIBLE);
                                fragment.endTimeView.setText(membershipText);
                            }
                            if (MemberUtils.isMemberActive(fragment.vipInfo)) {
                                AppContext.instance.setActivation("0");
                            } else {
                                AppContext.instance.setActivation("1");
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                // This runs outside the try, so the buttons and the status update still follow
                // when filling the views failed.
                if (loginInfo.isResult() && fragment.vipInfo != null) {
                    int isPay = fragment.vipInfo.getIsPay();
                    int buyMonth = fragment.vipInfo.getBuyMonth();
                    fragment.vipButton.setVisibility(View.VISIBLE);
                    fragment.vipButton2.setVisibility(View.VISIBLE);
                    VipStatusUpdater updater = new VipStatusUpdater(this, isPay, buyMonth);
                    com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(fragment, updater, 300L);
                }
            }
        }
    }
}
