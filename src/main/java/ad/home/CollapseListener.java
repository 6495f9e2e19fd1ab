/*
 * Confirm callback for the collapse dialog. Only onResult2 acts: it saves the module as hidden,
 * resets the label to "展开" and hides the card layout. onPicked leaves everything unchanged.
 */
package ad.home;

import android.view.View;

import app.base.BottomDialog;
import app.ui2.ConfirmCallback;

import app.user.UserSession;

public final class CollapseListener implements ConfirmCallback {
    public final ToggleClickListener holder;

    public CollapseListener(ToggleClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onPicked(BottomDialog dialog) {
    }

    @Override
    public final void onResult2(BottomDialog dialog) {
        UserSession.instance.setFlag(holder.msg.getCode(), false);
        holder.titleView.setText("展开");
        holder.layout.setVisibility(View.GONE);
    }
}
