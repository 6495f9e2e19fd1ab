/*
 * Part of the stand-in for the AndroidPicker library, written for this project: three linked
 * number wheels, each followed by a label, between a start and an end value. The range of each
 * wheel depends on the wheels before it (months of the chosen year, days of the chosen month...),
 * and turning a wheel refills the ones after it.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

abstract class LinkedWheelLayout extends LinearLayout implements OnWheelChangedListener {

    final WheelView[] wheels = new WheelView[3];
    final TextView[] labels = new TextView[3];
    private int[] start;
    private int[] end;
    private boolean filling;

    LinkedWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < 3; i++) {
            wheels[i] = new WheelView(context);
            wheels[i].setOnWheelChangedListener(this);
            labels[i] = new TextView(context);
            addView(wheels[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            addView(labels[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Smallest value of the wheel at level when no bound applies. */
    abstract int lowest(int level);

    /** Largest value of the wheel at level when no bound applies, given the earlier selections. */
    abstract int highest(int level, int[] selected);

    void setRangeValues(int[] start, int[] end, int[] value) {
        this.start = start;
        this.end = end;
        for (int level = 0; level < 3; level++) {
            fill(level, value[level]);
        }
    }

    int selected(int level) {
        Integer value = wheels[level].getCurrentItem();
        return value == null ? 0 : value;
    }

    void showWheel(int level, boolean shown) {
        wheels[level].setVisibility(shown ? VISIBLE : GONE);
        labels[level].setVisibility(shown ? VISIBLE : GONE);
    }

    /** Whether every wheel before level stands on the bound's own value. */
    private boolean onBound(int[] bound, int level) {
        for (int i = 0; i < level; i++) {
            if (selected(i) != bound[i]) {
                return false;
            }
        }
        return true;
    }

    private void fill(int level, int keep) {
        int[] selected = {selected(0), selected(1), selected(2)};
        int low = onBound(start, level) ? start[level] : lowest(level);
        int high = onBound(end, level) ? end[level] : highest(level, selected);
        List<Integer> values = new ArrayList<>();
        for (int v = low; v <= high; v++) {
            values.add(v);
        }
        filling = true;
        wheels[level].setData(values);
        wheels[level].setDefaultPosition(Math.max(low, Math.min(high, keep)) - low);
        filling = false;
    }

    @Override
    public void onWheelSelected(WheelView view, int position) {
        if (filling) {
            return;
        }
        for (int level = 0; level < 3; level++) {
            if (wheels[level] == view) {
                for (int next = level + 1; next < 3; next++) {
                    fill(next, selected(next));
                }
                return;
            }
        }
    }
}
