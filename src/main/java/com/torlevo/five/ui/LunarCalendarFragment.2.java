package com.torlevo.five.ui;

import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.LazyLoadFragment;
import app.calc.Delegate;
import data.CalendarData;
import com.torlevo.five.R;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.Lunar;

import java.util.ArrayList;
import java.util.Date;

/**
 * Shows one lunar month as a seven-column grid. Data is loaded only when the lazy fragment becomes
 * visible, not in initView.
 */
public class LunarCalendarFragment extends LazyLoadFragment {

    public Button prevButton;

    public TextView yearText;

    public TextView monthText;

    public Button nextButton;

    public RecyclerView calendarRecycler;

    public DayKeywordAdapter calendarAdapter;

    public Delegate calendarState;

    public TintTextView todayView;

    public int currentYear;

    public int currentMonth;

    /**
     * Builds fresh state for the lunar month that contains today. Year and month must be set on
     * the CalendarData before state.build() runs, and refreshViews must come after it so it reads
     * the built data.
     */
    public final void loadCalendar() {
        Delegate state = new Delegate(13);
        state.tertiary = "";
        Lunar lunarDate = Lunar.fromDate(new Date());
        state.primary = lunarDate;
        CalendarData cal = new CalendarData();
        cal.days = new ArrayList<>();
        state.secondary = cal;
        cal.year = lunarDate.getYear();
        cal.month = lunarDate.getMonth();
        state.build();
        calendarState = state;
        refreshViews();
    }

    public final void refreshViews() {
        CalendarData data = (CalendarData) this.calendarState.secondary;
        // currentYear and currentMonth are captured once in initView, so "current" means the lunar
        // month at the time the views were created.
        boolean isCurrentMonth = data.year == this.currentYear && data.month == this.currentMonth;
        // The today shortcut is hidden (8, GONE) while the shown month is the current one, and
        // visible (0) on any other month.
        if (isCurrentMonth) {
            this.todayView.setVisibility(8);
        } else {
            this.todayView.setVisibility(0);
        }
        String yearLabel = data.year + data.yearGanZhi;
        this.yearText.setText(yearLabel + "(" + data.zodiac + ")年");
        this.monthText.setText(data.monthGanZhi + "月 " + data.dayGanZhi);
        DayKeywordAdapter adapter = this.calendarAdapter;
        // The adapter takes the same list reference rather than a copy. notifyDataSetChanged then
        // redraws every cell.
        adapter.items = data.days;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_nong;
    }

    @Override
    public final void initView() {
        this.prevButton = (Button) getViewById(R.id.btn_prev);
        this.yearText = (TextView) getViewById(R.id.tv_year);
        this.monthText = (TextView) getViewById(R.id.tv_month);
        this.nextButton = (Button) getViewById(R.id.btn_next);
        this.calendarRecycler = (RecyclerView) getViewById(R.id.recycler_calendar);
        this.todayView = (TintTextView) getViewById(R.id.tvCurrentMonth);
        Lunar lunarToday = Lunar.fromDate(new Date());
        this.currentYear = lunarToday.getYear();
        this.currentMonth = lunarToday.getMonth();
        getContext();
        // Seven columns, one per weekday.
        this.calendarRecycler.setLayoutManager(new GridLayoutManager(7));
        DayKeywordAdapter adapter = new DayKeywordAdapter();
        // The adapter has no items until the first loadCalendar runs.
        adapter.items = null;
        this.calendarAdapter = adapter;
        this.calendarRecycler.setAdapter(adapter);
        this.calendarAdapter.keywords = new com.google.gson.internal.d_2(10);
        // One listener class serves all three buttons. The int picks which action it performs.
        this.prevButton.setOnClickListener(new CalendarNavListener(this, 0));
        this.nextButton.setOnClickListener(new CalendarNavListener(this, 1));
        this.todayView.setOnClickListener(new CalendarNavListener(this, 2));
    }

    /**
     * Each time the fragment becomes visible the calendar is rebuilt from today's date, so any
     * month the user navigated to is reset.
     */
    @Override
    public final void onLazyVisible(boolean b) {
        if (b) {
            loadCalendar();
        }
    }
}
