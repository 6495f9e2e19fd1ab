package app.base;

/**
 * Told when a dialog goes away.
 */
public interface DismissListener {

    void onDismiss(BottomDialog dialog);
}
