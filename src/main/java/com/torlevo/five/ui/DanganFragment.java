/*
 * Shows one person's birth record: name, solar and lunar birthday, star sign, zodiac animal, time
 * lived so far, days to the next birthdays and life-expectancy figures. On first visibility a
 * built-in sample record is bound at once and the real event list is requested with callback code
 * 18. bindRecord splits the birthday text, fills every view, replaces the countdown holder and
 * finally calls updateStats, which reads the year to minute fields it just set. The countdown is
 * paused in onPause and onLazyInvisible and restarted in onResume and later visibility. EventBus
 * is registered in onStart and unregistered in onDestroy, and profile, login and config events
 * reload the list.
 */
package com.torlevo.five.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.manager.CountdownHolder;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.model.resp.RespEventBean;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.CountdownTimer;
import com.torlevo.five.util.EventDescriptionUtils;
import com.torlevo.five.util.PerfectArcView;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.zhpan.bannerview.BannerViewPager;

import java.lang.ref.WeakReference;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.WeakHashMap;

import net.csdn.roundview.RoundLinearLayout;
import net.csdn.roundview.RoundRelativeLayout;

import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.PeriodType;
import org.joda.time.LocalDateTime;
import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import app.api.ApiClient;
import app.AppContext;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.callback.CallbackRouter;
import callbacks.CallbackDispatcher;
import app.event.ConfigChangedEvent;
import app.event.LoginInfo;
import app.event.ProfileChangedEvent;
import app.event.ThemeChangedEvent;
import app.ui.ViewClickListener;
import app.base2.TextFormatter;
import theme.ColorUtils;

/**
 * The year, month, day, hour and minute string fields hold the birth moment last bound;
 * updateStats parses them with Integer.parseInt, so they must stay numeric text.
 */
@SuppressLint("NewApi")
public class DanganFragment extends LazyLoadFragment {

    /**
     * Both the birth time string and AppUtils.getNow() are parsed with this pattern in bindRecord,
     * so getNow must produce text in exactly this shape or DateTime.parse throws.
     */
    private static final String DATE_TIME_PATTERN_FULL = "yyyy-MM-dd HH:mm:ss";

    /**
     * Maps raw birthday text to its split parts. Because it is a WeakHashMap, an entry can vanish
     * once nothing else holds the key string; a miss only means the birthday is split again.
     */
    public final WeakHashMap<String, String[]> cache = new WeakHashMap<>();
    /**
     * bindRecord returns early when the new birthday text equals this value, so a record with the
     * same birthday but a different name leaves the name views as they were.
     */
    public String lastBirthday = null;

    public SwipeRefreshLayout swipeRefresh;
    public TintView statusView;
    /**
     * Read once in initView to show or hide statusView; changing it later has no effect until
     * initView runs again.
     */
    public boolean statusVisible = false;
    public TintLinearLayout siliLayout;
    public WrapRecyclerView recyclerView;
    public TintLinearLayout addLayout;
    public PerfectArcView arcView;
    public TextView nameView;
    public TextView birthView;
    public TextView birthLunarView;
    public TextView starView;
    public TextView shengxiaoView;
    public ArrayList items;
    public DanganAdapter adapter;
    public LinearLayoutManager layoutManager;
    public int userId;
    public LinearLayout sendMsgLayout;
    public LinearLayout sendGreetingLayout;
    public LinearLayout sendWxLayout;
    public LinearLayout sendWishLayout;
    public RoundLinearLayout adLayout;
    public TextView birthTitleView;
    public TextView birthDaysView;
    public TextView birthShowView1;
    public TextView birthLunarTitleView;
    public TextView birthLunarDaysView;
    public TextView birthLunarShowView;
    public TextView ageDaysView;
    public TextView birthShowView2;
    public ImageView headImage;
    public TextView xsgNameView;
    public TextView xsgSuiView;
    public TextView xsgYearView;
    public TextView xsgMonthView;
    public TextView xsgWeekView;
    public TextView xsgDayView;
    public TextView xsgHourView;
    public TextView xsgMinuteView;
    public TextView ageEndView;
    public TextView weekEndView;
    public TextView holidayEndView;
    public TextView mealEndView;
    public TextView birthEndView;
    public ProgressBar lifeProgress;
    public TextView lifeDescView;
    public TextView lifePercentView;
    public RoundLinearLayout mrzsLayout;
    public BannerViewPager bannerPager;
    public TextView xsgDetailView;
    public LinearLayout detailLayout;
    public TintButton shareButton;
    /**
     * Default birth moment used until the first bindRecord call replaces it.
     */
    public String year = "2017";
    public String month = "10";
    public String day = "18";
    public String hour = "12";
    public String minute = "18";
    public String name = "";
    /**
     * Assigned in bindRecord whenever the birthday is non-empty, before the same-birthday check,
     * so it can change even when the views are not refreshed.
     */
    public RespSmRecode.SmRecode record;
    /** The record the user picked in the list (or the first one a reload shows). */
    public RespSmRecode.SmRecode selectedRecord;
    /**
     * Parsed with LocalDate.parse, which expects ISO yyyy-MM-dd text, so AppUtils.getToday must
     * return that form.
     */
    public String todayDate;
    public RoundRelativeLayout gongliLayout;
    public RoundRelativeLayout nongliLayout;
    public RespEventBean eventBean;
    /**
     * Created in initView and used by updateStats without a null check, so initView must run
     * first. With pattern "#.00" and FLOOR rounding, 37.456 becomes "37.45" and 0.5 becomes ".50",
     * because the integer part prints no zero.
     */
    public DecimalFormat percentFormat;
    /**
     * Holder for the current countdown; bindRecord replaces it, the pause methods stop it and
     * onDestroy drops it.
     */
    public CountdownHolder timer;
    /**
     * Copied from AppContext on every updateStats call, so a changed setting shows on the next
     * bind.
     */
    public int predictedAge; // 预测寿命

