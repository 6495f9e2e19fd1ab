package dialogs;

/**
 * Hears the cancel button of a dialog.
 */
public interface CancelListener {
    void onCancel();
}
