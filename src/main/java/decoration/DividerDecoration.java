package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Thin gaps of the given width between the cells of a list or grid: each cell leaves the gap on
 * its right and bottom side, so the page background shows through as divider lines.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    public final int size;

    public DividerDecoration(int size) {
        this.size = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, size, size);
    }
}