    /**
     * Joins the parts with 年, 月 and 日 and a fixed "12时". For example, ("1990","5","3") gives
     * "1990年5月3日12时", the same shape as the sample record's birthday.
     */
    public static String formatBirthday(String str, String str2, String str3) {
        return str + "年" + str2 + "月" + str3 + "日" + "12时";
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onLazyInvisible() {
        if (timer != null && timer.running) {
            CountdownTimer countdownTimer = (CountdownTimer) timer.countdownTimer;
            if (countdownTimer != null) {
                if (countdownTimer.state == 0) {
                    countdownTimer.state = 1;
                    countdownTimer.handler.sendEmptyMessage(3);
                }
                timer.running = false;
            }
        }
    }

    @Override
    public final void onLazyVisible(boolean isFirstVisible) {
        if (isFirstVisible) {
            // The sample is bound before the network request so the views are filled while the
            // real list is loading.
            createSampleRecord(); // 创建示例记录
            loadProfile();
            // FragmentTaskRunnable with code 0 runs 300 ms later; getView() must be non-null at
            // this point.
            getView().postDelayed(new FragmentTaskRunnable(this, 0), 300L);
        } else {
            if (timer != null) {
                timer.start();
            }
        }
    }

    /**
     * Does nothing once the fragment is detached or has no activity. Otherwise it calls
     * postDelayedLoad("") and requests the adverts for the "dangan_zsbk_emui" placement, with the
     * reply routed through dispatcher code 20.
     */
    public final void loadZsbkData() {
        if (!isDetached() && getActivity() != null) {
            postDelayedLoad("");
            ApiClient apiClient = ApiClient.getInstance();
            CallbackDispatcher task = new CallbackDispatcher(20, this);
            apiClient.getAdverts("dangan_zsbk_emui", task);
        }
    }

    /**
     * Reads the user id again on each call, so a login change is picked up. The reply arrives
     * through CallbackRouter with code 18.
     */
    public final void loadProfile() {
        userId = AppContext.instance.getUserId();
        ApiClient apiClient = ApiClient.getInstance();
        CallbackRouter task = new CallbackRouter(18, this);
        apiClient.getEventList(userId, 1, task);
    }

    /**
     * The inner SmRecode is created through a RespSmRecode instance. isf must be numeric text,
     * because bindRecord parses it with Integer.parseInt before touching any view.
     */
    public final void createSampleRecord() {
        record = new RespSmRecode().new SmRecode();
        record.setName("示例");
        record.setBirthday("1986年11月19日08时");
        record.setSex("男");
        record.setIsf("0");
        bindRecord(record);
    }

    /**
     * Each remaining figure comes from its own single-unit Period between now and the predicted
     * end, so days is the total days left, not what remains after whole years. For example, with a
     * birth of 1986-11-19 08:00 and predictedAge 80, the end is 2066-11-19 08:00. Holidays are
     * years × 2 and meals are days × 3. Once now passes the end, these periods turn negative and
     * the texts show negative numbers.
     */
    public final void updateStats() {
        // 预期寿命
        predictedAge = AppContext.instance.getLifeExpectancy();

        // The predicted end is the birth moment moved forward by predictedAge years, with the same
        // month, day, hour and minute; 29 February becomes 28 February when the target year is not a leap year.
        LocalDateTime start = new LocalDateTime(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), Integer.parseInt(hour), Integer.parseInt(minute));
        LocalDateTime predict = start.plusYears(predictedAge);
        LocalDateTime now = new LocalDateTime();

        // The date is built without zero padding, for example "1990-5-3". The result is shown as
        // "age/predicted", such as "38/80".
        int dayAge = AppUtils.getFullAge(year + "-" + month + "-" + day, AppUtils.getToday());

        Period daysRemaining = new Period(now, predict, PeriodType.days());
        Period weeksRemaining = new Period(now, predict, PeriodType.weeks());
        Period yearsRemaining = new Period(now, predict, PeriodType.years());

        if (ageEndView != null) {
            TextFormatter.appendAndSet(new StringBuilder("预测年龄"), predictedAge, "岁", ageEndView);
        }

        int weeksLeft = weeksRemaining.getWeeks();
        if (weekEndView != null) {
            weekEndView.setText("度过" + weeksLeft + "次周末");
        }

        int yearLeft = yearsRemaining.getYears();
        if (holidayEndView != null) {
            holidayEndView.setText("享受" + (yearLeft * 2) + "个长假");
        }

        int daysLeft = daysRemaining.getDays();
        if (mealEndView != null) {
            mealEndView.setText("吃" + (daysLeft * 3) + "顿饭");
        }

        if (birthEndView != null) {
            birthEndView.setText("过" + yearLeft + "次生日");
        }

        // Total hours from birth to the predicted end become the progress bar's maximum, and hours
        // from birth to now become its progress. Both are cast from long to int for ProgressBar.
        Period hoursToDie = new Period(start, predict, PeriodType.hours());
        Period hoursPassed = new Period(start, now, PeriodType.hours());

        long hoursX = hoursToDie.getHours();
        long hoursY = hoursPassed.getHours();

        if (lifeProgress != null) {
            lifeProgress.setMax((int) hoursX);
            lifeProgress.setProgress((int) hoursY);
        }

        // A non-positive total gives 0 instead of dividing by zero. Only the upper bound is
        // clamped, so a birth moment in the future gives a negative fraction.
        double percentage = Math.min(hoursX > 0L ? (double) hoursY / hoursX : 0.0, 1.0); // 限制最大为 1.0

        if (lifePercentView != null) {
            // The fraction is scaled to percent and then floored to two decimals by percentFormat;
            // 0.47368 becomes "47.36%".
            lifePercentView.setText(percentFormat.format(100.0 * percentage) + "%");
        }

        if (lifeDescView != null) {
            lifeDescView.setText(dayAge + "/" + predictedAge);
        }

        // 按一天 1440 分钟换算成时钟上的时间
        if (xsgDetailView != null) {
            // Places the lived fraction of life on a 24-hour clock. For example, 0.5 gives 720
            // minutes, shown as "12点". 0.4 gives 576 minutes, shown as "9点36分". 1.0 gives 1440
            // minutes, shown as "24点".
            long totalMinutes = Math.round(percentage * 1440);
            int hour = (int) (totalMinutes / 60L);
            int minute = (int) (totalMinutes % 60L);

            String timeDisplay;
            if (minute == 0) {
                timeDisplay = TextFormatter.joinInt(hour, "点");
            } else {
                timeDisplay = hour + "点" + minute + "分";
            }
            xsgDetailView.setText(timeDisplay);
        }
    }

