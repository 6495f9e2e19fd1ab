/*
 * Stand-in for the MagicaSakura (magicasakurax) library's TintButton, written for this project: a
 * plain AppCompatButton whose background can be tinted with a colour resource.
 */
package com.jolky.magicasakurax.widgets;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;

public class TintButton extends AppCompatButton {

    public TintButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Tints the background drawable with the colour (or colour state list) resource colorResId. */
    public void setBackgroundTintList(int colorResId) {
        setSupportBackgroundTintList(AppCompatResources.getColorStateList(getContext(), colorResId));
    }

    /** Sets the text colour from the colour (or colour state list) resource colorRes. */
    public void setTextColorRes(int colorRes) {
        setTextColor(AppCompatResources.getColorStateList(getContext(), colorRes));
    }
}
