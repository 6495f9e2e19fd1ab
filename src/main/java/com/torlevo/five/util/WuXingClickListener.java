/*
 * Opens the 五行 screen for a chart's birth data when its view is tapped. The listener holds the
 * birth fields and the panel. onClick turns gender into a sex label and calls openWuxing.
 * openWuxing packs everything into a Bundle and starts the screen from the panel's activity.
 */
package com.torlevo.five.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torlevo.five.ui.ActivityZY_Wuxing;

/**
 * Opens the 五行 analysis screen for the chart's birth data (the header's 五行喜 line).
 */
public final class WuXingClickListener implements View.OnClickListener {
    public final BaziPanel panel;
    public final int year;
    public final int month;
    public final int date;
    public final int hour;
    public final int minute;
    public final String name;
    public final int sex;
    public final String currentLatitude;
    /** 0 for a woman, any other value for a man. */
    public final int gender;

    public WuXingClickListener(BaziPanel panel, int year, int month, int date, int hour, int minute, String name,
                               int sex, String currentLatitude, int gender) {
        this.panel = panel;
        this.year = year;
        this.month = month;
        this.date = date;
        this.hour = hour;
        this.minute = minute;
        this.name = name;
        this.sex = sex;
        this.currentLatitude = currentLatitude;
        this.gender = gender;
    }

    @Override
    public void onClick(View v) {
        // Gender 0 gives "女", and any other value such as 1 gives "男". currentLatitude is passed
        // as the longitude argument and ends up under "lon".
        openWuxing(this.panel, this.year, this.month, this.date, this.hour, this.minute, this.name,
                this.gender == 0 ? "女" : "男", this.currentLatitude);
    }

    /** Starts ActivityZY_Wuxing with the bundle keys it reads (syear ... lon). */
    public static void openWuxing(BaziPanel panel, int year, int month, int date, int hour, int minute, String name,
                                  String sex, String longitude) {
        // When the panel has no activity, the tap does nothing and gives no feedback.
        if (panel.activity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Numbers are sent as plain decimal strings without padding, so month 3 becomes "3" and
        // not "03".
        bundle.putString("syear", String.valueOf(year));
        bundle.putString("smonth", String.valueOf(month));
        bundle.putString("sday", String.valueOf(date));
        bundle.putString("shour", String.valueOf(hour));
        bundle.putString("sminute", String.valueOf(minute));
        bundle.putString("mName", name);
        bundle.putString("mSex", sex);
        bundle.putString("lon", longitude);
        // danfu is always 0 when the screen is opened from here.
        bundle.putInt("danfu", 0);
        Intent intent = new Intent(panel.activity, ActivityZY_Wuxing.class);
        intent.putExtras(bundle);
        panel.activity.startActivity(intent);
    }
}
