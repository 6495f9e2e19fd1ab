package app.divination;

import android.app.Activity;
import android.view.View;

import app.ui2.ChoiceDialog;

/**
 * Shows every relation found among the four pillars in the bottom dialog: mode 0 the stems
 * (天干合冲), any other value the branches (地支刑冲合会). The text is HTML with "<br>" lines.
 */
public final class RelationTextClickListener implements View.OnClickListener {
    public final Activity activity;
    public final CharSequence text;
    public final int mode;

    public RelationTextClickListener(Activity activity, CharSequence text, int mode) {
        this.activity = activity;
        this.text = text;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity == null || this.activity.isFinishing()) {
            return;
        }
        new ChoiceDialog(this.activity, this.mode == 0 ? "天干关系" : "地支关系", "", this.text.toString()).build().show();
    }
}
