/*
 * Receives the birthday request result for the owning fragment and fills its views. On success it
 * stores the response and its data list on the fragment, reads only the first entry, and writes
 * the date, the title and many HTML-rendered text fields. The error path only hides loading and
 * shows a toast. A fold listener is attached through CallbackRouter with code 17, and the scroll
 * view returns to the top after each fill.
 */
package com.torlevo.five.ui;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.torlevo.five.model.resp.RespBrithdayPwd;
import com.torlevo.five.util.AppUtils;
import com.link.foldtextviewlibrary.FoldTextView;

import app.callback.CallbackRouter;
import app.callback2.ResultCallback;
import app.toast.ToastUtil;
import app.error.ErrorInfo;

public final class BirthdayPwdCallback implements ResultCallback {
    public final BirthdayPwdFragment owner;

    public BirthdayPwdCallback(BirthdayPwdFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult3(Object obj) {
        BirthdayPwdFragment fragment = owner;
        // Loading is dismissed before the finishing check, so the indicator clears even when the
        // result is then dropped.
        fragment.dismissLoading();
        if (fragment.hostActivity == null || fragment.hostActivity.isFinishing()) {
            return;
        }
        // The response is stored before the success check, so a failed result still replaces the
        // previous one on the fragment.
        fragment.birthdayData = (RespBrithdayPwd) obj;
        try {
            if (fragment.birthdayData.isResult()) {
                fragment.itemList = fragment.birthdayData.getDataList();
                if (fragment.itemList != null && fragment.itemList.size() > 0) {
                    RespBrithdayPwd.BrithdayPwd pwd = (RespBrithdayPwd.BrithdayPwd) fragment.itemList.get(0);
                    // While firstLoad2 is false, a click is simulated on the title text before
                    // filling, and the title info is set later through a delayed runnable instead
                    // of directly.
                    if (!fragment.firstLoad2) {
                        fragment.titleText.performClick();
                    }
                    // Joins the entry's month and day with the 月 and 日 characters, e.g. month 3
                    // and day 14 give "3月14日".
                    fragment.birthDayText.setText(pwd.getMonth() + "月" + pwd.getDay() + "日");
                    fragment.titleLabel.setText(pwd.getTitle());
                    if (!fragment.firstLoad2) {
                        // SetTitleInfoRunnable gets this callback and the first entry, and runs
                        // 300 ms after the simulated click above.
                        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(fragment, new SetTitleInfoRunnable(this, pwd), 300L);
                    } else {
                        FoldTextView foldText = fragment.titleInfoText;
                        Spanned spanned = AppUtils.fromHtml(pwd.getTitleinfo());
                        foldText.setText(spanned);
                        // An empty HTML result hides the fold view rather than leaving a blank
                        // area.
                        foldText.setVisibility(TextUtils.isEmpty(spanned) ? View.GONE : View.VISIBLE);
                    }
                    fragment.loveLuckText.setText(AppUtils.fromHtml(pwd.getAqy()));
                    fragment.wealthText.setText(AppUtils.fromHtml(pwd.getDss()));
                    fragment.wealthSubText.setText(AppUtils.fromHtml(pwd.getDss_cs()));
                    fragment.healthLuckText.setText(AppUtils.fromHtml(pwd.getJky()));
                    fragment.careerLuckText.setText(AppUtils.fromHtml(pwd.getJqy()));
                    fragment.careerText.setText(AppUtils.fromHtml(pwd.getJsy()));
                    fragment.fortuneText.setText(AppUtils.fromHtml(pwd.getJy()));
                    fragment.femaleLuckText.setText(AppUtils.fromHtml(pwd.getLadx_f()));
                    fragment.maleLuckText.setText(AppUtils.fromHtml(pwd.getLadx_m()));
                    fragment.dayText.setText(AppUtils.fromHtml(pwd.getMr()));
                    fragment.badPointsText.setText(AppUtils.fromHtml(pwd.getQuedian()));
                    fragment.loveText.setText(AppUtils.fromHtml(pwd.getSrh()));
                    fragment.loveSubText.setText(AppUtils.fromHtml(pwd.getSrh_hy()));
                    fragment.studyLuckText.setText(AppUtils.fromHtml(pwd.getSyy()));
                    fragment.healthText.setText(AppUtils.fromHtml(pwd.getTlp()));
                    fragment.zodiacText.setText(AppUtils.fromHtml(pwd.getXysz()));
                    fragment.goodPointsText.setText(AppUtils.fromHtml(pwd.getYoudian()));
                    fragment.titleInfoText.setOnFoldStateListener(new CallbackRouter(17,this));
                    // Each new result is shown from the top of the scroll container.
                    fragment.scrollContainer.smoothScrollTo(0, 0);
                }
            }
        } catch (Exception e) {
            // Any exception while filling is printed and swallowed, so fields set before the
            // failure keep their new values.
            e.printStackTrace();
        }
    }

    @Override
    public final void attachRequest(ErrorInfo result) {
        owner.dismissLoading();
        ToastUtil.show("施主，您的网没了");
    }
}
