/*
 * Stand-in for the RoundView library's CircleImageView, written for this project: the same view as
 * net.csdn.roundview.CircleImageView, under the package some layouts and code name.
 */
package com.csdn.roundview;

import android.content.Context;
import android.util.AttributeSet;

public class CircleImageView extends net.csdn.roundview.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
