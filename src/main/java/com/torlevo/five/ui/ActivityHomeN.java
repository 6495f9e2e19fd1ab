/*
 * Drives a calendar home screen. onCreate binds the layout's views and builds three seven-column
 * month grids inside threeGroupView. It fills only the middle grid for the current month, sizes
 * the group, then renders the details of selectedDate. loadMonthGrid turns a month offset into a
 * year and month, loads that month's cells into a grid's adapter and marks one cell as selected.
 * updateDateViews takes a year-month-day string and refreshes the day panel from a lunar calendar
 * library: week, constellation, lunar date, day digits, eight characters, solar terms, yi and ji
 * lists, and festival chips. onClick switches between the day and month panels and opens the year,
 * date-time and privacy dialogs.
 */
package com.torlevo.five.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.PerfectArcView;
import com.torlevo.five.widget.MyGridView;
import com.torlevo.five.widget.ThreeGroup;
import com.jolky.magicasakurax.widgets.TintImageView;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;

import almanac.ToggleClickListener;
import app.calendar.CalendarDay;
import app.calendar.CalendarMonthAdapter;
import app.calendar.CalendarUtils;
import app.callback.CallbackDispatcher;
import app.callback.CallbackRouter;
import theme.ColorUtils;
import androidx.core.content.ContextCompat;
import app.ui2.DateTimePickerDialog;
import app.ui2.PrivacyAgreementDialog;
import app.ui2.YearCalendarDialog;
import dispatch.EventDispatcher;
import home.HomeBaseActivity;
import app.toast.ToastUtil;
import app.clicks.DelayedTask;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.JieQi;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.csdn.roundview.RoundLinearLayout;
import net.csdn.roundview.RoundTextView;

public class ActivityHomeN extends HomeBaseActivity implements View.OnClickListener {
    /**
     * Assigned once in the static initializer below, so it is the constant 0 for every instance.
     */
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    public TintLinearLayout  topLeftLayout;
    public TintLinearLayout  topRightLayout;
    /**
     * 月视图
     */
    public RoundLinearLayout monthView;
    
    /**
     * 月日历
     */
    public ThreeGroup        threeGroupView;
    
    /**
     * 公历和时间
     */
    public TextView  timeText;
    /**
     * 农历
     */
    public TintTextView      nongliText;
    public TextView          jieqiText, jieqiNameText;
    /**
     * 顶部日期
     */
    public TextView          titleTimeText;
    public TextView          titleTimeText2;
    public TextView          dayDescText;
    /**
     * 回到今天
     */
    public TextView          todayText;
    
    public TextView weekText;
    
    /**
     * 星座
     */
    public TextView xingzuoText;
    
    /**
     * 老黄历中间内容(忌、宜)
     */
    public TextView yiText, jiText;
    /**
     * 下次节气
     */
    public TextView jieqiNextText;
    /**
     * 上次节气
     */
    public TextView jieqiPreText;
    
    /**
     * Screen width in pixels, set in onCreate. The top-left and top-right bars are each inset by a
     * quarter of it, and gridWidth is derived from it.
     */
    public int screenWidth = 0;
    /**
     * 阳历日历宽度
     */
    public int gridWidth   = 0;
    public int cellHeight;
    
    public int pagePosition;
    public boolean isScrolling;
    public boolean isLoaded;
    public boolean isNextMonth, pendingLoad;
    public int pickedYear;
    public int pickedMonth;
    public int pickedDay;
    public boolean isPicked;
    public boolean leap;
    public int calendarType;
    
    /**
     * 日期设置
     */
    public RoundTextView monthTab, dayTab;
    public TextView       baziText, zhouText;
    public FrameLayout     dayView, gongliLayout;
    /**
     * 背景弧度圆
     */
    public PerfectArcView  bgArc;
    /**
     * 公历
     */
    public TintImageView   gongliImage1, gongliImage2;
    /**
     * 农历详情
     */
    public LinearLayout    wnlDetailLayout;
    public LinearLayout    jieriLayout;
    public TextView        jieriText;
    /**
     * 布局填充
     */
    public LayoutInflater  inflater;
    /**
     * 年日历图标
     */
    public ImageView       riliYearIcon;
    public RoundTextView   yearTab;
    
