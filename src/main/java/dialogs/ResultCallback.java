package dialogs;

import app.base.BottomDialog;

/**
 * Hears the sure button of a bottom dialog: the same callback as app.ui2.ResultCallback.
 */
public interface ResultCallback extends app.ui2.ResultCallback {
    void onResult2(BottomDialog dialog);
}
