package decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of spacing pixels between the cells of a list or grid (not at its outer edges); the
 * column count is read from the list's GridLayoutManager (one column otherwise). A non-zero
 * dividerColor paints the gaps in that colour.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public int dividerColor;
    private final Paint paint = new Paint();

    public GridSpacingDecoration() {
    }

    public GridSpacingDecoration(int spacing, int dividerColor) {
        this.spacing = spacing;
        this.dividerColor = dividerColor;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int spanCount = 1;
        int column = 0;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            if (column < 0) {
                column = position % spanCount;
            }
        }
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (dividerColor == 0 || spacing <= 0) {
            return;
        }
        paint.setColor(dividerColor);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect offsets = new Rect();
            parent.getDecoratedBoundsWithMargins(child, offsets);
            // The decorated bounds minus the child's own frame are this cell's gaps.
            canvas.drawRect(offsets.left, offsets.top, child.getLeft(), offsets.bottom, paint);
            canvas.drawRect(child.getRight(), offsets.top, offsets.right, offsets.bottom, paint);
            canvas.drawRect(child.getLeft(), offsets.top, child.getRight(), child.getTop(), paint);
        }
    }
}