    /**
     * Hosted by threeGroupView in the order main, middle, next, so gridMiddle is child index 1,
     * the one adjustGridHeight reads.
     */
    public MyGridView gridMain, gridNext, gridMiddle;
    
    /**
     * Each adapter is paired with one grid. loadMonthGrid reaches it through the grid's
     * getAdapter, so every grid must keep its own CalendarMonthAdapter.
     */
    public CalendarMonthAdapter mainAdapter   = null;
    public CalendarMonthAdapter middleAdapter = null;
    public CalendarMonthAdapter nextAdapter   = null;
    
    /**
     * Cell list most recently produced by loadMonthGrid. The same list object is assigned to the
     * target adapter's items, not copied.
     */
    public ArrayList dayItems    = null;
    public ArrayList extraDayItems = null;
    
    /**
     * Vertical gap between grid rows in pixels. The default is replaced in onCreate by 12 dp
     * converted to pixels, and adjustGridHeight adds it once per gap between rows.
     */
    public int gridSpacing = 10;
    
    /**最初所在的position*/
    public int initialPosition    = 498;
    
    /**初始日期*/
    public final String initialDate   = AppUtils.getCurrentDate();
    /**
     * 上一次选中的日期
     */
    public String       selectedDate  = initialDate;
    
    /**
     * Minute preset passed to the date-time picker. The year, month, day and hour come from the
     * device clock on each click.
     */
    public int          selectedMinute = 0;
    
    public Button btnPricacy;
    
    /**
     * 当前年
     */
    public int currentYear;
    /**
     * 当前月
     */
    public int currentMonth;
    /**
     * Today's day of month, set in onCreate together with currentYear and currentMonth.
     * loadMonthGrid offsets from currentYear and currentMonth, so all three must be set before the
     * first grid load.
     */
    public int currentDay = 0;
    
