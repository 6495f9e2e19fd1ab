package com.torlevo.five.ui;

import android.view.View;

import com.nlf.calendar.Lunar;

/**
 * Click listener for the bazi detail dialogs.
 *
 * Type 0 = year/month/day nayin detail dialog
 * Other types = full bazi 八字 detail dialog
 */
public final class BaziClickListener implements View.OnClickListener {

    public final int type;
    public final YellowCalendarFragment fragment;
    public final Lunar lunar;

    public BaziClickListener(YellowCalendarFragment fragment, Lunar lunar, int type) {
        this.type = type;
        this.fragment = fragment;
        this.lunar = lunar;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 joins the year, month and day nayin with commas, as "year,month,day". That text
        // is passed as the second argument. Any other type passes the full bazi text as the third
        // argument instead.
        switch (type) {
            case 0:
                // Year/Month/Day nayin detail line
                StringBuilder sb = new StringBuilder();
                sb.append(lunar.getEightChar().getYearNaYin());
                sb.append(",");
                sb.append(lunar.getEightChar().getMonthNaYin());
                sb.append(",");
                sb.append(lunar.getEightChar().getDayNaYin());
                fragment.showDialog("年月日纳音五行详解", sb.toString(), "");
                break;
            default:
                // Full bazi detail
                fragment.showDialog("今日八字", "", lunar.getEightChar().toString());
                break;
        }
    }
}
