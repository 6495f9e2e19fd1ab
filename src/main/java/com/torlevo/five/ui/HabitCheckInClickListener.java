/*
 * Handles two habit buttons, chosen by type. Type 0 opens the add-habit dialog, and other types
 * open the habit check-in page through AdMsgRouter. Members and non-members under the limit get
 * the same dialog but different listeners: MultiCallback(21) for members and ActionCallback(19)
 * otherwise.
 */
package com.torlevo.five.ui;

import android.view.View;

import app.callback.ActionCallback;
import app.callback3.MultiCallback;
import app.toast.ToastUtil;
import app.ui2.AddHabitDialog;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MemberUtils;

/**
 * Click listener for FragmentHabitEdit.
 * Member (activated): open "add habit" dialog directly.
 * Non-member: if habit count >= 5, redirect to membership fragment;
 *   otherwise open "add habit" dialog.
 */
public final class HabitCheckInClickListener implements View.OnClickListener {

    public final int type;
    public final FragmentHabitEdit fragment;

    public HabitCheckInClickListener(FragmentHabitEdit fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // Add new habit
                boolean activated = MemberUtils.isActivated();
                if (activated) {
                    AddHabitDialog dialog = new AddHabitDialog(this.fragment.hostActivity, null);
                    dialog.listener = new MultiCallback(21, this);
                    dialog.create().show();
                } else {
                    // The limit counts what habitAdapter holds at the moment of the tap.
                    int count = fragment.habitAdapter.getDataSize();
                    // For example, with 4 habits the dialog opens; with 5, a toast appears and the
                    // membership page opens instead.
                    if (count >= 5) {
                        ToastUtil.show("\u975E\u4F1A\u5458\u6700\u591A\u53EA\u80FD\u6DFB\u52A05\u6761\uFF0C\u8BF7\u5F00\u901A\u4F1A\u5458");
                        AdMsgRouter.startNormalFragment(fragment.hostActivity, "我的会员");
                        return;
                    }
                    AddHabitDialog d2 = new AddHabitDialog(this.fragment.hostActivity, null);
                    d2.listener = new ActionCallback(19, this);
                    d2.create().show();
                }
                break;
            default:
                // Open the habit check-in page
                AdMsgRouter.startNormalFragment(fragment.hostActivity, "习惯打卡");
                break;
        }
    }
}
