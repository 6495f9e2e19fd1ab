package app.action;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.torlevo.five.ui.ActivityEventDetail;
import com.torlevo.five.ui.ActivityRecharge;

import app.calc.MultiCallback;

/**
 * The delayed step MultiCallback posts after a request went through. Kind 8: the event was
 * deleted, so its detail screen (the callback's target) closes. Kind 14: a payment went through;
 * the count-down loading dialog the callback showed is closed and the recharge screen reloads
 * the points. The screen being gone by then makes it do nothing.
 */
public final class ItemClickListenerAdapter implements Runnable {
    public final int kind;
    public final MultiCallback callback;

    public ItemClickListenerAdapter(int kind, MultiCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (kind == 8) {
            ActivityEventDetail activity = (ActivityEventDetail) callback.target;
            if (!activity.isFinishing()) {
                activity.finish();
            }
            return;
        }
        ActivityRecharge activity = (ActivityRecharge) callback.target;
        if (activity.isFinishing()) {
            return;
        }
        Fragment loading = activity.getSupportFragmentManager().findFragmentByTag("dialogCountDownTimer");
        if (loading instanceof DialogFragment) {
            ((DialogFragment) loading).dismissAllowingStateLoss();
        }
        activity.loadRechargeInfo();
    }
}
