/*
 * Creates a new habit record, or edits the one passed to the constructor, in a bottom-sheet dialog
 * and writes it through the Room DAO. The constructor binds the views and fills the icon grid.
 * When a record is given, it copies that record's fields into the dialog's state and highlights
 * the matching alert tab, weekday cells and chip. View clicks all go through onClick: the tabs set
 * alertType, the seven weekday cells toggle the dayNFlag strings, and the confirm button validates
 * input, rebuilds repeatTime from those flags and then inserts or updates. Icon taps arrive
 * through onItemClick, which sets selectedIcon, and saving is refused until that has happened.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.torlevo.five.R;
import com.torlevo.five.room.MyDataBase;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.lxj.xpopup.impl.BottomListPopupView;

import java.util.Arrays;

import almanac.ItemAdapter;
import app.base.BaseDialog;
import app.base.ItemClickListener;
import org.greenrobot.eventbus.EventBus;
import androidx.core.content.ContextCompat;
import dao.HabitDao;
import app.dispatch.ActionDispatcher;
import app.event.HabitChangedEvent;
import app.habit.HabitRecord;
import com.lxj.xpopup.core.PopupInfo;
import theme.ColorUtils;
import app.toast.ToastUtil;

/**
 * Implements both click interfaces, so one instance handles the bound views' clicks and the icon
 * grid's taps; all editable state is kept in public mutable fields, and the instance itself is
 * passed as this to the ActionDispatcher and FavCheckedListener it creates.
 */
public final class AddHabitDialog extends BaseDialog implements View.OnClickListener, ItemClickListener {
    /**
     * Optional callback, run after a successful save and after the change event is posted; when
     * null, the save path simply skips it.
     */
    public HabitSavedListener listener;
    public final Button demosButton;
    public final EditText titleEdit;
    public final EditText contentEdit;
    public final EditText totalNumEdit;
    public final TextView cancelView;
    public final TextView sureView;
    public final TextView weekView1,weekView2,weekView3,weekView4,weekView5,weekView6,weekView7;

    public final HorizontalScrollView dayScroll;
    public final LinearLayout weekMonthLayout;
    public final TextView alertTitleView;
    public final TextView alertDayView;
    public final TextView alertWeekView;
    public final TextView alertMonthView;

    /**
     * Null for a new habit and set from the constructor argument in edit mode; after a successful
     * insert it points at the inserted record, so a second confirm in the same dialog would take
     * the update branch.
     */
    public HabitRecord habit;
    /**
     * Stays null until an icon is tapped, in edit mode too, since the constructor never copies the
     * record's picture here; onClick refuses to save while it is empty.
     */
    public String selectedIcon; //选中的习惯图标

    public String title = "";
    public String content = "";

    /**
     * Both bounds are fixed and written to the record on every insert and update, so a full-day
     * window is what gets stored.
     */
    public final String signStartTime = "00:00"; //签到开始时间
    public final String signEndTime = "23:59";   //签到结束时间

    /**
     * Loaded from the record in edit mode and mirrored into the chip group; it is written as-is on
     * save, and nothing in this class changes it after construction.
     */
    public int timeType = 0;       //时间类型
    public int alertType = 1;      //提醒类型 1按天、2按周、3按月
    public int totalNum = 1;       //打卡总次数
    /**
     * Comma-separated weekday digits; for the day type it is rebuilt from the seven flags on each
     * save, while the week and month tabs reset it to all seven days.
     */
    public String repeatTime = "1,2,3,4,5,6,7";//重复的时间 1到7，逗号分隔

    public final ItemAdapter iconAdapter;
    /**
     * Entries offered by the demo popup; the array is handed to the popup as its data when the
     * demos button is clicked.
     */
    public final String[] habitDemoNames = {"坚持阅读", "考上大学", "考研上岸", "英语四级", "练习画画",
            "坚持写作", "喝八杯水", "早起", "早睡", "减肥3斤",
            "坚持跑步", "练习瑜伽","睡前刷牙","打坐冥想","坚持记账",
            "每日日记", "保持化妆", "养宠浇花", "探望朋友"};


