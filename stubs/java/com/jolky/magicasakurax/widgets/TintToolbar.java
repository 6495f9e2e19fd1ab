/*
 * Stand-in for the MagicaSakura (magicasakurax) library's TintToolbar, written for this project: a
 * plain Toolbar.
 */
package com.jolky.magicasakurax.widgets;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.Toolbar;

public class TintToolbar extends Toolbar {

    public TintToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
