/*
 * A wheel picker of numbers that takes its look and its number range from XML attributes.
 * `applyAttributes` first applies display settings with density-based defaults. It then reads a
 * minimum, a maximum and a step, and fills the wheel with every value from the lower bound up to
 * the upper bound, as either floats or integers.
 */
package app.wheel;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;

import com.torlevo.five.R;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;

public final class NumberWheelLayout extends WheelLayout {
    @Override
    public final void onItemSelected(WheelView wheelView, int i2) {
    }

    @Override
    public final void applyAttributes(Context context, TypedArray typedArray) {
        // `density` converts dp defaults to pixels, while the text-size default uses
        // `scaledDensity` so that it follows the user's font scale.
        float f2 = context.getResources().getDisplayMetrics().density;
        setItemTextSize(typedArray.getDimensionPixelSize(R.styleable.NumberWheelLayout_wheel_itemTextSize, (int) (context.getResources().getDisplayMetrics().scaledDensity * 15.0f)));
        setVisibleItemCount(typedArray.getInt(R.styleable.NumberWheelLayout_wheel_visibleItemCount, 5));
        setSameWidthEnabled(typedArray.getBoolean(R.styleable.NumberWheelLayout_wheel_sameWidthEnabled, false));
        setMaxWidthText(typedArray.getString(R.styleable.NumberWheelLayout_wheel_maxWidthText));
        setItemTextColorSelected(typedArray.getColor(R.styleable.NumberWheelLayout_wheel_itemTextColorSelected, -16777216));
        setItemTextColor(typedArray.getColor(R.styleable.NumberWheelLayout_wheel_itemTextColor, -7829368));
        setItemSpace(typedArray.getDimensionPixelSize(R.styleable.NumberWheelLayout_wheel_itemSpace, (int) (f2 * 20.0f)));
        setCyclicEnabled(typedArray.getBoolean(R.styleable.NumberWheelLayout_wheel_cyclicEnabled, false));
        setIndicatorEnabled(typedArray.getBoolean(R.styleable.NumberWheelLayout_wheel_indicatorEnabled, false));
        setIndicatorColor(typedArray.getColor(R.styleable.NumberWheelLayout_wheel_indicatorColor, -1166541));
        setIndicatorSize(typedArray.getDimension(R.styleable.NumberWheelLayout_wheel_indicatorSize, f2 * 1.0f));
        setCurvedIndicatorSpace(typedArray.getDimensionPixelSize(R.styleable.NumberWheelLayout_wheel_curvedIndicatorSpace, (int) (1.0f * f2)));
        setCurtainEnabled(typedArray.getBoolean(R.styleable.NumberWheelLayout_wheel_curtainEnabled, false));
        setCurtainColor(typedArray.getColor(R.styleable.NumberWheelLayout_wheel_curtainColor, -1996488705));
        setAtmosphericEnabled(typedArray.getBoolean(R.styleable.NumberWheelLayout_wheel_atmosphericEnabled, false));
        setCurvedEnabled(typedArray.getBoolean(R.styleable.NumberWheelLayout_wheel_curvedEnabled, false));
        setCurvedMaxAngle(typedArray.getInteger(R.styleable.NumberWheelLayout_wheel_curvedMaxAngle, 90));
        setItemTextAlign(typedArray.getInt(R.styleable.NumberWheelLayout_wheel_itemTextAlign, 0));
        this.labelView.setText(typedArray.getString(R.styleable.NumberWheelLayout_wheel_label));
        // With no attributes the range defaults to 0 to 10 in steps of 1, which gives 11 entries.
        float f3 = typedArray.getFloat(R.styleable.NumberWheelLayout_wheel_minNumber, 0.0f);
        float f4 = typedArray.getFloat(R.styleable.NumberWheelLayout_wheel_maxNumber, 10.0f);
        float f5 = typedArray.getFloat(R.styleable.NumberWheelLayout_wheel_stepNumber, 1.0f);
        // In decimal mode the values are floats built by repeated addition. In integer mode all
        // three attributes are truncated toward zero first, so 2.9 becomes 2.
        if (typedArray.getBoolean(R.styleable.NumberWheelLayout_wheel_isDecimal, false)) {
            // The bounds are ordered, so a minimum larger than the maximum still produces an
            // ascending list.
            float min = Math.min(f3, f4);
            float max = Math.max(f3, f4);
            ArrayList arrayList = new ArrayList((int) ((max - min) / f5));
            while (min <= max) {
                arrayList.add(Float.valueOf(min));
                min += f5;
            }
            this.wheelView.setData(arrayList);
            return;
        }
        // The step must be positive: zero makes the capacity division in setIntegerRange throw,
        // and a negative step never reaches the upper bound.
        setIntegerRange((int) f3, (int) f4, (int) f5);
    }

    /**
     * Example: (10, 1, 3) orders the bounds to 1 and 10, starts with capacity (10-1)/3 = 3 and
     * produces 1, 4, 7, 10. The upper bound is only included when the step lands exactly on it, so
     * (1, 10, 4) gives 1, 5, 9.
     */
    public final void setIntegerRange(int i2, int i3, int i4) {
        int min = Math.min(i2, i3);
        int max = Math.max(i2, i3);
        ArrayList arrayList = new ArrayList((max - min) / i4);
        while (min <= max) {
            arrayList.add(Integer.valueOf(min));
            min += i4;
        }
        this.wheelView.setData(arrayList);
    }

    @Override
    public final int[] getStyleableAttributes() {
        return R.styleable.NumberWheelLayout;
    }

    public NumberWheelLayout(Activity activity, int i2) {
        super(activity, i2);
    }
}
