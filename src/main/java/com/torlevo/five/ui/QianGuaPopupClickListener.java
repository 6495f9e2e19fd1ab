/*
 * Decides what the confirm tap on the draw popup leads to, using the stored "lingqian" preference
 * and the member state. If the reading is allowed, it goes straight to
 * FragmentQianGua.jumpToResult. Otherwise a ChoiceDialog offers paying or upgrading, and its
 * answer is handled by AttachPopupAction, which gets this listener so it can reach the same popup.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.AppContext;
import app.ui2.ChoiceDialog;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import net.csdn.roundview.RoundTextView;

/**
 * Confirm tap on the 每日一卦 popup: dismisses it, then opens the reading, or, for a non-member
 * who already drew today, the upgrade and payment dialog.
 */
public final class QianGuaPopupClickListener implements View.OnClickListener {
    public final FragmentQianGua.CustomAttachPopup popup;

    public QianGuaPopupClickListener(FragmentQianGua.CustomAttachPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        FragmentQianGua.CustomAttachPopup customAttachPopup = this.popup;
        // The popup is dismissed first, so it is gone on both paths, whether the result opens or
        // the dialog appears.
        customAttachPopup.dismiss();
        String preference = (String) ((MultiActionCallback) AppContext.instance.configStore).getPreference("", "lingqian");
        // The dialog appears only when the stored value holds today's date and the user is not a
        // member. An empty value, a value from another day, or an active membership opens the
        // result.
        if (TextUtils.isEmpty(preference) || !preference.contains(AppUtils.today()) || MemberUtils.isActivated()) {
            FragmentQianGua.jumpToResult(customAttachPopup.fragment, customAttachPopup.data);
            return;
        }
        ChoiceDialog dialog = new ChoiceDialog(customAttachPopup.fragment.hostActivity, "普通用户每日只能摇一次卦;<br>VIP用户可无限次解卦，或者支付1元解卦;<br>感谢您的理解！", "");
        // The dialog's cancel button is relabelled as the upgrade choice. The null check leaves
        // the label unchanged if the dialog has no cancel view.
        TextView textView = (RoundTextView) dialog.cancelView;
        if (textView != null) {
            textView.setText("升级VIP用户");
        }
        dialog.setTitleText("支付1元解卦");
        dialog.callback = new AttachPopupAction(this);
        dialog.create().show();
    }
}
