/*
 * Stand-in for the MagicaSakura (magicasakurax) library's TintCheckBox, written for this project:
 * a plain AppCompatCheckBox.
 */
package com.jolky.magicasakurax.widgets;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatCheckBox;

public class TintCheckBox extends AppCompatCheckBox {

    public TintCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
