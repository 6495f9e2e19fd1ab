/*
 * Shows how far the current day, week, month and year have run, and how much of an expected
 * lifespan has passed, as progress bars with truncated percentages. The four calendar bars are
 * filled once, on the first lazy visibility, from minutes elapsed in each period. The life bar
 * depends on birth fields that parseBirthday fills from the session's birthday text. That parsing
 * runs on the first visibility and again whenever a LoginInfo event arrives. Clicks toggle a
 * settings panel, open a birth date picker or an expected-age wheel, edit a saved motto, or open a
 * help page.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.jolky.magicasakurax.widgets.TintButton;
import app.AppHelper;
import app.base.LazyLoadFragment;
import app.bazi2.LocalTimeCorrector;
import org.greenrobot.eventbus.Subscribe;
import app.calendar.CalendarUtils;
import app.callback.CallbackDispatcher;
import app.callback.CallbackRouter;
import app.ui2.DateTimePickerDialog;
import app.ui2.PayConfirmDialog;
import app.event.LoginInfo;
import app.callback3.MultiCallback;
import picker.BottomDialogBuilder;
import app.user.UserSession;
import app.base2.TextFormatter;
import theme.ColorUtils;
import app.wheel.NumberWheelLayout;
import org.joda.time.LocalDateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Calendar;

public class LifeProgressFragment extends LazyLoadFragment {
    public DecimalFormat formatter;
    public TextView dayProgressText, weekProgressText, monthProgressText, yearProgressText, lifeProgressText;
    public TextView dayDesText, weekDesText, monthDesText, yearDesText, lifeDesText;
    public ProgressBar dayProgressBar, weekProgressBar, monthProgressBar, yearProgressBar, lifeProgressBar;
    public TextView lifeTitleView1, lifeTitleView2;

    public ImageView lifeSetImage;
    public LinearLayout lifeSetLayout;

    public TextView birthText;//出生时间
    public TextView totalAgeText;//预计寿命
    public TintButton webButton;
    public String lunarText = "";

    /**
     * 0 for a solar (公历) birthday and 1 for a lunar (农历) one. parseBirthday and the birth date
     * click both set it, and it is passed to the date picker.
     */
    public int calendarType = 0;
    /**
     * True when the lunar birthday text contains the leap marker 闰. It is passed on to
     * LocalTimeCorrector for the lunar-to-solar conversion.
     */
    public boolean leapMonth;
    /**
     * Solar birthday text that AppUtils.splitBirthday splits into year, month, day and hour. It
     * keeps its previous value when lunar parsing fails.
     */
    public String solarDate = "";

    /**
     * The first six hold a snapshot of the current time taken on first visibility. lifeIndex stays
     * 0 until a birthday is parsed, and 0 makes updateLifeProgress show a prompt instead of a bar.
     */
    public int hour, year, dayOfWeek, dayOfMonth, dayOfYear, minute, lifeIndex;
    /**
     * Birth fields are kept as strings and run through Integer.parseInt when used, so each must
     * hold digits. birthMinute is never changed from "0", so life progress counts from the start
     * of the birth hour.
     */
    public String birthYear = "2022", birthMonth = "0", birthDay = "0", birthHour = "0", birthMinute = "0", selectedBirthText;
    public int age = 100;//预计寿命的年龄
    public BaseRespBean respBean;
    public boolean eyesHidden = false;//眼睛开关的状况
    /**
     * Holds the session login id. 0 counts as not logged in: birthday parsing is skipped, and
     * tapping the birth date opens the login screen.
     */
    public int lunarFlag;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_leftprogress;
    }

    @Override
    public final void initView() {
        dayProgressText = getViewById(R.id.tvDayPro);
        weekProgressText = getViewById(R.id.tvWeekPro);
        monthProgressText = getViewById(R.id.tvMonthPro);
        yearProgressText = getViewById(R.id.tvYearPro);
        lifeProgressText = getViewById(R.id.tvLifePro);
        dayDesText = getViewById(R.id.tvDayDes);
        weekDesText = getViewById(R.id.tvWeekDes);
        monthDesText = getViewById(R.id.tvMonthDes);
        yearDesText = getViewById(R.id.tvYearDes);
        lifeDesText = getViewById(R.id.tvLifeDes);

        lifeSetImage = getViewById(R.id.imgLifeSet);
        LinearLayout lifeContentLayout = getViewById(R.id.llContent);

        lifeSetLayout = getViewById(R.id.llSet);
        birthText = getViewById(R.id.tvBrith);
        totalAgeText = getViewById(R.id.tvTotalAge);

        dayProgressBar = getViewById(R.id.pbToday);
        weekProgressBar = getViewById(R.id.pbWeek);
        monthProgressBar = getViewById(R.id.pbMonth);
        yearProgressBar = getViewById(R.id.pbYear);
        lifeProgressBar = getViewById(R.id.pbLife);
        lifeTitleView1 = getViewById(R.id.tvLifeTitle1);
        lifeTitleView2 = getViewById(R.id.tvLifeTitle2);
        webButton = getViewById(R.id.btnGoWeb);

        com.tencent.mm.opensdk.modelbiz.AppUtils.setClickListeners(this, lifeSetImage, birthText, totalAgeText, lifeTitleView2, webButton);

        // Two decimals, truncated rather than rounded, so 99.999% shows as 99.99 and never as
        // 100.00. Because the integer part is "0", values below 1 keep the leading zero (0.5
        // prints as "0.50").
        formatter = new DecimalFormat("0.00");
        formatter.setRoundingMode(RoundingMode.FLOOR);
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onLazyVisible(boolean isInit) {
        // Bars are computed only on the first visibility, so they show the time of that moment and
        // are not refreshed on later visits.
        if (isInit) {
            LocalDateTime localDateTime = LocalDateTime.now();
            year = localDateTime.getYear();
            dayOfYear = localDateTime.getDayOfYear();
            dayOfMonth = localDateTime.getDayOfMonth();
            dayOfWeek = localDateTime.getDayOfWeek();
            hour = localDateTime.getHourOfDay();
            minute = localDateTime.getMinuteOfHour();
            // Minutes since midnight out of 1440 per day. At 13:30 that is 810, and 810 / 1440
            // shows as 56.25%.
            int today_single = hour * 60 + minute;
            dayProgressBar.setMax(1440);
            dayProgressBar.setProgress(today_single);
            String dayProgress_text = formatter.format((double) today_single / 1440 * 100.0) + "%";
            dayProgressText.setText(dayProgress_text);
            // The caption shows the current hour, not the elapsed fraction.
            String dayPro_des = hour + "/24";
            dayDesText.setText(dayPro_des);
            // Joda's getDayOfWeek gives Monday as 1 and Sunday as 7, so the week starts on Monday.
            // Wednesday 12:00 gives 2 * 1440 + 720 = 3600 of 10080 minutes, shown as 35.71%.
            int week_single = minute + hour * 60 + (dayOfWeek - 1) * (24 * 60);
            weekProgressBar.setMax(10080);
            weekProgressBar.setProgress(week_single);
            String weekProgress_text = formatter.format((double) week_single / 10080 * 100.0) + "%";
            weekProgressText.setText(weekProgress_text);
            String weekPro_des = dayOfWeek + "/7";
            weekDesText.setText(weekPro_des);
            int allDayInMonth = CalendarUtils.getDaysInMonth(year, localDateTime.getMonthOfYear());
            int allTimeInMonth = allDayInMonth * 1440;
            // dayOfMonth is 1-based, so today counts only its elapsed minutes. On the 15th at
            // 06:00 of a 30-day month, 14 * 1440 + 360 = 20520 of 43200 minutes shows as 47.50%.
            int timeInThisMonth = minute + hour * 60 + (dayOfMonth - 1) * 1440;
            monthProgressBar.setMax(allTimeInMonth);
            monthProgressBar.setProgress(timeInThisMonth);
            String monthProgress_text = formatter.format((double) timeInThisMonth / allTimeInMonth * 100.0) + "%";
            monthProgressText.setText(monthProgress_text);
            String monthPro_des = dayOfMonth + "/" + allDayInMonth;
            monthDesText.setText(monthPro_des);
            int allDayInYear = 365, allTimeInYear;
            // A leap year adds a day, so the year bar runs over 527040 minutes instead of 525600.
            if (new org.joda.time.LocalDate().year().isLeap()) {
                allDayInYear = 366;
            }
            allTimeInYear = allDayInYear * 1440;
            // dayOfYear is also 1-based. On 1 January at 00:00 the year bar is at 0.
            int timeInThisYear = minute + hour * 60 + (dayOfYear - 1) * 1440;
            yearProgressBar.setMax(allTimeInYear);
            yearProgressBar.setProgress(timeInThisYear);
            String yearProgress_text = formatter.format((double) timeInThisYear / allTimeInYear * 100.0) + "%";
            yearProgressText.setText(yearProgress_text);
            String yearPro_des = dayOfYear + "/" + allDayInYear;
            yearDesText.setText(yearPro_des);

            // This runs before the birthday is parsed below. While lifeIndex is still 0 it only
            // sets the prompt text; parseBirthday calls it again once a birthday is found.
            updateLifeProgress(lifeIndex);

            final CallbackAdapter2 session = UserSession.current;
            // The expected age comes from the session, replacing the field default of 100, and is
            // shown with the 岁 suffix.
            age = session.getLifeTotalAge();
            TextFormatter.appendAndSet(new StringBuilder(), age, "岁", totalAgeText);

            // Restores the settings panel and eye icon to match eyesHidden. onClick flips the same
            // pair together.
            if (eyesHidden) {
                lifeSetImage.setImageResource(R.drawable.icon_close_eye);
                lifeSetLayout.setVisibility(View.VISIBLE);
            } else {
                lifeSetImage.setImageResource(R.drawable.left_set);
                lifeSetLayout.setVisibility(View.GONE);
            }

            lunarFlag = session.getLoginId();
            // The stored birthday is read only for a nonzero login id.
            if (lunarFlag != 0) {
                parseBirthday(session.getBirthday());
            }

            String titleStr = "永远相信美好的事件即将发生！";
            // The motto comes from getPreference, called with the default sentence and the key
            // "LifeTitle". Both title views show the result.
            titleStr = (String) ((MultiActionCallback) session.target).getPreference(titleStr, "LifeTitle");

            lifeTitleView1.setText(titleStr);
            lifeTitleView2.setText(titleStr);
        }
    }


    /**
     * EventBus subscriber for LoginInfo events. It reads the login id and birthday again, so the
     * life bar follows the account that is now logged in.
     */
    @Subscribe
    public void onEventMainThread(LoginInfo event) {
        final CallbackAdapter2 session = UserSession.current;
        lunarFlag = session.getLoginId();
        if (lunarFlag != 0) {
            final String brith_day_msg = session.getBirthday();
            parseBirthday(brith_day_msg);
        }
    }

    /**
     * Null or empty text is ignored. Otherwise the text is shown at once, but the birth fields
     * change only when it contains 年, 月 and 日 and the split yields more than three parts.
     */
    public final void parseBirthday(String brith_day_msg) {
        if (!TextUtils.isEmpty(brith_day_msg)) {
            birthText.setText(brith_day_msg);

            int year_start = brith_day_msg.indexOf("年");
            if (year_start != -1) {
                int month_start = brith_day_msg.indexOf("月");
                if (month_start != -1) {
                    int day_start = brith_day_msg.indexOf("日");
                    if (day_start != -1) {
                        // Solar text only has its marker removed. Lunar text is normalized, split
                        // on "-" into year, month, day and an optional hour, then converted to a
                        // solar Calendar using the leap flag. Any parse or index failure returns
                        // early and leaves the previous solarDate and birth fields in place.
                        if (brith_day_msg.contains("公历")) {
                            calendarType = 0;
                            solarDate = brith_day_msg.replace("公历", "");
                        } else if (brith_day_msg.contains("农历")) {
                            calendarType = 1;
                            leapMonth = brith_day_msg.contains("闰");
                            final String convertDate = AppUtils.normalize(brith_day_msg);
                            String[] dateStrArray = convertDate.split("-");
                            int year, monthOfYear, dayOfMonth;
                            final Calendar calendar;
                            try {
                                year = Integer.parseInt(dateStrArray[0]);
                                monthOfYear = Integer.parseInt(dateStrArray[1]);
                                dayOfMonth = Integer.parseInt(dateStrArray[2]);
                                calendar = LocalTimeCorrector.toCorrectedCalendar(year, monthOfYear, dayOfMonth, leapMonth);
                            } catch (Exception e) {
                                return;
                            }
                            String year_ = TextFormatter.appendField(calendar, Calendar.YEAR, new StringBuilder(), "");
                            // Calendar.MONTH is 0-based, which is why an offset of 1 is passed.
                            String month = TextFormatter.appendOffsetField(calendar, Calendar.MONTH, 1, new StringBuilder(), "");
                            String date = TextFormatter.appendField(calendar, Calendar.DAY_OF_MONTH, new StringBuilder(), "");
                            // Only the date is converted, so the hour is carried over unchanged
                            // from the lunar text. It is empty when there is no fourth part.
                            String hour = dateStrArray.length > 3 ? dateStrArray[3] : "";
                            solarDate = TextFormatter.appendAndBuild(new StringBuilder().append(year_).append("年").append(month).append("月").append(date), "日", hour, "时");
                        }
                        // If the text carried neither marker, solarDate still holds its previous
                        // value, and that old value is what gets split here.
                        final String[] splitArray = AppUtils.splitBirthday(solarDate);
                        if (splitArray.length > 3) {
                            birthYear = splitArray[0];
                            birthMonth = splitArray[1];
                            birthDay = splitArray[2];
                            birthHour = splitArray[3];
                            String dateStr = birthYear + "-" + birthMonth + "-" + birthDay;
                            // lifeIndex comes from AppUtils.findLifeIndex applied to the
                            // year-month-day string. A result of 0 leaves the life bar on the
                            // prompt.
                            lifeIndex = AppUtils.findLifeIndex(dateStr, AppUtils.defaultPattern());
                            updateLifeProgress(lifeIndex);
                        }
                    }
                }
            }

        }
    }

    /**
     * Fills the life bar in whole hours, from the birth time to birth plus the session's expected
     * age. For age 100 the span is about 876,600 hours, so someone aged 30 sees about 30.00%. The
     * bar is left untouched when lifeIndex is 0.
     */
    public final void updateLifeProgress(int lifeIndex) {
        age = UserSession.current.getLifeTotalAge();
        if (lifeIndex == 0) {
            lifeDesText.setText("点击右上角设置出生日期");
        } else {
            // Throws NumberFormatException if any birth field is not an integer string.
            LocalDateTime start_time = new LocalDateTime(Integer.parseInt(birthYear), Integer.parseInt(birthMonth), Integer.parseInt(birthDay),
                    Integer.parseInt(birthHour), Integer.parseInt(birthMinute));
            LocalDateTime end_time = start_time.plusYears(age);
            LocalDateTime now_time = new LocalDateTime();
            // Both periods use an hours-only type, so getHours returns the whole span rather than
            // a remainder after years and days.
            Period life = new Period(start_time, end_time, PeriodType.hours());
            Period live_already_life = new Period(start_time, now_time, PeriodType.hours());
            int life_time_total = life.getHours();
            int live_already_total = live_already_life.getHours();
            lifeProgressBar.setMax(life_time_total);
            lifeProgressBar.setProgress(live_already_total);
            String lifeProgress_text = formatter.format((double) live_already_total / life_time_total * 100.0) + "%";
            lifeProgressText.setText(lifeProgress_text);
            // The caption shows lifeIndex over the expected age.
            String lifePro_des = lifeIndex + "/" + age;
            lifeDesText.setText(lifePro_des);
        }
    }

    @Override
    public final void onClick(View v) {
        // Panel, icon and flag change together, so they stay in step with the state onLazyVisible
        // restores.
        if (v == lifeSetImage) {
            if (!eyesHidden) {
                lifeSetLayout.setVisibility(View.VISIBLE);
                lifeSetImage.setImageResource(R.drawable.icon_close_eye);
                eyesHidden = true;
            } else {
                lifeSetLayout.setVisibility(View.GONE);
                lifeSetImage.setImageResource(R.drawable.left_set);
                eyesHidden = false;
            }
        } else if (v == birthText) { //选择生日，解析时间
            // Login is checked again on every tap. Without a login the tap opens ActivityLogin
            // instead of the picker.
            lunarFlag = UserSession.current.getLoginId();
            if (lunarFlag != 0) {
                selectedBirthText = birthText.getText().toString();
                if (!selectedBirthText.equals("")) {
                    if (selectedBirthText.contains("农历")) {
                        calendarType = 1;
                    } else {
                        calendarType = 0;
                    }
                    // Fields are cut straight from the shown text by marker positions. Without 历,
                    // indexOf gives -1, so the year starts at index 0. A missing 年, 月, 日 or 时
                    // makes substring throw.
                    birthYear = selectedBirthText.substring(selectedBirthText.indexOf("历") + 1, selectedBirthText.indexOf("年"));
                    // A leap month is read up to 闰月, so the marker stays out of the number.
                    if (selectedBirthText.contains("闰")) {
                        birthMonth = selectedBirthText.substring(selectedBirthText.indexOf("年") + 1, selectedBirthText.indexOf("闰月"));
                    } else {
                        birthMonth = selectedBirthText.substring(selectedBirthText.indexOf("年") + 1, selectedBirthText.indexOf("月"));
                    }
                    birthDay = selectedBirthText.substring(selectedBirthText.indexOf("月") + 1, selectedBirthText.indexOf("日"));
                    birthHour = selectedBirthText.substring(selectedBirthText.indexOf("日") + 1, selectedBirthText.indexOf("时"));
                } else {
                    // With no birthday shown, the picker starts at the current solar date and
                    // hour.
                    calendarType = 0;
                    Calendar calendar = Calendar.getInstance();
                    birthYear = TextFormatter.appendField(calendar, Calendar.YEAR, new StringBuilder(), "");
                    birthMonth = TextFormatter.appendOffsetField(calendar, Calendar.MONTH, 1, new StringBuilder(), "");
                    birthDay = TextFormatter.appendField(calendar, Calendar.DAY_OF_MONTH, new StringBuilder(), "");
                    birthHour = TextFormatter.appendField(calendar, Calendar.HOUR_OF_DAY, new StringBuilder(), "");
                }
                final DateTimePickerDialog dateTimePickerDialog;
                // The two branches differ only in the last flag, which is true when the shown text
                // holds the leap marker. Either picker reports to a CallbackRouter with code 24
                // and this fragment.
                if (selectedBirthText.contains("闰")) {
                    dateTimePickerDialog = new DateTimePickerDialog(
                            this.hostActivity,
                            Integer.parseInt(birthYear),
                            Integer.parseInt(birthMonth),
                            Integer.parseInt(birthDay),
                            Integer.parseInt(birthHour),
                            calendarType,
                            true
                    );
                    dateTimePickerDialog.listener = new CallbackRouter(24, this);
                    dateTimePickerDialog.create().show();
                } else {
                    dateTimePickerDialog = new DateTimePickerDialog(
                            this.hostActivity,
                            Integer.parseInt(birthYear),
                            Integer.parseInt(birthMonth),
                            Integer.parseInt(birthDay),
                            Integer.parseInt(birthHour),
                            calendarType,
                            false
                    );
                    dateTimePickerDialog.listener = new CallbackRouter(24, this);
                    dateTimePickerDialog.create().show();
                }
            } else {
                openActivity(ActivityLogin.class);
            }
        } else if (v == totalAgeText) {
            // Expected-age wheel from 1 to 150 in steps of 1, starting at the current age. The
            // picked value goes to a MultiCallback with code 25 and this fragment.
            final BottomDialogBuilder bottomDidlog = new BottomDialogBuilder(this.hostActivity, 1);
            bottomDidlog.onPickedListener = new MultiCallback(25, this);
            final AppHelper listener = new AppHelper();
            ((NumberWheelLayout) bottomDidlog.wheelLayout).wheelView.setFormatter(listener);
            ((NumberWheelLayout) bottomDidlog.wheelLayout).setIntegerRange(1, 150, 1);

            ((NumberWheelLayout) bottomDidlog.wheelLayout).wheelView.setDefaultValue(age);

            bottomDidlog.headerView.setBackgroundColor(ColorUtils.getThemeColor(hostActivity, R.color.theme_color_primary));
            bottomDidlog.cancelView.setTextColor(Color.WHITE);
            bottomDidlog.okView.setTextColor(Color.WHITE);
            bottomDidlog.titleView.setText("预计寿命(岁)");
            bottomDidlog.titleView.setTextColor(Color.WHITE);

            // prepare is called after the header, buttons and title are styled and before show.
            bottomDidlog.prepare();
            bottomDidlog.show();
        } else if (v == lifeTitleView2) {//铭言
            // Opens an edit dialog prefilled with the current motto, read the same way as in
            // onLazyVisible.
            MultiActionCallback perference = (MultiActionCallback) UserSession.current.target;
            String titleStr = "永远相信美好的事件即将发生！";
            titleStr = (String) perference.getPreference(titleStr, "LifeTitle");
            final PayConfirmDialog payConfirmDialog = new PayConfirmDialog(this.hostActivity, 2);
            payConfirmDialog.setContentLayout(R.layout.dialog_edit);
            payConfirmDialog.setAnimStyle(R.style.IOSAnimStyle);
            payConfirmDialog.setGravity(Gravity.CENTER);
            final TextView titleTextView = (TextView) payConfirmDialog.findView(R.id.tvTitle);
            final TextView textView = (TextView) payConfirmDialog.findView(R.id.remark);
            (payConfirmDialog.leftButton = (TextView) payConfirmDialog.findView(R.id.cancel)).setOnClickListener(payConfirmDialog);
            final TextView contentView = (EditText) payConfirmDialog.findView(R.id.content);
            // Both buttons use the dialog itself as click listener, and the content field is
            // stored as the dialog's inputView.
            payConfirmDialog.inputView = contentView;
            (payConfirmDialog.rightButton = (TextView) payConfirmDialog.findView(R.id.sure)).setOnClickListener(payConfirmDialog);
            final DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) payConfirmDialog.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
            // The dialog takes nine tenths of the screen width with integer division: 1080 px
            // gives 972 px.
            payConfirmDialog.setWidth(dm.widthPixels * 9 / 10);
            // The title check tests a fixed non-empty word, so the title is always set. The remark
            // check tests an empty string, so the remark view is always hidden.
            if (!TextUtils.isEmpty("格言")) {
                titleTextView.setText("格言");
            }
            if (!TextUtils.isEmpty(titleStr)) {
                contentView.setText(titleStr);
            }
            if (!TextUtils.isEmpty("")) {
                textView.setVisibility(View.VISIBLE);
                textView.setText("");
            } else {
                textView.setVisibility(View.GONE);
            }
            // Dialog results go to a CallbackDispatcher with code 23 and this fragment.
            payConfirmDialog.payload = new CallbackDispatcher(23, this);
            payConfirmDialog.create().show();
        } else if (v == webButton) {
            AdMsgRouter.openWebPage(this.hostActivity, "http://h5.app.example:8182/m/appwidget/appwidget-guide.html", "如何添加小组件");
        }
    }
}
