/*
 * A three-mode date calculator screen: it counts a number of days forward or back from a chosen
 * day, measures the gap between two days, or shows the lunar almanac for one day. Three tab views
 * switch which input panel is visible. The submit button then picks its calculation by checking
 * which panel is visible. Days mode and almanac mode both end in showAlmanac, which reads lunar
 * data for a year-month-day string and fills the shared result card. Per-mode year, month, day and
 * hour fields start at the current moment in initView and seed each date picker.
 */
package com.torlevo.five.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintTextView;

import java.util.Calendar;
import java.util.List;

import net.csdn.roundview.RoundTextView;

import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.callback.CallbackDispatcher;
import app.event.LoginInfo;
import app.ui2.DateTimePickerDialog;
import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import app.base2.TextFormatter;
import androidx.core.content.ContextCompat;
import app.toast.ToastUtil;
import theme.ColorUtils;
import org.joda.time.LocalDate;

/**
 * Views are bound in initView, so every method that touches a view field needs initView to have
 * run first; before that the fields are null.
 */
@SuppressLint("NewApi")
public class DateCalcFragment extends LazyLoadFragment {

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    /* ---- Base views ---- */
    public RoundTextView etTime1;
    /**
     * The three tabs: the selected one gets the theme colour, and resetModeTabs returns all of
     * them to the unselected look.
     */
    public RoundTextView etTime2;
    public RoundTextView etTime3;
    public TextView etAlert;
    public TintButton fb;

    /* ---- Days mode ---- */
    public LinearLayout llTime1;
    /**
     * The day-count input field, its start-date label, and the label whose text holds the
     * direction ("向后推" later or "向前推" earlier).
     */
    public TextView tvStartTime1;
    public TintTextView tvIntervalAlert;
    public EditText tvInterval1;

    /* ---- Interval mode ---- */
    public LinearLayout llTime2;
    public TextView tvStartTime2;
    public TextView tvEndTime2;

    /* ---- Almanac mode ---- */
    public LinearLayout llTime3;
    public TextView tvStartTime3;

    /* ---- Result views ---- */
    public TextView tvAlert;
    public LinearLayout llTime1Result;
    public TextView tvRiqi;
    public LinearLayout llRiqiBottom;
    public TextView tvDay;
    public TextView tvWeek;
    public TintTextView tvNongli;
    public TextView tvJi;
    public TextView tvXiong;
    public LinearLayout llChong;
    public TextView tvChong;
    public TextView tvChongdetail;

    /* ---- State fields ---- */
    public int nowYear;
    /**
     * Start day for days mode. The month is 1-based (1 to 12), which matches LocalDate and Solar.
     */
    public int nowMonth;
    public int nowDay;
    public int nowHour;

    /**
     * Start and end of interval mode. The int parts seed the pickers, while start2 and end2 are
     * the strings passed to AppUtils.getDateInterval.
     */
    public int startYear2;
    public int startMonth2;
    public int startDay2;
    public int startHour2;
    public int endYear2;
    public int endMonth2;
    public int endDay2;
    public int endHour2;
    public String start2;
    public String end2;

    public int startYear3;
    public int startMonth3;
    public int startDay3;
    public int startHour3;
    /**
     * Passed unchanged to showAlmanac, so it must stay in the dash-separated year-month-day form
     * that method splits.
     */
    public String start3;

    /**
     * Records which date field opened the picker ("start0", "start3", "start" or "end"). It is set
     * just before showTimePicker, so it holds the right value while that dialog is open.
     */
    public String pickTarget = "start";

    /**
     * Left empty: all setup happens in initView.
     */
    @Override
    public final void onLazyVisible(boolean isFirst) {
    }

