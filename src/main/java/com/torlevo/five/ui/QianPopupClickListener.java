/*
 * Click handler for the FragmentQian attach popup; it dismisses the popup first in every case. If
 * the stored "lingqian" preference contains today's key, the rotation animation is cancelled and
 * only activated members jump to the result. Other users get a ChoiceDialog offering an upgrade or
 * a paid reading, and MemberDialogHandler receives their choice. When the preference lacks today's
 * key, the result opens directly.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import app.user.UserSession;
import app.ui2.ChoiceDialog;
import com.torlevo.five.util.CommonUtils;
import com.torlevo.five.util.MemberUtils;
import net.csdn.roundview.RoundTextView;

public final class QianPopupClickListener implements View.OnClickListener {
    public final FragmentQian.CustomAttachPopup popup;

    public QianPopupClickListener(FragmentQian.CustomAttachPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        FragmentQian.CustomAttachPopup popup = this.popup;
        popup.dismiss();
        String lingqian = (String) ((PreferenceStore) UserSession.instance.configStore).getPreference("", "lingqian");
        // TextUtils.isEmpty catches a null or empty preference before contains runs, so a missing
        // value goes straight to the result.
        if (!TextUtils.isEmpty(lingqian) && lingqian.contains(CommonUtils.getTodayKey())) {
            Animation animation = popup.fragment.rotateAnimation;
            if (animation != null) {
                animation.cancel();
            }
            if (MemberUtils.isActivated()) {
                FragmentQian.jumpToResult(popup.fragment, popup.hdx);
                return;
            }
            // The dialog's cancel button is relabelled as the upgrade choice and the title as the
            // paid option; both buttons report to MemberDialogHandler.
            ChoiceDialog cd = new ChoiceDialog(popup.fragment.hostActivity,
                    "普通用户每日只能摇一次灵签;<br>VIP用户可无限次解签，或者支付1元解签;<br>感谢您的理解！", "");
            TextView cancelView = (RoundTextView) cd.cancelView;
            if (cancelView != null) {
                cancelView.setText("升级VIP用户");
            }
            cd.setTitleText("支付1元解签");
            cd.callback = new MemberDialogHandler(this);
            cd.create().show();

            return;
        }

        FragmentQian.jumpToResult(popup.fragment, popup.hdx);
    }
}
