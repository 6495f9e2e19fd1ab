/*
 * Handles clicks for two controls of PaipanFragment, choosing its behaviour by the mode given at
 * construction. Mode 0 reads the fragment's birth fields, shows a loading message and queues a
 * PaipanUpdateTask that draws the chart. Any other mode lets members open a lunar time picker
 * seeded with the current time. Non-members get a toast and are sent to the membership page
 * instead.
 */
package app.bazi;

import android.text.TextUtils;
import android.view.View;

import app.base.BaseFragment;
import app.ui2.LunarTimePickerDialog;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MemberUtils;
import com.tencent.mm.opensdk.modelbiz.AppUtils;
import app.toast.ToastUtil;

import java.util.Calendar;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Mode 0 runs the chart. PaipanFragment passes 1 for the date view, and every value other than
     * 0 takes the picker branch.
     */
    public final int mode;
    public final PaipanFragment fragment;

    public ButtonClickListener(final PaipanFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0: {
                final PaipanFragment fragment = this.fragment;
                // Only the year is checked for emptiness. The other four fields must still hold
                // integers, or parseInt throws NumberFormatException.
                if (!TextUtils.isEmpty(fragment.birthYear)) {
                    final int parseInt = Integer.parseInt(fragment.birthYear);
                    final int parseInt2 = Integer.parseInt(fragment.birthMonth);
                    final int parseInt3 = Integer.parseInt(fragment.birthDay);
                    final int parseInt4 = Integer.parseInt(fragment.birthHour);
                    final int parseInt5 = Integer.parseInt(fragment.birthMinute);
                    final String name = fragment.name;
                    final String sex = fragment.sex;
                    final String category = fragment.defaultCategory;
                    ((BaseFragment) fragment).postDelayedLoad("静气凝神，清除杂念...");
                    // Seconds are fixed at 0, and defaultCategory is passed rather than the
                    // chart-derived category field. The task is handed over with a 1000 ms delay
                    // argument after the loading message is shown.
                    AppUtils.postDelayed(fragment, new PaipanUpdateTask(fragment, parseInt, parseInt2, parseInt3, parseInt4, parseInt5, 0, sex, name, category), 1000L);
                }
                else {
                    ToastUtil.show("请先选择时间");
                }
                break;
            }
            default: {
                final boolean activated = MemberUtils.isActivated();
                BaseFragment fragment2 = this.fragment;
                // Non-members return here, before any dialog is built.
                if (!activated) {
                    ToastUtil.show("默认是出生日期，会员可以选择其他时间");
                    AdMsgRouter.startNormalFragment(fragment2.hostActivity, "我的会员");
                    return;
                }
                final Calendar c = Calendar.getInstance();
                // Calendar fields 1, 2, 5, 11 and 12 are YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY
                // and MINUTE. MONTH is zero-based, so the +1 below turns March (2) into 3.
                final int value = c.get(1);
                final int value2 = c.get(2);
                final int value3 = c.get(5);
                final int value4 = c.get(11);
                final int value5 = c.get(12);
                final LunarTimePickerDialog dialog = new LunarTimePickerDialog(fragment2.hostActivity, value, value2 + 1, value3, value4, value5,0);
                dialog.listener = new CallbackAdapter2(11, fragment2);
                dialog.build().show();
                break;
            }
        }
    }
}
