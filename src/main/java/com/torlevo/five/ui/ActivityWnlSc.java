/*
 * Lists the two-hour periods of a lunar day for a date-time passed as the "selectTime" extra,
 * using the lunar calendar library, and scrolls to the period that contains the given hour. The
 * title bar action runs a WeChatShareTask over the list view.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import app.base.BaseActivity;

import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.WeChatShareTask;
import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityWnlSc extends BaseActivity {
    public ListView listView;
    /**
     * This is replaced in onCreate by the extra, or by the current date-time again if that extra
     * is empty.
     */
    public String selectedTime = AppUtils.getCurrentDateTime();
    public LunarTime currentTime;
    public List times;
    public MultiTypeListAdapter timeAdapter;

    @Override
    public final void setTitleBar(TitleBar titleBar) {
        // Starts the share task with the list view and an empty string argument.
        new WeChatShareTask(this, this.listView).execute("");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TintLinearLayout llToolbar = (TintLinearLayout) this.findViewById(R.id.ll_toolbar);

        this.listView = (ListView)this.findViewById(R.id.lv_sc);
        this.setTitle("时辰宜忌");
        this.setTitleBarText("分享");

        // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty treats that
        // as empty.
        selectedTime = this.getIntent().getStringExtra("selectTime");
        if(TextUtils.isEmpty(selectedTime)) {
            this.selectedTime = AppUtils.getCurrentDateTime();
        }

        // The value must split on '-' into at least five integer fields: year, month, day, hour
        // and minute. With fewer fields the list stays empty and the title is unchanged.
        String[] tmp = selectedTime.split("-");
        if(tmp != null && tmp.length > 4) {
            this.setTitle(tmp[0] + "-" + tmp[1] + "-" + tmp[2] + " 时辰宜忌");
            // Seconds are fixed at 0, so only the hour and minute pick the current period.
            Solar lc = new Solar(Integer.parseInt(tmp[0]), Integer.parseInt(tmp[1]), Integer.parseInt(tmp[2]), Integer.parseInt(tmp[3]), Integer.parseInt(tmp[4]), 0);
            Lunar lr = lc.getLunar();
            // times holds every period of that lunar day, and currentTime is the one that contains
            // the given hour.
            this.times = lr.getTimes();
            this.currentTime = lr.getTime();

            this.timeAdapter = new MultiTypeListAdapter(this, this);
            this.listView.setAdapter(this.timeAdapter);
            // The items are set after setAdapter, so notifyDataSetChanged is what makes the list
            // draw them.
            this.timeAdapter.items = (ArrayList) this.times;
            this.timeAdapter.notifyDataSetChanged();

            // j tracks the list position of each period, because the iterator gives no index.
            int j = 0;

            // Scroll to the entry matching the current two-hour period
            for (Iterator i = this.times.iterator(); i.hasNext(); ++j) {
                LunarTime time = (LunarTime)i.next();
                String ganZhi = time.getGanZhi();
                String currentGanZhi = this.currentTime.getGanZhi();
                // Periods are matched by their GanZhi string, and the first match ends onCreate.
                if(ganZhi.equals(currentGanZhi)) {
                    // setSelection jumps straight to the row, and smoothScrollToPosition then
                    // animates the scroll there.
                    this.listView.setSelection(j);
                    this.listView.smoothScrollToPosition(j);
                    return;
                }
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wnlscactivity;
    }

    @Override
    public void onClick(View v) {

    }
}
