/*
 * Purchase confirmation callback: when the pay dialog reports its result, it closes the dialog and
 * asks the API to buy the detail page's item for the current user, with the reply routed through a
 * CallbackDispatcher.
 */
package dalroza;

import app.api.ApiClient;
import app.base.BottomDialog;
import app.ui2.ResultCallback;
import app.user.UserSession;

import com.torlevo.five.ui.CallbackDispatcher;
import com.torlevo.five.ui.dalroza.MagicDetail;

public final class BuyConfirmListener implements ResultCallback {
    public final MagicDetail detail;

    public BuyConfirmListener(MagicDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onResult2(BottomDialog dialog) {
        dialog.dismiss();
        ApiClient.getInstance().buyMagic(UserSession.INSTANCE.getUserId(), detail.lifu.getId(), detail.lifu.getTitle(), new CallbackDispatcher(17, detail));
    }
}
