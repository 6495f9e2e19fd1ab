package tips;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import app.ui2.ChoiceDialog;

/**
 * Explains the 起运 (start of the luck cycles) line of a chart in the bottom dialog; the index tells
 * which screen's line it is (7 the chart panel, 16 the result page).
 */
public final class TipsClickListener implements View.OnClickListener {
    public final int index;

    public TipsClickListener(int index) {
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        Context context = v.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new ChoiceDialog((Activity) context, "起运", "起运", "").build().show();
        }
    }
}