    public ActivityHomeN() {
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The year tab and the year icon both open the year dialog. A new dialog is built and
        // shown on each tap, with a dispatcher that refers back to this activity.
        if (id == R.id.rtYear || id == R.id.imgRiliYear) { // 年日历
            YearCalendarDialog yearDialog = new YearCalendarDialog(this);
            yearDialog.yearHelper = new callbacks.CallbackDispatcher(13, this);
            yearDialog.build().show();
        } else if (id == R.id.tvTime) { // 日历(切换)
            // The picker opens at the clock's current date and hour, not at selectedDate.
            // Calendar.MONTH is zero-based, hence the +1: a stored 5 is shown as month 6.
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DATE);
            int hour = c.get(Calendar.HOUR_OF_DAY);
            DateTimePickerDialog pickerDialog = new DateTimePickerDialog(this, year, month, day, hour, selectedMinute);
            pickerDialog.listener = new CallbackDispatcher(12, this);
            pickerDialog.build().show();
        } else if (id == R.id.rtDay) { // 日
            // The day and month panels are mutually exclusive. The visible panel's tab gets white
            // text and the other tab gets the tab colour.
            dayView.setVisibility(View.VISIBLE);
            monthView.setVisibility(View.GONE);
            dayTab.setTextColor(ContextCompat.getColor(this, R.color.white));
            monthTab.setTextColor(ContextCompat.getColor(this, R.color.tabcolor));
        } else if (id == R.id.rtMonth) { //月
            dayView.setVisibility(View.GONE);
            monthView.setVisibility(View.VISIBLE);
            dayTab.setTextColor(ContextCompat.getColor(this, R.color.tabcolor));
            monthTab.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (id == R.id.btnPricacy) {
            // The privacy dialog is rebuilt on every tap and reports through an EventDispatcher
            // holding this activity.
            PrivacyAgreementDialog privacyDialog = new PrivacyAgreementDialog(this);
            privacyDialog.agreementListener = new EventDispatcher(13, this);
            privacyDialog.build().show();
        }
        
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Every findViewById cast below depends on this layout. A view whose type differs from its
        // cast fails at runtime with a ClassCastException.
        setContentView(R.layout.emui_fragment_homeyiji_home_n);
        LinearLayout topLayout = (LinearLayout) findViewById(R.id.topLayout);
        LinearLayout llTitle = (LinearLayout) findViewById(R.id.titleRl);
        riliYearIcon = (ImageView) findViewById(R.id.imgRiliYear);
        timeText = (TextView) findViewById(R.id.tvTime);
        LinearLayout rlTitle = (LinearLayout) findViewById(R.id.llTitle);
        titleTimeText = (TextView) findViewById(R.id.tvTitleTime);
        titleTimeText2 = (TextView) findViewById(R.id.tvTitleTime2);
        dayDescText = (TextView) findViewById(R.id.tvDayDesc);
        todayText = (TextView) findViewById(R.id.today);
        dayTab = (RoundTextView) findViewById(R.id.rtDay);
        monthTab = (RoundTextView) findViewById(R.id.rtMonth);
        yearTab = (RoundTextView) findViewById(R.id.rtYear);
        LinearLayout llMain = (LinearLayout) findViewById(R.id.fl_main);
        dayView = (FrameLayout) findViewById(R.id.llDayView);
        RoundLinearLayout calendarLayout = (RoundLinearLayout) findViewById(R.id.llRili);
        bgArc = (PerfectArcView) findViewById(R.id.bgArc);
        
        gongliLayout = (FrameLayout) findViewById(R.id.flGongli);
        gongliImage1 = (TintImageView) findViewById(R.id.imgGongli1);
        gongliImage2 = (TintImageView) findViewById(R.id.imgGongli2);
        baziText = (TextView) findViewById(R.id.tvBazi);
        weekText = (TextView) findViewById(R.id.tvWeek);
        zhouText = (TextView) findViewById(R.id.tvZhou);
        xingzuoText = (TextView) findViewById(R.id.tvXingzuo);
        
        topLeftLayout = (TintLinearLayout) findViewById(R.id.llTopLeft);
        topRightLayout = (TintLinearLayout) findViewById(R.id.llTopRight);
        monthView = (RoundLinearLayout) findViewById(R.id.llMonthView);
        
        threeGroupView = (ThreeGroup) findViewById(R.id.threeGroup);
        RoundLinearLayout yijiLayout = (RoundLinearLayout) findViewById(R.id.llYiji);
        LinearLayout rlTitle1 = (LinearLayout) findViewById(R.id.rlTitle);
        nongliText = (TintTextView) findViewById(R.id.tvNongli2);
        jieqiNameText = (TextView) findViewById(R.id.tvJieqiName);
        jieqiText = (TextView) findViewById(R.id.tvJieqi);
        
        LinearLayout llWnladFragment = (LinearLayout) findViewById(R.id.llWnladFragment);
        wnlDetailLayout = (LinearLayout) findViewById(R.id.llWnlDetail);
        yiText = (TextView) findViewById(R.id.yi);
        jiText = (TextView) findViewById(R.id.ji);
        jieqiPreText = (TextView) findViewById(R.id.tvJieQiPre);
        jieqiNextText = (TextView) findViewById(R.id.tvJieQiNext);
        jieriText = (TextView) findViewById(R.id.tvJieri);
        jieriLayout = (LinearLayout) findViewById(R.id.rl_gjieri);
        btnPricacy = (Button) findViewById(R.id.btnPricacy);
        
        inflater = LayoutInflater.from(this);
        
        // Both arc colours are the same theme primary colour, so the arc is drawn in one tone.
        bgArc.setColors(ColorUtils.getThemeColor(this, R.color.theme_color_primary), ColorUtils.getThemeColor(this, R.color.theme_color_primary));
        
        gridSpacing = AppUtils.dp2px(this, 12);
        
        screenWidth = AppUtils.getScreenWidth(this);
        
        // Grid width is the screen width less 12 dp. adjustGridHeight divides it by 7 for each row
        // height, so rows are as tall as the columns are wide.
        gridWidth = screenWidth - AppUtils.dp2px(this, 12);
        
        // Drops any children declared in the layout so the group holds exactly the three grids
        // added below.
        threeGroupView.removeAllViews();
        gridMain = new MyGridView(this);
        gridMiddle = new MyGridView(this);
        gridNext = new MyGridView(this);
        mainAdapter = new CalendarMonthAdapter(this);
        middleAdapter = new CalendarMonthAdapter(this);
        nextAdapter = new CalendarMonthAdapter(this);
        
        // Each grid is set up the same way: its own adapter, seven columns for the days of a week,
        // the shared row gap, a transparent selector so taps draw no default highlight, and
        // centred content.
        gridMain.setAdapter(mainAdapter);
        gridMain.setNumColumns(7);
        gridMain.setVerticalSpacing(gridSpacing);
        gridMain.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridMain.setGravity(Gravity.CENTER);
        
        gridMiddle.setAdapter(middleAdapter);
        gridMiddle.setNumColumns(7);
        gridMiddle.setVerticalSpacing(gridSpacing);
        gridMiddle.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridMiddle.setGravity(Gravity.CENTER);
        
        gridNext.setAdapter(nextAdapter);
        gridNext.setNumColumns(7);
        gridNext.setVerticalSpacing(gridSpacing);
        gridNext.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridNext.setGravity(Gravity.CENTER);
        
        // Insertion order fixes child indices 0, 1 and 2. adjustGridHeight treats index 1 as the
        // grid on display.
        threeGroupView.addView(gridMain);
        threeGroupView.addView(gridMiddle);
        threeGroupView.addView(gridNext);
       
        gongliLayout.setOnClickListener(this);
        timeText.setOnClickListener(this);
        riliYearIcon.setOnClickListener(this);
        wnlDetailLayout.setOnClickListener(this);
        dayTab.setOnClickListener(this);
        monthTab.setOnClickListener(this);
        yearTab.setOnClickListener(this);
        btnPricacy.setOnClickListener(this);
        
        // The casts assume both top bars sit in a RelativeLayout. Each bar is pushed a quarter of
        // the screen width in from its own side, for example 270 px on a 1080 px wide screen.
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) topLeftLayout.getLayoutParams();
        params2.setMargins(screenWidth / 4, 0, 0, 0);
        topLeftLayout.setLayoutParams(params2);
        
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) topRightLayout.getLayoutParams();
        params3.setMargins(0, 0, screenWidth / 4, 0);
        topRightLayout.setLayoutParams(params3);
        
        // Page events from threeGroupView are routed through a CallbackRouter that holds this
        // activity.
        threeGroupView.listener = new CallbackRouter(11, this);
    
        // The today label gets its own listener instead of going through onClick.
        todayText.setOnClickListener(new SwitchClickListener(0, this));
    
        // Today's year, month and day seed the month text, the title and the first grid load, so
        // they must be read before loadMonthGrid runs.
        currentYear = CalendarUtils.getYear2();
        currentMonth = CalendarUtils.getMonth();
        currentDay = CalendarUtils.getToday();
     
        // The year is zero-padded to four digits and the month is not padded: year 987 becomes
        // 0987, while month 3 stays 3.
        timeText.setText(String.format("%04d年%d月", currentYear, currentMonth));
        
        
        String bracketDate = String.format("%02d-%02d", currentMonth, currentDay);
      
        // %2d pads a single-digit month or day with a space, not a zero, before the weekday text
        // is appended.
        titleTimeText.setText(
                String.format("%2d月%2d日", currentMonth, currentDay) + " " + AppUtils.getWeekday());
       
        // Only the middle grid is filled here. Passing today's day number selects today's cell
        // (see loadMonthGrid).
        loadMonthGrid(initialPosition, currentDay, gridMiddle);
        
        // Must run after the grid load, because it reads the middle adapter's item count to choose
        // between five and six rows.
        adjustGridHeight();
        
        // Renders the detail panel for selectedDate, which at this point still equals initialDate.
        updateDateViews(selectedDate);
    
       // Posting defers the delayed task until onCreate has returned and the current main-thread
       // message has finished.
       new Handler().post(new DelayedTask(9, this));
    }
    
    /**
     * 加载某月的日历Grid
     *
     * @param listPos    第n个月的日历
     * @param moveToPos  移动到第几个position
     * @param currentGrb 是哪个GridView
     */
    public final void loadMonthGrid(int listPos, int moveToPos, GridView currentGrb) {
        
        // The adapter is taken from the grid itself, so the grid passed in must carry a
        // CalendarMonthAdapter.
        CalendarMonthAdapter currentAdapter = (CalendarMonthAdapter) currentGrb.getAdapter();
        // The month offset listPos is applied to currentYear and currentMonth. The year and month
        // are fetched in two calls, each with its own selector string.
        int year = CalendarUtils.shiftYearMonth(listPos, currentYear, currentMonth, "year");
        int month = CalendarUtils.shiftYearMonth(listPos, currentYear, currentMonth, "month");
        // Starts at -1 so that, after counting the leading cells from other months, it sits one
        // before the first cell of this month.
        int selectedPos = -1;
        String firstDayOfMonth = CalendarUtils.getFirstDayOfMonth(year, month);
        try {
            // On failure only a toast with the message is shown, and dayItems keeps whatever list
            // it held before.
            dayItems = CalendarUtils.getMonthDays(month, firstDayOfMonth);
            
        } catch (Exception e) {
            ToastUtil.show("" + e.getMessage());
        }
        
        // Worked example: with 3 leading cells from the previous month, the loop stops at index 3
        // with selectedPos at 2. Adding moveToPos 5 gives index 7, the cell for day 5. If no cell
        // belongs to this month, the loop runs to the end of the list.
        for (Object x : dayItems) {
            CalendarDay oneBean = (CalendarDay) x;
            if (oneBean.isThisMonth()) {
                break;
            }
            selectedPos++;
        }
        selectedPos = selectedPos + moveToPos;
        // The selected index and the new items are both in place before notifyDataSetChanged, so
        // the grid redraws with them together.
        currentAdapter.setSelectedPosition(selectedPos);
        currentAdapter.items = dayItems;
        currentAdapter.notifyDataSetChanged();
        
        // The listener is rebuilt on every load so it carries the year and month this grid now
        // shows.
        currentGrb.setOnItemClickListener(
                new CalendarItemClickListener3(this, currentGrb, year, month, 0));
    }
    
    /**
     * 动态调整gridHeight（6行或5行）
     */
    public final void adjustGridHeight() {
        // Does nothing until the group and its middle child exist. The middle adapter's items must
        // already be loaded, because size() is read on them directly.
        if (threeGroupView != null) {
            if (threeGroupView.getChildAt(1) != null) {
                MyGridView curGrid = (MyGridView) threeGroupView.getChildAt(1);
                CalendarMonthAdapter cma = (CalendarMonthAdapter) curGrid.getAdapter();
                // More than 35 cells means six week rows, otherwise five. Example: gridWidth 1050
                // px gives 150 px rows, so six rows take 900 px plus five gaps, and five rows take
                // 750 px plus four gaps.
                if (cma.items.size() > 35) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(gridWidth,
                            (gridWidth / 7) * 6 + gridSpacing * 5);
                    // The whole group is resized, not a single grid, and it is centred in a
                    // FrameLayout parent.
                    params.gravity = Gravity.CENTER;
                    threeGroupView.setLayoutParams(params);
                } else {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(gridWidth,
                            (gridWidth / 7) * 5 + gridSpacing * 4);
                    params.gravity = Gravity.CENTER;
                    threeGroupView.setLayoutParams(params);
                }
            }
        }
    }
    
    /**
     * 更新日期显示
     *
     * @param currentSelected 当前选择的日期
     */
    public final void updateDateViews(String currentSelected) {
        
        // Today's date at creation is the reference that getDayDesc compares the selected date
        // against.
        String bracketDate = initialDate;
        // A null or empty input leaves every view unchanged.
        if (TextUtils.isEmpty(currentSelected)) {
            return;
        }
        try {
            // Expects year, month and day separated by hyphens. A non-numeric or missing part
            // throws and lands in the catch at the end, leaving any views already set as they are.
            String[] currentDateInfo = currentSelected.split("-");
            if (currentDateInfo != null && currentDateInfo.length >= 2) {
                int selectedYear = Integer.parseInt(currentDateInfo[0]);
                int selectedMonth = Integer.parseInt(currentDateInfo[1]);
                int selectedDay = Integer.parseInt(currentDateInfo[2]);
                
                //lunar 农历
                Solar solar = new Solar(selectedYear, selectedMonth, selectedDay);
                // This lunar date feeds the lunar text, the eight characters, the solar terms, the
                // yi and ji lists and the lunar festivals.
                Lunar lunarBean = solar.getLunar();
              
                // Rebuilt with zero padding, so parts such as month 3 and day 5 are passed on as
                // 03 and 05.
                String dateStr = String.format("%04d-%02d-%02d", selectedYear, selectedMonth,
                        selectedDay);
                //显示日期和星期几
                String week = AppUtils.getWeekText(dateStr);
                weekText.setText(week);
                // An empty description hides the line instead of leaving stale text from an
                // earlier date.
                String lunsolarString = AppUtils.getDayDesc(bracketDate, dateStr);
                if (!TextUtils.isEmpty(lunsolarString)) {
                    dayDescText.setVisibility(View.VISIBLE);
                    dayDescText.setText("" + lunsolarString);
                } else {
                    dayDescText.setVisibility(View.GONE);
                }
                xingzuoText.setText(AppUtils.getConstellation(selectedMonth, selectedDay));
               
                if (lunarBean != null) { //农历存在
                    // Set here, then set again with the same value inside the eight-character
                    // branch below.
                    nongliText.setText(
                            lunarBean.getMonthInChinese() + "月" + lunarBean.getDayInChinese());
                }
                //公历
                char[] num = String.valueOf(selectedDay).toCharArray();
                gongliImage1.setVisibility(View.VISIBLE);
                // The day of month is drawn as one image per digit. Day 17 yields 1 and 7 in two
                // images, while day 5 uses only the first image and hides the second. Each visible
                // image is tinted with the theme colour.
                if (num.length > 1) { //两位数
                    gongliImage2.setVisibility(View.VISIBLE);
                    gongliImage1.setBackgroundResource(
                            AppUtils.getDigitDrawable(Integer.parseInt(String.valueOf(num[0]))));
                    gongliImage2.setBackgroundResource(
                            AppUtils.getDigitDrawable(Integer.parseInt(String.valueOf(num[1]))));
                    gongliImage1.setBackgroundTintList(R.color.theme_color_primary);
                    gongliImage2.setBackgroundTintList(R.color.theme_color_primary);
                } else { //一位数
                    gongliImage2.setVisibility(View.GONE);
                    gongliImage1.setBackgroundResource(
                            AppUtils.getDigitDrawable(Integer.parseInt(String.valueOf(num[0]))));
                    gongliImage1.setBackgroundTintList(R.color.theme_color_primary);
                }
                
                //周数
                String zhou = "第" + AppUtils.getWeekOfYear(currentSelected) + "周";
                // The week-of-year number is computed from the raw input string, not from the
                // padded dateStr.
                zhouText.setText(AppUtils.fromHtml(zhou));
                //八字
                if (lunarBean != null) { //农历存在
                    // The year pillar is joined with the exact zodiac animal for the year line.
                    EightChar char8 = lunarBean.getEightChar();
                    if (char8 != null) {
                        //设置八字
                        baziText.setText(char8.getYear() + lunarBean.getYearShengXiaoExact() + "年");
                        //农历
                        nongliText.setText(
                                lunarBean.getMonthInChinese() + "月" + lunarBean.getDayInChinese());
                        //顶部日期
                        if (currentSelected.equals(initialDate)) {
                            // The top lunar title is rewritten only when the selected date equals
                            // the initial date, so picking another day leaves it showing today.
                            titleTimeText2.setText(
                                    char8.getYear() + "年 " + lunarBean.getMonthInChinese() + "月"
                                            + lunarBean.getDayInChinese());
                        }
                        
                    }
                    //今年剩余天数
                    org.joda.time.LocalDate currentDay = new org.joda.time.LocalDate();
                    // Days left are counted from today to the last day of today's year, not from
                    // the selected date. On the second-to-last day of a year this gives 1. The
                    // local currentDay hides the field of the same name.
                    org.joda.time.Period tianshu = new org.joda.time.Period(org.joda.time.LocalDate.now(),
                            currentDay.dayOfYear().withMaximumValue(), org.joda.time.PeriodType.days());
                    int days = tianshu.getDays();
                    int year = currentDay.getYear();
                    String text = year + "年还剩 <font  color=\"#ea4853\"><size size=\"20\">"
                            + days + "</size></font> 天";
                    // The HTML colours and enlarges the day count. fromHtml is given 20 as its
                    // first argument.
                    jieqiNameText.setText(AppUtils.fromHtml(20, text));
                    
                    //节气
                    String jieqiStr = lunarBean.getJieQi();
                    // Both lookups pass true. The previous and next terms fill the two lines below
                    // with month, day, hour and minute, each zero-padded to two digits.
                    JieQi nextJieQi = lunarBean.getNextJieQi(true);
                    JieQi preJieQi = lunarBean.getPrevJieQi(true);
                    // Only a day that is itself a solar term shows the term label; any other day
                    // hides it.
                    if (!TextUtils.isEmpty(jieqiStr)) {
                        jieqiText.setText("" + jieqiStr);
                        jieqiText.setVisibility(View.VISIBLE);
                        jieqiText.setOnClickListener(new CancelClickListener(0));
                    } else {
                        jieqiText.setVisibility(View.GONE);
                    }
                    //上一节气、下一节气
                    jieqiPreText.setText(preJieQi.getName() + " " + String.format(
                            "%02d月%02d日%02d:%02d",
                            preJieQi.getSolar().getMonth(), preJieQi.getSolar().getDay(),
                            preJieQi.getSolar().getHour(), preJieQi.getSolar().getMinute()));
                    jieqiNextText.setText(nextJieQi.getName() + " " + String.format(
                            "%02d月%02d日%02d:%02d",
                            nextJieQi.getSolar().getMonth(), nextJieQi.getSolar().getDay(),
                            nextJieQi.getSolar().getHour(), nextJieQi.getSolar().getMinute()));
                    // The next-term and previous-term lines get listeners built with different
                    // codes.
                    jieqiNextText.setOnClickListener(new ToggleClickListener(1));
                    jieqiPreText.setOnClickListener(new ToggleClickListener(2));
                }
                
                //农历节日
                ArrayList jieri = CalendarUtils.getLunarFestivals(lunarBean);
               
                //公历节日
                ArrayList sjieri = CalendarUtils.getSolarFestivals(solar);
                    // A third list of festival names from the solar date, shown below in the solar
                    // festival colour.
                    ArrayList weekIndex = CalendarUtils.getFestivals(solar);
                    // Yi items are joined with a space after each. An empty list falls back to a
                    // fixed text.
                    List lunarFestivals = lunarBean.getDayYi();
                    StringBuffer sb = new StringBuffer();
                    for (Object t : lunarFestivals) {
                        sb.append((String) t + " ");
                    }
                    if (!TextUtils.isEmpty(sb.toString())) {
                        yiText.setText(sb.toString());
                    } else {
                        yiText.setText("诸事不宜");
                    }
                    List lunarFestivals2 = lunarBean.getDayJi();
                    StringBuffer sb2 = new StringBuffer();
                    for (Object t : lunarFestivals2) {
                        sb2.append((String) t + " ");
                    }
                    if (!TextUtils.isEmpty(sb2.toString())) {
                        // A non-empty ji list is followed by a coloured details link written in
                        // HTML.
                        jiText.setText(AppUtils.fromHtml(sb2.toString()
                                + "<font  color=#d04040>&nbsp; &nbsp;  详情></font>"));
                    } else {
                        jiText.setText("诸事有忌");
                    }
                    // The festival area is hidden and emptied before rebuilding, so repeated calls
                    // never stack chips from earlier dates.
                    jieriLayout.setVisibility(View.GONE);
                    jieriText.setVisibility(View.GONE);
                    jieriLayout.removeAllViews();
                    
                    //节日
                    if (jieri.size() > 0) {
                        // Each lunar festival becomes its own inflated chip in the lunar colour.
                        // The area is shown only when a list is non-empty, so it stays hidden on
                        // days with no festival.
                        jieriText.setVisibility(View.VISIBLE);
                        jieriLayout.setVisibility(View.VISIBLE);
                        for (Object yj : jieri) {
                            View view = inflater.inflate(R.layout.view_jieri, jieriLayout, false);
                            TextView tv = (TextView) view.findViewById(R.id.tv_jieri);
                            tv.setText("" + yj);
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                            tv.setTextColor(
                                    ContextCompat.getColor(this, R.color.jr_app_LFestival));
                            tv.setOnClickListener(new CancelClickListener(0));
                            jieriLayout.addView(view);
                        }
                    }
                    //公历节日
                    if (sjieri.size() > 0) {
                        // Solar festivals are appended after the lunar ones in the same container,
                        // in the solar colour.
                        jieriLayout.setVisibility(View.VISIBLE);
                        jieriText.setVisibility(View.VISIBLE);
                        for (Object yj : sjieri) {
                            View v = inflater.inflate(R.layout.view_jieri, jieriLayout, false);
                            TextView tv = (TextView) v.findViewById(R.id.tv_jieri);
                            tv.setText("" + yj);
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                            tv.setTextColor(
                                    ContextCompat.getColor(this, R.color.jr_app_SFestival));
                            tv.setOnClickListener(new CancelClickListener(0));
                            jieriLayout.addView(v);
                        }
                    }
                    // Names from the third list are appended last among the festival lists, also
                    // in the solar colour.
                    if (weekIndex.size() > 0) {
                        jieriLayout.setVisibility(View.VISIBLE);
                        jieriText.setVisibility(View.VISIBLE);
                        for (Object yj : weekIndex) {
                            View v = inflater.inflate(R.layout.view_jieri, jieriLayout, false);
                            TextView tv = (TextView) v.findViewById(R.id.tv_jieri);
                            tv.setText("" + yj);
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                            tv.setTextColor(
                                    ContextCompat.getColor(this, R.color.jr_app_SFestival));
                            tv.setOnClickListener(new CancelClickListener(0));
                            jieriLayout.addView(v);
                        }
                    }
                    
                    
                    // A fu period takes precedence: when both a fu and a shujiu entry exist, only
                    // the fu chip is added, using its full string.
                    if (lunarBean.getFu() != null || lunarBean.getShuJiu() != null) {
                        jieriLayout.setVisibility(View.VISIBLE);
                        jieriText.setVisibility(View.VISIBLE);
                        if (lunarBean.getFu() != null) {
                            String name = lunarBean.getFu().getName();
                            View view = inflater.inflate(R.layout.view_jieri, jieriLayout, false);
                            
                            TextView tv = (TextView) view.findViewById(R.id.tv_jieri);
                            tv.setText("" + lunarBean.getFu().toFullString());
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                            tv.setTextColor(
                                    ContextCompat.getColor(this, R.color.jr_app_LFestival));
                            tv.setOnClickListener(new CancelClickListener(0));
                            jieriLayout.addView(view);
                        } else if (lunarBean.getShuJiu() != null) {
                            String name = lunarBean.getShuJiu().getName();
                            View view = inflater.inflate(R.layout.view_jieri, jieriLayout, false);
                            TextView tv = (TextView) view.findViewById(R.id.tv_jieri);
                            tv.setText("" + lunarBean.getShuJiu().toFullString());
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                            tv.setTextColor(
                                    ContextCompat.getColor(this, R.color.jr_app_LFestival));
                            tv.setOnClickListener(new CancelClickListener(0));
                            jieriLayout.addView(view);
                        }
                        
                        
                    }
                    
                
            }
        } catch (Exception e) {
            // Any parse or lookup failure is only logged. Views updated before the failure keep
            // their new values.
            e.printStackTrace();
        }
    }
    
}
