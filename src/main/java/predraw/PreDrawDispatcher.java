package predraw;

import android.view.ViewTreeObserver;

import app.divination.DispatchTask;
import com.torlevo.five.widget.recyclerViewScrollBar.RecyclerViewScrollBar;

/**
 * A pre-draw listener told apart by kind. Kind 2: a RecyclerViewScrollBar newly bound to a list
 * (DispatchTask kind 21, whose target is the bar) takes the list's scroll metrics once before the
 * first frame, then stops listening.
 */
public final class PreDrawDispatcher implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final Object target;

    public PreDrawDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onPreDraw() {
        if (this.kind == 2) {
            RecyclerViewScrollBar bar = (RecyclerViewScrollBar) ((DispatchTask) this.target).target;
            if (bar.recyclerView != null) {
                bar.recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            bar.updateScrollMetrics();
        }
        return true;
    }
}