    /**
     * Order matters here: the layout must be set before any findView call, and the edit branch
     * below overwrites the default-on weekday flags and colours applied just before it. A null wh
     * opens the dialog in create mode. The chip listener is attached only after the initial chip
     * is checked, so loading the saved type does not pass through it.
     */
    public AddHabitDialog(FragmentActivity context, HabitRecord wh) {
        super(context);
        setContentView(R.layout.dialog_addhabit);
        setAnimStyle(R.style.BottomAnimStyle);
        setGravity(Gravity.BOTTOM);
        WrapRecyclerView iconList = (WrapRecyclerView) findView(R.id.wrvIcons);

        // Resource names for the icon grid; the adapter holds them by position, and onItemClick
        // stores the chosen name itself as the record's picture value.
        String[] iconNames = {"ic_habit_001","ic_habit_002","ic_habit_01","ic_habit_02","ic_habit_03","ic_habit_04","ic_habit_05","ic_habit_06","ic_habit_07","ic_habit_08","ic_habit_09","ic_habit_10","ic_habit_11","ic_habit_12","ic_habit_13","ic_habit_14","ic_habit_15","ic_habit_16","ic_habit_17","ic_habit_18",
                "ic_habit_19","ic_habit_20","ic_habit_21","ic_habit_22","ic_habit_23","ic_habit_24","ic_habit_25","ic_habit_26","ic_habit_27","ic_habit_28","ic_habit_29","ic_habit_30","ic_habit_31","ic_habit_32","ic_habit_33","ic_habit_34","ic_habit_35","ic_habit_36","ic_habit_37","ic_habit_38",
                "ic_habit_39","ic_habit_40","ic_habit_41","ic_habit_42","ic_habit_43","ic_habit_44","ic_habit_45","ic_habit_46","ic_habit_47","ic_habit_48","ic_habit_49","ic_habit_50","ic_habit_51","ic_habit_52","ic_habit_53","ic_habit_54","ic_habit_55","ic_habit_56","ic_habit_57","ic_habit_58","ic_habit_59","ic_habit_60"};


        demosButton = (Button) findView(R.id.btnHabitDemos);
        dayScroll = findView(R.id.svAlertDay);
        weekMonthLayout = findView(R.id.llAlertWeekMonth);
        ChipGroup chipGroup = findView(R.id.cgType);
        TextView tvTitle = findView(R.id.tvTitle);
        titleEdit = findView(R.id.etTitle);
        contentEdit = findView(R.id.etContent);
        cancelView = findView(R.id.cancel);
        sureView = findView(R.id.sure);

        alertTitleView = findView(R.id.tvAlertTitle);
        alertDayView = findView(R.id.tvAlertDay);
        alertWeekView = findView(R.id.tvAlertWeek);
        alertMonthView = findView(R.id.tvAlertMonth);
        totalNumEdit = findView(R.id.etTotalNum);

        weekView1 = findView(R.id.tvWeek1);
        weekView2 = findView(R.id.tvWeek2);
        weekView3 = findView(R.id.tvWeek3);
        weekView4 = findView(R.id.tvWeek4);
        weekView5 = findView(R.id.tvWeek5);
        weekView6 = findView(R.id.tvWeek6);
        weekView7 = findView(R.id.tvWeek7);

        //监听
        alertDayView.setOnClickListener(this);
        alertWeekView.setOnClickListener(this);
        alertMonthView.setOnClickListener(this);

        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);

        weekView1.setOnClickListener(this);
        weekView2.setOnClickListener(this);
        weekView3.setOnClickListener(this);
        weekView4.setOnClickListener(this);
        weekView5.setOnClickListener(this);
        weekView6.setOnClickListener(this);
        weekView7.setOnClickListener(this);

        demosButton.setOnClickListener(this);

