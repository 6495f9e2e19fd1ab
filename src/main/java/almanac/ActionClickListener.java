package almanac;

import android.view.View;

/**
 * Click of the action button on the selected row of ItemViewHolder2's year (kind 4), day (5) and
 * month (6) lists. The rows keep that button hidden, so a click has nothing to do.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;

    public ActionClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
    }
}
