/*
 * Stand-in for the MagicaSakura library's TintTextView, written for this project: the same view as
 * the magicasakurax one, under the package older layouts and code name.
 */
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class TintTextView extends com.jolky.magicasakurax.widgets.TintTextView {

    public TintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
