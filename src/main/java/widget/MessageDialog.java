/*
 * Builds, but does not show, an AlertDialog; the caller shows it. The buttons read msgListener
 * only when pressed, so it may be set after build.
 */
package widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import listeners.DialogCallback;

/**
 * A confirm dialog with a message: 确定 tells msgListener onConfirm, 取消 onCancel. The title
 * falls back to 提示 when empty.
 */
public final class MessageDialog {
    public final Activity activity;
    public final String message;
    public final String title;
    public DialogCallback msgListener;

    public MessageDialog(Activity activity, String message, String title) {
        this.activity = activity;
        this.message = message;
        this.title = title;
    }

    public AlertDialog build() {
        return new AlertDialog.Builder(activity)
                .setTitle(TextUtils.isEmpty(title) ? "提示" : title)
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> {
                    // With no listener the buttons simply close the dialog; both callbacks get
                    // null as their argument.
                    if (msgListener != null) {
                        msgListener.onConfirm(null);
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (msgListener != null) {
                        msgListener.onCancel(null);
                    }
                })
                .create();
    }
}
