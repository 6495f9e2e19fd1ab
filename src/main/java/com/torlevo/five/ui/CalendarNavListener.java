/*
 * Moves the owning fragment's lunar calendar by one month, or reloads it. Kind 0 steps back, kind
 * 1 steps forward, and any other kind calls loadCalendar. Both step cases clear the state's
 * tertiary field, move the MonthPage cursor with LunarMonth arithmetic, rebuild the month and
 * refresh the views.
 */
package com.torlevo.five.ui;

import android.view.View;

import app.bazi2.MonthPage;
import app.calc.Delegate;

public final class CalendarNavListener implements View.OnClickListener {

    public final int kind;
    public final LunarCalendarFragment owner;

    public CalendarNavListener(LunarCalendarFragment owner, int index) {
        this.kind = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        LunarCalendarFragment activity = owner;
        switch (kind) {
            case 0:
                Delegate calendarState = activity.calendarState;
                calendarState.tertiary = "";
                MonthPage mCursor = (MonthPage) calendarState.secondary;
                // If fromYm returns null for the cursor, or next returns null, the cursor and
                // month stay as they are, but refreshViews still runs.
                com.nlf.calendar.LunarMonth lunarMonth = com.nlf.calendar.LunarMonth.fromYm(mCursor.year, mCursor.month);
                if (lunarMonth != null) {
                    lunarMonth = lunarMonth.next(-1);
                    if (lunarMonth != null) {
                        // Year and month are both read back from the result, so a step across a
                        // year boundary updates the year as well as the month.
                        mCursor.year = lunarMonth.getYear();
                        mCursor.month = lunarMonth.getMonth();
                        calendarState.buildMonth();
                    }
                }
                activity.refreshViews();
                break;
            case 1:
                Delegate calendarState2 = activity.calendarState;
                calendarState2.tertiary = "";
                MonthPage mCursor2 = (MonthPage) calendarState2.secondary;
                com.nlf.calendar.LunarMonth lunarMonth2 = com.nlf.calendar.LunarMonth.fromYm(mCursor2.year, mCursor2.month);
                if (lunarMonth2 != null) {
                    // Same steps as kind 0 with an offset of +1 in place of -1.
                    lunarMonth2 = lunarMonth2.next(1);
                    if (lunarMonth2 != null) {
                        mCursor2.year = lunarMonth2.getYear();
                        mCursor2.month = lunarMonth2.getMonth();
                        calendarState2.buildMonth();
                    }
                }
                activity.refreshViews();
                break;
            default: {
                activity.loadCalendar();
                return;
            }
        }
    }
}
