package com.torlevo.five.ui;

import app.ui2.OnSelectListener;

/**
 * Receives the birth time chosen in the lunar/solar time picker. Kind 1 is the chart entry form
 * (PaipanFragment, the target): it keeps the calendar type, the fields and the leap flag and
 * shows the new time.
 */
public final class DialogResultHandler implements OnSelectListener {
    public final int kind;
    public final Object target;

    public DialogResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSelected(int calendarType, int year, int month, int day, int hour, int minute, boolean leapMonth) {
        PaipanFragment fragment = (PaipanFragment) this.target;
        fragment.calendarType = calendarType;
        fragment.syear = String.valueOf(year);
        fragment.smonth = String.valueOf(month);
        fragment.sday = String.valueOf(day);
        fragment.shour = String.valueOf(hour);
        fragment.sminute = String.valueOf(minute);
        fragment.leapMonth = leapMonth;
        fragment.updateDisplayTime();
    }
}
