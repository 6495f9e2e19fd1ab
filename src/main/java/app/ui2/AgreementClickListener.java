/*
 * Click handler that opens the user agreement web page through the router, using the activity
 * found from the owning privacy dialog as the starting point.
 */
package app.ui2;

import android.view.View;

import com.torlevo.five.util.AdMsgRouter;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

public final class AgreementClickListener implements View.OnClickListener {

    public final PrivacyAgreementDialog owner;

    public AgreementClickListener(PrivacyAgreementDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AdMsgRouter.openWebPage(AppUtils.findActivity(owner),
                "http://h5.vendor.example:8182/m/user/agreement.html", "");
    }
}
