/*
 * Stand-in for the MagicaSakura (magicasakurax) library's TintView, written for this project: a
 * plain View.
 */
package com.jolky.magicasakurax.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TintView extends View {

    public TintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
