/*
 * Picker shown at the bottom of the screen for a date and time. The user can set it on solar
 * wheels, on lunar wheels, by typing text, or through a four-pillar stem and branch panel. The
 * fields year, month, day, hour, minute, mode and leapMonth hold the current selection. Each tab
 * switch reads the five wheels back into them, converts them when the calendar changes, and
 * rebuilds the wheels through setupWheels and updateDayWheel. Confirming dismisses the dialog and
 * reports the fields to the OnSelectListener. The stem and branch panel instead queues a
 * PillarLookupTask on a single background thread.
 */
package app.ui2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.IdRes;

import app.base.BaseActivity;
import app.base.BaseDialog;
import app.bazi2.LocalTimeCorrector;
import app.bazi2.LunarCalendar;
import app.namegrid.ListItemClickListener;
import app.toast.ToastUtil;

import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.DateParser;
import com.torlevo.five.widget.wheelview.WheelView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 名称:阳阴历切换的界面
 */
public final class LunarTimePickerDialog extends BaseDialog implements View.OnClickListener {
    //阳干
    public static final String[] YANG_GAN = {"甲", "丙", "戊", "庚", "壬"};
    //阴干
    public static final String[] YIN_GAN = {"乙", "丁", "己", "辛", "癸"};
    //阳支
    public static final String[] YANG_ZHI = {"子", "寅", "辰", "午", "申", "戌"};
    //阴支
    public static final String[] YIN_ZHI = {"丑", "卯", "巳", "未", "酉", "亥"};
    /**
     * Looked up in initView. It may be null, in which case vibrate does nothing.
     */
    public Vibrator vibrator;
    public Button sureButton;
    public Button solarButton;
    public Button lunarButton;
    public Button ganZhiButton;
    public ImageView todayImage;
    public CheckBox leapCheck;
    public LinearLayout ganZhiPanel;
    public LinearLayout timePanel;
    public ListView solarListView;
    /**
     * Backs solarListView; item clicks go to a ListItemClickListener created with 1.
     */
    public ArrayAdapter listAdapter;
    public List listItems;
    public TextView listTitleText;
    public LinearLayout timeTopPanel;
    public EditText timeInput;

    public TextView timeTopText;
    /**
     * Month numbers are stored as strings so that updateDayWheel can match them with
     * String.valueOf(month). February is in neither table and falls through to the leap-year rule.
     */
    public final String[] longMonths = {"1", "3", "5", "7", "8", "10", "12"};
    public final String[] shortMonths = {"4", "6", "9", "11"};
    /**
     * These wrap the two tables and are assigned in initView. They must be set before setupWheels
     * runs in solar mode, because updateDayWheel calls contains on them.
     */
    public List longMonthList;
    public List shortMonthList;
    /**
     * setupWheels maps the selection to wheel indexes as year-1600, month-1 and day-1, so values
     * outside the wheel ranges have no matching item.
     */
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public boolean leapMonth;
    /**
     * 0 selects solar wheels and 1 lunar ones. It also decides which day table updateDayWheel uses
     * and whether updateLeapCheck can show the checkbox. The stem and branch tab leaves it
     * unchanged.
     */
    public int mode = 0;
    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;
    public WheelView hourWheel;
    public WheelView minuteWheel;
    /**
     * Stem and branch views of the four pillar columns, at index 0 for yearColumn, 1 for
     * monthColumn, 2 for dayColumn and 3 for hourColumn. They stay null until setupGanZhiColumn
     * fills them when the stem and branch tab is opened.
     */
    public final TextView[] ganViews = new TextView[4];
    public final TextView[] zhiViews = new TextView[4];


    /**
     * Stores the initial selection and builds the views. lunarLeap sets the leap checkbox only
     * when mode is 1 and the month is the year's leap month.
     */
    public LunarTimePickerDialog(BaseActivity activity, int year, int month, int day, int hour, int minute, int mode, boolean lunarLeap) {
        super(activity);
        this.setContentLayout(R.layout.time_layout_zysm);
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.mode = mode;
        this.leapMonth = lunarLeap;
        initView();
    }

