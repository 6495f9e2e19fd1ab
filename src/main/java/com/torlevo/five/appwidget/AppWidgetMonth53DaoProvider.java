package com.torlevo.five.appwidget;

import com.nlf.calendar.Foto;
import com.nlf.calendar.Lunar;

import java.util.List;

import app.calendar.CalendarDay;

/**
 * 道历月历 5x3：the month grid of AppWidgetMonth53FoProvider with the 道历 date and its festivals.
 */
public class AppWidgetMonth53DaoProvider extends AppWidgetMonth53FoProvider {
    @Override
    public String calendarText(Lunar lunar) {
        return lunar.getTao().toString();
    }

    @Override
    public List<?> festivals(CalendarDay day) {
        return day.getmTao().getFestivals();
    }

    @Override
    public Foto fotoOf(CalendarDay day) {
        return null;
    }
}
