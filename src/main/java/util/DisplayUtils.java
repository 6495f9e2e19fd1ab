package util;

import android.view.View;

import com.torlevo.five.widget.RandomLayout;

/**
 * Long click on a view placed in a RandomLayout: passes the view and its item to the layout's
 * adapter while long clicks are enabled; consumed only when the adapter says so.
 */
public final class DisplayUtils implements View.OnLongClickListener {
    public final RandomLayout layout;
    public final Object item;

    public DisplayUtils(RandomLayout layout, Object item) {
        this.layout = layout;
        this.item = item;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onLongClick(View view) {
        return layout.longClickEnabled && layout.adapter != null && layout.adapter.onItemLongClick(view, item);
    }
}
