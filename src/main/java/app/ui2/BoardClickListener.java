/*
 * Handles the buttons of a payment-confirmation dialog, with the behaviour fixed by the type given
 * at construction. Type 0 closes the dialog, and type 1 opens a named in-app fragment. Any other
 * type runs a timed share: it shows the dialog's input image, then schedules two DelayedAction
 * runnables on the dialog. The first runs at 300 ms to share the image, and the second runs at
 * 1000 ms to hide it again.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;

import com.torlevo.five.util.AdMsgRouter;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

public final class BoardClickListener implements View.OnClickListener {
    public final int type;
    public final PayConfirmDialog owner;

    public BoardClickListener(PayConfirmDialog dialog, int type) {
        this.type = type;
        owner = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch(type) {
            case 0:
                owner.close();
                break;
            case 1:
                //查看八字排盘
                PayConfirmDialog owner2 = owner;
                AdMsgRouter.startNormalFragment(AppUtils.findActivity(owner2), "八字排盘");
                break;
            default:
                PayConfirmDialog dialog = owner;
                ((ImageView) dialog.inputView).setVisibility(View.VISIBLE);
                dialog.runDelayed(new DelayedAction(this, 0), 300);
                dialog.runDelayed(new DelayedAction(this, 1), 1000);
                break;
        }
    }
}
