/*
 * Click handler for ActivityEventDetail that opens a detail screen for the stored date, with the
 * type set at construction choosing the screen. Types 0 and 2 open ActivityShengxiaoHe; every
 * other value opens ActivityStarDetail.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.view.View;

import app.base2.TextFormatter;
import com.torlevo.five.ui.shengxiao.ActivityShengxiaoHe;
import com.torlevo.five.ui.lorletro.ActivityStarDetail;

public final class ZodiacStarClickListener implements View.OnClickListener {
    public final ActivityEventDetail activity;
    public final String date;
    public final int type;

    public ZodiacStarClickListener(ActivityEventDetail activity, String date, int type) {
        this.type = type;
        this.activity = activity;
        this.date = date;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
            case 2: {
                final Intent intent1 = new Intent();
                // The date reaches the intent through TextFormatter.appendAndPutExtra with the
                // name "shengxiao". The other branch uses the same call with "star", so each
                // screen receives the date under its own name.
                TextFormatter.appendAndPutExtra(new StringBuilder(), this.date, "", intent1, "shengxiao");

                intent1.setClass(this.activity, ActivityShengxiaoHe.class);
                this.activity.startActivity(intent1);
                return;
            }
            default: {
                final Intent intent2 = new Intent();
                TextFormatter.appendAndPutExtra(new StringBuilder(), this.date, "", intent2, "star");
                intent2.setClass(this.activity, ActivityStarDetail.class);
                this.activity.startActivity(intent2);
                return;
            }
        }
    }
}
