/*
 * Stand-in for the MagicaSakura library's TintLinearLayout, written for this project: the same
 * view as the magicasakurax one, under the package older layouts and code name.
 */
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class TintLinearLayout extends com.jolky.magicasakurax.widgets.TintLinearLayout {

    public TintLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
