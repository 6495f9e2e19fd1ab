/*
 * Replaces the ViewPagerIndicator library's IndicatorOptions (com.zhpan.indicator.option), written
 * for this project: how an IndicatorView draws its sliders (sizes in pixels).
 */
package com.zhpan.indicator.option;

public class IndicatorOptions {
    public float normalSliderWidth = 16f;
    public float checkedSliderWidth = 16f;
    public float sliderHeight = 16f;
    public float sliderGap = 16f;
    public int normalSliderColor = 0x88FFFFFF;
    public int checkedSliderColor = 0xFFFFFFFF;
    /** Rounded bars instead of dots. */
    public boolean roundRect;
    public int pageSize;
    public int currentPosition;
}
