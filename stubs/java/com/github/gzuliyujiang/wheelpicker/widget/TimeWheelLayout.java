/*
 * Stand-in for the AndroidPicker library's TimeWheelLayout, written for this project: hour,
 * minute and second wheels with their labels, kept within a start and an end time; in 12-hour
 * mode the hour wheel shows 1-12.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;

import java.util.Locale;

public class TimeWheelLayout extends LinkedWheelLayout {

    private TimeEntity startValue;
    private TimeEntity endValue;
    private int timeMode;

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        labels[0].setText("时");
        labels[1].setText("分");
        labels[2].setText("秒");
        wheels[0].setFormatter(item -> {
            int hour = (Integer) item;
            if (isHour12Mode()) {
                hour = hour % 12 == 0 ? 12 : hour % 12;
            }
            return String.format(Locale.ROOT, "%02d", hour);
        });
        wheels[1].setFormatter(item -> String.format(Locale.ROOT, "%02d", item));
        wheels[2].setFormatter(item -> String.format(Locale.ROOT, "%02d", item));
        setTimeMode(0);
        setRange(TimeEntity.target(0, 0, 0), TimeEntity.target(23, 59, 59), TimeEntity.now());
    }

    /** 0 24-hour without seconds, 1 24-hour with seconds, 2 and 3 the same in 12-hour form, -1 none. */
    public void setTimeMode(int mode) {
        timeMode = mode;
        showWheel(0, mode != -1);
        showWheel(1, mode != -1);
        showWheel(2, mode == 1 || mode == 3);
        wheels[0].invalidate();
    }

    public boolean isHour12Mode() {
        return timeMode == 2 || timeMode == 3;
    }

    /** Sets the times the wheels may reach and selects defaultValue (the start when null). */
    public void setRange(TimeEntity startValue, TimeEntity endValue, TimeEntity defaultValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        TimeEntity value = defaultValue == null ? startValue : defaultValue;
        setRangeValues(values(startValue), values(endValue), values(value));
    }

    private static int[] values(TimeEntity time) {
        return new int[] {time.getHour(), time.getMinute(), time.getSecond()};
    }

    @Override
    int lowest(int level) {
        return 0;
    }

    @Override
    int highest(int level, int[] selected) {
        return 59;
    }

    public TimeEntity getStartValue() {
        return startValue;
    }

    public TimeEntity getEndValue() {
        return endValue;
    }

    public TextView getHourLabelView() {
        return labels[0];
    }

    public TextView getMinuteLabelView() {
        return labels[1];
    }

    public TextView getSecondLabelView() {
        return labels[2];
    }

    public int getSelectedHour() {
        return selected(0);
    }

    public int getSelectedMinute() {
        return selected(1);
    }

    public int getSelectedSecond() {
        return selected(2);
    }
}
