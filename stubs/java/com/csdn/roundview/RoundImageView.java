/*
 * Stand-in for the RoundView library's RoundImageView, written for this project: the same view as
 * net.csdn.roundview.RoundImageView, under the package some layouts and code name.
 */
package com.csdn.roundview;

import android.content.Context;
import android.util.AttributeSet;

public class RoundImageView extends net.csdn.roundview.RoundImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
