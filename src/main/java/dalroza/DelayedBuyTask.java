/*
 * Runnable that sends the same purchase request as BuyConfirmListener without showing a dialog.
 * DetailActionListener posts it after a delay.
 */
package dalroza;

import app.api.ApiClient;
import app.user.UserSession;

import com.torlevo.five.ui.CallbackDispatcher;
import com.torlevo.five.ui.dalroza.MagicDetail;

public final class DelayedBuyTask implements Runnable {
    public final MagicDetail detail;

    public DelayedBuyTask(MagicDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void run() {
        ApiClient.getInstance().buyMagic(UserSession.INSTANCE.getUserId(), detail.lifu.getId(), detail.lifu.getTitle(), new CallbackDispatcher(17, detail));
    }
}
