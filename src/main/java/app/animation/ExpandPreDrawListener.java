/*
 * Runs once at the anchor view's next pre-draw pass and, when the behavior's field a equals the
 * state given at construction, calls the behavior's s with the fab, the anchor and false.
 */
package app.animation;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import expandable.FabHolder;

/** Reports the widget's expanded state to the behavior once, before the next draw. */
public final class ExpandPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View anchor;
    public final int expandedState;
    public final FabHolder fab;

    public ExpandPreDrawListener(ExpandableBehavior expandableTransformationBehavior, View view, int i, FabHolder fabHolder) {
        this.behavior = expandableTransformationBehavior;
        this.anchor = view;
        this.expandedState = i;
        this.fab = fabHolder;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        View view = this.anchor;
        // Removed before the state check, so the listener fires only once even when the check
        // fails.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior expandableBehavior = this.behavior;
        if (expandableBehavior.a == this.expandedState) {
            // The FabHolder must be both a View and a FloatingActionButton, or these casts throw
            // ClassCastException.
            expandableBehavior.s((View) this.fab, view, ((FloatingActionButton) this.fab).l.a, false);
            // Both paths return false, which cancels the current drawing pass.
            return false;
        }
        return false;
    }
}
