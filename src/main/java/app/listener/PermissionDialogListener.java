package app.listener;

/**
 * Answers from the two-button permission dialog: onConfirm for yes, onCancel for no. The dialog
 * is dismissed before either is called.
 */
public interface PermissionDialogListener {
    void onConfirm();

    void onCancel();
}