    /**
     * Same as the other constructor, but leapMonth stays false, so a lunar start never pre-checks
     * the leap box.
     */
    public LunarTimePickerDialog(androidx.fragment.app.FragmentActivity activity, int year, int month, int day, int hour, int minute, int mode) {
        super(activity);
        this.setContentLayout(R.layout.time_layout_zysm);
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.mode = mode;
        initView();
    }

    /**
     * Receives the confirmed selection. While it is null, onClick ignores every click, including
     * tab switches.
     */
    public OnSelectListener listener;


    /**
     * Gives a 20 ms pulse when a vibrator service was found and the device has vibration hardware;
     * otherwise it does nothing.
     */
    public static void vibrate(LunarTimePickerDialog lunarTimePickerDialog) {
        Vibrator vibrator = lunarTimePickerDialog.vibrator;
        if (vibrator != null) {
            if (vibrator.hasVibrator()) {
                lunarTimePickerDialog.vibrator.vibrate(20);
            }

        }
    }





    /**
     * Rebuilds all five wheels from the fields. The year wheel spans 1600 to 2099, so 1990 is item
     * 390. mode is passed only to the month and day adapters. Hour and minute items equal their
     * values because those wheels start at 0.
     */
    public final void setupWheels(int mode) {
        yearWheel = (WheelView) findView(R.id.year);
        yearWheel.setAdapter(new androidx.recyclerview.widget.DateWheelAdapter(1600, 2099, 0, "year"));
        yearWheel.enableCyclic();
        yearWheel.refresh();
        yearWheel.setCurrentItem(year - 1600);
        monthWheel = (WheelView) findView(R.id.month);
        monthWheel.setAdapter(new androidx.recyclerview.widget.DateWheelAdapter(1, 12, mode, "month"));
        monthWheel.enableCyclic();
        monthWheel.refresh();
        monthWheel.setCurrentItem(month - 1);
        dayWheel = (WheelView) findView(R.id.day);
        dayWheel.enableCyclic();
        // Must run after year and month are final, because the day count depends on both, and
        // before setCurrentItem so the day index fits the new length.
        updateDayWheel();
        dayWheel.refresh();
        dayWheel.setCurrentItem(day - 1);
        hourWheel = (WheelView) findView(R.id.hour);
        hourWheel.setAdapter(new androidx.recyclerview.widget.DateWheelAdapter(0, 23, 0, "hour"));
        hourWheel.enableCyclic();
        hourWheel.setCurrentItem(hour);
        minuteWheel = (WheelView) findView(R.id.mins);
        minuteWheel.setAdapter(new androidx.recyclerview.widget.DateWheelAdapter(0, 59, 0, "min"));
        minuteWheel.enableCyclic();
        minuteWheel.setCurrentItem(minute);
    }

