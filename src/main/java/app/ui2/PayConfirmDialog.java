/*
 * Two-button input dialog whose behaviour depends on mode. Mode 0 ignores clicks, mode 1 checks an
 * amount and opens a support dialog in RewardFragment, and any other mode saves a life-progress
 * title. The caller sets payload, inputView and both buttons before clicks arrive, and the type
 * payload must have follows the mode.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.base.BaseDialog;
import app.calc.TaggedDispatcher;
import app.callback.CallbackDispatcher;
import app.user.UserSession;
import app.toast.ToastUtil;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.LifeProgressFragment;
import com.torlevo.five.ui.AdClickListener8;
import com.torlevo.five.ui.RewardFragment;
import com.torlevo.five.util.AppUtils;
import com.jolky.magicasakurax.widgets.TintTextView;

import net.csdn.roundview.RoundTextView;

public final class PayConfirmDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Must be a TaggedDispatcher in mode 1 and a CallbackDispatcher in other non-zero modes; the
     * wrong type throws ClassCastException on click.
     */
    public Object payload;

    /**
     * Must be an EditText, because both confirm paths cast it.
     */
    public View inputView;

    public TextView leftButton;

    public TextView rightButton;

    public final int mode;

    public PayConfirmDialog(Activity activity, int i) {
        super(activity);
        this.mode = i;
    }

    private final void bindInputView(View view) {
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                return;
            case 1:
                // Buttons are matched by identity, and each path closes the dialog before acting
                // on the input.
                if (view == ((RoundTextView) this.leftButton)) {
                    close();
                    return;
                } else if (view == ((TintTextView) this.rightButton)) {
                    close();
                    TaggedDispatcher s = (TaggedDispatcher) payload;
                    if (s != null) {
                        String obj = ((EditText) this.inputView).getText().toString();
                        boolean isNumber = AppUtils.isNumber(obj);
                        AdClickListener8 handler = (AdClickListener8) s.second;
                        if (isNumber) {
                            // The amount is converted to cents and truncated. "9999" gives 999900
                            // and passes, while "9999.5" gives 999950 and is refused. Non-numeric
                            // text falls through to the input-error toast.
                            if (((int) (Float.parseFloat(obj) * 100.0f)) > 999900) {
                                ToastUtil.show("非常感谢您的支持，超过最大金额9999元哦");
                                return;
                            }
                            RewardFragment rewardFragment = handler.host.adapter25.host;
                            androidx.fragment.app.FragmentActivity hostActivity = rewardFragment.hostActivity;
                            // s.first is passed as the first string, and the entered text is
                            // passed unchanged as the amount.
                            RewardFragment.showSupportDialog(rewardFragment, (String) s.first, obj, 0);
                            return;
                        }
                        ToastUtil.show("输入有误");
                        return;
                    }
                    return;
                } else {
                    return;
                }
            default:
                if (view == this.leftButton) {
                    close();
                    // In this mode the left button also dismisses the dialog field when a payload
                    // is set.
                    if ((CallbackDispatcher) payload != null) {
                        this.dialog.dismiss();
                        return;
                    }
                } else if (view == this.rightButton) {
                    close();
                    CallbackDispatcher s2 = (CallbackDispatcher) payload;
                    if (s2 != null) {
                        String obj2 = ((EditText) this.inputView).getText().toString();
                        ((ConfigStore) UserSession.instance.preferences).putPreference(obj2, "LifeTitle");
                        LifeProgressFragment lifeProgressFragment = (LifeProgressFragment) s2.target;
                        lifeProgressFragment.lifeTitleView1.setText(obj2);
                        lifeProgressFragment.lifeTitleView2.setText(obj2);
                        Intent intent = new Intent("com.torlevo.five.appwidget.AppWidgetLifeProvider.COLLECTION_REFRESH_ACTION");
                        lifeProgressFragment.getContext().sendBroadcast(intent);
                    }
                    return;
                } else {
                    return;
                }
        }
    }
}
