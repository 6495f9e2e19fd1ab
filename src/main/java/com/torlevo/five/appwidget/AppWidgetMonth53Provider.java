package com.torlevo.five.appwidget;

import com.nlf.calendar.Foto;
import com.nlf.calendar.Lunar;

import java.util.Collections;
import java.util.List;

import app.calendar.CalendarDay;

/**
 * 月历小部件 5x3：the month grid of AppWidgetMonth53FoProvider as a plain month, with the lunar date.
 */
public class AppWidgetMonth53Provider extends AppWidgetMonth53FoProvider {
    @Override
    public String calendarText(Lunar lunar) {
        return lunar.toString();
    }

    @Override
    public List<?> festivals(CalendarDay day) {
        return Collections.emptyList();
    }

    @Override
    public Foto fotoOf(CalendarDay day) {
        return null;
    }
}