    /** A row picked in the record list becomes the selected record and is shown. */
    public final void onRecordSelected(RespSmRecode.SmRecode smRecord) {
        // Set even when bindRecord then returns early because the birthday is empty or unchanged.
        selectedRecord = smRecord;
        bindRecord(smRecord);
    }

    /**
     * A null record or empty birthday is ignored and all earlier state is kept. Otherwise the
     * birthday is split (cached by its text) into at least year, month, day and hour, with minute
     * optional. Each part is parsed with Integer.parseInt, so non-numeric parts throw
     * NumberFormatException. On success every view is filled, the countdown is replaced and
     * updateStats runs last.
     */
    public final void bindRecord(RespSmRecode.SmRecode smRecord) {
        if (smRecord != null && !TextUtils.isEmpty(smRecord.getBirthday())) {
            record = smRecord;
            final String newBirthday = smRecord.getBirthday();
            if (newBirthday.equals(lastBirthday)) {
                return;
            }
            lastBirthday = newBirthday;

            // A cache hit skips AppUtils.splitBirthday; a null split result is cached as well.
            String[] birthdayParts = cache.containsKey(newBirthday) ? cache.get(newBirthday) : AppUtils.splitBirthday(newBirthday);

            if (!cache.containsKey(newBirthday)) {
                cache.put(newBirthday, birthdayParts);
            }

            // With fewer than four parts nothing is shown, but lastBirthday is already updated, so
            // the same text is not tried again.
            if (birthdayParts != null && birthdayParts.length > 3) {
                // 解析出生日期
                String hour = birthdayParts[3];
                // A missing minute part defaults to "0", for example for "1986年11月19日08时" if it
                // splits into four parts.
                String minute = birthdayParts.length > 4 ? birthdayParts[4] : "0";
                String strYear = birthdayParts[0];
                String strMonth = birthdayParts[1];
                String strDay = birthdayParts[2];

                year = strYear;
                month = strMonth;
                day = strDay;
                this.hour = hour;
                this.minute = minute;
                name = smRecord.getName();
                smRecord.getSex();
                // Throws NumberFormatException when isf is not an integer.
                Integer.parseInt(smRecord.getIsf());

                // 创建公历日期对象
                Solar solar = new Solar(
                        Integer.parseInt(strYear),
                        Integer.parseInt(strMonth),
                        Integer.parseInt(strDay),
                        Integer.parseInt(hour),
                        Integer.parseInt(minute), 0);

                // 获取农历日期
                Lunar lunarDate = solar.getLunar();

                // 设置姓名
                if (nameView != null) {
                    nameView.setText(name);
                }

                // 设置公历日期
                if (birthView != null) {
                    TextFormatter.appendAndSet(new StringBuilder().append(strMonth).append("月"), strDay, "日", birthView);
                }

                if (birthShowView1 != null) {
                    TextFormatter.appendAndSet(new StringBuilder().append(strYear).append("年").append(strMonth).append("月"), strDay, "日", birthShowView1);
                }

                if (birthShowView2 != null) {
                    TextFormatter.appendAndSet(new StringBuilder().append(strYear).append("年").append(strMonth).append("月"), strDay, "日", birthShowView2);
                }

                // 设置农历日期
                if (birthLunarShowView != null) {
                    // The lunar year is shown as a number, while the month and day use the
                    // library's Chinese names.
                    birthLunarShowView.setText(lunarDate.getYear() + "年" + lunarDate.getMonthInChinese() + "月" + lunarDate.getDayInChinese());
                }

                if (birthLunarView != null) {
                    birthLunarView.setText(lunarDate.getMonthInChinese() + "月" + lunarDate.getDayInChinese());
                }

                // 设置星座
                if (starView != null) {
                    starView.setText(solar.getXingZuo() + "座");
                }

                // 设置生肖
                if (shengxiaoView != null) {
                    shengxiaoView.setText("属" + lunarDate.getYearShengXiaoExact());
                }

                // 设置生肖对应的头像
                if (headImage != null) {
                    int imageResource;
                    // Each of the twelve animal names picks its own drawable; any other value
                    // falls back to R.drawable.mbull.
                    switch (lunarDate.getYearShengXiaoExact()) {
                        case "鼠": imageResource = R.drawable.icon_shu1; break;
                        case "牛": imageResource = R.drawable.icon_niu1; break;
                        case "虎": imageResource = R.drawable.icon_hu1; break;
                        case "兔": imageResource = R.drawable.icon_tu1; break;
                        case "龙": imageResource = R.drawable.icon_long1; break;
                        case "蛇": imageResource = R.drawable.icon_she1; break;
                        case "马": imageResource = R.drawable.icon_ma1; break;
                        case "羊": imageResource = R.drawable.icon_yang1; break;
                        case "猴": imageResource = R.drawable.icon_hou1; break;
                        case "鸡": imageResource = R.drawable.icon_ji1; break;
                        case "狗": imageResource = R.drawable.icon_gou1; break;
                        case "猪": imageResource = R.drawable.icon_zhu1; break;
                        default: imageResource = R.drawable.mbull; break;
                    }
                    headImage.setBackgroundResource(imageResource);
                }

                if (xsgNameView != null) {
                    xsgNameView.setText(smRecord.getName() + "：" + "今天");
                }

                // 从出生到今天经过的年、月、周、天
                todayDate = AppUtils.getToday();
                // Zero padding is what LocalDate.parse needs: 1990, 5, 3 gives "1990-05-03".
                String date = String.format("%04d-%02d-%02d", Integer.parseInt(strYear), Integer.parseInt(strMonth), Integer.parseInt(strDay));
                if (xsgYearView != null) {
                    StringBuilder builder = new StringBuilder();
                    int years;
                    if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(todayDate)) {
                        LocalDate startDate = LocalDate.parse(date);
                        LocalDate endDate = LocalDate.parse(todayDate);
                        // Whole years, truncated: from 1986-11-19 to 2024-11-18 gives 37.
                        years = new Period(startDate, endDate, PeriodType.years()).getYears();
                    } else {
                        years = 0;
                    }
                    TextFormatter.appendAndSet(builder, years, "", xsgYearView);
                }

                if (xsgMonthView != null) {
                    StringBuilder builder = new StringBuilder();
                    int months;
                    if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(todayDate)) {
                        LocalDate startDate = LocalDate.parse(date);
                        LocalDate endDate = LocalDate.parse(todayDate);
                        // Total months, not the remainder after years: from 1986-11-19 to
                        // 2024-11-18 gives 455.
                        months = new Period(startDate, endDate, PeriodType.months()).getMonths();
                    } else {
                        months = 0;
                    }
                    TextFormatter.appendAndSet(builder, months, "", xsgMonthView);
                }

                if (xsgWeekView != null) {
                    StringBuilder builder = new StringBuilder();
                    int weeks;
                    if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(todayDate)) {
                        LocalDate startDate = LocalDate.parse(date);
                        LocalDate endDate = LocalDate.parse(todayDate);
                        // Total whole weeks since birth, counted the same way.
                        weeks = new Period(startDate, endDate, PeriodType.weeks()).getWeeks();
                    } else {
                        weeks = 0;
                    }
                    TextFormatter.appendAndSet(builder, weeks, "", xsgWeekView);
                }

