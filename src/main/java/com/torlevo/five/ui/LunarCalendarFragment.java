package com.torlevo.five.ui;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.Iterator;

import app.base.LazyLoadFragment;
import app.bus.Subscribe;
import app.clicks.DelayedTask;
import app.compat.ColorCompat;
import app.event.TitleCheck;
import app.ui.ViewClickListener;
import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;
import com.nlf.calendar.Solar;
import com.nlf.calendar.Tao;
import com.nlf.calendar.TaoFestival;

import net.csdn.roundview.RoundRelativeLayout;
import net.csdn.roundview.RoundTextView;

/**
 * Shows the Taoist calendar date, festivals and special-day tags for the selected date.
 */
public class LunarCalendarFragment extends LazyLoadFragment {
    public TextView dayTagView;
    public TextView festivalView;
    public RoundRelativeLayout foDaoLayout;
    public TextView lunarView;
    public RoundTextView flagView;
    /**
     * Starts as today. initView and TitleCheck events replace it.
     */
    public String selectedTime = AppUtils.todayString();

    /**
     * Keeps the stored date and the display in step whenever the title date changes.
     */
    @Subscribe
    public void onEventMainThread(TitleCheck titleCheck) {
        this.selectedTime = titleCheck.title;
        showLunarDate(titleCheck.title);
    }

    /**
     * Expects a dash-separated year-month-day string. "2024-3-15" becomes Solar(2024, 3, 15, 0, 0,
     * 0). Each of the first three parts must parse as an integer.
     */
    public final void showLunarDate(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        String[] split = str.split("-");
        // Fewer than three parts leaves the current display unchanged.
        if (split == null || split.length <= 2) {
            return;
        }
        Tao tao = Tao.fromLunar(new Solar(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), 0, 0, 0).getLunar());
        this.lunarView.setText("道历" + tao.toString());
        // The festival line is always visible. With no festivals it shows "今日无节日"; otherwise names
        // are joined with two spaces, leaving a trailing separator.
        if (tao.getFestivals() == null || tao.getFestivals().size() <= 0) {
            this.festivalView.setVisibility(0);
            this.festivalView.setText("今日无节日");
        } else {
            this.festivalView.setVisibility(0);
            StringBuilder sb = new StringBuilder();
            Iterator<TaoFestival> iterator = tao.getFestivals().iterator();
            while (iterator.hasNext()) {
                sb.append(iterator.next().getName());
                sb.append("  ");
            }
            this.festivalView.setText(sb.toString());
        }
        // Every matching day type is appended in this fixed order, so one date can carry several
        // tags.
        StringBuffer stringBuffer = new StringBuffer();
        if (tao.isDaySanHui()) {
            stringBuffer.append("三会日  ");
        }
        if (tao.isDaySanYuan()) {
            stringBuffer.append("三元日  ");
        }
        if (tao.isDayBaJie()) {
            stringBuffer.append("八节日  ");
        }
        if (tao.isDayWuLa()) {
            stringBuffer.append("五腊日  ");
        }
        if (tao.isDayBaHui()) {
            stringBuffer.append("八会日  ");
        }
        if (tao.isDayMingWu()) {
            stringBuffer.append("明戊日  ");
        }
        if (tao.isDayAnWu()) {
            stringBuffer.append("暗戊日  ");
        }
        if (tao.isDayTianShe()) {
            stringBuffer.append("天赦日  ");
        }
        // The tag line is hidden when no day type matched.
        if (!TextUtils.isEmpty(stringBuffer.toString())) {
            this.dayTagView.setVisibility(0);
            this.dayTagView.setText(stringBuffer.toString());
        } else {
            this.dayTagView.setVisibility(8);
        }
    }

    @Override // app.base.LazyLoadFragment
    public final int getLayoutId() {
        return R.layout.fragment_rili_fo;
    }

    @Override // app.base.LazyLoadFragment
    public final void initView() {
        // A missing or empty "selectTime" argument falls back to today.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            this.selectedTime = arguments.getString("selectTime");
        }
        if (TextUtils.isEmpty(this.selectedTime)) {
            this.selectedTime = AppUtils.todayString();
        }
        this.lunarView = (TextView) getViewById(R.id.tvFoTitle);
        this.festivalView = (TextView) getViewById(R.id.tvFoJiri);
        this.dayTagView = (TextView) getViewById(R.id.tvRis);
        this.flagView = (RoundTextView) getViewById(R.id.tvFlag);
        this.foDaoLayout = (RoundRelativeLayout) getViewById(R.id.rlFoDao);
        this.flagView.setText("道");
        this.flagView.setBackgroundColor(ColorCompat.getColor(getContext(), R.color.left7));
        this.foDaoLayout.setOnClickListener(new ViewClickListener(13, this));
    }

    @Override // app.base.LazyLoadFragment
    public final void onLazyVisible(boolean z) {
        // Work is scheduled only when the fragment becomes visible, not when it is hidden.
        if (z) {
            post(new DelayedTask(19, this));
        }
    }

    /**
     * Returning true opts this fragment into event delivery, so the TitleCheck subscriber is
     * reached.
     */
    @Override // app.base.LazyLoadFragment
    public final boolean usesEventBus() {
        return true;
    }
}
