/*
 * Stand-in for the MagicaSakura (magicasakurax) library's TintLinearLayout, written for this
 * project: a plain LinearLayout.
 */
package com.jolky.magicasakurax.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TintLinearLayout extends LinearLayout {

    public TintLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