                if (xsgDayView != null) {
                    xsgDayView.setText("" + AppUtils.dayDiff(date, todayDate));
                }

                // 从出生到现在经过的小时、分钟
                String currentTime = AppUtils.getNow();
                // Matches DATE_TIME_PATTERN_FULL, for example "1986-11-19 08:00:00", so the parse
                // below succeeds.
                String birthTime = String.format("%04d-%02d-%02d %02d:%02d:%02d",
                        Integer.parseInt(strYear), Integer.parseInt(strMonth), Integer.parseInt(strDay),
                        Integer.parseInt(hour), Integer.parseInt(minute), 0);

                if (xsgHourView != null) {
                    StringBuilder builder = new StringBuilder();
                    int hours;
                    if (!TextUtils.isEmpty(birthTime) && !TextUtils.isEmpty(currentTime)) {
                        DateTime startTime = DateTime.parse(birthTime, DateTimeFormat.forPattern(DATE_TIME_PATTERN_FULL));
                        DateTime endTime = DateTime.parse(currentTime, DateTimeFormat.forPattern(DATE_TIME_PATTERN_FULL));
                        // Total hours between the two parsed moments as a single-unit period, so
                        // it is never split into days.
                        hours = new Period(startTime, endTime, PeriodType.hours()).getHours();
                    } else {
                        hours = 0;
                    }
                    TextFormatter.appendAndSet(builder, hours, "", xsgHourView);
                }

