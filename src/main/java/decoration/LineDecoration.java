/*
 * Draws a divider below each row of a vertical list except the last. getItemOffsets reserves
 * lineWidth pixels under every such row, and onDraw paints into that gap. The same row test is
 * used in both, so lines land only where space was made for them.
 */
package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of lineWidth pixels under every row of a vertical list but the last, inset by
 * marginLeft and marginRight; drawn with the divider drawable when one is set, else with paint.
 */
public class LineDecoration extends RecyclerView.ItemDecoration {
    public final Context context;
    public Paint paint;
    public Drawable divider;
    public int lineWidth = 1;
    public int marginLeft;
    public int marginRight;

    public LineDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // A row with no adapter position (-1, for example while it is being removed) gets no gap.
        outRect.set(0, 0, 0, position >= 0 && position < count - 1 ? lineWidth : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + marginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0 || position >= count - 1) {
                continue;
            }
            // The line starts below the child's bottom margin. With bottom 100, margin 0 and
            // lineWidth 1, it covers y 100..101.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            int bottom = top + lineWidth;
            // With neither divider nor paint set, nothing is drawn, but the gap stays reserved.
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            } else if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
