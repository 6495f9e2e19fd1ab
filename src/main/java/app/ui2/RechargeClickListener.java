/*
 * Opens ActivityRecharge from the activity behind the given ProfileDialog when clicked, then
 * dismisses that dialog.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.ui.ActivityRecharge;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

public final class RechargeClickListener implements View.OnClickListener {
    public final ProfileDialog host;

    public RechargeClickListener(ProfileDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        ProfileDialog dialog = this.host;
        intent.setClass(AppUtils.findActivity(dialog), ActivityRecharge.class);
        AppUtils.findActivity(dialog).startActivity(intent);
        // Dismissal runs after startActivity, so the dialog closes only once the recharge screen
        // has been requested.
        dialog.dismiss();
    }
}
