/*
 * Two no-argument callbacks, one run on confirming and one on cancelling.
 */
package app.ui2;

public interface ConfirmCancelListener {
    void onConfirm();
    void onCancel();
}
