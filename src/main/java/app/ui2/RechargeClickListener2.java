package app.ui2;

import android.content.Intent;
import android.view.View;

import com.tencent.mm.opensdk.modelbiz.AppUtils;
import com.torlevo.five.ui.ActivityRecharge;

/**
 * The reward dialog's close button (code 0) and its recharge link (any other code): the link opens
 * the recharge screen, and both close the dialog.
 */
public final class RechargeClickListener2 implements View.OnClickListener {
    public final DashangDialog host;
    public final int code;

    public RechargeClickListener2(DashangDialog host, int code) {
        this.host = host;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        DashangDialog dialog = this.host;
        if (this.code != 0) {
            Intent intent = new Intent();
            intent.setClass(AppUtils.findActivity(dialog), ActivityRecharge.class);
            AppUtils.findActivity(dialog).startActivity(intent);
        }
        dialog.dismiss();
    }
}
