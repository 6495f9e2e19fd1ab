/*
 * Stand-in for the RoundView library's RoundLinearLayout, written for this project: the same view
 * as net.csdn.roundview.RoundLinearLayout, under the package some layouts and code name.
 */
package com.csdn.roundview;

import android.content.Context;
import android.util.AttributeSet;

public class RoundLinearLayout extends net.csdn.roundview.RoundLinearLayout {

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
