/*
 * Stand-in for the MagicaSakura (magicasakurax) library's TintEditText, written for this project:
 * a plain AppCompatEditText.
 */
package com.jolky.magicasakurax.widgets;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class TintEditText extends AppCompatEditText {

    public TintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
