/*
 * Handles day-cell taps for two calendar grids, chosen by kind: 0 drives a HomeCalendarFragment
 * and any other value drives an EmuiActivitySign. year and month are fixed at construction and are
 * compared with the screen's stored month and used to format dates. In both branches only cells of
 * the shown month select a day. In the home calendar, cells of the neighbouring months switch
 * pages instead.
 */
package com.torlevo.five.ui;

import android.view.View;
import android.widget.AdapterView;

import app.calendar.CalendarDay;
import app.calendar.PersonGridAdapter;
import app.event.TitleCheck;
import adapter.CalendarAdapter;
import com.torlevo.five.ui.emui.EmuiActivitySign;
import com.torlevo.five.util.MemberUtils;

public final class CalendarItemClickListener2 implements AdapterView.OnItemClickListener {

    /**
     * Selects the branch in onItemClick, and target is cast to that branch's type, so a mismatched
     * pair throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final int year;
    public final int month;

    public CalendarItemClickListener2(Object target, int year, int month, int kind) {
        this.kind = kind;
        this.target = target;
        this.year = year;
        this.month = month;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        int month = this.month;
        int year = this.year;
        Object obj = this.target;
        switch (kind) {
            default:
                EmuiActivitySign sign = (EmuiActivitySign) obj;
                CalendarAdapter calendarGridAdapter = (CalendarAdapter) sign.gv_calendar.getAdapter();
                // The screen's dayList is replaced with the adapter's own items so that lookups by
                // position match the tapped cell.
                sign.dayList = calendarGridAdapter.items;
                if (sign.dayList.get(i).isThisMonth()) {
                    calendarGridAdapter.notifyDataSetChanged();
                    calendarGridAdapter.notifyDataSetInvalidated();
                    sign.dayOfYearIndex = sign.dayList.get(i).getDate();
                    String.format("%04d-%02d-%02d", Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(sign.dayOfYearIndex));
                    // Only a tap on the screen's current day acts; other days of the month just
                    // refresh the grid. The check compares month and day, not year.
                    if (month == sign.currentMonth && sign.dayOfYearIndex == sign.currentDay) {
                        // An already signed day loads an ad instead of signing again. The emui ad
                        // slot is used when the title bar is shown and canAccessZysm is false;
                        // otherwise the zysm slot is used.
                        if (sign.dayList.get(i).isSign()) {
                            if (sign.showTitleBar && !MemberUtils.canAccessZysm()) {
                                sign.loadAd("signad2_emui");
                                return;
                            } else {
                                sign.loadAd("signad2_zysm");
                                return;
                            }
                        }
                        // A day not yet signed sends a sign request for the screen's userId.
                        sign.requestSign(sign, sign.userId);
                        return;
                    }
                    return;
                }
                return;
            case 0:
                HomeCalendarFragment calendar = (HomeCalendarFragment) obj;
                PersonGridAdapter personGridAdapter = (PersonGridAdapter) adapterView.getAdapter();
                calendar.dayList = personGridAdapter.items;
                if (((CalendarDay) calendar.dayList.get(i)).isThisMonth()) {
                    // The tapped position is stored in the adapter before the refresh, so the grid
                    // redraws with that cell selected.
                    personGridAdapter.selectedPosition = i;
                    personGridAdapter.notifyDataSetChanged();
                    personGridAdapter.notifyDataSetChanged();
                    calendar.selectedDay = ((CalendarDay) calendar.dayList.get(i)).getDate();
                    // obj2 holds the selected date formatted with the fragment's dateFormat, and
                    // it is the text carried by the TitleCheck event below.
                    String obj2 = String.format(calendar.dateFormat, year, month, Integer.valueOf(calendar.selectedDay)).toString();
                    calendar.timeText.setText(String.format(calendar.yearMonthFormat, year, month));
                    String.format(calendar.monthDayFormat, month, Integer.valueOf(calendar.selectedDay));
                    // The TitleCheck flag is false when the selected month and day equal the
                    // fragment's stored month and day, and true otherwise. For example, selecting
                    // day 12 when the stored values are that month and day 12 posts false.
                    if (month == calendar.month && calendar.selectedDay == calendar.day) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new TitleCheck(obj2, false));
                        return;
                    } else {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new TitleCheck(obj2, true));
                        return;
                    }
                }
                // A previous-month or next-month cell slides the month group to the previous (1) or next (2) page after 1200 ms and keeps
                // the tapped position in pendingPosition. Other cells do nothing.
                if (((CalendarDay) calendar.dayList.get(i)).isFrontMonth()) {
                    calendar.monthSwitching = true;
                    calendar.threeGroup.slide(1, 1200);
                    calendar.pendingPosition = i;
                    return;
                } else if (((CalendarDay) calendar.dayList.get(i)).isBackMonth()) {
                    calendar.monthSwitching = true;
                    calendar.threeGroup.slide(2, 1200);
                    calendar.pendingPosition = i;
                    return;
                } else {
                    return;
                }
        }
    }
}