                if (xsgMinuteView != null) {
                    StringBuilder builder = new StringBuilder();
                    int minutes;
                    if (!TextUtils.isEmpty(birthTime) && !TextUtils.isEmpty(currentTime)) {
                        DateTime startTime = DateTime.parse(birthTime, DateTimeFormat.forPattern(DATE_TIME_PATTERN_FULL));
                        DateTime endTime = DateTime.parse(currentTime, DateTimeFormat.forPattern(DATE_TIME_PATTERN_FULL));
                        // Total minutes lived; the value fits in an int for realistic ages.
                        minutes = new Period(startTime, endTime, PeriodType.minutes()).getMinutes();
                    } else {
                        minutes = 0;
                    }
                    TextFormatter.appendAndSet(builder, minutes, "", xsgMinuteView);
                }

                // 生日部分
                EventBean obj = new EventBean();
                obj.setIsLunar(0);
                obj.setEdate(year + "-" + month + "-" + day);
                obj.setNotetype(1);

                String[] descriptionParts = EventDescriptionUtils.getDescriptionWithDaysHome(obj);

                if (descriptionParts != null && descriptionParts.length > 2) {
                    if (birthTitleView != null) {
                        TextFormatter.setSplitText(new StringBuilder("距离").append(name), descriptionParts[0], birthTitleView);
                    }

                    if (birthDaysView != null) {
                        birthDaysView.setText(descriptionParts[1]);
                    }
                }

