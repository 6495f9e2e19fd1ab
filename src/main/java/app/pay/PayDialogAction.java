package app.pay;

import android.widget.Toast;

import app.base.BottomDialog;
import app.ui2.ResultCallback;
import com.torlevo.five.ui.RewardFragment;

/**
 * What follows a paid payment sheet; kind picks the screen in target. Kind 4: a reward
 * (support) paid from RewardFragment, amount being the reward count the picked item carried.
 */
public final class PayDialogAction implements ResultCallback {
    public final int amount;
    public final int kind;
    public final Object target;

    public PayDialogAction(int amount, int kind, Object target) {
        this.amount = amount;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult2(BottomDialog dialog) {
        switch (this.kind) {
            case 4:
            default:
                RewardFragment fragment = (RewardFragment) this.target;
                // The count is spent: the next pick sets its own.
                fragment.rewardCount = 0;
                if (fragment.hostActivity != null && !fragment.hostActivity.isFinishing()) {
                    Toast.makeText(fragment.hostActivity, "感谢您的支持！", Toast.LENGTH_SHORT).show();
                }
        }
    }
}
