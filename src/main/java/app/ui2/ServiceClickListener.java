/*
 * Click handler for AlertDialogBuilder's buttons. Action 0 closes the dialog, and any other value
 * opens the "联系我们" page through AdMsgRouter from the activity hosting the dialog.
 */
package app.ui2;

import android.view.View;

import com.torlevo.five.util.AdMsgRouter;

public final class ServiceClickListener implements View.OnClickListener {

    public final int action;

    public final AlertDialogBuilder dialog;

    public ServiceClickListener(AlertDialogBuilder alertDialogBuilder, int i) {
        this.action = i;
        this.dialog = alertDialogBuilder;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.dialog.close();
                return;
            default:
                AlertDialogBuilder alertDialogBuilder = this.dialog;
                // The activity is found from the dialog at click time.
                AdMsgRouter.startNormalFragment(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(alertDialogBuilder), "联系我们");
                return;
        }
    }
}
