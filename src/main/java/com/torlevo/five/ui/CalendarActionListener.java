/*
 * Click listener for the yellow-calendar fragment that shows one lunar detail of a Lunar day in
 * the fragment's dialog.
 */
package com.torlevo.five.ui;

import android.view.View;

import com.nlf.calendar.Lunar;

public final class CalendarActionListener implements View.OnClickListener {

    public final int actionType;
    public final YellowCalendarFragment calendarFragment;
    public final Lunar calendarItem;

    public CalendarActionListener(YellowCalendarFragment calendarFragment, Lunar calendarItem, int actionType){
        this.actionType = actionType;
        this.calendarFragment = calendarFragment;
        this.calendarItem = calendarItem;
    }

    @Override
    public final void onClick(View v) {
        // Action type 0 shows the day's NaYin under the title "今日纳音". Any other value shows the
        // LiuYao under "六曜", so only 0 is special.
        if (actionType == 0){
            String liuYaoXX = calendarItem.getDayNaYin();
            calendarFragment.showDialog("今日纳音",liuYaoXX,"");
        }else {
            String liuYaoXX = calendarItem.getLiuYao();
            calendarFragment.showDialog("六曜",liuYaoXX,"");
        }
    }
}
