/*
 * Stand-in for the MagicaSakura (magicasakurax) library's TintAppBarLayout, written for this
 * project: a plain AppBarLayout.
 */
package com.jolky.magicasakurax.widgets;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.appbar.AppBarLayout;

public class TintAppBarLayout extends AppBarLayout {

    public TintAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
