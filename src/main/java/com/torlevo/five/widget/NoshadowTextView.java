package com.torlevo.five.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that never draws a text shadow, whatever the style or theme sets.
 */
public class NoshadowTextView extends AppCompatTextView {

    public NoshadowTextView(Context context) {
        this(context, null);
    }

    public NoshadowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NoshadowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT);
    }

    @Override
    public void setShadowLayer(float radius, float dx, float dy, int color) {
        // A shadow asked for later (by a style or a caller) is dropped as well.
        super.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT);
    }
}
