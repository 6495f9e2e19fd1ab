package action;

import app.base.BottomDialog;
import app.ui2.ConfirmCallback;

/**
 * Callback of a dialog that only informs (kind 6: a thanks message). The dialog closes itself
 * before it calls back, so neither button has more to do.
 */
public final class ActionCallback implements ConfirmCallback {
    public final int kind;

    public ActionCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onPicked(BottomDialog dialog) {
    }

    @Override
    public void onResult2(BottomDialog dialog) {
    }
}
