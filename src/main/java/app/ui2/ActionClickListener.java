/*
 * Closes the wrapped exchange dialog whenever the view this listener is attached to is clicked.
 */
package app.ui2;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final ExchangeDialog target;

    public ActionClickListener(ExchangeDialog dialog) {
        target = dialog;
    }

    @Override
    public final void onClick(View v) {
        target.close();
    }
}
