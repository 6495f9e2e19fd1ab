package com.torlevo.five.widget.weather.sky;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.weather.effect.WeatherEffectView;

/**
 * The animated sky behind the air-quality page. The page sets the weather text, sunrise and
 * sunset, then fills skyColor and adds one effect view (stars, halo, clouds, rain, snow or haze)
 * with layoutParams; currentWeather is the text of the effect now shown.
 */
public class SkyView extends FrameLayout {

    public final Context context;
    public final FrameLayout.LayoutParams layoutParams =
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

    public String sunrise = "";
    public String sunset = "";
    public String weather = "";
    public String currentWeather = "";
    public int skyColor;
    public WeatherEffectView effectView;

    public SkyView(Context context) {
        this(context, null);
    }

    public SkyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
