package listeners;

import app.base.BottomDialog;

/**
 * The two buttons of a confirm dialog; each is told which dialog was answered (null when the
 * dialog is a platform one).
 */
public interface DialogCallback {
    void onConfirm(BottomDialog dialog);

    void onCancel(BottomDialog dialog);
}
