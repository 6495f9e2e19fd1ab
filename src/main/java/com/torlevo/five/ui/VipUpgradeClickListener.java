/*
 * Click handler for the popup. It closes the popup, then goes straight to the result when the
 * stored "lingqian" preference does not contain the user id or when the member is activated.
 * Otherwise it shows a choice dialog with a relabelled cancel button, and the answer goes to
 * VipDialogListener.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.AppContext;

import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;

import app.ui2.ChoiceDialog;

import net.csdn.roundview.RoundTextView;

public final class VipUpgradeClickListener implements View.OnClickListener {

    public final FragmentQianGua.CustomAttachPopup popup;

    public VipUpgradeClickListener(FragmentQianGua.CustomAttachPopup customAttachPopup) {
        this.popup = customAttachPopup;
    }

    @Override
    public final void onClick(View view) {
        this.popup.dismiss();
        // An empty or missing value counts as unused, so the first draw always goes straight
        // through.
        String string = (String) ((PreferenceStore) AppContext.instance.preferences).getPreference("", "lingqian");
        // Not yet used today by this user: show the result directly
        if (TextUtils.isEmpty(string) || !string.contains(AppUtils.getUserId())) {
            FragmentQianGua.jumpToResult(this.popup.fragment, this.popup.data);
            return;
        }
        FragmentQianGua.CustomAttachPopup customAttachPopup = this.popup;
        // Activated members go to the result even after a stored draw.
        if (MemberUtils.isActivated()) {
            FragmentQianGua.jumpToResult(customAttachPopup.fragment, customAttachPopup.data);
            return;
        }
        ChoiceDialog messageDialog = new ChoiceDialog(customAttachPopup.fragment.hostActivity, "普通用户每日只能摇一次;<br>VIP用户可无限次解卦，或者支付5.8元解卦;<br>感谢您的理解！", "");
        // The cancel button is relabelled only when the dialog has one.
        TextView cancelView = (RoundTextView) messageDialog.cancelView;
        if (cancelView != null) {
            cancelView.setText("升级VIP用户");
        }
        messageDialog.setTitleText("支付5.8元解卦");
        messageDialog.callback = new VipDialogListener(this);
        messageDialog.create().show();
    }
}
