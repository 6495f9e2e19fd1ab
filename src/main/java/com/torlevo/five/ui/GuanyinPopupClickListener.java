/*
 * Click handler for the Guanyin popup. It closes the popup, then either opens the draw result or,
 * for a user who already drew today and is not a member, shows a dialog offering an upgrade.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.ui2.ChoiceDialog;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import app.AppContext;
import net.csdn.roundview.RoundTextView;

public final class GuanyinPopupClickListener implements View.OnClickListener {
    public final FragmentQianGuanyin.CustomAttachPopup popup;

    public GuanyinPopupClickListener(FragmentQianGuanyin.CustomAttachPopup customAttachPopup) {
        this.popup = customAttachPopup;
    }

    @Override
    public final void onClick(View view) {
        FragmentQianGuanyin.CustomAttachPopup customAttachPopup = this.popup;
        customAttachPopup.dismiss();
        // Reads the stored draw record under the key lingqian, with an empty string as the default
        // when nothing is saved.
        String preference = (String) ((MultiActionCallback) AppContext.instance.configStore).getPreference("", "lingqian");
        // Free users may draw once a day; VIP users have no limit.
        if (TextUtils.isEmpty(preference) || !preference.contains(AppUtils.today())) {
            FragmentQianGuanyin.jumpToResult(customAttachPopup.fragment, customAttachPopup.tx);
            return;
        } else if (MemberUtils.isActivated()) {
            FragmentQianGuanyin.jumpToResult(customAttachPopup.fragment, customAttachPopup.tx);
            return;
        } else {
            // The dialog's cancel button is relabeled with the upgrade text, and its answer is
            // handled by MemberPopupListener.
            ChoiceDialog create = new ChoiceDialog(this.popup.fragment.hostActivity, "普通用户每日只能摇一次灵签;<br>VIP用户可无限次解签，或者支付8.8元解观音签;<br>感谢您的理解！", "");
            TextView textView = (RoundTextView) create.cancelView;
            if (textView != null) {
                textView.setText("升级VIP用户");
            }
            create.setTitleText("支付8.8元解观音签");
            create.callback = new MemberPopupListener(this);
            create.build().show();
        }
    }
}
