package androidx.recyclerview.widget;

import com.torlevo.five.widget.recyclerViewScrollBar.RecyclerViewScrollBar;

/**
 * The app's scroll listener for a RecyclerView (kind 1): each scroll of the list refreshes the
 * extent and offset shown by the RecyclerViewScrollBar in target.
 */
public final class ScrollBarListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public ScrollBarListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ((RecyclerViewScrollBar) target).updateScrollMetrics();
    }
}
