package app.alert;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import alert.AlertDialogParams;

/**
 * Builds an alert from its params (title, message, buttons) with create() or build(). Made with a
 * kind instead of a context (kind 5), it is the shared "loading" indicator of a request under way:
 * showLoading(activity) shows it and dismiss() / cancelCheck() take it away.
 */
public final class AlertBuilder {

    public final int kind;
    public final Context context;
    public final AlertDialogParams params = new AlertDialogParams();

    /** The loading indicator on screen (kind 5). */
    public ProgressDialog progressDialog;

    public AlertBuilder(Context context) {
        this.kind = 0;
        this.context = context;
    }

    public AlertBuilder(int kind) {
        this.kind = kind;
        this.context = null;
    }

    public AlertBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public AlertBuilder setMessage(CharSequence message) {
        params.message = message;
        return this;
    }

    public AlertBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveButtonText = text;
        params.positiveButtonListener = listener;
        return this;
    }

    public AlertBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.negativeButtonText = text;
        params.negativeButtonListener = listener;
        return this;
    }

    public AlertBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.neutralButtonText = text;
        params.neutralButtonListener = listener;
        return this;
    }

    public AlertBuilder setCancelable(boolean cancelable) {
        params.cancelable = cancelable;
        return this;
    }

    /** The alert the params describe; buttons without text are left out. */
    public AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(params.title)
                .setMessage(params.message)
                .setCancelable(params.cancelable);
        if (params.positiveButtonText != null) {
            builder.setPositiveButton(params.positiveButtonText, params.positiveButtonListener);
        }
        if (params.negativeButtonText != null) {
            builder.setNegativeButton(params.negativeButtonText, params.negativeButtonListener);
        }
        if (params.neutralButtonText != null) {
            builder.setNeutralButton(params.neutralButtonText, params.neutralButtonListener);
        }
        return builder.create();
    }

    public AlertDialog build() {
        return create();
    }

    /** Shows the loading indicator over a screen, replacing one still shown. */
    public void showLoading(Activity activity) {
        dismiss();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("加载中...");
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public void show(Activity activity) {
        showLoading(activity);
    }

    public void dismiss() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    public void cancelCheck() {
        dismiss();
    }
}
