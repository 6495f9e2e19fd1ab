/*
 * Result hook for ChoiceDialog mode 0: onPicked follows cancel, and onResult2 follows sure.
 */
package app.ui2;

import app.base.BottomDialog;

public interface ConfirmCallback {
    void onPicked(BottomDialog dialog);

    void onResult2(BottomDialog dialog);
}