    /**
     * Needs dateStr as at least three dash-separated integers, year then 1-based month then day.
     * Leading zeros parse fine, so "09" gives 9. Text that is not a number makes Integer.parseInt
     * throw NumberFormatException.
     */
    public final void showAlmanac(String dateStr) {
        llTime1Result.setVisibility(View.VISIBLE);
        String[] dates = dateStr.split("-");
        int year = Integer.parseInt(dates[0]);
        int month = Integer.parseInt(dates[1]);
        int day = Integer.parseInt(dates[2]);
        Solar calendar = new Solar(year, month, day, 0, 0, 0);
        Lunar lunar = calendar.getLunar();

        // 宜
        List<String> listY = lunar.getDayYi();
        // Each favourable activity is joined with a space separator. If the lunar data lists none,
        // the fallback "诸事不宜" is shown instead of a blank line.
        StringBuffer y = new StringBuffer();
        for (String str : listY) {
            TextFormatter.append(str, " ", y);
        }
        String yi = y.toString();
        if (TextUtils.isEmpty(yi)) {
            yi = "诸事不宜";
        }
        tvJi.setText(yi);

        // 忌
        List<String> listJ = lunar.getDayJi();
        StringBuffer j = new StringBuffer();
        for (String str : listJ) {
            TextFormatter.append(str, " ", j);
        }
        String jj = j.toString();
        // The "诸事有忌" fallback is chosen before the Yang Gong check, so a day with no listed taboos
        // that is a Yang Gong day reads "诸事有忌 杨公忌".
        String xx = "";
        if (!TextUtils.isEmpty(jj)) {
            xx = jj;
        } else {
            xx = "诸事有忌";
        }
        if (lunar.getFoto().isDayYangGong()) {
            xx = com.tencent.mm.opensdk.modelbiz.AppUtils.concat(xx, " 杨公忌");
        }
        tvXiong.setText(xx);

        // 公历部分
        tvWeek.setText("星期" + calendar.getWeekInChinese());
        tvNongli.setText(lunar.toString());
        // The month is not zero-padded here, so month 3 shows as ".3", while the day line adds the
        // "日" suffix.
        tvRiqi.setText(calendar.getYear() + "." + calendar.getMonth());
        tvDay.setText(calendar.getDay() + "日");
        // Week values 0 and 6 get the txtscolor colour; every other value gets txtcolor. The
        // header text is white in both branches because it sits on the red shape_red background
        // set next.
        int week = calendar.getWeek();
        if (week == 0 || week == 6) {
            tvWeek.setTextColor(ContextCompat.getColor(getContext(), R.color.txtscolor));
            tvDay.setTextColor(ContextCompat.getColor(getContext(), R.color.txtscolor));
            tvRiqi.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            tvWeek.setTextColor(ContextCompat.getColor(getContext(), R.color.txtcolor));
            tvDay.setTextColor(ContextCompat.getColor(getContext(), R.color.txtcolor));
            tvRiqi.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }
        tvRiqi.setBackgroundResource(R.drawable.shape_red);
        llRiqiBottom.setBackgroundResource(R.drawable.shape_yi_bottom);

        // 冲克
        String shengxiao = lunar.getDayChongShengXiao();
        llChong.setVisibility(View.VISIBLE);
        tvChong.setText("属" + shengxiao + "回避");
        tvChongdetail.setText("此日冲" + shengxiao + ",属" + shengxiao + "之人不宜在此日办事");
        // Each call replaces the card's click listener with one holding this call's Solar, so a
        // tap acts on the day shown most recently.
        llTime1Result.setOnClickListener(new ClickActionListener(this, calendar, 8));
    }

