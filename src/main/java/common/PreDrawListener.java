/*
 * Pre-draw listener whose kind picks both the target and the work. Kind 0 tells the dependents of
 * each CoordinatorLayout child, before every frame, that the child may have moved. Kind 1 sizes a
 * dialog window once from its content height. Any other kind refreshes a scroll bar's metrics
 * once. The one-shot kinds unregister themselves before acting, and every kind returns true so the
 * frame goes ahead.
 */
package common;

import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.torlevo.five.R;
import com.torlevo.five.widget.recyclerViewScrollBar.RecyclerViewScrollBar;

import app.divination.DispatchTask;

import app.ui2.JiemengDialog;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    /**
     * Chooses the branch in onPreDraw and, with it, the type target is cast to; a mismatched pair
     * fails with a ClassCastException.
     */
    public final int kind;
    public final Object target;

    public PreDrawListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onPreDraw() {
        switch (this.kind) {
            case 0:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
                // Before each frame every child's dependents hear that it may have moved.
                for (int i = 0; i < coordinatorLayout.getChildCount(); i++) {
                    coordinatorLayout.dispatchDependentViewsChanged(coordinatorLayout.getChildAt(i));
                }
                // Stays registered, so this runs before every frame for the layout's lifetime.
                return true;
            case 1:
                JiemengDialog jiemengDialog = (JiemengDialog) this.target;
                // Sizing the window lays it out again: the listener lets go first, as the last branch
                // does, or each frame sizes it anew.
                jiemengDialog.contentLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                int measuredHeight = jiemengDialog.contentLayout.getMeasuredHeight();
                Window window = jiemengDialog.getWindow();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int heightPixels = displayMetrics.heightPixels;
                // Width is always seven eighths of the screen. Example on a 1080x2000 display:
                // content 800 high is under 1000, so the window is 945 wide and -2 (wrap content)
                // high; content 1200 high caps the height at 1000.
                if (measuredHeight < heightPixels / 2) {
                    window.setLayout((displayMetrics.widthPixels * 7) / 8, -2);
                } else {
                    window.setLayout((displayMetrics.widthPixels * 7) / 8, heightPixels / 2);
                }
                window.setWindowAnimations(R.style.BaseDialogTheme);
                return true;
            default:
                DispatchTask dispatchTask = (DispatchTask) this.target;
                RecyclerViewScrollBar recyclerViewScrollBar = (RecyclerViewScrollBar) dispatchTask.target;
                // Removes itself before updating, so the metrics are recomputed once rather than
                // on every frame.
                recyclerViewScrollBar.recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                ((RecyclerViewScrollBar) dispatchTask.target).updateScrollMetrics();
                return true;
        }
    }
}
