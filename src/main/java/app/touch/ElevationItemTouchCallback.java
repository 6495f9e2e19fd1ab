/*
 * ItemTouchHelper callback that lets RecyclerView rows be dragged and swiped and forwards the
 * results to its ItemTouchAdapter owner. onMove passes both adapter positions to owner.onItemMove,
 * and onSwiped passes the position to owner.onItemDismiss. During a drag, onChildDraw saves the
 * row's elevation in a view tag and raises it above its siblings. clearView restores that
 * elevation from the tag and resets translation and alpha when the gesture ends.
 */
package app.touch;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.R;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.WeakHashMap;

import app.dispatch.ViewCompatCache;
import app.dispatch.ViewElevationCompat;

public final class ElevationItemTouchCallback extends ItemTouchHelper.Callback {
    public final ItemTouchAdapter owner;

    public ElevationItemTouchCallback(ItemTouchAdapter owner) {
        this.owner = owner;
    }

    // Restores the elevation saved while dragging and resets the item's offsets
    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View itemView = viewHolder.itemView;
        Object tag = itemView.getTag(R.id.item_touch_helper_previous_elevation);
        // Only a Float tag is restored; if no drag saved one, the row's elevation is left as it
        // is.
        if (tag instanceof Float) {
            float previousElevation = (float) tag;
            WeakHashMap map = ViewCompatCache.map;
            ViewElevationCompat.setElevation(itemView, previousElevation);
        }
        // Clearing the tag lets the next drag save a new elevation, because onChildDraw only saves
        // when the tag is null.
        itemView.setTag(R.id.item_touch_helper_previous_elevation, null);
        itemView.setTranslationX(0.0f);
        itemView.setTranslationY(0.0f);
        viewHolder.itemView.setAlpha(1.0f);
    }

    // Grid layouts get other movement flags than plain lists
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            // 15 is UP|DOWN|LEFT|RIGHT (1|2|4|8), so grid cells drag in any direction and cannot
            // be swiped.
            return makeMovementFlags(15, 0);
        }
        // Lists drag only up and down (3 = UP|DOWN) and swipe toward start or end (48 =
        // START|END).
        return makeMovementFlags(3, 48);
    }

    // State 1 fades the item as it moves sideways; otherwise the active item is raised above its siblings
    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == 1) {
            // Alpha falls linearly with distance: on a 400 px wide row, dX = -100 gives 1 -
            // 100/400 = 0.75, and dX = ±400 gives 0.
            float alpha = 1.0f - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            View itemView = viewHolder.itemView;
            // The null check saves and raises only once per drag; otherwise later frames would
            // overwrite the saved tag with the raised value, and clearView would restore the wrong
            // elevation.
            if (isCurrentlyActive && itemView.getTag(R.id.item_touch_helper_previous_elevation) == null) {
                WeakHashMap map = ViewCompatCache.map;
                Float elevation = ViewElevationCompat.getElevation(itemView);
                float maxChildElevation = 0.0f;
                int childCount = recyclerView.getChildCount();
                int i = 0;
                // Scans the visible children for the highest elevation other than this row's; the
                // maximum starts at 0, so negative elevations count as 0.
                while (i < childCount) {
                    View child = recyclerView.getChildAt(i);
                    if (child != itemView) {
                        WeakHashMap map1 = ViewCompatCache.map;
                        float childElevation = ViewElevationCompat.getElevation(child);
                        if (childElevation > maxChildElevation) {
                            maxChildElevation = childElevation;
                        }
                    }
                    i++;
                }
                // Example: siblings at 2 and 4 give this row 5; with no other children it gets 1.
                ViewElevationCompat.setElevation(itemView, 1.0f + maxChildElevation);
                itemView.setTag(R.id.item_touch_helper_previous_elevation, elevation);
            }
            itemView.setTranslationX(dX);
            itemView.setTranslationY(dY);
        }
    }

    // A drag over another row swaps the two in the owner's list
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Positions are read before the owner changes its data; returning true tells
        // ItemTouchHelper that the move was accepted.
        owner.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    // A row swiped away is removed from the owner's list
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // direction is not checked, so a swipe either way removes the row.
        owner.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
