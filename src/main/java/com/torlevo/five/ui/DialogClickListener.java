/*
 * Click handler for the SmsAlertDialog's two buttons: type 0 asks for a new SMS code, and any
 * other type signs the user out and sends them to the login screen.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import app.AppContext;

public final class DialogClickListener implements View.OnClickListener {

    public final int type;

    public final SmsAlertDialog dialog;

    public DialogClickListener(SmsAlertDialog dialog, int i) {
        this.type = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ActivitySms activity;
        switch (this.type) {
            case 0:
                activity = dialog.sms;
                // Resends the code to the phone held by the dialog's ActivitySms, then closes the
                // dialog.
                activity.requestSmsCode(1, activity.phone);
                dialog.dismiss();
                return;

            default:
                // Resets the stored account fields in AppContext to zero or empty and sets the
                // activation flag to "1" before the login screen opens.
                CallbackAdapter2 context = AppContext.instance;
                context.setLoginId(0);
                context.setAuth(0);
                context.setGoldCoin(0);
                context.setGoldCoin(0);
                context.setNickName("");
                context.setHeadUrl("");
                context.setActivation("1");
                context.setStar("");

                Intent loginIntent = new Intent();
                activity = dialog.sms;
                Intent intent = loginIntent.setClass(activity, ActivityLogin.class);
                activity.startActivity(intent);
                // The result code is set before finish so the caller that started ActivitySms
                // receives it.
                activity.setResult(10002);
                activity.finish();
                return;
        }
    }
}
