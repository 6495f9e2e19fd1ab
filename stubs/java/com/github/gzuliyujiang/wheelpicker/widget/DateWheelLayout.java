/*
 * Stand-in for the AndroidPicker library's DateWheelLayout, written for this project: year, month
 * and day wheels with their labels, kept within a start and an end date.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateWheelLayout extends LinkedWheelLayout {

    private DateEntity startValue;
    private DateEntity endValue;
    private OnDateSelectedListener onDateSelectedListener;

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        labels[0].setText("年");
        labels[1].setText("月");
        labels[2].setText("日");
        setRange(DateEntity.target(1900, 1, 1), DateEntity.target(2100, 12, 31), DateEntity.today());
    }

    /** 0 year-month-day, 1 year-month, 2 month-day, -1 none. */
    public void setDateMode(int mode) {
        showWheel(0, mode == 0 || mode == 1);
        showWheel(1, mode != -1);
        showWheel(2, mode == 0 || mode == 2);
    }

    /** Sets the dates the wheels may reach and selects defaultValue (the start when null). */
    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        DateEntity value = defaultValue == null ? startValue : defaultValue;
        setRangeValues(values(startValue), values(endValue), values(value));
        notifyDateSelected();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    @Override
    public void onWheelSelected(WheelView view, int position) {
        super.onWheelSelected(view, position);
        notifyDateSelected();
    }

    private void notifyDateSelected() {
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    private static int[] values(DateEntity date) {
        return new int[] {date.getYear(), date.getMonth(), date.getDay()};
    }

    @Override
    int lowest(int level) {
        return 1;
    }

    @Override
    int highest(int level, int[] selected) {
        if (level == 1) {
            return 12;
        }
        return new GregorianCalendar(selected[0], selected[1] - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public DateEntity getStartValue() {
        return startValue;
    }

    public DateEntity getEndValue() {
        return endValue;
    }

    public TextView getYearLabelView() {
        return labels[0];
    }

    public TextView getMonthLabelView() {
        return labels[1];
    }

    public TextView getDayLabelView() {
        return labels[2];
    }

    public int getSelectedYear() {
        return selected(0);
    }

    public int getSelectedMonth() {
        return selected(1);
    }

    public int getSelectedDay() {
        return selected(2);
    }
}