    /**
     * Callers hide everything here, then show exactly one panel and highlight one tab. Without
     * this step an old panel would stay visible, and the submit handler, which checks llTime1
     * first, could run the wrong mode.
     */
    public final void resetModeTabs() {
        llTime1.setVisibility(View.GONE);
        llTime2.setVisibility(View.GONE);
        llTime3.setVisibility(View.GONE);
        etTime1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.windowBackground));
        etTime2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.windowBackground));
        etTime3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.windowBackground));
        etTime1.setTextColor(ContextCompat.getColor(getContext(), R.color.txthintcolor));
        etTime2.setTextColor(ContextCompat.getColor(getContext(), R.color.txthintcolor));
        etTime3.setTextColor(ContextCompat.getColor(getContext(), R.color.txthintcolor));
    }

    /**
     * The minute is always passed as 0. The picker's result goes through a CallbackDispatcher
     * built with this fragment, so pickTarget must already be set when this is called.
     */
    public final void showTimePicker(int year, int month, int day, int hour) {
        DateTimePickerDialog picker = new DateTimePickerDialog(hostActivity, year, month, day, hour, 0);
        picker.listener = new CallbackDispatcher(17, this);
        picker.build().show();
    }

    /**
     * Tab taps hide the result card and clear the interval text, so no result from another mode
     * stays on screen.
     */
    @Override
    public final void onClick(View v) {
        if (v == etTime1) {
            llTime1Result.setVisibility(View.GONE);
            resetModeTabs();
            llTime1.setVisibility(View.VISIBLE);
            etTime1.setBackgroundColor(ColorUtils.getThemeColor(getActivity(), R.color.theme_color_primary));
            etTime1.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            etAlert.setText("推算某日期前/后几天是什么日子");
            tvAlert.setText("");
        } else if (v == etTime2) {
            llTime1Result.setVisibility(View.GONE);
            resetModeTabs();
            llTime2.setVisibility(View.VISIBLE);
            etTime2.setBackgroundColor(ColorUtils.getThemeColor(getActivity(), R.color.theme_color_primary));
            etTime2.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            etAlert.setText("推算两个日期之间的间隔");
            tvAlert.setText("");
        } else if (v == etTime3) {
            llTime1Result.setVisibility(View.GONE);
            resetModeTabs();
            llTime3.setVisibility(View.VISIBLE);
            etTime3.setBackgroundColor(ColorUtils.getThemeColor(getActivity(), R.color.theme_color_primary));
            etTime3.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            etAlert.setText("阳历和农历直接互换");
            tvAlert.setText("");
        } else if (v == tvIntervalAlert) {
            // Flips the direction text between its two values. Any text other than "向后推" becomes
            // "向后推", so the label always ends in one of the two values the submit branch tests.
            if (tvIntervalAlert.getText().equals("向后推")) {
                tvIntervalAlert.setText("向前推");
            } else {
                tvIntervalAlert.setText("向后推");
            }
        } else if (v == tvStartTime1) {
            // Each date field opens the picker at the values currently stored for that field, not
            // at today.
            pickTarget = "start0";
            showTimePicker(nowYear, nowMonth, nowDay, nowHour);
        } else if (v == tvStartTime3) {
            pickTarget = "start3";
            showTimePicker(startYear3, startMonth3, startDay3, startHour3);
        } else if (v == tvStartTime2) {
            pickTarget = "start";
            showTimePicker(startYear2, startMonth2, startDay2, startHour2);
        } else if (v == tvEndTime2) {
            pickTarget = "end";
            showTimePicker(endYear2, endMonth2, endDay2, endHour2);
        } else if (v == fb) {
            // Only the first visible panel counts. If none is visible, the tap does nothing.
            if (llTime1.getVisibility() == View.VISIBLE) {
                String countStr = tvInterval1.getText().toString();
                if (!TextUtils.isEmpty(countStr)) {
                    // The count must fit in an int and may itself be negative. For example, "-3"
                    // with "向后推" moves three days earlier.
                    int daysCount = Integer.parseInt(countStr);
                    // LocalDate takes care of month and year rollover. With daysCount 5 and "向前推",
                    // plusDays(-5) lands five calendar days before the start, even across a month
                    // boundary.
                    LocalDate localDate = new LocalDate(nowYear, nowMonth, nowDay);
                    String newDate;
                    if (tvIntervalAlert.getText().equals("向后推")) {
                        LocalDate newLocalDate = localDate.plusDays(daysCount);
                        newDate = String.format("%04d-%02d-%02d", newLocalDate.getYear(), newLocalDate.getMonthOfYear(), newLocalDate.getDayOfMonth());
                    } else {
                        // %04d and %02d pad the fields to the dash form showAlmanac splits, so
                        // year 987 becomes "0987" and day 9 becomes "09".
                        LocalDate newLocalDate = localDate.plusDays(-daysCount);
                        newDate = String.format("%04d-%02d-%02d", newLocalDate.getYear(), newLocalDate.getMonthOfYear(), newLocalDate.getDayOfMonth());
                    }
                    showAlmanac(newDate);
                } else {
                    ToastUtil.show("请输入天数");
                }
            } else if (llTime2.getVisibility() == View.VISIBLE) {
                // Interval mode shows only text, so the almanac card from an earlier calculation
                // is hidden.
                llTime1Result.setVisibility(View.GONE);
                String content;
                content = AppUtils.getDateInterval(start2, end2);
                tvAlert.setGravity(Gravity.CENTER_HORIZONTAL);
                // The computed gap is wrapped in a red font and size markup under a fixed caption,
                // and centred horizontally in tvAlert.
                tvAlert.setText(AppUtils.fromHtml(
                        50,
                        "结束日期在开始日期<br><br><font  color=\"#ea4853\"><size size=\"32\">"
                                + content + "</size></font>"));
            } else if (llTime3.getVisibility() == View.VISIBLE) {
                // The almanac is shown for the stored start3 string, not the label text.
                showAlmanac(start3);
            }
        }
    }

    /**
     * Empty body: LoginInfo events are received and cause no change.
     */
    @Subscribe
    public void onEventMainThread(LoginInfo info) {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_counttime;
    }

    /**
     * Binds every view first, then attaches this fragment as the click listener to the tabs, the
     * date labels, the direction label and the submit button. After that it opens tab 1 and seeds
     * all three modes with the current moment.
     */
    @Override
    public final void initView() {
        etTime1 = (RoundTextView) getViewById(R.id.tvTime1);
        etTime2 = (RoundTextView) getViewById(R.id.tvTime2);
        etTime3 = (RoundTextView) getViewById(R.id.tvTime3);
        etAlert = (TextView) getViewById(R.id.tvAlert);
        fb = (TintButton) getViewById(R.id.btnSubmit);
        fb.setOnClickListener(this);
        llTime1 = (LinearLayout) getViewById(R.id.llTime1);
        tvStartTime1 = (TextView) getViewById(R.id.tvStartTime1);
        tvIntervalAlert = (TintTextView) getViewById(R.id.tvIntervalAlert);
        tvInterval1 = (EditText) getViewById(R.id.tvInterval1);
        tvIntervalAlert.setOnClickListener(this);
        tvStartTime1.setOnClickListener(this);
        llTime2 = (LinearLayout) getViewById(R.id.llTime2);
        tvStartTime2 = (TextView) getViewById(R.id.tvStartTime2);
        tvEndTime2 = (TextView) getViewById(R.id.tvEndTime2);
        tvStartTime2.setOnClickListener(this);
        tvEndTime2.setOnClickListener(this);
        llTime3 = (LinearLayout) getViewById(R.id.llTime3);
        tvStartTime3 = (TextView) getViewById(R.id.tvStartTime3);
        tvStartTime3.setOnClickListener(this);
        etTime1.setOnClickListener(this);
        etTime2.setOnClickListener(this);
        etTime3.setOnClickListener(this);
        tvAlert = (TextView) getViewById(R.id.tvResultAlert);
        llTime1Result = (LinearLayout) getViewById(R.id.llTime1Result);
        tvRiqi = (TextView) getViewById(R.id.tv_riqi);
        llRiqiBottom = (LinearLayout) getViewById(R.id.ll_riqi_bottom);
        tvDay = (TextView) getViewById(R.id.tv_day);
        tvWeek = (TextView) getViewById(R.id.tv_week);
        getViewById(R.id.line3);
        tvNongli = (TintTextView) getViewById(R.id.tv_nongli);
        LinearLayout llYi = (LinearLayout) getViewById(R.id.ll_yi);
        tvJi = (TextView) getViewById(R.id.tv_ji);
        LinearLayout llXiong = (LinearLayout) getViewById(R.id.ll_xiong);
        tvXiong = (TextView) getViewById(R.id.tv_xiong);
        llChong = (LinearLayout) getViewById(R.id.ll_chong);
        tvChong = (TextView) getViewById(R.id.tv_chong);
        tvChongdetail = (TextView) getViewById(R.id.tv_chongdetail);
        // Default to Tab 1
        resetModeTabs();
        // Same selection steps as a tap on etTime1, so the screen opens in days mode with its hint
        // text.
        llTime1.setVisibility(View.VISIBLE);
        etTime1.setBackgroundColor(ColorUtils.getThemeColor(getActivity(), R.color.theme_color_primary));
        etTime1.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        etAlert.setText("推算某日期前/后几天是什么日子");
        AppUtils.formatDate(0, AppUtils.getNow());
        tvStartTime1.setText(AppUtils.formatDisplayDate(0, AppUtils.getNow()));
        tvIntervalAlert.setText("向后推");
        llTime1Result.setVisibility(View.GONE);
        AppUtils.formatDate(0, AppUtils.getNow());
        tvStartTime1.setText(AppUtils.formatDisplayDate(0, AppUtils.getNow()));
        // A single Calendar snapshot feeds the now, start2, end2 and start3 fields, so all of them
        // begin on the same day and hour.
        Calendar cal = Calendar.getInstance();
        nowYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so adding 1 turns the first month's 0 into the 1 that
        // LocalDate and Solar expect.
        nowMonth = cal.get(Calendar.MONTH) + 1;
        nowDay = cal.get(Calendar.DAY_OF_MONTH);
        nowHour = cal.get(Calendar.HOUR_OF_DAY);
        // Both interval ends start as today, so submitting before picking anything measures a
        // zero-length span.
        start2 = AppUtils.formatDate(0, AppUtils.getNow());
        end2 = AppUtils.formatDate(0, AppUtils.getNow());
        tvStartTime2.setText(AppUtils.formatDisplayDate(0, AppUtils.getNow()));
        tvEndTime2.setText(AppUtils.formatDisplayDate(0, AppUtils.getNow()));
        startYear2 = cal.get(Calendar.YEAR);
        startMonth2 = cal.get(Calendar.MONTH) + 1;
        startDay2 = cal.get(Calendar.DAY_OF_MONTH);
        startHour2 = cal.get(Calendar.HOUR_OF_DAY);
        endYear2 = cal.get(Calendar.YEAR);
        endMonth2 = cal.get(Calendar.MONTH) + 1;
        endDay2 = cal.get(Calendar.DAY_OF_MONTH);
        endHour2 = cal.get(Calendar.HOUR_OF_DAY);
        start3 = AppUtils.formatDate(0, AppUtils.getNow());
        tvStartTime3.setText(AppUtils.formatDisplayDate(0, AppUtils.getNow()));
        startYear3 = cal.get(Calendar.YEAR);
        startMonth3 = cal.get(Calendar.MONTH) + 1;
        startDay3 = cal.get(Calendar.DAY_OF_MONTH);
        startHour3 = cal.get(Calendar.HOUR_OF_DAY);
    }
}
