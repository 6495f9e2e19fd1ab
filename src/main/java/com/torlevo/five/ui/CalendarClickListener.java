/*
 * Handles taps on calendar screen controls, choosing the action by the id fixed at construction: 0
 * closes the host activity, 1 to 3 open a named page with the fragment's selected date, and any
 * other id opens the detail activity.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.view.View;

import app.base2.TextFormatter;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;

public final class CalendarClickListener implements View.OnClickListener {
    public final int id;
    public final YellowCalendarFragment fragment;

    public CalendarClickListener(YellowCalendarFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // id is read on every click, so one instance serves one button; negative ids and ids above
        // 3 both fall through to the default branch.
        switch (id) {
            case 0: {
                // 退出
                fragment.hostActivity.finish();
                break;
            }
            case 1: {
                // 佛历
                AdMsgRouter.startNormalFragmentWithParam(fragment.hostActivity, "佛历", fragment.selectedDate);
                break;
            }
            case 2: {
                // 道历
                AdMsgRouter.startNormalFragmentWithParam(fragment.hostActivity, "道历", fragment.selectedDate);
                break;
            }
            case 3: {
                // 每日一签
                AdMsgRouter.startNormalFragmentWithParam(fragment.hostActivity, "每日一签", fragment.selectedDate);
                break;
            }
            default: {
                // 详情
                if(fragment.selectedDate.equals(AppUtils.getTodayDate())) {
                    Intent intent = new Intent();
                    intent.setClass(fragment.hostActivity, ActivityWnlSc.class);
                    fragment.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    // Unlike the today branch, this intent also gets a "selectTime" value, built
                    // by TextFormatter from selectedDate and the "-00-00" suffix.
                    TextFormatter.appendAndPutExtra(new StringBuilder(), fragment.selectedDate, "-00-00", intent, "selectTime");
                    intent.setClass(fragment.hostActivity, ActivityWnlSc.class);
                    fragment.startActivity(intent);
                }
                break;
            }
        }
    }
}
