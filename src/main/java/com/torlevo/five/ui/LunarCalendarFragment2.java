/*
 * Shows the Buddhist-calendar (Foto) view of one day: a dated title, that day's festivals and the
 * fasting or taboo days that fall on it. initView settles which date to show, binds the views and
 * hands clicks on the layout to a shared ViewClickListener. The date is drawn by showLunarDate,
 * either directly when a TitleCheck event arrives on the event bus, or through a DelayedTask with
 * kind 22 that is posted when the fragment becomes visible. selectedTime is the state these paths
 * share: a dash-separated year-month-day string that starts as today.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.ui.ViewClickListener;
import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;
import com.nlf.calendar.Foto;
import com.nlf.calendar.FotoFestival;
import com.nlf.calendar.Solar;
import app.event.TitleCheck;
import app.clicks.DelayedTask;

import net.csdn.roundview.RoundRelativeLayout;
import net.csdn.roundview.RoundTextView;

/**
 * 每个单独的农历界面
 */
public class LunarCalendarFragment2 extends LazyLoadFragment {

    public TextView titleView;
    public TextView festivalView;
    public TextView zhaiView;
    public RoundRelativeLayout foLayout;
    public RoundTextView flagView;
    /**
     * Dash-separated year, month and day of the shown date. The instance initializer sets it to
     * today when the fragment is constructed, so it is not null before initView runs.
     */
    public String selectedTime;
    {
        selectedTime = AppUtils.getToday();
    }
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_rili_fo;
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void initView() {
        // A missing bundle, or a null or empty "selectTime" argument, falls back to today, so
        // after initView selectedTime is never empty.
        Bundle bd = getArguments();
        if (bd != null) {
            selectedTime = bd.getString("selectTime");
        }
        if (!TextUtils.isEmpty(selectedTime)) {
        } else {
            selectedTime = AppUtils.getToday();
        }
        titleView = (TextView) getViewById(R.id.tvFoTitle);
        festivalView = (TextView) getViewById(R.id.tvFoJiri);
        zhaiView = (TextView) getViewById(R.id.tvRis);
        foLayout = (RoundRelativeLayout) getViewById(R.id.rlFoDao);
        flagView = (RoundTextView) getViewById(R.id.tvFlag);
        // Labels the flag view with a single character on a background colour taken from
        // R.color.left5.
        flagView.setText("佛");
        flagView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.left5));
        // Clicks on the layout go to the shared ViewClickListener, which picks its behaviour from
        // kind 16 and acts on this fragment.
        foLayout.setOnClickListener(new ViewClickListener(16, this));
    }

    /**
     * Turns a dash-separated solar date into its Foto date and fills the title, festival and
     * fasting-day views. Empty input, or input with fewer than three parts, is ignored and the
     * views keep their previous text. The first three parts are read as year, month and day, so a
     * part that is not an integer makes Integer.parseInt throw.
     */
    public final void showLunarDate(String time) {
        if (!TextUtils.isEmpty(time)) {
            String[] solarTime = time.split("-");
            if (solarTime != null && solarTime.length > 2) {
                // The time of day is fixed at midnight because only the calendar day matters for
                // the lunar and Foto conversion.
                Foto date = Foto.fromLunar(new Solar(Integer.parseInt(solarTime[0]),Integer.parseInt(solarTime[1]), Integer.parseInt(solarTime[2]), 0,0,0).getLunar());
                titleView.setText("佛历" + date.toString());
                // Festival names are joined with two spaces after each name, including the last
                // one. A day with no festival shows a fixed no-festival message, so the festival
                // view is visible in both branches.
                if ( date.getFestivals() != null && date.getFestivals().size() > 0) {
                    festivalView.setVisibility(View.VISIBLE);
                    StringBuilder tempString = new StringBuilder();
                    for (FotoFestival s : date.getFestivals()) {
                        tempString.append(s.getName()).append("  ");
                    }
                    festivalView.setText(tempString.toString());
                } else {
                    festivalView.setVisibility(View.VISIBLE);
                    festivalView.setText("今日无节日");
                }
                // Each flag that holds adds its label followed by two spaces. The order of these
                // checks sets the order of the labels, so a day that is both a ten-day fast and a
                // Guanyin fast lists the ten-day label first.
                StringBuffer zhaiList = new StringBuffer();
                if (date.isMonthZhai()) {
                    zhaiList.append("月斋").append("  ");
                }

                if (date.isDayZhaiTen()) {
                    zhaiList.append("十斋日").append("  ");
                }

                if (date.isDayZhaiSix()) {
                    zhaiList.append("六斋日").append("  ");
                }

                if (date.isDayZhaiShuoWang()) {
                    zhaiList.append("朔望斋").append("  ");
                }

                if (date.isDayZhaiGuanYin()) {
                    zhaiList.append("观音斋").append("  ");
                }

                if (date.isDayYangGong()) {
                    zhaiList.append("杨公忌").append("  ");
                }

                // Unlike the festival view, the fasting-day view is hidden when none of the six
                // flags matched.
                if (!TextUtils.isEmpty(zhaiList.toString())) {
                    zhaiView.setVisibility(View.VISIBLE);
                    zhaiView.setText(zhaiList.toString());
                } else {
                    zhaiView.setVisibility(View.GONE);
                }

            }
        }
    }


    @Subscribe
    public void onEventMainThread(TitleCheck eventMsg) {
            selectedTime = eventMsg.title;
        showLunarDate(selectedTime);
    }

    @Override
    public final void onLazyVisible(boolean result) {
        if (result) {
            post(new DelayedTask(22, this));
        }
    }
}
