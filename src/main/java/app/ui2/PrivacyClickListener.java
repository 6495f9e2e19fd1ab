/*
 * Opens the privacy-policy web page through AdMsgRouter in the activity found for
 * PrivacyAgreementDialog, with an empty page title.
 */
package app.ui2;

import android.view.View;

import com.torlevo.five.util.AdMsgRouter;

public final class PrivacyClickListener implements View.OnClickListener {
    public final PrivacyAgreementDialog dialog;

    public PrivacyClickListener(PrivacyAgreementDialog activity) {
        this.dialog = activity;
    }

    @Override
    public final void onClick(View v) {
        PrivacyAgreementDialog activity = this.dialog;
        AdMsgRouter.openWebPage(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(activity), "http://app.example:8182/m/user/privacy-policy.html", "");
    }
}
