package app.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseDialog;

/**
 * Holds one advert row of a dialog's list. A tap on the row opens the advert from the activity of
 * the dialog that shows it (ClickHandler kind 9).
 */
public final class DialogAdHolder extends RecyclerView.ViewHolder {
    public final BaseDialog callback;

    public DialogAdHolder(View itemView, BaseDialog callback) {
        super(itemView);
        this.callback = callback;
    }
}
