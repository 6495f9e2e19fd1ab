/*
 * Stand-in for the MagicaSakura (magicasakurax) library's TintTextView, written for this project:
 * a plain AppCompatTextView that keeps its theme colours from the layout.
 */
package com.jolky.magicasakurax.widgets;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class TintTextView extends AppCompatTextView {

    public TintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
