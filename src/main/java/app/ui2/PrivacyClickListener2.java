/*
 * Handles the three buttons of the user-agreement dialog, picked by type. Type 0 accepts, but only
 * when the login button is focusable. Accepting stores false under "PrivacyAgreement" and calls
 * onConfirm. Type 1 stores true and calls onCancel. Any other type stores true and finishes the
 * host activity. Each accepted path closes the dialog before storing and calling back.
 */
package app.ui2;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.torlevo.five.R;
import com.torlevo.five.ui.ConfigStore;
import com.tencent.mm.opensdk.modelbiz.AppUtils;
import app.user.UserSession;

/**
 * 用户协议对话框点击监听
 */
public final class PrivacyClickListener2 implements View.OnClickListener {
    public final int type;
    public final PrivacyAgreementDialog owner;

    public PrivacyClickListener2(PrivacyAgreementDialog dialog, int type) {
        this.type = type;
        owner = dialog;
    }

    @Override
    public final void onClick(View v) {
        Animation anim;
        switch (type) {
            case 0:
                PrivacyAgreementDialog l1 = owner;
                // While the login button is not focusable, the click is refused with a shake of
                // the checkbox layout, nothing is stored and the dialog stays open.
                if (!l1.loginButton.isFocusable()) {
                    anim = AnimationUtils.loadAnimation(AppUtils.findActivity(l1), R.anim.shake_anim);
                    l1.checkboxLayout.startAnimation(anim);
                    break;
                } else {
                    l1.close();
                    ((ConfigStore) UserSession.msgDispatcher.store).putPreference(false, "PrivacyAgreement");
                    l1.agreementListener.onConfirm();
                    break;
                }
            case 1:
                PrivacyAgreementDialog l2 = owner;
                l2.close();
                ((ConfigStore) UserSession.msgDispatcher.store).putPreference(true, "PrivacyAgreement");
                l2.agreementListener.onCancel();
                break;
            default:
                PrivacyAgreementDialog dialog = owner;
                dialog.close();
                ((ConfigStore) UserSession.msgDispatcher.store).putPreference(true, "PrivacyAgreement");
                AppUtils.findActivity(dialog).finish();
                break;
        }
    }

}
