package calendar;

import android.text.TextUtils;

import com.nlf.calendar.Foto;
import com.nlf.calendar.FotoFestival;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.calendar.CalendarUtils;
import settings.AppSettings;

/**
 * The week widget's view of the month grid: the cells of app.calendar.CalendarUtils' month grid
 * (same week start, same work/rest flags), each with its lunar day and festivals, as
 * calendar.CalendarDay. Page 498 is the current month, as in CalendarUtils.
 */
public final class CalendarHelper {

    public static final AppSettings settings = new AppSettings(CalendarUtils.weekStartSunday);

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /** The year ("year") or month (any other field) shown on the given page. */
    public static int getDateField(int page, int year, int month, String field) {
        return CalendarUtils.shiftYearMonth(page, year, month, field);
    }

    /** The month's first day, "yyyy-MM-01". */
    public static String formatYearMonth(int year, int month) {
        return String.format(Locale.US, "%04d-%02d-01", year, month);
    }

    /** The 35 or 42 cells of the month that starts on firstDay ("yyyy-MM-01"). */
    public static List<CalendarDay> getMonthDays(String firstDay, int month) {
        int year = Integer.parseInt(firstDay.substring(0, 4));
        List<?> grid = CalendarUtils.getMonthDays(month, firstDay);
        Solar today = new Solar();
        List<CalendarDay> days = new ArrayList<>(grid.size());
        for (Object cell : grid) {
            app.calendar.CalendarDay source = (app.calendar.CalendarDay) cell;
            int y = year;
            int m = month;
            if (source.isFrontMonth()) {
                m = month == 1 ? 12 : month - 1;
                y = month == 1 ? year - 1 : year;
            } else if (source.isBackMonth()) {
                m = month == 12 ? 1 : month + 1;
                y = month == 12 ? year + 1 : year;
            }
            days.add(toDay(Solar.fromYmd(y, m, source.getDate()), source.isThisMonth(), source.isWork(), source.isRest(), today));
        }
        return days;
    }

    public static CalendarDay toDay(Solar solar, boolean thisMonth, boolean work, boolean rest, Solar today) {
        Lunar lunar = solar.getLunar();
        CalendarDay day = new CalendarDay();
        day.year = solar.getYear();
        day.month = solar.getMonth();
        day.date = solar.getDay();
        day.thisMonth = thisMonth;
        day.work = work;
        day.rest = rest;
        day.today = solar.toYmd().equals(today.toYmd());
        day.nongliDate = lunar.getDayInChinese();
        day.jieqi = !TextUtils.isEmpty(lunar.getJieQi());

        List<String> lunarNames = new ArrayList<>(lunar.getFestivals());
        Foto foto = lunar.getFoto();
        List<String> fotoNames = new ArrayList<>();
        for (FotoFestival festival : foto.getFestivals()) {
            fotoNames.add(festival.getName());
        }
        day.pusa = lunarNames.isEmpty() && !fotoNames.isEmpty();
        lunarNames.addAll(fotoNames);
        day.lFestival = !lunarNames.isEmpty();
        day.lFestivalName = join(lunarNames);

        List<String> solarNames = solar.getFestivals();
        day.sFestival = !solarNames.isEmpty();
        day.sFestivalName = join(solarNames);
        List<String> otherNames = solar.getOtherFestivals();
        day.wFestival = !otherNames.isEmpty();
        day.wFestivalName = join(otherNames);
        return day;
    }

    /** Names joined with single spaces; "" for none. */
    public static String join(List<String> names) {
        return TextUtils.join(" ", names);
    }

    private CalendarHelper() {
    }
}
