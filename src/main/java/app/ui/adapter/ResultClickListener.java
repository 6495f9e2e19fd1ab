/*
 * Click listener that shows the text of a shared StringBuffer in a ChoiceDialog under a fixed
 * title.
 */
package app.ui.adapter;

import android.view.View;

import com.torlevo.five.ui.zysm.online.ActivityLndyResult;

import app.ui2.ChoiceDialog;

public final class ResultClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityLndyResult activity;
    public final StringBuffer buffer;

    public ResultClickListener(ActivityLndyResult activityLndyResult, StringBuffer stringBuffer, int i) {
        this.mode = i;
        this.activity = activityLndyResult;
        this.buffer = stringBuffer;
    }

    @Override
    public final void onClick(View view) {
        // Every mode takes the same action.
        switch (this.mode) {
            case 0:
                // The buffer is read at click time, so text appended after construction still
                // appears. Outer whitespace is trimmed and inner spaces become commas, so "a b "
                // becomes "a,b".
                String replace = this.buffer.toString().trim().replace(" ", ",");
                new ChoiceDialog(this.activity, "神煞", replace, "").create().show();
                return;
            case 1:
                String replace2 = this.buffer.toString().trim().replace(" ", ",");
                new ChoiceDialog(this.activity, "神煞", replace2, "").create().show();
                return;
            case 2:
                String replace3 = this.buffer.toString().trim().replace(" ", ",");
                new ChoiceDialog(this.activity, "神煞", replace3, "").create().show();
                return;
            case 3:
                String replace4 = this.buffer.toString().trim().replace(" ", ",");
                new ChoiceDialog(this.activity, "神煞", replace4, "").create().show();
                return;
            default:
                String replace5 = this.buffer.toString().trim().replace(" ", ",");
                new ChoiceDialog(this.activity, "神煞", replace5, "").create().show();
                return;
        }
    }
}
