/*
 * Stand-in for the MagicaSakura library's TintView, written for this project: the same view as the
 * magicasakurax one, under the package older layouts and code name.
 */
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class TintView extends com.jolky.magicasakurax.widgets.TintView {

    public TintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