        // All seven weekday cells start highlighted, matching the day flags that default to their
        // digits, so a new habit repeats every day unless cells are tapped off.
        weekView1.setBackgroundColor(ColorUtils.getThemeColor(activity, R.color.theme_color_primary));
        weekView2.setBackgroundColor(ColorUtils.getThemeColor(activity, R.color.theme_color_primary));
        weekView3.setBackgroundColor(ColorUtils.getThemeColor(activity, R.color.theme_color_primary));
        weekView4.setBackgroundColor(ColorUtils.getThemeColor(activity, R.color.theme_color_primary));
        weekView5.setBackgroundColor(ColorUtils.getThemeColor(activity, R.color.theme_color_primary));
        weekView6.setBackgroundColor(ColorUtils.getThemeColor(activity, R.color.theme_color_primary));
        weekView7.setBackgroundColor(ColorUtils.getThemeColor(activity, R.color.theme_color_primary));

        weekView1.setTextColor(ContextCompat.getColor(activity, R.color.white));
        weekView2.setTextColor(ContextCompat.getColor(activity, R.color.white));
        weekView3.setTextColor(ContextCompat.getColor(activity, R.color.white));
        weekView4.setTextColor(ContextCompat.getColor(activity, R.color.white));
        weekView5.setTextColor(ContextCompat.getColor(activity, R.color.white));
        weekView6.setTextColor(ContextCompat.getColor(activity, R.color.white));
        weekView7.setTextColor(ContextCompat.getColor(activity, R.color.white));


