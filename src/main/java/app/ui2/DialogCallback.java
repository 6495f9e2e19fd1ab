/*
 * Callback pair that a dialog calls on cancel or on confirm.
 */
package app.ui2;

public interface DialogCallback {
    void onCancel();

    void onConfirm();
}
