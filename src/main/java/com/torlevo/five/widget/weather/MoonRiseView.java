package com.torlevo.five.widget.weather;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The moon's path from moonrise to moonset, drawn like SunRiseView with a pale marker.
 */
public class MoonRiseView extends SunRiseView {

    public MoonRiseView(Context context) {
        this(context, null);
    }

    public MoonRiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int markerColor() {
        return Color.rgb(235, 235, 210);
    }
}
