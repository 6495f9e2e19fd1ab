package app.divination;

import android.text.TextUtils;
import android.view.View;

import app.ui2.ChoiceDialog;

/**
 * Explains one term of a pillar in the bottom dialog: mode 0 the stem's ten god, 1 the stem, 2 the
 * 地势 (twelve stages), 3 the 纳音. The term is both the title and the key the dialog looks up.
 */
public final class EventItemClickListener implements View.OnClickListener {
    public final BaziResultFragment page;
    public final String term;
    public final int mode;

    public EventItemClickListener(BaziResultFragment page, String term, int mode) {
        this.page = page;
        this.term = term;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        if (TextUtils.isEmpty(this.term) || this.page.hostActivity == null) {
            return;
        }
        new ChoiceDialog(this.page.hostActivity, this.term, this.term, "").build().show();
    }
}