                todayDate = AppUtils.getToday();
                date = String.format("%04d-%02d-%02d",
                        Integer.parseInt(strYear),
                        Integer.parseInt(strMonth),
                        Integer.parseInt(strDay));

                if (ageDaysView != null) {
                    // Same day count as xsgDayView, taken from AppUtils.dayDiff between the padded
                    // birth date and today.
                    ageDaysView.setText("" + AppUtils.dayDiff(date, todayDate));
                }

                // 农历生日
                EventBean eventBean = new EventBean();
                eventBean.setIsLunar(1);
                eventBean.setEdate(lunarDate.getYear() + "-" + lunarDate.getMonth() + "-" + lunarDate.getDay());
                eventBean.setNotetype(1);

                descriptionParts = EventDescriptionUtils.getDescriptionWithDaysHome(eventBean);
                if (descriptionParts != null && descriptionParts.length > 2) {
                    if (birthLunarTitleView != null) {
                        TextFormatter.setSplitText(new StringBuilder("距离").append(name), descriptionParts[0], birthLunarTitleView);
                    }
                    if (birthLunarDaysView != null) {
                        birthLunarDaysView.setText(descriptionParts[1]);
                    }
                }

                // 停止旧的计时器并重新创建
                if (timer != null) {
                    CountdownTimer countdownTimer = (CountdownTimer) timer.countdownTimer;
                    if (countdownTimer != null) {
                        countdownTimer.stop();
                        timer.countdownTimer = null;
                    }
                    timer.running = false;
                }

                CountdownHolder timerHolder = new CountdownHolder(2);
                timerHolder.running = false;
                // The weak reference lets the holder reach the fragment without keeping it from
                // being garbage-collected.
                timerHolder.screen = new WeakReference<>(this);
                CountdownTimer countdownTimer = new CountdownTimer();
                countdownTimer.elapsedMillis = 60000L;
                // The holder is the countdown's listener, and it holds the countdown in turn.
                countdownTimer.countdownListener = timerHolder;
                timerHolder.countdownTimer = countdownTimer;
                // Stored in the field before start() runs, so onPause and onLazyInvisible can already
                // reach the new countdown.
                timer = timerHolder;
                timerHolder.start();

                // Runs last because it parses the year to minute fields assigned above.
                updateStats();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // 停止定时器任务
        if (timer != null) {
            CountdownTimer countdownTimer = (CountdownTimer) timer.countdownTimer;
            if (countdownTimer != null) {
                countdownTimer.stop();
                timer.countdownTimer = null;
            }
            timer.running = false;
            timer = null;
        }

