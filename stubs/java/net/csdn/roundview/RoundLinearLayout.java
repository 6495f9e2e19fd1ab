/*
 * Stand-in for the RoundView library's RoundLinearLayout, written for this project: a LinearLayout
 * clipped to rounded corners, with an optional stroke.
 */
package net.csdn.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundLinearLayout extends LinearLayout {

    private final RoundDelegate round;

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        round = new RoundDelegate(this, attrs, false);
    }

    /** Gives a layout made in code (no attributes) the default card corners of 8dp. */
    public void setDefaultRadius() {
        round.setCornerRadius(8f * getResources().getDisplayMetrics().density);
    }
}
