/*
 * Drives one of two screens chosen from the fragment arguments: a lunar month grid, or a
 * single-date Taoist calendar panel. isMonthGrid decides the layout in getLayoutId, the views
 * bound in initView, the work done in onLazyVisible and whether the event bus is used, so these
 * must keep agreeing. In grid mode, loadCalendar builds a Delegate around a MonthPage, and
 * refreshViews copies its labels and day list into the header and a seven-column adapter. In date
 * mode, selectedTime starts from the arguments or today, and TitleCheck events push a new date
 * through showLunarDate.
 */
package com.torlevo.five.ui;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import app.base.LazyLoadFragment;
import app.bazi2.MonthPage;
import app.calc.Delegate;
import org.greenrobot.eventbus.Subscribe;
import app.clicks.DelayedTask;
import androidx.core.content.ContextCompat;
import app.event.TitleCheck;
import app.ui.ViewClickListener;
import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.Tao;
import com.nlf.calendar.TaoFestival;

import net.csdn.roundview.RoundRelativeLayout;
import net.csdn.roundview.RoundTextView;

/**
 * Shows the Taoist calendar date, festivals and special-day tags for the selected date.
 * Opened without a "selectTime" argument (the "农历" screen) it shows one lunar month as a
 * seven-column grid instead. Data is loaded only when the lazy fragment becomes visible, not in
 * initView.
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

    /**
     * The lunar year and month of today, captured once in initView and compared in refreshViews to
     * decide whether the today shortcut shows.
     */
    public int currentYear;

    public int currentMonth;

    public TextView dayTagView;
    public TextView festivalView;
    public RoundRelativeLayout foDaoLayout;
    public TextView lunarView;
    public RoundTextView flagView;
    /**
     * Starts as today's date. The selectTime argument and each TitleCheck event overwrite it.
     */
    public String selectedTime = AppUtils.getToday();

    /**
     * The lunar month grid is shown when the fragment was opened without a "selectTime" argument.
     */
    public final boolean isMonthGrid() {
        // Having no arguments at all also counts as the grid case, since only an explicit
        // selectTime key switches to the date panel. A key that is present with a null value still
        // selects the date panel.
        BaseBundle arguments = getArguments();
        return arguments == null || !arguments.containsKey("selectTime");
    }

    /**
     * Builds fresh state for the lunar month that contains today. Year and month must be set on
     * the MonthPage before state.buildMonth() runs, and refreshViews must come after it so it reads
     * the built data.
     */
    public final void loadCalendar() {
        Delegate state = new Delegate(13);
        state.tertiary = "";
        // Today's lunar date is kept as the state's primary value and also supplies the
        // MonthPage's year and month. The day list starts empty for buildMonth to fill.
        Lunar lunarDate = Lunar.fromDate(new Date());
        state.primary = lunarDate;
        MonthPage cal = new MonthPage();
        cal.days = new ArrayList<>();
        state.secondary = cal;
        cal.year = lunarDate.getYear();
        cal.month = lunarDate.getMonth();
        state.buildMonth();
        // calendarState is replaced only after buildMonth finishes, so refreshViews reads a fully
        // built page.
        calendarState = state;
        refreshViews();
    }

    public final void refreshViews() {
        // Reads the page from the latest load, so calendarState must already be set, otherwise
        // this field access throws NullPointerException.
        MonthPage data = (MonthPage) this.calendarState.secondary;
        boolean isCurrentMonth = data.year == this.currentYear && data.month == this.currentMonth;
        // The today shortcut is hidden (GONE) while the shown month is the current one, and
        // visible on any other month.
        if (isCurrentMonth) {
            this.todayView.setVisibility(View.GONE);
        } else {
            this.todayView.setVisibility(View.VISIBLE);
        }
        // The year label joins the numeric year, its gan-zhi and the zodiac animal. The month
        // label joins the month name and its gan-zhi, all read from the built page.
        String yearLabel = data.year + data.yearGanZhi;
        this.yearText.setText(yearLabel + "(" + data.shengXiao + ")年");
        this.monthText.setText(data.monthName + "月 " + data.monthGanZhi);
        // The adapter's list is swapped and fully redrawn on each refresh. It stays null from
        // initView until the first load.
        DayKeywordAdapter adapter = this.calendarAdapter;
        adapter.data = data.days;
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEventMainThread(TitleCheck titleCheck) {
        // Delivered only in date mode, because usesEventBus is false for the grid. The title is
        // stored before it is rendered.
        this.selectedTime = titleCheck.title;
        showLunarDate(titleCheck.title);
    }

    public final void showLunarDate(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // The text must split on "-" into at least three parts, and the first three are read as
        // year, month and day at midnight. Two or fewer parts leave the panel unchanged, extra
        // parts are ignored, and non-numeric parts make parseInt throw.
        String[] split = str.split("-");
        if (split == null || split.length <= 2) {
            return;
        }
        Tao tao = Tao.fromLunar(new Solar(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), 0, 0, 0).getLunar());
        this.lunarView.setText("道历" + tao.toString());
        // The festival line is visible in both branches. With no festivals it shows the fixed
        // placeholder; otherwise it shows every festival name, each followed by two spaces.
        if (tao.getFestivals() == null || tao.getFestivals().size() <= 0) {
            this.festivalView.setVisibility(View.VISIBLE);
            this.festivalView.setText("今日无节日");
        } else {
            this.festivalView.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            Iterator<TaoFestival> iterator = tao.getFestivals().iterator();
            while (iterator.hasNext()) {
                sb.append(iterator.next().getName());
                sb.append("  ");
            }
            this.festivalView.setText(sb.toString());
        }
        // Each day-type check that holds appends its tag and two spaces, in this fixed order.
        // Several tags can apply at once, and the tag line is hidden only when none does.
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
        if (!TextUtils.isEmpty(stringBuffer.toString())) {
            this.dayTagView.setVisibility(View.VISIBLE);
            this.dayTagView.setText(stringBuffer.toString());
        } else {
            this.dayTagView.setVisibility(View.GONE);
        }
    }

    @Override // app.base.LazyLoadFragment
    public final int getLayoutId() {
        // Uses the same test as initView, so the view ids looked up there exist in whichever
        // layout gets inflated.
        if (isMonthGrid()) {
            return R.layout.fragment_nong;
        }
        return R.layout.fragment_rili_fo;
    }

    @Override // app.base.LazyLoadFragment
    public final void initView() {
        if (isMonthGrid()) {
            this.prevButton = (Button) getViewById(R.id.btn_prev);
            this.yearText = (TextView) getViewById(R.id.tv_year);
            this.monthText = (TextView) getViewById(R.id.tv_month);
            this.nextButton = (Button) getViewById(R.id.btn_next);
            this.calendarRecycler = (RecyclerView) getViewById(R.id.recycler_calendar);
            this.todayView = (TintTextView) getViewById(R.id.tvCurrentMonth);
            Lunar lunarToday = Lunar.fromDate(new Date());
            this.currentYear = lunarToday.getYear();
            this.currentMonth = lunarToday.getMonth();
            // Seven columns lay the days out as weeks. The adapter holds null data until
            // loadCalendar runs on first visibility.
            this.calendarRecycler.setLayoutManager(new GridLayoutManager(getContext(), 7));
            DayKeywordAdapter adapter = new DayKeywordAdapter();
            adapter.data = null;
            this.calendarAdapter = adapter;
            this.calendarRecycler.setAdapter(adapter);
            this.calendarAdapter.keywords = new com.google.gson.internal.AgeFormatter(10);
            // One listener class serves all three controls, told apart by the codes 0, 1 and 2.
            this.prevButton.setOnClickListener(new CalendarNavListener(this, 0));
            this.nextButton.setOnClickListener(new CalendarNavListener(this, 1));
            this.todayView.setOnClickListener(new CalendarNavListener(this, 2));
            return;
        }
        // A selectTime argument overrides the default, and a null or empty value falls back to
        // today's date.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            this.selectedTime = arguments.getString("selectTime");
        }
        if (TextUtils.isEmpty(this.selectedTime)) {
            this.selectedTime = AppUtils.getToday();
        }
        this.lunarView = (TextView) getViewById(R.id.tvFoTitle);
        this.festivalView = (TextView) getViewById(R.id.tvFoJiri);
        this.dayTagView = (TextView) getViewById(R.id.tvRis);
        this.flagView = (RoundTextView) getViewById(R.id.tvFlag);
        this.foDaoLayout = (RoundRelativeLayout) getViewById(R.id.rlFoDao);
        // The flag always gets the "道" label and the left7 colour. Tapping the panel goes to the
        // shared click listener with code 13.
        this.flagView.setText("道");
        this.flagView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.left7));
        this.foDaoLayout.setOnClickListener(new ViewClickListener(13, this));
    }

    @Override // app.base.LazyLoadFragment
    public final void onLazyVisible(boolean z) {
        // Each time the month grid becomes visible the calendar is rebuilt from today's date, so
        // any month the user navigated to is reset.
        if (isMonthGrid()) {
            if (z) {
                loadCalendar();
            }
            return;
        }
        // In date mode, becoming visible posts a DelayedTask with code 19. Becoming hidden does
        // nothing in either mode.
        if (z) {
            post(new DelayedTask(19, this));
        }
    }

    @Override // app.base.LazyLoadFragment
    public final boolean usesEventBus() {
        // Only the date panel asks for the event bus, which is the source of the TitleCheck events
        // handled in onEventMainThread.
        return !isMonthGrid();
    }
}