        // 清空缓存并注销事件
        cache.clear();
        // Unregisters only when registered, matching the conditional registration in onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ThemeChangedEvent themeChangedEvent) {
        if (themeChangedEvent != null && arcView != null) {
            arcView.setColors(ColorUtils.getThemeColor(getContext(), R.color.theme_color_primary), ColorUtils.getThemeColor(getContext(), R.color.theme_color_primary));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        if (timer != null && timer.running) {
            CountdownTimer countdownTimer = (CountdownTimer) timer.countdownTimer;
            if (countdownTimer != null) {
                if (countdownTimer.state == 0) {
                    countdownTimer.state = 1;
                    countdownTimer.handler.sendEmptyMessage(3);
                }
                timer.running = false;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (timer != null) {
            timer.start();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // 未注册时注册事件总线
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_dangan;
    }

    @Override
    public final void initView() {
        swipeRefresh = (SwipeRefreshLayout) getViewById(R.id.swipe_container);
        statusView = (TintView) getViewById(R.id.tvStatus);
        siliLayout = (TintLinearLayout) getViewById(R.id.llSili);
        recyclerView = (WrapRecyclerView) getViewById(R.id.rvDangan);
        addLayout = (TintLinearLayout) getViewById(R.id.llAdd);
        arcView = (PerfectArcView) getViewById(R.id.bgArc);
        nameView = (TextView) getViewById(R.id.tvName);
        birthView = (TextView) getViewById(R.id.tvBrith);
        birthLunarView = (TextView) getViewById(R.id.tvBrithNl);
        starView = (TextView) getViewById(R.id.tvStar);
        shengxiaoView = (TextView) getViewById(R.id.tvShengxiao);
        sendMsgLayout = (LinearLayout) getViewById(R.id.llSendMsg);
        sendGreetingLayout = (LinearLayout) getViewById(R.id.llSendGreeting);
        sendWxLayout = (LinearLayout) getViewById(R.id.llSendWx);
        sendWishLayout = (LinearLayout) getViewById(R.id.llSendWish);
        adLayout = (RoundLinearLayout) getViewById(R.id.rlDanganAd);
        birthTitleView = (TextView) getViewById(R.id.tvBirthTitle);
        LinearLayout birthDaysLayout = (LinearLayout) getViewById(R.id.llBirthDays);
        birthDaysView = (TextView) getViewById(R.id.tvBirthDays);
        birthShowView1 = (TextView) getViewById(R.id.tvBirthShow1);
        birthLunarTitleView = (TextView) getViewById(R.id.tvBirthNlTitle);
        LinearLayout birthLunarDaysLayout = (LinearLayout) getViewById(R.id.llBirthNlDays);
        birthLunarDaysView = (TextView) getViewById(R.id.tvBirthNlDays);
        birthLunarShowView = (TextView) getViewById(R.id.tvBirthNlShow1);
        TextView ageTitleView = (TextView) getViewById(R.id.tvAgeTitle);
        LinearLayout ageDaysLayout = (LinearLayout) getViewById(R.id.llAgeDays);
        ageDaysView = (TextView) getViewById(R.id.tvAgeDays);
        birthShowView2 = (TextView) getViewById(R.id.tvBirthShow2);
        headImage = (ImageView) getViewById(R.id.imgHead);
        xsgNameView = (TextView) getViewById(R.id.tvXsgName);
        xsgSuiView = (TextView) getViewById(R.id.tvXsgSui);
        xsgYearView = (TextView) getViewById(R.id.tvXsgYear);
        xsgMonthView = (TextView) getViewById(R.id.tvXsgMonth);
        xsgWeekView = (TextView) getViewById(R.id.tvXsgWeek);
        xsgDayView = (TextView) getViewById(R.id.tvXsgDay);
        xsgHourView = (TextView) getViewById(R.id.tvXsgHour);
        xsgMinuteView = (TextView) getViewById(R.id.tvXsgMinute);
        ageEndView = (TextView) getViewById(R.id.tvAgeend);
        weekEndView = (TextView) getViewById(R.id.tvWeekend);
        holidayEndView = (TextView) getViewById(R.id.tvHolidayend);
        mealEndView = (TextView) getViewById(R.id.tvMealend);
        birthEndView = (TextView) getViewById(R.id.tvBirthend);
        lifeProgress = (ProgressBar) getViewById(R.id.pbLife);
        lifeDescView = (TextView) getViewById(R.id.tvLifeDes);
        lifePercentView = (TextView) getViewById(R.id.tvLifePro);
        mrzsLayout = (RoundLinearLayout) getViewById(R.id.llMrzs);
        bannerPager = (BannerViewPager) getViewById(R.id.bvpBanner);
        xsgDetailView = (TextView) getViewById(R.id.tvXsgSui2);
        detailLayout = (LinearLayout) getViewById(R.id.llDetail);
        shareButton = (TintButton) getViewById(R.id.btnShare);
        gongliLayout = (RoundRelativeLayout) getViewById(R.id.rlGongli);
        nongliLayout = (RoundRelativeLayout) getViewById(R.id.rlNongli);
        if (statusVisible) {
            // statusView is used without the null check the other views get, so the layout must
            // contain tvStatus.
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
        }
        percentFormat = new DecimalFormat("#.00");
        percentFormat.setRoundingMode(RoundingMode.FLOOR);
        if (arcView != null) {
            arcView.setColors(ColorUtils.getThemeColor(getContext(), R.color.theme_color_primary), ColorUtils.getThemeColor(getContext(), R.color.theme_color_primary));
        }
        if (swipeRefresh != null) {
            // 处理下拉刷新逻辑
            swipeRefresh.setOnRefreshListener(new LifeAgeCallback(this));
        }

        if (recyclerView != null) {
            layoutManager = new LinearLayoutManager(getContext());
            // Records are listed side by side; DanganAdapter receives both the fragment and
            // hostActivity.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new DanganAdapter(this, hostActivity);
            recyclerView.setAdapter(adapter);
        }

        if (siliLayout != null) {
            // Codes 0 to 11 let one listener class tell the profile actions apart; each view here
            // gets a different code.
            siliLayout.setOnClickListener(new ProfileActionClickListener(this, 7));
        }
        if (addLayout != null) {
            addLayout.setOnClickListener(new ProfileActionClickListener(this, 10));
        }
        // 发送祝福
        if (sendGreetingLayout != null) {
            sendGreetingLayout.setOnClickListener(new ProfileActionClickListener(this, 11));
        }
        // 发送信息
        if (sendMsgLayout != null) {
            sendMsgLayout.setOnClickListener(new ProfileActionClickListener(this, 0));
        }
        // 微信
        if (sendWxLayout != null) {
            sendWxLayout.setOnClickListener(new ProfileActionClickListener(this, 1));
        }
        // 发送赠言
        if (sendWishLayout != null) {
            sendWishLayout.setOnClickListener(new ProfileActionClickListener(this, 2));
        }
        // 头像
        if (headImage != null) {
            headImage.setOnClickListener(new ProfileActionClickListener(this, 3));
        }
        // 公历生日
        if (birthView != null) {
            birthView.setOnClickListener(new ProfileActionClickListener(this, 4));
        }
        // 农历生日
        if (birthLunarView != null) {
            birthLunarView.setOnClickListener(new ProfileActionClickListener(this, 5));
        }
        // 星座
        if (starView != null) {
            starView.setOnClickListener(new ProfileActionClickListener(this, 6));
        }
        // 生肖
        if (shengxiaoView != null) {
            shengxiaoView.setOnClickListener(new ProfileActionClickListener(this, 8));
        }
        // 预测寿命
        if (ageEndView != null) {
            ageEndView.setOnClickListener(new ProfileActionClickListener(this, 9));
        }
        // 分享
        if (shareButton != null) {
            // Sharing goes through the shared ViewClickListener with code 12 instead of
            // ProfileActionClickListener.
            shareButton.setOnClickListener(new ViewClickListener(12, this));
        }
        // 公历详情
        if (gongliLayout != null) {
            // The solar and lunar detail panels get identically built listeners.
            gongliLayout.setOnClickListener(new EventDetailClickListener2(this));
        }
        // 农历详情
        if (nongliLayout != null) {
            nongliLayout.setOnClickListener(new EventDetailClickListener2(this));
        }
    }

    @Subscribe
    public void onEventMainThread(ProfileChangedEvent profileChangedEvent) {
        loadProfile();
    }

    @Subscribe
    public void onEventMainThread(LoginInfo loginInfo) {
        loadProfile();
    }

    @Subscribe
    public void onEventMainThread(ConfigChangedEvent configChangedEvent) {
        loadProfile();
    }

    /** The banner in llMrzs with the adverts the server sent, set up like every screen's banner. */
    public final void showBanner(BannerViewPager pager, ArrayList items) {
        setupBanner(pager, items);
    }
}
