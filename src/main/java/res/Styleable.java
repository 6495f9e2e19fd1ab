/*
 * Re-exports the CoordinatorLayout library's child layout attribute array and its indices, so code
 * outside that library can read a child's gravity, anchor, behavior, keyline and inset-edge
 * attributes.
 */
package res;

import androidx.coordinatorlayout.R;

/**
 * The CoordinatorLayout child attributes (layout_anchor, layout_behavior...) that
 * common.CoordinatorLayoutParams reads.
 */
public final class Styleable {
    /**
     * Pass this array to obtainStyledAttributes; each index constant below is a position in the
     * TypedArray that call returns.
     */
    public static final int[] CoordinatorLayout_Layout = R.styleable.CoordinatorLayout_Layout;
    public static final int CoordinatorLayout_Layout_android_layout_gravity = R.styleable.CoordinatorLayout_Layout_android_layout_gravity;
    public static final int CoordinatorLayout_Layout_layout_anchor = R.styleable.CoordinatorLayout_Layout_layout_anchor;
    public static final int CoordinatorLayout_Layout_layout_anchorGravity = R.styleable.CoordinatorLayout_Layout_layout_anchorGravity;
    public static final int CoordinatorLayout_Layout_layout_behavior = R.styleable.CoordinatorLayout_Layout_layout_behavior;
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = R.styleable.CoordinatorLayout_Layout_layout_dodgeInsetEdges;
    public static final int CoordinatorLayout_Layout_layout_insetEdge = R.styleable.CoordinatorLayout_Layout_layout_insetEdge;
    public static final int CoordinatorLayout_Layout_layout_keyline = R.styleable.CoordinatorLayout_Layout_layout_keyline;

    /**
     * Holds only static constants, so no instance is made.
     */
    private Styleable() {
    }
}
