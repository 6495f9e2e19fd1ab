/*
 * Stand-in for the RoundView library's RoundFrameLayout, written for this project: a FrameLayout
 * clipped to rounded corners, with an optional stroke.
 */
package net.csdn.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundFrameLayout extends FrameLayout {

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RoundDelegate(this, attrs, false);
    }
}
