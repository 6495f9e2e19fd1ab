/*
 * Stand-in for the RoundView library's RoundRelativeLayout, written for this project: a
 * RelativeLayout clipped to rounded corners, with an optional stroke.
 */
package net.csdn.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundRelativeLayout extends RelativeLayout {

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RoundDelegate(this, attrs, false);
    }
}
