/*
 * Stand-in for the MagicaSakura (magicasakurax) library's TintRelativeLayout, written for this
 * project: a plain RelativeLayout.
 */
package com.jolky.magicasakurax.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TintRelativeLayout extends RelativeLayout {

    public TintRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