        //设置习惯图标RecyclerView
        com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this);
        // Three rows laid out horizontally, so icons fill column by column and the grid scrolls
        // sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        //设置横向
        gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        iconList.setLayoutManager(gridLayoutManager);
        Activity hostActivity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this);
        iconAdapter = new ItemAdapter(hostActivity, 1);
        // -1 highlights no icon at first, which matches selectedIcon starting out null.
        iconAdapter.selectedPosition = -1;
        iconAdapter.setItemClickListener(this);
        iconList.setAdapter(iconAdapter);
        // Arrays.asList over a clone gives a fixed-size list backed by the copy, so the local
        // array and the adapter's list do not share storage.
        iconAdapter.setItems(Arrays.asList(iconNames.clone()));

        // Measures the current display and sizes the dialog to its full pixel width.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager)activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        setWidth(width);

        //数据库
        habitDao = MyDataBase.getInstance(activity).getEntryDao();

        if (null != wh) {
            //编辑状态
            habit = wh;
            tvTitle.setText("编辑习惯");
            totalNum = wh.getTotalNum();
            alertType = wh.getIsAlertType();
            timeType = wh.getTimeType();
            repeatTime = wh.getRepeatTime();
            titleEdit.setText(wh.getHname());
            contentEdit.setText(wh.getHtext());
            totalNumEdit.setText(totalNum+ "");
            // Weekday cells are recoloured only for the day type; for week and month the flags
            // keep their default digits and the stored repeatTime is replaced with all seven days.
            switch (alertType) {
                case 1: //按天
                    // Each digit is matched with contains, and all seven are single characters, so
                    // a stored "1,3,5" lights cells 1, 3 and 5 and clears the other four. An empty
                    // repeatTime skips this block, leaving every cell and flag at its all-days
                    // default.
                    if (!TextUtils.isEmpty(repeatTime)) {
                        if (repeatTime.contains("1")) {
                            weekView1.setBackgroundColor(ColorUtils.getThemeColor(activity, R.color.theme_color_primary));
                            weekView1.setTextColor(ContextCompat.getColor(activity, R.color.white));
                            day1Flag = "1";
                        } else {
                            weekView1.setBackgroundColor(ContextCompat.getColor(activity, R.color.windowBackground));
                            weekView1.setTextColor(ContextCompat.getColor(activity, R.color.txtcolor));
                            day1Flag = "";
                        }
                        if (repeatTime.contains("2")) {
                            weekView2.setBackgroundColor(ColorUtils.getThemeColor(activity, R.color.theme_color_primary));
                            weekView2.setTextColor(ContextCompat.getColor(activity, R.color.white));
                            day2Flag = "2";
                        } else {
                            weekView2.setBackgroundColor(ContextCompat.getColor(activity, R.color.windowBackground));
                            weekView2.setTextColor(ContextCompat.getColor(activity, R.color.txtcolor));
                            day2Flag = "";
                        }
                        if (repeatTime.contains("3")) {
                            weekView3.setBackgroundColor(ColorUtils.getThemeColor(activity, R.color.theme_color_primary));
                            weekView3.setTextColor(ContextCompat.getColor(activity, R.color.white));
                            day3Flag = "3";
                        } else {
                            weekView3.setBackgroundColor(ContextCompat.getColor(activity, R.color.windowBackground));
                            weekView3.setTextColor(ContextCompat.getColor(activity, R.color.txtcolor));
                            day3Flag = "";
                        }
                        if (repeatTime.contains("4")) {
                            weekView4.setBackgroundColor(ColorUtils.getThemeColor(activity, R.color.theme_color_primary));
                            weekView4.setTextColor(ContextCompat.getColor(activity, R.color.white));
                            day4Flag = "4";
                        } else {
                            weekView4.setBackgroundColor(ContextCompat.getColor(activity, R.color.windowBackground));
                            weekView4.setTextColor(ContextCompat.getColor(activity, R.color.txtcolor));
                            day4Flag = "";
                        }
                        if (repeatTime.contains("5")) {
                            weekView5.setBackgroundColor(ColorUtils.getThemeColor(activity, R.color.theme_color_primary));
                            weekView5.setTextColor(ContextCompat.getColor(activity, R.color.white));
                            day5Flag = "5";
                        } else {
                            weekView5.setBackgroundColor(ContextCompat.getColor(activity, R.color.windowBackground));
                            weekView5.setTextColor(ContextCompat.getColor(activity, R.color.txtcolor));
                            day5Flag = "";
                        }
                        if (repeatTime.contains("6")) {
                            weekView6.setBackgroundColor(ColorUtils.getThemeColor(activity, R.color.theme_color_primary));
                            weekView6.setTextColor(ContextCompat.getColor(activity, R.color.white));
                            day6Flag = "6";
                        } else {
                            weekView6.setBackgroundColor(ContextCompat.getColor(activity, R.color.windowBackground));
                            weekView6.setTextColor(ContextCompat.getColor(activity, R.color.txtcolor));
                            day6Flag = "";
                        }
                        if (repeatTime.contains("7")) {
                            weekView7.setBackgroundColor(ColorUtils.getThemeColor(activity, R.color.theme_color_primary));
                            weekView7.setTextColor(ContextCompat.getColor(activity, R.color.white));
                            day7Flag = "7";
                        } else {
                            weekView7.setBackgroundColor(ContextCompat.getColor(activity, R.color.windowBackground));
                            weekView7.setTextColor(ContextCompat.getColor(activity, R.color.txtcolor));
                            day7Flag = "";
                        }
                    }
                    // The day type shows the weekday strip and hides the week/month row;
                    // resetTabColors has to run before the active tab is coloured, or it would
                    // wipe that highlight.
                    dayScroll.setVisibility(View.VISIBLE);
                    weekMonthLayout.setVisibility(View.GONE);
                    resetTabColors();
                    alertDayView.setBackgroundColor(ColorUtils.getThemeColor(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), R.color.theme_color_primary));
                    alertDayView.setTextColor(ContextCompat.getColor(activity, R.color.white));

                    break;
                case 2: //按周
                    alertTitleView.setText("每周");
                    // The stored repeat value is discarded for this type, the same as when the
                    // week tab is clicked.
                    repeatTime = "1,2,3,4,5,6,7";
                    dayScroll.setVisibility(View.GONE);
                    weekMonthLayout.setVisibility(View.VISIBLE);
                    resetTabColors();
                    alertWeekView.setBackgroundColor(ColorUtils.getThemeColor(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), R.color.theme_color_primary));
                    alertWeekView.setTextColor(ContextCompat.getColor(activity, R.color.white));

                    break;
                case 3: //按月
                    alertTitleView.setText("每月");
                    repeatTime = "1,2,3,4,5,6,7";
                    dayScroll.setVisibility(View.GONE);
                    weekMonthLayout.setVisibility(View.VISIBLE);
                    resetTabColors();
                    alertMonthView.setBackgroundColor(ColorUtils.getThemeColor(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), R.color.theme_color_primary));
                    alertMonthView.setTextColor(ContextCompat.getColor(activity, R.color.white));

                    break;
                // Any other stored alert type leaves visibility and tab colours as the layout
                // defines them.
                default:
                    break;
            }

            //设置周期类型
            switch (timeType) {
                // timeType 0 through 6 maps one-to-one onto the seven chips; any other value
                // leaves the chip group unchanged.
                case 0: chipGroup.check(R.id.cgType0); break;
                case 1: chipGroup.check(R.id.cgType1); break;
                case 2: chipGroup.check(R.id.cgType2); break;
                case 3: chipGroup.check(R.id.cgType3); break;
                case 4: chipGroup.check(R.id.cgType4); break;
                case 5: chipGroup.check(R.id.cgType5); break;
                case 6: chipGroup.check(R.id.cgType6); break;
            }

        } else {
            //新增状态
            tvTitle.setText("新的习惯");
            // A new habit starts on the day type, with all weekday cells already highlighted above
            // and the flags at their defaults.
            alertType = 1;

            resetTabColors();
            alertDayView.setBackgroundColor(ColorUtils.getThemeColor(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), R.color.theme_color_primary));
            alertDayView.setTextColor(ContextCompat.getColor(activity, R.color.white));

            //设置周期类型
            chipGroup.check(R.id.cgType0);
        }

        //切换选择事件
        chipGroup.setOnCheckedChangeListener(new ActionDispatcher(3, this));
    }

    /**
     * Puts all three alert tabs in the unselected colours; each caller then colours exactly one
     * tab as active.
     */
    public final void resetTabColors() {
        //重置TAB
        alertDayView.setBackgroundColor(ContextCompat.getColor(activity, R.color.windowBackground));
        alertWeekView.setBackgroundColor(ContextCompat.getColor(activity, R.color.windowBackground));
        alertMonthView.setBackgroundColor(ContextCompat.getColor(activity, R.color.windowBackground));

        alertDayView.setTextColor(ContextCompat.getColor(activity, R.color.txthintcolor));
        alertWeekView.setTextColor(ContextCompat.getColor(activity, R.color.txthintcolor));
        alertMonthView.setTextColor(ContextCompat.getColor(activity, R.color.txthintcolor));
    }

    /**
     * Set once in the constructor from the database singleton's DAO.
     */
    public final HabitDao habitDao;
    /**
     * An empty string marks a weekday as off and its digit marks it on; the same strings are
     * concatenated into repeatTime on save. Field initializers run before the constructor body
     * regardless of their place in the file, so the edit branch can overwrite these defaults.
     */
    public String day1Flag = "1";
    public String day2Flag = "2";
    public String day3Flag = "3";
    public String day4Flag = "4";
    public String day5Flag = "5";
    public String day6Flag = "6";
    public String day7Flag = "7";

    /**
     * Dispatches by identity against the stored views; a view that matches none of them falls
     * through every branch without effect.
     */
    @Override
    public final void onClick(View v) {
        if (v == cancelView) {
            dismiss();
        } else if (v == sureView){
            // Validation runs in the order title, count, icon; the first failure shows a toast and
            // returns with the dialog still open and nothing written.
            title = titleEdit.getText().toString();
            if (TextUtils.isEmpty(title)) {
                ToastUtil.show("标题不能为空");
                return;
            }
            content = contentEdit.getText().toString();
            String totalTxt = totalNumEdit.getText().toString();
            // Only an empty field or the exact text "0" is rejected here; the number itself is
            // parsed after the icon check.
            if (TextUtils.isEmpty(totalTxt) || totalTxt.equals("0")) {
                ToastUtil.show("打卡次数必须大于1");
                return;
            }
            if (TextUtils.isEmpty(selectedIcon)) {
                ToastUtil.show("请选择习惯图标");
                return;
            }
            // Reads the field text again rather than reusing totalTxt; both reads see the same
            // text.
            totalNum = Integer.parseInt(totalNumEdit.getText().toString());

            //如果类型是按天
            if (alertType == 1) {
                // Rebuilt only for the day type; for week and month the value set by the tab click
                // or the constructor is kept. Days 1 to 6 go through appendTwo with a comma
                // separator, while day 7 is appended bare.
                repeatTime = "";
                if (!TextUtils.isEmpty(day1Flag)) {
                    repeatTime = com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder().append(repeatTime), day1Flag, ",");
                }
                if (!TextUtils.isEmpty(day2Flag)) {
                    repeatTime = com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder().append(repeatTime), day2Flag, ",");
                }
                if (!TextUtils.isEmpty(day3Flag)) {
                    repeatTime = com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder().append(repeatTime), day3Flag, ",");
                }
                if (!TextUtils.isEmpty(day4Flag)) {
                    repeatTime = com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder().append(repeatTime), day4Flag, ",");
                }
                if (!TextUtils.isEmpty(day5Flag)) {
                    repeatTime = com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder().append(repeatTime), day5Flag, ",");
                }
                if (!TextUtils.isEmpty(day6Flag)) {
                    repeatTime = com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder().append(repeatTime), day6Flag, ",");
                }
                if (!TextUtils.isEmpty(day7Flag)) {
                    repeatTime += day7Flag;
                }
                // Trims a final separator, the case where day 7 is off and the last appended piece
                // ends with a comma. If every flag is empty, repeatTime stays the empty string.
                if (repeatTime.endsWith(",")) {
                    repeatTime = repeatTime.substring(0, repeatTime.length() - 1);
                }
            }

            // Both write paths sit in one try, so a failed insert or update leaves the dialog
            // open.
            try {
                if (null != habit) {
                    //编辑
                    habit.setHname(title);
                    habit.setHtext(content);
                    habit.setTimeType(timeType);
                    habit.setSignStartTime(signStartTime);
                    habit.setSignEndTime(signEndTime);
                    habit.setIsAlertType(alertType);
                    habit.setRepeatTime(repeatTime);
                    habit.setTotalNum(totalNum);
                    habit.setPic(selectedIcon);

                    habitDao.update(habit);
                } else {
                    //新增
                    HabitRecord newHabit = new HabitRecord(title, content, AppUtils.getCurrentDate(), signStartTime, signEndTime,"", repeatTime,timeType,alertType,totalNum);
                    newHabit.setPic(selectedIcon);
                    habitDao.insert(newHabit);
                    // Keeping the inserted record means a later confirm in this dialog would
                    // update rather than insert.
                    habit = newHabit;
                }

                // Dismissed before the event is posted; execution continues after dismiss returns,
                // so the notification below still runs.
                dismiss();

            } catch (SQLiteConstraintException ie){
                ie.getLocalizedMessage();
                String message = ie.getMessage();
                if (!TextUtils.isEmpty(message) && message.contains("2067")) {
                    ToastUtil.show("已有该任务");
                }
                return;
            } catch (Exception e) {
                e.getLocalizedMessage();
                return;
            }
            // This is posted after the try/catch, so subscribers and the listener below are
            // notified only after a successful write, since both catch blocks return.
            EventBus.getDefault().post(new HabitChangedEvent());


            if (this.listener != null) {
                this.listener.onSaved();
            }
        } else {
            // Tab and weekday clicks only change in-memory state and colours; nothing is written
            // until the confirm button is pressed.
            Activity ac = activity;
            if (v == alertDayView) {
                //按天
                alertType = 1;
                dayScroll.setVisibility(View.VISIBLE);
                weekMonthLayout.setVisibility(View.GONE);
                resetTabColors();
                alertDayView.setBackgroundColor(ColorUtils.getThemeColor(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), R.color.theme_color_primary));
                alertDayView.setTextColor(ContextCompat.getColor(ac, R.color.white));

            } else if (v == alertWeekView) {
                //按周
                alertType = 2;
                alertTitleView.setText("每周");
                // Leaving the day tab forces repeatTime to all days; the weekday flags are kept,
                // so returning to the day tab restores the earlier cell choices on save.
                repeatTime = "1,2,3,4,5,6,7";

                dayScroll.setVisibility(View.GONE);
                weekMonthLayout.setVisibility(View.VISIBLE);
                resetTabColors();
                alertWeekView.setBackgroundColor(ColorUtils.getThemeColor(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), R.color.theme_color_primary));
                alertWeekView.setTextColor(ContextCompat.getColor(ac, R.color.white));

            } else if (v == alertMonthView) {
                //按月
                alertType = 3;
                alertTitleView.setText("每月");
                repeatTime = "1,2,3,4,5,6,7";

                dayScroll.setVisibility(View.GONE);
                weekMonthLayout.setVisibility(View.VISIBLE);
                resetTabColors();
                alertMonthView.setBackgroundColor(ColorUtils.getThemeColor(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), R.color.theme_color_primary));
                alertMonthView.setTextColor(ContextCompat.getColor(ac, R.color.white));

            } else if (v == weekView1) {
                // Each cell toggles its own flag between empty and its digit and recolours to
                // match; the seven branches differ only in the digit and the view.
                if (TextUtils.isEmpty(day1Flag)) {
                    day1Flag = "1";
                    weekView1.setBackgroundColor(ColorUtils.getThemeColor(ac, R.color.theme_color_primary));
                    weekView1.setTextColor(ContextCompat.getColor(ac, R.color.white));
                } else {
                    day1Flag = "";
                    weekView1.setBackgroundColor(ContextCompat.getColor(ac, R.color.windowBackground));
                    weekView1.setTextColor(ContextCompat.getColor(ac, R.color.txtcolor));
                }
            } else if (v == weekView2) {
                if (TextUtils.isEmpty(day2Flag)) {
                    day2Flag = "2";
                    weekView2.setBackgroundColor(ColorUtils.getThemeColor(ac, R.color.theme_color_primary));
                    weekView2.setTextColor(ContextCompat.getColor(ac, R.color.white));
                } else {
                    day2Flag = "";
                    weekView2.setBackgroundColor(ContextCompat.getColor(ac, R.color.windowBackground));
                    weekView2.setTextColor(ContextCompat.getColor(ac, R.color.txtcolor));
                }
            } else if (v == weekView3) {
                if (TextUtils.isEmpty(day3Flag)) {
                    day3Flag = "3";
                    weekView3.setBackgroundColor(ColorUtils.getThemeColor(ac, R.color.theme_color_primary));
                    weekView3.setTextColor(ContextCompat.getColor(ac, R.color.white));
                } else {
                    day3Flag = "";
                    weekView3.setBackgroundColor(ContextCompat.getColor(ac, R.color.windowBackground));
                    weekView3.setTextColor(ContextCompat.getColor(ac, R.color.txtcolor));
                }
            } else if (v == weekView4) {
                if (TextUtils.isEmpty(day4Flag)) {
                    day4Flag = "4";
                    weekView4.setBackgroundColor(ColorUtils.getThemeColor(ac, R.color.theme_color_primary));
                    weekView4.setTextColor(ContextCompat.getColor(ac, R.color.white));
                } else {
                    day4Flag = "";
                    weekView4.setBackgroundColor(ContextCompat.getColor(ac, R.color.windowBackground));
                    weekView4.setTextColor(ContextCompat.getColor(ac, R.color.txtcolor));
                }
            } else if (v == weekView5) {
                if (TextUtils.isEmpty(day5Flag)) {
                    day5Flag = "5";
                    weekView5.setBackgroundColor(ColorUtils.getThemeColor(ac, R.color.theme_color_primary));
                    weekView5.setTextColor(ContextCompat.getColor(ac, R.color.white));
                } else {
                    day5Flag = "";
                    weekView5.setBackgroundColor(ContextCompat.getColor(ac, R.color.windowBackground));
                    weekView5.setTextColor(ContextCompat.getColor(ac, R.color.txtcolor));
                }
            } else if (v == weekView6) {
                if (TextUtils.isEmpty(day6Flag)) {
                    day6Flag = "6";
                    weekView6.setBackgroundColor(ColorUtils.getThemeColor(ac, R.color.theme_color_primary));
                    weekView6.setTextColor(ContextCompat.getColor(ac, R.color.white));
                } else {
                    day6Flag = "";
                    weekView6.setBackgroundColor(ContextCompat.getColor(ac, R.color.windowBackground));
                    weekView6.setTextColor(ContextCompat.getColor(ac, R.color.txtcolor));
                }
            } else if (v == weekView7) {
                if (TextUtils.isEmpty(day7Flag)) {
                    day7Flag = "7";
                    weekView7.setBackgroundColor(ColorUtils.getThemeColor(ac, R.color.theme_color_primary));
                    weekView7.setTextColor(ContextCompat.getColor(ac, R.color.white));
                } else {
                    day7Flag = "";
                    weekView7.setBackgroundColor(ContextCompat.getColor(ac, R.color.windowBackground));
                    weekView7.setTextColor(ContextCompat.getColor(ac, R.color.txtcolor));
                }
            } else if (v == demosButton) {
                // The popup closes on back press, outside touch and after a pick, with no anchor
                // view, animation or blurred background.
                PopupInfo popupOptions = new PopupInfo();
                popupOptions.dismissOnBackPressed = true;
                popupOptions.dismissOnTouchOutside = true;
                popupOptions.autoDismiss = true;
                popupOptions.atView = null;
                popupOptions.popupAnimation = null;
                popupOptions.customAnimator = null;
                popupOptions.hasBlurBg = false;
                // Caps the list's height at the screen height minus 60 pixels.
                int sH = AppUtils.getDisplayMetrics(ac).heightPixels-60;
                popupOptions.maxHeight = sH;
                // Built with the value 1 and this dialog; what happens on a pick is handled inside
                // that listener.
                FavCheckedListener listener = new FavCheckedListener(1, this);

                BottomListPopupView demosPop = new BottomListPopupView(ac);
                demosPop.bottomPopupContainer = demosPop.findViewById(com.lxj.xpopup.R.id.bottomPopupContainer);
                // The popup's content is inflated by addInnerContent before the title, data and
                // checked position are assigned, and checkedPosition ends at 0, the first demo
                // entry.
                demosPop.checkedPosition = -1;
                demosPop.addInnerContent();
                demosPop.title = "";
                demosPop.data = habitDemoNames;
                demosPop.checkedPosition = 0;
                demosPop.selectListener = listener;
                demosPop.popupInfo = popupOptions;
                demosPop.show(); //开始弹出
            }
        }
    }

    /**
     * Stores the tapped icon's resource name and moves the adapter's highlight, then redraws every
     * item so the old highlight clears; position indexes the same list given to setItems.
     */
    @Override
    public final void onItemClick(RecyclerView parent, int position) {
        selectedIcon = (String) iconAdapter.items.get(position);
        iconAdapter.selectedPosition = position;
        iconAdapter.notifyDataSetChanged();
    }

}
