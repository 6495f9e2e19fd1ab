/*
 * Click handler for ActivityNoteComment with two modes. Mode 0 shows a reminder dialog about
 * tipping points, with one button that uses CancelDialogListener(1). Any other mode deletes
 * backwards in the activity's comment input.
 */
package app.notes;

import android.view.View;

import com.torlevo.five.ui.wish.themeGroup.ActivityNoteComment;

import app.alert.AlertBuilder;
import alert.AlertDialogParams;

public final class TipClickListener implements View.OnClickListener {
    public final ActivityNoteComment activity;

    public TipClickListener(ActivityNoteComment activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    /**
     * The field is declared after the constructor, but it is final and is still assigned exactly
     * once there.
     */
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:

                AlertBuilder builder = new AlertBuilder(this.activity);
                AlertDialogParams params = builder.params;
                params.title = "温馨提示";
                params.message = ("建议为大师的辛苦付出打赏积分哦");

                builder.setPositiveButton("好的", new CancelDialogListener(1));
                builder.create().show();
                return;

            default:
                // Every mode other than 0 acts as backspace on the comment input.
                this.activity.commentInput.backspace();
                return;
        }
    }
}
