/*
 * Holds a birth moment, a latitude string and a name fixed when the listener is made, and on each
 * click hands them to WuXingClickListener.openWuxing along with a gender label read from the panel
 * at that moment.
 */
package com.torlevo.five.util;

import android.view.View;

/**
 * Opens the 五行 analysis screen from the chart's 喜用五行 line, with the panel's own gender.
 */
public final class XiYongClickListener implements View.OnClickListener {
    public final BaziPanel panel;
    public final int year;
    public final int date;
    public final int month;
    public final int hour;
    public final int minute;
    public final String currentLatitude;
    public final String name;

    public XiYongClickListener(BaziPanel panel, int year, int date, int month, int hour, int minute,
                               String currentLatitude, String name) {
        this.panel = panel;
        this.year = year;
        this.date = date;
        this.month = month;
        this.hour = hour;
        this.minute = minute;
        this.currentLatitude = currentLatitude;
        this.name = name;
    }

    @Override
    public void onClick(View v) {
        // A gender of 0 gives 女 and any other value gives 男. The month goes before the date here,
        // which is the reverse of the constructor's parameter order.
        WuXingClickListener.openWuxing(this.panel, this.year, this.month, this.date, this.hour, this.minute,
                this.name, this.panel.gender == 0 ? "女" : "男", this.currentLatitude);
    }
}
