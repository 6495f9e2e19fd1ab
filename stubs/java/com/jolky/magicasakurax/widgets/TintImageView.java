/*
 * Stand-in for the MagicaSakura (magicasakurax) library's TintImageView, written for this project:
 * a plain AppCompatImageView whose background can be tinted with a colour resource.
 */
package com.jolky.magicasakurax.widgets;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;

public class TintImageView extends AppCompatImageView {

    public TintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Tints the background drawable with the colour (or colour state list) resource colorResId. */
    public void setBackgroundTintList(int colorResId) {
        setSupportBackgroundTintList(AppCompatResources.getColorStateList(getContext(), colorResId));
    }
}
