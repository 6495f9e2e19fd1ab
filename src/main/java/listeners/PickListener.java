package listeners;

import app.base.BottomDialog;

/**
 * Told when the user picks in a bottom dialog (its cancel or secondary choice).
 */
public interface PickListener {
    void onPicked(BottomDialog dialog);
}
