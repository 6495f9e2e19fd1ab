package app.ui2;

/**
 * The answer to a yes/no dialog such as PrivacyDialog: onConfirm for yes, onCancel for no. The
 * dialog is already closed when either is called.
 */
public interface ConfirmListener {

    void onConfirm();

    void onCancel();
}
