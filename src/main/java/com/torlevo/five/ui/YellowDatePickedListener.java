package com.torlevo.five.ui;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import app.ui2.SettingsChangeListener;

/**
 * Takes the date YellowCalendarFragment's date picker confirms (calendarType 0 solar, otherwise
 * lunar, a leap month when leap is set) and shows the almanac of that solar day.
 */
public final class YellowDatePickedListener implements SettingsChangeListener {
    public final YellowCalendarFragment fragment;

    public YellowDatePickedListener(YellowCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSettingsChanged(int calendarType, int year, int month, int day, int hour, boolean leap) {
        Solar solar = calendarType == 0 ? new Solar(year, month, day)
                : Lunar.fromYmd(year, leap ? -month : month, day).getSolar();
        fragment.showDate(String.format("%04d-%02d-%02d", solar.getYear(), solar.getMonth(), solar.getDay()));
    }
}
