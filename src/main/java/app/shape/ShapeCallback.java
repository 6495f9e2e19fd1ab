package app.shape;

import app.base.BottomDialog;
import app.ui2.ConfirmCallback;

/**
 * The answer to a dialog that only informs (kind 14: the e-mail help of the register screen):
 * the dialog has already closed itself, and neither answer has anything further to do.
 */
public final class ShapeCallback implements ConfirmCallback {
    public final int kind;

    public ShapeCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onPicked(BottomDialog dialog) {
    }

    @Override
    public void onResult2(BottomDialog dialog) {
    }
}
