/*
 * Changes fragment chrome as the user scrolls, with type choosing the fragment. Types 0 and 1 fade
 * the scaleView of a WeatherFragment or WeatherFragment2 from transparent to the fixed color 32,
 * 40, 50 over two thirds of screenHeight. Any other type toggles a MineFragment's title text and
 * top bar colors once the scroll passes 220 dp.
 */
package com.torlevo.five.ui;

import android.graphics.Color;
import android.view.View;

import app.base.LazyLoadFragment;
import theme.ColorUtils;
import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;
import androidx.core.content.ContextCompat;
import app.home.MineFragment;

public final class ScrollBarColorListener implements View.OnScrollChangeListener {
    public final LazyLoadFragment target;
    /**
     * 0 means WeatherFragment, 1 means WeatherFragment2 and any other value means MineFragment;
     * target must be that class or the casts throw ClassCastException.
     */
    public final int type;

    public ScrollBarColorListener(LazyLoadFragment target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        switch (type) {
            case 0:
                // At the top, or overscrolled above it, the background is fully transparent.
                if (scrollY <= 0) {
                    ((WeatherFragment) target).scaleView.setBackgroundColor(Color.argb(0, 0, 0, 0));
                } else {
                    if (scrollY <= ((WeatherFragment) target).screenHeight * 2 / 3) {
                        // The threshold is computed in int before the division, and alpha grows
                        // linearly to 200 at it; screenHeight 1800 gives a threshold of 1200, so
                        // scrollY 600 yields alpha 100.
                        float alpha = ((float) scrollY) / ((float) (((WeatherFragment) target).screenHeight * 2 / 3)) * 200;
                        ((WeatherFragment) target).scaleView.setBackgroundColor(Color.argb((int) alpha, 32, 40, 50));
                    } else {
                        ((WeatherFragment) target).scaleView.setBackgroundColor(Color.argb(200, 32, 40, 50));
                    }
                }
                break;
            case 1:
                if (scrollY <= 0) {
                    ((WeatherFragment2) target).scaleView.setBackgroundColor(Color.argb(0, 0, 0, 0));
                } else {
                    if (scrollY <= ((WeatherFragment2) target).screenHeight * 2 / 3) {
                        // Applies the same fade as type 0 to WeatherFragment2's own scaleView and
                        // screenHeight.
                        float alpha = ((float) scrollY) / ((float) (((WeatherFragment2) target).screenHeight * 2 / 3)) * 200;
                        ((WeatherFragment2) target).scaleView.setBackgroundColor(Color.argb((int) alpha, 32, 40, 50));
                    } else {
                        ((WeatherFragment2) target).scaleView.setBackgroundColor(Color.argb(200, 32, 40, 50));
                    }
                }
                break;
            default:
                // At or past 220 dp, converted to pixels for this context, the title shows 个人中心,
                // takes the fragment as its click listener, and both top views take the theme's
                // primary color; below that the title is blank and both views are transparent,
                // while the click listener set earlier stays in place.
                if (scrollY >= AppUtils.dp2px(((MineFragment) target).getContext(), 220)) {
                    ((MineFragment) target).titleText.setText("个人中心");
                    ((MineFragment) target).titleText.setOnClickListener((View.OnClickListener) target);
                    ((MineFragment) target).topBackground.setBackgroundColor(ColorUtils.getThemeColor(((MineFragment) target).hostActivity, R.color.theme_color_primary));
                    ((MineFragment) target).topLayout.setBackgroundColor(ColorUtils.getThemeColor(((MineFragment) target).hostActivity, R.color.theme_color_primary));
                } else {
                    ((MineFragment) target).titleText.setText("");
                    ((MineFragment) target).topBackground.setBackgroundColor(ContextCompat.getColor(((MineFragment) target).getContext(), android.R.color.transparent));
                    ((MineFragment) target).topLayout.setBackgroundColor(ContextCompat.getColor(((MineFragment) target).getContext(), android.R.color.transparent));
                }
        }
    }
}
