/*
 * Stand-in for the RoundView library's RoundRelativeLayout, written for this project: the same
 * view as net.csdn.roundview.RoundRelativeLayout, under the package some layouts and code name.
 */
package com.csdn.roundview;

import android.content.Context;
import android.util.AttributeSet;

public class RoundRelativeLayout extends net.csdn.roundview.RoundRelativeLayout {

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
