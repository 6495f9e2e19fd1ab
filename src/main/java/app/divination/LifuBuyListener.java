/*
 * Handles confirmation of a purchase from the points dialog. It closes the bottom dialog and sends
 * a buy request for the item held by the card click listener. It then marks that item as bought in
 * the list so its row redraws without waiting for the server reply.
 */
package app.divination;

import app.base.BottomDialog;
import app.weather.RefreshListener;

import com.torlevo.five.ui.MultiActionCallback;
import app.api.ApiClient;
import app.user.UserSession;

public final class LifuBuyListener implements RefreshListener {
    public final BottomDialog dialog;
    public final LifuDialogHolder holder;

    public LifuBuyListener(LifuDialogHolder holder, BottomDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void refresh() {
        // The dialog is dismissed first, so it is gone before the request starts.
        dialog.dismiss();

        // The user id comes from the shared session and is read fresh on each confirmation.
        final int youKeId = UserSession.INSTANCE.getUserId();
        LifuClickListener clickListener = holder.clickListener;
        LifuListFragment fragment = clickListener.adapter.adapter32.listFragment;
        int tid = clickListener.lifu.getId();
        LifuClickListener clickListener2 = holder.clickListener;
        String text = clickListener2.lifu.getTitle();

        fragment.getClass();
        ApiClient apiClient = ApiClient.getInstance();
        // The server reply goes back to the list fragment through this dispatcher, built with tag
        // 19.
        app.calc.TaggedDispatcher callback = new app.calc.TaggedDispatcher(fragment, null, 19);
        apiClient.getClass();
        ApiClient.buyMagic(youKeId, tid, text, callback);

        // The bought flag is set locally right after the request is sent, and notifyItemChanged
        // rebinds only the row at the stored position.
        clickListener2.lifu.setIsBuy(1);
        clickListener2.adapter.adapter.notifyItemChanged(clickListener2.position);
    }
}
