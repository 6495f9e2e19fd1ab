/*
 * Stand-in for the MagicaSakura library's TintCheckBox, written for this project: the same view as
 * the magicasakurax one, under the package older layouts and code name.
 */
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class TintCheckBox extends com.jolky.magicasakurax.widgets.TintCheckBox {

    public TintCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
