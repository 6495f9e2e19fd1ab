/*
 * Builds its children in the constructor according to mode, then lets a subclass read theme
 * attributes through the getStyleableAttributes and applyAttributes pair. In mode 0, setRange
 * bounds the date wheel and keeps the time wheel's bounds in step with the chosen day, clamping
 * the current time on each date change. In other modes, settling the option wheel reaches
 * onItemSelected through onWheelSelected.
 */
package app.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

/**
 * The wheel area of a bottom picker. Mode 0 holds a date wheel layout and a time wheel layout side
 * by side (dateWheel, timeWheel, setRange); any other mode holds one option wheel followed by its
 * label (wheelView, labelView), which subclasses fill. Subclasses name their styleable attributes
 * and read them in applyAttributes; the style setters keep the look the wheels are drawn with.
 */
public class WheelLayout extends LinearLayout implements OnWheelChangedListener {
    /**
     * Fixed at construction: in mode 0 dateWheel and timeWheel exist and wheelView and labelView
     * stay null; in any other mode it is the reverse.
     */
    public final int mode;
    public DateWheelLayout dateWheel;
    public TimeWheelLayout timeWheel;
    public WheelView wheelView;
    public TextView labelView;

    /**
     * The style fields below are only stored by their setters; nothing in this class hands them to
     * a wheel.
     */
    public int itemTextSize;
    public int visibleItemCount = 5;
    public boolean sameWidthEnabled;
    public String maxWidthText;
    public int itemTextColorSelected;
    public int itemTextColor;
    public int itemSpace;
    public boolean cyclicEnabled;
    public boolean indicatorEnabled;
    public int indicatorColor;
    public float indicatorSize;
    public int curvedIndicatorSpace;
    public boolean curtainEnabled;
    public int curtainColor;
    public boolean atmosphericEnabled;
    public boolean curvedEnabled;
    public int curvedMaxAngle;
    public int itemTextAlign;

    public WheelLayout(Context context, int mode) {
        super(context);
        this.mode = mode;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        if (mode == 0) {
            dateWheel = new DateWheelLayout(context, null);
            timeWheel = new TimeWheelLayout(context, null);
            // Zero widths with weights 3 and 2 split the row so the date layout gets three fifths
            // of the width and the time layout two fifths.
            addView(dateWheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3f));
            addView(timeWheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f));
        } else {
            wheelView = new WheelView(context);
            wheelView.setOnWheelChangedListener(this);
            labelView = new TextView(context);
            // The option wheel takes all the width left after the label wraps its text.
            addView(wheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // This runs inside the base constructor, so a subclass override of either hook runs before
        // that subclass's field initializers and constructor body; it can rely only on the context
        // and the typed array.
        int[] attrs = getStyleableAttributes();
        if (attrs != null) {
            // With no attribute set the values come from the context's theme; the array is
            // recycled right after applyAttributes because TypedArray instances are pooled.
            TypedArray typedArray = context.obtainStyledAttributes(null, attrs);
            applyAttributes(context, typedArray);
            typedArray.recycle();
        }
    }

    /**
     * The styleable attributes the subclass reads; none here.
     */
    public int[] getStyleableAttributes() {
        return null;
    }

    /**
     * Called from the constructor only when getStyleableAttributes returns an array; empty here.
     */
    public void applyAttributes(Context context, TypedArray typedArray) {
    }

    /**
     * Told each time the option wheel settles on a new position.
     */
    public void onItemSelected(WheelView wheelView, int position) {
    }

    @Override
    public void onWheelSelected(WheelView view, int position) {
        // Registered only on the option wheel, so this fires only outside mode 0.
        onItemSelected(view, position);
    }

    /**
     * Limits the date and time wheels to start..end and selects defaultValue (start when null).
     * Only the first and last day bound the time wheel; on the days between every time is open.
     */
    public void setRange(DatimeEntity start, DatimeEntity end, DatimeEntity defaultValue) {
        // Needs mode 0, since dateWheel and timeWheel are null otherwise.
        DatimeEntity value = defaultValue == null ? start : defaultValue;
        dateWheel.setRange(start.getDate(), end.getDate(), value.getDate());
        applyTimeRange(start, end, value.getDate().getYear(), value.getDate().getMonth(),
                value.getDate().getDay(), value.getTime());
        // Set on each call, replacing an earlier listener; a newly chosen day keeps the time now
        // selected, clamped into that day's bounds.
        dateWheel.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                applyTimeRange(start, end, year, month, day, TimeEntity.target(timeWheel.getSelectedHour(),
                        timeWheel.getSelectedMinute(), timeWheel.getSelectedSecond()));
            }
        });
    }

    private void applyTimeRange(DatimeEntity start, DatimeEntity end, int year, int month, int day, TimeEntity time) {
        // Example: with start at 08:30:00 and a start-day time of 07:00:00, 25200 s is below 30600
        // s, so the time wheel opens at 08:30:00; on a day strictly between start and end the
        // bounds are 00:00:00 and 23:59:59 and the time is kept.
        TimeEntity min = isSameDay(start, year, month, day) ? start.getTime() : TimeEntity.target(0, 0, 0);
        TimeEntity max = isSameDay(end, year, month, day) ? end.getTime() : TimeEntity.target(23, 59, 59);
        if (toSeconds(time) < toSeconds(min)) {
            time = min;
        } else if (toSeconds(time) > toSeconds(max)) {
            time = max;
        }
        timeWheel.setRange(min, max, time);
    }

    private static boolean isSameDay(DatimeEntity entity, int year, int month, int day) {
        // Compares the calendar fields only; the time part of entity is ignored.
        return entity.getDate().getYear() == year && entity.getDate().getMonth() == month
                && entity.getDate().getDay() == day;
    }

    private static int toSeconds(TimeEntity time) {
        // Seconds since midnight, e.g. 14:05:30 gives 50400 + 300 + 30 = 50730; 23:59:59 gives the
        // largest value, 86399.
        return time.getHour() * 3600 + time.getMinute() * 60 + time.getSecond();
    }

    public void setItemTextSize(int size) {
        itemTextSize = size;
    }

    public void setVisibleItemCount(int count) {
        // The only setter that reaches a live wheel; in mode 0 the count is just stored.
        visibleItemCount = count;
        if (wheelView != null) {
            wheelView.setVisibleItemCount(count);
        }
    }

    public void setSameWidthEnabled(boolean enabled) {
        sameWidthEnabled = enabled;
    }

    public void setMaxWidthText(String text) {
        maxWidthText = text;
    }

    public void setItemTextColorSelected(int color) {
        itemTextColorSelected = color;
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
    }

    public void setItemSpace(int space) {
        itemSpace = space;
    }

    public void setCyclicEnabled(boolean enabled) {
        cyclicEnabled = enabled;
    }

    public void setIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
    }

    public void setIndicatorSize(float size) {
        indicatorSize = size;
    }

    public void setCurvedIndicatorSpace(int space) {
        curvedIndicatorSpace = space;
    }

    public void setCurtainEnabled(boolean enabled) {
        curtainEnabled = enabled;
    }

    public void setCurtainColor(int color) {
        curtainColor = color;
    }

    public void setAtmosphericEnabled(boolean enabled) {
        atmosphericEnabled = enabled;
    }

    public void setCurvedEnabled(boolean enabled) {
        curvedEnabled = enabled;
    }

    public void setCurvedMaxAngle(int angle) {
        curvedMaxAngle = angle;
    }

    public void setItemTextAlign(int align) {
        itemTextAlign = align;
    }
}
