package app.ui2;

import android.view.View;

/**
 * The close label of an AdDialog: a tap closes the dialog, and its countdown stops on dismiss.
 */
public final class ClearClickListener implements View.OnClickListener {
    public final AdDialog dialog;

    public ClearClickListener(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
