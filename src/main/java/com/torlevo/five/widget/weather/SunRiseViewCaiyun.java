package com.torlevo.five.widget.weather;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sun's path on the Caiyun weather page, set from the daily astro times.
 */
public class SunRiseViewCaiyun extends SunRiseView {

    public SunRiseViewCaiyun(Context context) {
        this(context, null);
    }

    public SunRiseViewCaiyun(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSunTime(String sunrise, String sunset) {
        setTimes(sunrise, sunset);
    }
}
