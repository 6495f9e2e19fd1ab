package almanac;

import android.view.View;

/**
 * A click listener that takes a view's clicks and does nothing with them, so a tap on that view
 * (a yao text in picker mode, a chart cell, a solar-term line) neither reaches the views behind
 * it nor starts anything. kind only tells the sites apart.
 */
public final class ToggleClickListener implements View.OnClickListener {

    public final int kind;

    public ToggleClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