    /**
     * Sets the day wheel to 1..N. In lunar mode N comes from LunarCalendar; otherwise it comes
     * from the month tables and the Gregorian leap rule. February 2000 gives 29, February 1900
     * gives 28 (divisible by 100 but not by 400), and February 2024 gives 29.
     */
    public final void updateDayWheel() {
        if (mode == 1) {
            // Lunar month lengths come from LunarCalendar instead of the fixed tables.
            int daysLunar = LunarCalendar.getMonthDays(year, month);
            dayWheel.setAdapter(new androidx.recyclerview.widget.DateWheelAdapter(1, daysLunar, mode, "day"));
        } else if (longMonthList.contains(String.valueOf(month))) {
            dayWheel.setAdapter(new androidx.recyclerview.widget.DateWheelAdapter(1, 31, mode, "day"));
        } else if (shortMonthList.contains(String.valueOf(month))) {
            dayWheel.setAdapter(new androidx.recyclerview.widget.DateWheelAdapter(1, 30, mode, "day"));
        } else if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            dayWheel.setAdapter(new androidx.recyclerview.widget.DateWheelAdapter(1, 29, mode, "day"));
        } else {
            dayWheel.setAdapter(new androidx.recyclerview.widget.DateWheelAdapter(1, 28, mode, "day"));
        }
    }



    /**
     * Dispatches on the clicked view. Each tab branch acts only when that tab is not already
     * selected, so a repeated tap does not convert the date twice.
     */
    @Override
    public final void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == this.sureButton) {
            // The checkbox counts only while it is visible, so a check left over from an earlier
            // leap month is ignored. Wheel indexes are turned back into values with the inverse of
            // the setupWheels offsets, so year item 390 becomes 1990.
            leapMonth = leapCheck.getVisibility() == View.VISIBLE && leapCheck.isChecked();
            year = 1600 + yearWheel.currentItem;
            month = 1 + monthWheel.currentItem;
            day = 1 + dayWheel.currentItem;
            hour = 0 + hourWheel.currentItem;
            minute = 0 + minuteWheel.currentItem;
            // dismiss runs before the callback, so the listener is called once the dialog is
            // dismissed, with the final field values.
            dismiss();

            listener.onSelected(mode, year, month, day, hour, minute, leapMonth);

        } else if (v == this.solarButton && !this.solarButton.isSelected()) {

            // When the wheels are still in lunar mode, their values are read as a lunar date
            // and converted to solar.
            leapMonth = leapCheck.getVisibility() == View.VISIBLE && leapCheck.isChecked();
            year = 1600 + yearWheel.currentItem;
            month = 1 + monthWheel.currentItem;
            day = 1 + dayWheel.currentItem;
            hour = 0 + hourWheel.currentItem;
            minute = 0 + minuteWheel.currentItem;
            // If lunarToCalendar throws, the lunar numbers are kept unconverted and shown as a
            // solar date.
            if (mode == 1) {
            try {
                Calendar calendar = LocalTimeCorrector.lunarToCalendar(year, month, day, leapMonth);
                year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, hence the +1.
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DAY_OF_MONTH);
            } catch (Exception e) {
                e.printStackTrace();
            }
            }
            solarButton.setSelected(true);
            lunarButton.setSelected(false);
            ganZhiButton.setSelected(false);

            timeTopPanel.setVisibility(View.VISIBLE);
            timePanel.setVisibility(View.VISIBLE);
            ganZhiPanel.setVisibility(View.GONE);
            sureButton.setVisibility(View.VISIBLE);

            // mode must change before setupWheels so the day wheel uses the solar tables. The leap
            // box is hidden because solar months carry no leap flag.
            mode = 0;
            leapCheck.setVisibility(View.GONE);

            setupWheels(mode);

        } else if (v == this.lunarButton && !this.lunarButton.isSelected()) {
            year = 1600 + yearWheel.currentItem;
            month = 1 + monthWheel.currentItem;
            day = 1 + dayWheel.currentItem;
            hour = 0 + hourWheel.currentItem;
            minute = 0 + minuteWheel.currentItem;
            try {
                // The wheel values are packed as year, two-digit month and unpadded day, so 2024,
                // 3, 15 gives "20240315". The first three entries of the parse result replace
                // year, month and day. If parsing throws, the unconverted values remain.
                String lunarStr = String.format("%d%02d%d", year, month, day);
                int[] solar = LocalTimeCorrector.parseLunarString(lunarStr);
                year = solar[0];
                month = solar[1];
                day = solar[2];
            } catch (Exception e) {
                e.printStackTrace();
            }
            solarButton.setSelected(false);
            lunarButton.setSelected(true);
            ganZhiButton.setSelected(false);

            timeTopPanel.setVisibility(View.GONE);
            timePanel.setVisibility(View.VISIBLE);
            ganZhiPanel.setVisibility(View.GONE);
            sureButton.setVisibility(View.VISIBLE);

            // mode is set before updateLeapCheck and setupWheels, because both read it together
            // with the converted year and month.
            mode = 1;
            updateLeapCheck();
            setupWheels(mode);

        } else if (v == this.ganZhiButton && !this.ganZhiButton.isSelected()) {
            this.solarButton.setSelected(false);
            this.lunarButton.setSelected(false);
            this.ganZhiButton.setSelected(true);

            // The stem and branch tab hides the wheels and the confirm button, and leaves mode and
            // leapMonth as they were.
            timeTopPanel.setVisibility(View.GONE);
            timePanel.setVisibility(View.GONE);
            ganZhiPanel.setVisibility(View.VISIBLE);
            sureButton.setVisibility(View.GONE);

            leapCheck.setVisibility(View.GONE);

            // Each call re-binds a column and attaches new click listeners. The index 0 to 3 fixes
            // the slot in ganViews and zhiViews.
            setupGanZhiColumn(0, "年柱", R.id.yearColumn);
            setupGanZhiColumn(1, "月柱", R.id.monthColumn);
            setupGanZhiColumn(2, "日柱", R.id.dayColumn);
            setupGanZhiColumn(3, "时柱", R.id.hourColumn);
        } else if (v == this.timeTopText) {
            String timeTopStr = timeInput.getText().toString();
            try {
                // DateParser.parse must return at least five numbers, read as year, month, day,
                // hour and minute. Only IllegalArgumentException is caught; any other exception
                // leaves the click handler.
                int[] parseMode = DateParser.parse(timeTopStr);
                ToastUtil.show(String.format("解析成功：%d年%d月%d日%d时%d分", parseMode[0], parseMode[1], parseMode[2], parseMode[3], parseMode[4]));
                year = parseMode[0];
                month = parseMode[1];
                day = parseMode[2];
                hour = parseMode[3];
                minute = parseMode[4];
                // On success the dialog switches to solar mode and reruns initView. That re-finds
                // the views, sets the content view again and attaches the wheel change listeners
                // again.
                mode=0;
                initView();
            } catch (IllegalArgumentException e) {
                ToastUtil.show("解析失败：" + e.getMessage());
            }

        } else if (v == this.todayImage) {
            this.solarButton.setSelected(true);
            this.lunarButton.setSelected(false);
            this.ganZhiButton.setSelected(false);

            timePanel.setVisibility(View.VISIBLE);
            ganZhiPanel.setVisibility(View.GONE);
            sureButton.setVisibility(View.VISIBLE);
            leapCheck.setVisibility(View.GONE);
            //设置回当前时间(阳历)
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH) + 1;
            day = c.get(Calendar.DAY_OF_MONTH);
            hour = c.get(Calendar.HOUR_OF_DAY);
            minute = c.get(Calendar.MINUTE);
            mode = 0;
            setupWheels(mode);


        }
    }


    /**
     * Looks up every view, binds the click listeners, selects the tab that matches mode and builds
     * the wheels. Order matters: the month tables are wrapped before setupWheels, and the wheels
     * must exist before their text size and change listeners are set.
     */
    public final void initView() {
        Context context = this.context;
        vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
        this.setAnimStyle(R.style.BottomAnimStyle);
        this.setGravity(Gravity.BOTTOM);
        View myDialog = AppUtils.createDialogView(this.context);
        this.setContentView(myDialog);

        todayImage = findView(R.id.imgToday);
        leapCheck = (CheckBox) findView(R.id.cb);
        sureButton = (Button) findView(R.id.sure);
        solarButton = (Button) findView(R.id.btn1);
        lunarButton = (Button) findView(R.id.btn2);
        ganZhiButton = (Button) findView(R.id.btn3);

        ganZhiPanel = (LinearLayout) findView(R.id.llGanZhi);
        timePanel = (LinearLayout) findView(R.id.llTime);
        solarListView = (ListView) findView(R.id.lvSolar);
        listTitleText = findView(R.id.tvListTitle);
        timeTopPanel = findView(R.id.llTimeTop);
        timeInput = (EditText) findView(R.id.etTimeTop);
        timeTopText = (TextView) findView(R.id.tvTimeTop);
        timeTopText.setOnClickListener(this);


        //绑定
        solarButton.setOnClickListener(this);
        lunarButton.setOnClickListener(this);
        ganZhiButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        todayImage.setOnClickListener(this);

        this.solarButton.setSelected(true);
        this.lunarButton.setSelected(false);
        this.ganZhiButton.setSelected(false);

        this.timePanel.setVisibility(View.VISIBLE);
        this.ganZhiPanel.setVisibility(View.GONE);

        listAdapter = new ArrayAdapter(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), android.R.layout.simple_list_item_1);
        this.solarListView.setAdapter(this.listAdapter);
        this.solarListView.setOnItemClickListener(new ListItemClickListener(this, 1));


        // The selection just above always marks the solar tab; this check overrides it when the
        // dialog starts in lunar mode.
        if (mode == 0) {
            this.solarButton.setSelected(true);
            this.lunarButton.setSelected(false);
            this.ganZhiButton.setSelected(false);
        } else {
            this.solarButton.setSelected(false);
            this.lunarButton.setSelected(true);
            this.ganZhiButton.setSelected(false);
        }
        updateLeapCheck();
        //初始化赋值
        this.longMonthList = Arrays.asList(longMonths);
        this.shortMonthList = Arrays.asList(shortMonths);
        setupWheels(mode);
        int tt;
        // 16 dp is converted to pixels for the screen density and applied to all five wheels.
        tt = AppUtils.dpToPx(context, 16);
        dayWheel.textSize = tt;
        hourWheel.textSize = tt;
        minuteWheel.textSize = tt;
        monthWheel.textSize = tt;
        yearWheel.textSize = tt;
        // The second argument tells DatePickListener which wheel it serves: 0 year, 1 month, 2
        // day, 3 hour, 4 minute.
        yearWheel.addChangingListener(new DatePickListener(this, 0));
        monthWheel.addChangingListener(new DatePickListener(this, 1));
        dayWheel.addChangingListener(new DatePickListener(this, 2));
        hourWheel.addChangingListener(new DatePickListener(this, 3));
        minuteWheel.addChangingListener(new DatePickListener(this, 4));

    }

    /**
     * Needs all eight stem and branch texts; if any is empty, it resets the list title and returns
     * without a query. Otherwise each pillar becomes its stem text followed by its branch text.
     * The lookup task is queued on the single-thread executor, so lookups run one after another
     * off the main thread. The stem and branch tab must have been opened first, because the view
     * arrays are filled there.
     */
    public final void submitGanZhi() {
        //排除空的情况
        int n = 0;
        while (n < 4) {
            if ("".equals(this.ganViews[n].getText().toString()) || "".equals(this.zhiViews[n].getText().toString())) {
                this.listTitleText.setText("匹配的阳历日期");
                return;
            }
            ++n;
        }
        String year = this.ganViews[0].getText().toString() + this.zhiViews[0].getText().toString();
        String month = this.ganViews[1].getText().toString() + this.zhiViews[1].getText().toString();
        String day = this.ganViews[2].getText().toString() + this.zhiViews[2].getText().toString();
        String time = this.ganViews[3].getText().toString() + this.zhiViews[3].getText().toString();
        this.listTitleText.setText("正在查询...");
        androidx.work.impl.PillarLookupTask mQueryTask = new androidx.work.impl.PillarLookupTask(this, year, month, day, time, 1);
        this.executor.execute(mQueryTask);
    }
    // 单线程
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    // 主线程Handler
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Binds one pillar column found by layoutId: it sets the column title and stores the stem and
     * branch text views at index. The listener gets 0 for the stem view and 1 for the branch view.
     */
    public final void setupGanZhiColumn(int index, String title, @IdRes int layoutId) {

        LinearLayout columnView = findView(layoutId);
        TextView titleView = (TextView) columnView.findViewById(R.id.tvTitle);
        titleView.setText(title);
        this.ganViews[index] = (TextView) columnView.findViewById(R.id.tvTianGan);
        this.zhiViews[index] = (TextView) columnView.findViewById(R.id.tvDiZhi);
        this.ganViews[index].setOnClickListener(new ChoiceClickListener(index, 0, this));
        this.zhiViews[index].setOnClickListener(new ChoiceClickListener(index, 1, this));
    }

    /**
     * Shows the leap checkbox only in lunar mode, and only when getLeapMonth(year) returns the
     * current month; a result of 0 hides it. If it returns 4 and month is 4, the box appears,
     * checked according to leapMonth; with month 5 it stays hidden.
     */
    public final void updateLeapCheck() {
        if (mode == 1) {
            int leap = LocalTimeCorrector.getLeapMonth(year);
            if (leap == 0 || leap != month) {
                leapCheck.setVisibility(View.GONE);
            } else {
                leapCheck.setVisibility(View.VISIBLE);
                leapCheck.setChecked(leapMonth);
            }
        } else {
            leapCheck.setVisibility(View.GONE);
        }
    }
}
