/*
 * Dialog that dismisses itself when the clicked view is dismissView; other views are ignored, and
 * dismissView stays null until something assigns it.
 */
package app.ui2;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.base.BaseDialog;

public final class TipDialog extends BaseDialog implements View.OnClickListener {
    public TextView dismissView;

    // region override Methods
    @Override
    public final void onClick(View view) {
        if (view == this.dismissView) {
            this.dismiss();
        }
    }
    // endregion

    public TipDialog(Activity activity) {
        super(activity);
    }
}
