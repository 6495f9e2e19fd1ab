/*
 * Collapses an expandable ad module once the user confirms in a bottom dialog: onResult2 stores a
 * false flag under the module's code, sets the toggle label back to the expand text and hides the
 * content layout, while onPicked does nothing.
 */
package ad.home;

import android.view.View;

import app.base.BottomDialog;
import app.user.UserSession;
import app.ui2.ConfirmCallback;

public final class ExpandCollapseListener implements ConfirmCallback {

        public final AdExpandClickListener adapter;

        public ExpandCollapseListener(AdExpandClickListener listener) {
                this.adapter = listener;
        }

        @Override
        public final void onPicked(final BottomDialog dialog) {

        }

        @Override
        public final void onResult2(final BottomDialog dialog) {
                // The flag key is the message code, so each module keeps its own collapsed state
                // in the user store.
                UserSession.store.setFlag(this.adapter.msg.getCode(), false);
                this.adapter.expandView.setText("展开");
                this.adapter.contentLayout.setVisibility(View.GONE);
        }
}
