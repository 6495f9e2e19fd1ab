package dialogs;

import app.base.BottomDialog;

/**
 * Hears the sure button of a bottom dialog.
 */
public interface ResultCallback {
    void onResult2(BottomDialog dialog);
}
