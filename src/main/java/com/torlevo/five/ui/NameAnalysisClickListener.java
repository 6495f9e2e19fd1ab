/*
 * Drives the name analysis form on PaipanFragment. A non-zero type opens a fixed fragment. Type 0
 * validates in order: login state, a non-empty normalized name, a minimum length set by the
 * surname mode, then the birth fields. When calendarType is 1, the stored date is first converted
 * with LocalTimeCorrector, and the converted date is checked and passed on with mode 1. Otherwise
 * the raw date is passed on with mode 0. On success it shows a loading message and posts
 * OpenCoreTabTask 1500 ms later.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.bazi2.LocalTimeCorrector;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import app.AppContext;
import app.toast.ToastUtil;

import java.util.Calendar;

public final class NameAnalysisClickListener implements View.OnClickListener {
    public final int type;
    public final PaipanFragment owner;

    public NameAnalysisClickListener(PaipanFragment fortuneFragment, int n) {
        this.type = n;
        this.owner = fortuneFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.type != 0) {
            AdMsgRouter.startNormalFragment(this.owner.hostActivity, "\u7cbe\u51c6\u6d4b\u7b97");
            return;
        }
        PaipanFragment fragment = this.owner;
        if (AppContext.current.getLoginState() == 0) {
            fragment.startActivity(new Intent(fragment.getActivity(), ActivityLogin.class));
            return;
        }
        // This raw value is replaced two lines below by the normalized name, so only the
        // normalized form survives.
        fragment.personName = fragment.nameEdit.getText().toString();
        // Captured before validation. It holds the last label stored by ItemClickListener's
        // default branch.
        String defaultTitle = fragment.defaultTitle;
        ToastUtil.lastToast = null;
        if (TextUtils.isEmpty(fragment.personName = AppUtils.normalizeName(fragment.nameEdit.getText().toString()))) {
            ToastUtil.show("\u8bf7\u8f93\u5165\u59d3\u540d");
            return;
        }
        fragment.sex = fragment.femaleRadio.isChecked() ? "\u7537" : "\u5973";
        // maleRadio decides the surname mode. Checked gives mode 0 with a minimum of 2 characters,
        // and unchecked gives mode 1 with a minimum of 3. For example, a 2-character name passes
        // mode 0 but fails mode 1.
        if (fragment.maleRadio.isChecked()) {
            fragment.surnameMode = 0;
            if (fragment.personName.length() < 2) {
                ToastUtil.show("\u5355\u59d3\u65f6\u59d3\u540d\u957f\u5ea6\u4e0d\u80fd\u5c0f\u4e8e2");
                return;
            }
        } else {
            fragment.surnameMode = 1;
            if (fragment.personName.length() < 3) {
                ToastUtil.show("\u590d\u59d3\u65f6\u59d3\u540d\u957f\u5ea6\u4e0d\u80fd\u5c0f\u4e8e3");
                return;
            }
        }
        if (fragment.calendarType == 1) {
            try {
                // parseInt throws NumberFormatException on empty or non-numeric fields, and that
                // is caught below with any conversion failure.
                Calendar calendar = LocalTimeCorrector.correct(Integer.parseInt(fragment.syear), Integer.parseInt(fragment.smonth), Integer.parseInt(fragment.sday), fragment.leapMonth);
                // Calendar field 1 is YEAR and 5 is DAY_OF_MONTH. Field 2 is MONTH, which counts
                // from 0, so a January result becomes "1".
                String year = String.valueOf(calendar.get(1));
                String month = String.valueOf(calendar.get(2) + 1);
                String day = String.valueOf(calendar.get(5));
                String error = AppUtils.checkBirthInfo(year, month, day, fragment.shour, fragment.sminute);
                if (!TextUtils.isEmpty(error)) {
                    ToastUtil.show(error);
                    return;
                }
                fragment.postDelayedLoad("\u5927\u5e08\u5206\u6790\u4e2d...");
                com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(fragment, new OpenCoreTabTask(fragment, year, month, day, defaultTitle, 1), 1500L);
                return;
            }
            catch (Exception exception) {
                exception.printStackTrace();
                String error = AppUtils.checkBirthInfo(fragment.syear, fragment.smonth, fragment.sday, fragment.shour, fragment.sminute);
                ToastUtil.show(TextUtils.isEmpty(error) ? "\u51fa\u751f\u65e5\u671f\u65e0\u6548" : error);
                return;
            }
        }
        // Any calendarType other than 1 checks and sends the stored fields unchanged.
        String error = AppUtils.checkBirthInfo(fragment.syear, fragment.smonth, fragment.sday, fragment.shour, fragment.sminute);
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.show(error);
            return;
        }
        String year = fragment.syear;
        String month = fragment.smonth;
        String day = fragment.sday;
        fragment.postDelayedLoad("\u5927\u5e08\u5206\u6790\u4e2d...");
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(fragment, new OpenCoreTabTask(fragment, year, month, day, defaultTitle, 0), 1500L);
    }
}
