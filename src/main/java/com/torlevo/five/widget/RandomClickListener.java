package com.torlevo.five.widget;

import android.view.View;

/**
 * Click on a view placed in a RandomLayout: passes the view and its item to the layout's adapter
 * while clicks are enabled.
 */
public final class RandomClickListener implements View.OnClickListener {
    public final RandomLayout layout;
    public final Object item;

    public RandomClickListener(RandomLayout layout, Object item) {
        this.layout = layout;
        this.item = item;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        if (layout.clickEnabled && layout.adapter != null) {
            layout.adapter.onItemClick(view, item);
        }
    }
}
