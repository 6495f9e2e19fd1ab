package com.torlevo.five.widget.weather.w;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The sky colour behind the Caiyun weather page. The page sets the weather text, sunrise and
 * sunset and, when the weather differs from lastWeather, fills bgColor; the swipe-refresh
 * spinner takes the same colour.
 */
public class SkyViewBg extends FrameLayout {

    public final Context context;

    public String sunrise = "";
    public String sunset = "";
    public String weather = "";
    public String lastWeather = "";
    public int bgColor;

    public SkyViewBg(Context context) {
        this(context, null);
    }

    public SkyViewBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
