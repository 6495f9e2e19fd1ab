/*
 * Stand-in for the MagicaSakura (magicasakurax) library's TintRadioButton, written for this
 * project: a plain AppCompatRadioButton.
 */
package com.jolky.magicasakurax.widgets;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatRadioButton;

public class TintRadioButton extends AppCompatRadioButton {

    public TintRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
