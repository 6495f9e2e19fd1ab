/*
 * Routes taps on DanganFragment's profile actions by the actionType fixed at construction. Each
 * case reads fragment state (record, month, day, the zodiac label texts, userId). It then starts
 * an activity, opens a named page through AdMsgRouter, or shows an age picker. Any type outside 0
 * to 10 opens the "生日贺卡" page.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.torlevo.five.R;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;

import theme.ColorUtils;
import picker.BottomDialogBuilder;
import app.user.UserSession;
import app.wheel.NumberWheelLayout;

public final class ProfileActionClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch; types 0 and 1 behave the same, as do 4 and 5.
     */
    public final int actionType;
    public final DanganFragment owner;

    public ProfileActionClickListener(DanganFragment host, int actionType) {
        this.actionType = actionType;
        this.owner = host;
    }


    @Override
    public final void onClick(View view) {
        final DanganFragment host = this.owner;
        Intent intent = null;
        switch (this.actionType) {
            case 0:
                // Nothing happens until the fragment has a record, which is passed as the
                // "mBaziUser" extra.
                if (host.record != null) {
                    intent = new Intent();
                    intent.putExtra("mBaziUser", host.record);
                    intent.setClass(host.hostActivity, ActivitySendMsg.class);
                    host.hostActivity.startActivity(intent);
                }
                break;
            case 1:
                if (host.record != null) {
                    intent = new Intent();
                    intent.putExtra("mBaziUser", host.record);
                    intent.setClass(host.hostActivity, ActivitySendMsg.class);
                    host.hostActivity.startActivity(intent);
                }
                break;
            case 2:
                AdMsgRouter.startNormalFragment(host.hostActivity, "我的备忘");
                break;
            case 3:
                AppUtils.openMain(host.hostActivity);
                break;
            case 4:
                // Month and day must both be non-empty; they are joined with a dash, so "5" and
                // "12" give "5-12".
                if (!TextUtils.isEmpty(host.month) && !TextUtils.isEmpty(host.day)) {
                    AdMsgRouter.startNormalFragmentWithParam(host.hostActivity, "生日密码", host.month + "-" + host.day);
                }
                break;
            case 5:
                if (!TextUtils.isEmpty(host.month) && !TextUtils.isEmpty(host.day)) {
                    AdMsgRouter.startNormalFragmentWithParam(host.hostActivity, "生日密码", host.month + "-" + host.day);
                }
                break;
            case 6:
                // The page opens only when the membership check allows it; otherwise the tap does
                // nothing.
                if (host.starView.getText() != null && MemberUtils.canAccessZysm()) {
                    AdMsgRouter.startNormalFragmentWithParam(host.hostActivity, "星座每日运势", host.starView.getText().toString());
                }
                break;
            case 7:
                host.createSampleRecord();
                break;
            case 8:
                if (host.shengxiaoView.getText() != null) {
                    // The character 属 is removed from the label, so "属龙" passes "龙".
                    String term = host.shengxiaoView.getText().toString().replace("属", "");
                    AdMsgRouter.startNormalFragmentWithParam(host.hostActivity, "生肖详解", term);
                }
                break;
            case 9:
                // Skipped when the fragment has no context. Otherwise a number wheel offers ages 1
                // to 150 in steps of 1, preset to the stored expected age, with LifeAgeCallback as
                // its picked listener.
                if (host.getContext() != null) {
                    BottomDialogBuilder builder = new BottomDialogBuilder(host.getActivity(), 1);
                    builder.onPickedListener = new LifeAgeCallback(host);
                    com.google.gson.internal.AgeFormatter formatter = new com.google.gson.internal.AgeFormatter(9);
                    NumberWheelLayout wheelLayout = (NumberWheelLayout) builder.wheelLayout;
                    wheelLayout.wheelView.setFormatter(formatter);
                    wheelLayout.setIntegerRange(1, 150, 1);
                    Integer expectedAge = UserSession.instance.getExpectedAge();
                    ((NumberWheelLayout) builder.wheelLayout).wheelView.setDefaultValue(expectedAge);
                    builder.rootView.setBackgroundColor(ColorUtils.getThemeColor(host.getContext(), R.color.theme_color_primary));
                    builder.cancelView.setTextColor(Color.WHITE);
                    builder.okView.setTextColor(Color.WHITE);
                    builder.titleView.setText("预计寿命(岁)");
                    builder.titleView.setTextColor(Color.WHITE);
                    builder.build();
                    builder.show();
                }
                break;
            case 10:
                // The user id is read again on each tap; a value of 0 opens login instead of the
                // page.
                host.userId = UserSession.instance.getUserId();
                if (host.userId != 0) {
                    AdMsgRouter.startNormalFragment(host.hostActivity, "生日备忘");
                } else {
                    host.openActivity(ActivityLogin.class);
                }
                break;
            default:
                AdMsgRouter.startNormalFragment(host.hostActivity, "生日贺卡");
                break;
        }
    }

}
