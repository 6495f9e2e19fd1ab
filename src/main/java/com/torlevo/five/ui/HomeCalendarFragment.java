/*
 * Drives a calendar home screen: a group of three seven-column month grids, a detail panel for one
 * chosen day, and a birth-chart panel built from the birthday in the app settings. initView must
 * run first, because it creates monthCache, the grids and every widget the other methods write to.
 * It then binds the middle grid through bindMonthGrid, which caches each computed month in an
 * LruCache, and sizes the group with adjustGridHeight. Day changes arrive as TitleCheck events and
 * flow into updateDateInfo, which rebuilds the lunar, solar-term, activity and event views. The
 * fields lastEventDate, lastDateInfo and lastShownDate each record the last value handled, so a
 * repeated date or chart request is skipped at each stage.
 */
package com.torlevo.five.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.AppContext;
import app.base.BaseFragment;
import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;
import app.calendar.PersonGridAdapter;
import app.callback.CallbackDispatcher;
import app.callback.CallbackRouter;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.ui.user.ActivityMyDetail;
import com.torlevo.five.util.AdListBuilder;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.BaziPanel;
import com.torlevo.five.util.EventDescriptionUtils;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.util.TtsManager;
import com.torlevo.five.widget.MyGridView;
import com.torlevo.five.widget.NoshadowTextView;
import com.torlevo.five.widget.RoundAngleImageView;
import com.torlevo.five.widget.ThreeGroup;
import com.torlevo.five.widget.VerticalTextview;
import com.torlevo.five.widget.observableScrollable.ObservableScrollView;
import com.torlevo.five.widget.pullextend.MoreHeadLayout;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintImageView;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintRelativeLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.JieQi;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.zhpan.bannerview.BannerViewPager;

import app.ui2.DateTimePickerDialog;
import app.ui2.YearCalendarDialog;
import app.event.ThemeChangedEvent;
import app.event.TitleCheck;
import org.greenrobot.eventbus.Subscribe;
import app.bazi2.LocalTimeCorrector;
import app.base2.TextFormatter;
import app.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import net.csdn.roundview.RoundLinearLayout;

/**
 * Fragment whose widgets, adapters and date state are all public fields; most are filled in
 * initView, so calling other methods before it runs would hit null views.
 */
public class HomeCalendarFragment extends BaseFragment {
    public TextView baziText;
    public TextView backRiliText;
    public TextView dayDesc;
    public com.nlf.calendar.EightChar eightChar;
    public RoundLinearLayout eventLayout;
    /**
     * Screen scale read once from app settings; it multiplies the row height in adjustGridHeight
     * and is separate from the dp2px conversions used elsewhere.
     */
    public final float density;
    public LinearLayout jieqiLayout;
    public TextView jieQiDay;
    public TintTextView jieQiMin;
    public TintTextView jieQiTitle;
    public TintTextView jieqiText;
    public TextView jieqiNameText;
    public MyGridView leftGrid;
    /**
     * The lunarYear to lunarMinute strings hold birthday parts; after a lunar birthday is
     * converted they hold the solar year, month and day, which is what initView passes to new
     * Solar.
     */
    public String lunarDay;
    public String lunarHour;
    public String lunarMinute;
    public String lunarMonth;
    public String lunarYear;
    public MyGridView middleGrid;
    public TintTextView nongli2Text;
    public ImageView riliYearImage;
    public MyGridView rightGrid;
    public LinearLayout wnlDetailLayout;
    public TextView xingzuoText;
    public TextView yiText;
    public LinearLayout yijiLayout;
    public VerticalTextview hotNewsView;
    public NoshadowTextView homeTopText;
    public LinearLayout weekTopLayout;
    public ImageView moreImage;
    public TintImageView voiceImage;
    public ThreeGroup threeGroup;
    public TextView weekText;
    public TextView zhouText;
    public TextView timeText;
    public LinearLayout baziLayout;
    public TintButton myButton;
    public TintButton otherButton;
    public RoundLinearLayout bazi2Layout;
    public LinearLayout bottomLayout;
    public TextView jiText;
    /**
     * Item count of the middle grid at its last resize; -1 matches no real list size, so the first
     * adjustGridHeight call always resizes.
     */
    public int lastDayCount = -1;
    public PersonGridAdapter leftAdapter;
    public PersonGridAdapter middleAdapter;
    /**
     * List from the most recent uncached bindMonthGrid call; the same list object is put in the
     * cache entry and handed to the adapter, so all three share it.
     */
    public ArrayList monthDays = null;
    public PersonGridAdapter rightAdapter;
    public String sex;
    public String realName;
    public TintButton shareButton;
    public TextView titleTime;
    public TextView titleTime2;
    public ImageView todayImage;
    public TtsManager ttsManager;
    public int year;
    public int month;
    /**
     * Replaced on each uncached bind; a cache hit installs a new listener on the grid but leaves
     * this field pointing at the older one.
     */
    public CalendarItemClickListener2 dayClickListener;
    public String lastEventDate;
    /**
     * Year zero-padded to four digits and month unpadded, used for the title time text.
     */
    public final String yearMonthFormat = "%04d\u5e74%d\u6708";
    public final String dateFormat = "%04d-%02d-%02d";
    public final String monthDayFormat = "%02d-%02d";
    /**
     * %2d pads with a space, not a zero, so month 3 becomes " 3" in the full title date.
     */
    public final String fullDateFormat = "%04d\u5e74%2d\u6708%2d\u65e5";
    /**
     * Hour, minute and second zero-padded to two digits: hour 7, minute 5, second 0 gives
     * "07:05:00".
     */
    public final String timeFormat = "%02d:%02d:%02d";
    /**
     * Sentence read aloud by the voice button; null until updateDateInfo has finished its first
     * date.
     */
    public String todayDetail;
    public final Handler mainHandler;
    /**
     * Created in initView with room for 10 entries, keyed by "basePos_monthOffset"; it must exist
     * before any bindMonthGrid call.
     */
    public LruCache monthCache;
    /**
     * Value of selectedDate when a chart task was last posted; showEightChar posts nothing again
     * until selectedDate changes.
     */
    public String lastShownDate;
    /**
     * Last date string taken by updateDateInfo; it is recorded before parsing, so the same string
     * is not processed twice even if the first attempt threw.
     */
    public String lastDateInfo;
    /**
     * True while idle; the voice button sets it false when it starts speech and true again when it
     * stops it.
     */
    public boolean voiceOn;
    /**
     * Captured once at construction, so comparisons with "today" keep using this day for the
     * fragment's lifetime.
     */
    public final String todayString;
    /**
     * Day currently shown in the detail panel; starts as today and is passed to the almanac page
     * opened from the yi/ji and detail areas.
     */
    public String selectedDate;
    public androidx.work.impl.SideGridFillTask gridRefresher;
    public androidx.work.impl.SideGridFillTask unusedWorkB;
    public ArrayList dayList;
    public ArrayList unusedItems;
    /**
     * Screen width minus 12dp, set in initView; it is the width of the grid group and the base for
     * its row height.
     */
    public int cellWidth;
    public int day;
    /**
     * Set to 0 in the constructor and handed to the date-time picker as its last argument.
     */
    public int hourOfDay;
    /**
     * 10 from the constructor is replaced by 12dp in pixels in initView before the grids use it as
     * row spacing and in the height formula.
     */
    public int gridSpacing;
    /**
     * Page position given to bindMonthGrid, which passes it with year and month to
     * CalendarUtils.shiftYearMonth to pick the month to show.
     */
    public int startPosition;
    public int unusedHeight;
    public int unusedNumber;
    public int selectedDay;
    public int pendingPosition;
    public int unusedIndexC;
    public final String emptyText;
    public String emptyString;
    public boolean monthSwitching;
    public boolean goNext;
    public boolean leap;
    public int parsedYear, parsedMonth;
    public boolean unusedFlagB;
    public boolean unusedFlagC;

    /**
     * Only sets defaults; no views exist yet. The handler is bound to the main looper, so
     * everything posted through it runs on the UI thread.
     */
    public HomeCalendarFragment() {
        mainHandler = new Handler(Looper.getMainLooper());
        emptyString = "";
        lunarYear = "";
        lunarMonth = "";
        lunarDay = "";
        lunarHour = "";
        // Default birth minute, used when the birthday text lacks the hour and minute markers
        // checked in initView.
        lunarMinute = "30";
        // Needs AppContext.settings to be ready before this fragment is constructed.
        density = AppContext.settings.getScale();
        voiceOn = true;
        gridSpacing = 10;
        // selectedDate starts equal to this, and updateDateInfo compares incoming date strings to
        // it with equals, so both must use the same text format.
        todayString = AppUtils.getTodayDate();
        selectedDate = todayString;
        emptyText = "";
        hourOfDay = 0;
        day = 0;
        int centerPosition = CalendarUtils.pageCenter;
        startPosition = 498;
        Pattern.compile("^(\\d{2})(\\d{2})([\\s\\*])(.+)$");
        leftAdapter = null;
        middleAdapter = null;
        rightAdapter = null;
        monthDays = null;
        dayList = null;
        lastDayCount = -1;
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    /**
     * Fills one grid with a month's days and a click listener. The month is
     * CalendarUtils.shiftYearMonth applied to basePos and the current year and month. The result
     * is cached under basePos and monthOffset, so a repeated call reuses the stored list and
     * selected position without recomputing.
     */
    public final void bindMonthGrid(int basePos, int monthOffset, GridView grid) {
        // For the initial bind from initView, basePos 498 and offset -7 give the key "498_-7".
        String cacheKey = TextFormatter.join(basePos, "_", monthOffset);
        if (monthCache.get(cacheKey) != null) {
            // A cache hit restores both the selected position and the item list, then rebuilds the
            // listener from the shifted year and month.
            PageState cached = (PageState) monthCache.get(cacheKey);
            PersonGridAdapter adapter = (PersonGridAdapter) grid.getAdapter();
            adapter.selectedPosition = cached.count;
            adapter.notifyDataSetChanged();
            adapter.items = cached.items;
            adapter.notifyDataSetChanged();
            grid.setOnItemClickListener(new CalendarItemClickListener2(this, CalendarUtils.shiftYearMonth(basePos, year, month, "year"),
                    CalendarUtils.shiftYearMonth(basePos, year, month, "month"), 0));
            return;
        }
        // Both calls use the same basePos, year and month, so they resolve to one year-month pair.
        int calYear = CalendarUtils.shiftYearMonth(basePos, year, month, "year");
        int calMonth = CalendarUtils.shiftYearMonth(basePos, year, month, "month");
        String firstDate = CalendarUtils.getFirstDayOfMonth(calYear, calMonth);
        try {
            // If this throws, the message is shown as a toast and monthDays keeps its previous
            // value, which the loop below then reads.
            monthDays = CalendarUtils.getMonthDays(calMonth, firstDate);
        } catch (Exception e) {
            ToastUtil.show("" + e.getMessage());
        }
        Iterator itrMonthDays = this.monthDays.iterator();
        // count starts at -1 and ends as the index of the last leading day: three leading days
        // leave it at 2, and a month starting on the first cell leaves it at -1.
        int count = -1;
        // counts the leading days that belong to the previous month
        while (itrMonthDays.hasNext() && !((CalendarDay) itrMonthDays.next()).isThisMonth()) {
            count++;
        }
        // With the -7 offset from initView, three leading days give 2 + -7 = -5 as the stored
        // selected position.
        int count2 = count + monthOffset;
        PageState entry = new PageState();
        entry.count = count2;
        entry.items = this.monthDays;
        // The entry holds the list reference, so changes to that list later also show up on a
        // cache hit.
        monthCache.put(cacheKey, entry);
        PersonGridAdapter adapter = (PersonGridAdapter) grid.getAdapter();
        // The selected position is set and refreshed before the items are swapped in, then the
        // grid is refreshed again with the new list.
        adapter.selectedPosition = count2;
        adapter.notifyDataSetChanged();
        adapter.items = this.monthDays;
        adapter.notifyDataSetChanged();
        // Built on every bind, with the year and month this grid shows.
        dayClickListener = new CalendarItemClickListener2(this, calYear, calMonth, 0);
        grid.setOnItemClickListener(dayClickListener);
    }

    /**
     * Resizes the grid group to fit the middle grid's month as five or six rows, skipping the work
     * when the row count could not have changed.
     */
    public final void adjustGridHeight() {
        // Child 1 is the middle grid because initView adds left, middle and right in that order.
        if (threeGroup != null && threeGroup.getChildAt(1) != null) {
            PersonGridAdapter adapter = (PersonGridAdapter) ((MyGridView) threeGroup.getChildAt(1)).getAdapter();
            // Only the item count decides the height, so an unchanged size means no layout change
            // is needed.
            if (lastDayCount == adapter.items.size()) {
                return;
            }
            lastDayCount = adapter.items.size();
            int heightFixed;
            int heightMin;
            // More than 35 items means six rows of seven. With cellWidth 700, density 2 and
            // gridSpacing 24, that gives 100*6*2 + 24*5 = 1320 pixels plus six times dp2px(10);
            // cellWidth/7 is integer division.
            if (adapter.items.size() > 35) {
                heightFixed = ((int) ((cellWidth / 7) * 6 * density)) + (gridSpacing * 5);
                heightMin = AppUtils.dp2px(hostActivity, 10) * 6;
            } else {
                heightFixed = ((int) ((cellWidth / 7) * 5 * density)) + (gridSpacing * 4);
                heightMin = AppUtils.dp2px(hostActivity, 10) * 5;
            }
            // Width stays cellWidth; the height adds the row block and the per-row margin, and the
            // group is centered in its FrameLayout parent.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cellWidth, heightFixed + heightMin);
            params.gravity = Gravity.CENTER;
            threeGroup.setLayoutParams(params);
        }
    }

    /**
     * Does nothing for a null chart, so calls made before initView has parsed a birthday have no
     * effect.
     */
    public final void showEightChar(com.nlf.calendar.EightChar pEightChar) {
        if (pEightChar != null && (lastShownDate == null || !lastShownDate.equals(selectedDate))) {
            lastShownDate = selectedDate;
            // The task is tagged 17 and posted, so it runs on the main thread after the current
            // call returns.
            mainHandler.post(new androidx.recyclerview.widget.PostedHostTask(this, pEightChar, 17));
        }
    }

    /**
     * Rebuilds the detail panel for one date: lunar-java turns the date into Solar, Lunar and
     * EightChar values, and each label, the solar-term box, the event list, the activity lists and
     * the spoken summary are filled from them.
     */
    public final void updateDateInfo(String date) {
        String today = todayString;
        try {
            // An empty date leaves every view unchanged.
            if (!TextUtils.isEmpty(date)) {
                if (date.equals(lastDateInfo)) {
                    return;
                }
                lastDateInfo = date;
                // The date is split on '-' into year, month and day; any other shape throws, and
                // the catch at the end swallows it, leaving views partly updated.
                String[] parts = date.split("-");
                Solar calendar = new Solar(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
                Lunar lunarDate = calendar.getLunar();
                com.nlf.calendar.EightChar dayEightChar = lunarDate.getEightChar();
                // Week-of-year number wrapped in the two literal characters, also reused in
                // todayDetail.
                String weekString = "\u7b2c" + AppUtils.getWeekOfYear(date) + "\u5468 ";
                zhouText.setText(AppUtils.fromHtml(weekString));
                baziText.setText(dayEightChar.getYearGan() + dayEightChar.getYearZhi() + "\u5e74 " + dayEightChar.getMonthGan() + dayEightChar.getMonthZhi() + "\u6708 " + dayEightChar.getDayGan() + dayEightChar.getDayZhi() + "\u65e5 [\u5c5e" + lunarDate.getYearShengXiaoExact() + "]");
                nongli2Text.setText(lunarDate.getMonthInChinese() + "\u6708" + lunarDate.getDayInChinese());
                // The title's second line changes only when the chosen date is today.
                if (date.equals(today)) {
                    titleTime2.setText(dayEightChar.getYearGan() + dayEightChar.getYearZhi() + "\u5e74 " + lunarDate.getMonthInChinese() + "\u6708" + lunarDate.getDayInChinese());
                }
                weekText.setText("\u661f\u671f" + calendar.getWeekInChinese());
                // Distance from today to the chosen date as text; it is hidden when empty or equal
                // to the literal checked below, and shown otherwise.
                String relDisStr = AppUtils.getDayDistance(today, date);
                if (!TextUtils.isEmpty(relDisStr)) {
                    if (relDisStr.equals("\u4eca\u5929")) {
                        dayDesc.setVisibility(View.GONE);
                        dayDesc.setText(emptyString);
                    } else {
                        dayDesc.setVisibility(View.VISIBLE);
                        dayDesc.setText(relDisStr + emptyString);
                    }
                } else {
                    dayDesc.setVisibility(View.GONE);
                }
                xingzuoText.setText(calendar.getXingZuo() + "\u5ea7");
                // getJieQi is non-empty only when the date itself is a solar-term day; that case
                // shows the current term's exact time, while other days show the previous term and
                // the distance to the next.
                String name = lunarDate.getJieQi();
                JieQi nextJieQi = lunarDate.getNextJieQi(true);
                JieQi prevJieQi = lunarDate.getPrevJieQi(true);
                if (!TextUtils.isEmpty(name)) {
                    jieqiNameText.setText("\u4eca\u5929\uff1a" + name);
                    jieqiText.setText(emptyString + name);
                    jieqiText.setVisibility(View.VISIBLE);
                    // Mode 0 passes the term name; this listener is attached only on a term day.
                    jieqiText.setOnClickListener(new JieQiClickListener(this, name, 0));
                    JieQi currentJieQi = lunarDate.getCurrentJieQi();
                    jieQiTitle.setText(name);
                    jieQiMin.setText(String.format(timeFormat, currentJieQi.getSolar().getHour(), currentJieQi.getSolar().getMinute(), currentJieQi.getSolar().getSecond()));
                    jieQiDay.setText(currentJieQi.getSolar().toYmd() + " \u5468" + currentJieQi.getSolar().getWeekInChinese());
                } else {
                    jieqiText.setText("\u519c\u5386");
                    jieqiText.setVisibility(View.VISIBLE);
                    // The distance is measured from today, not from the chosen date, to the next
                    // term's day.
                    String inDay = AppUtils.getDayDistance(today, nextJieQi.getSolar().toYmd());
                    jieqiNameText.setText(prevJieQi + "\u8282\u6c14\uff0c" + inDay + nextJieQi);
                    jieQiTitle.setText(nextJieQi.getName());
                    jieQiMin.setText(String.format(timeFormat, nextJieQi.getSolar().getHour(), nextJieQi.getSolar().getMinute(), nextJieQi.getSolar().getSecond()));
                    jieQiDay.setText(nextJieQi.getSolar().toYmd() + " \u5468" + nextJieQi.getSolar().getWeekInChinese() + " " + inDay);
                }
                // Mode 1 is attached on every date, with a name that is empty on non-term days.
                jieqiNameText.setOnClickListener(new JieQiClickListener(this, name, 1));
                // Lunar date key for the event lookup; the absolute value keeps a negative month
                // value out of the format, and month 1, day 5 format as 01 and 05.
                String yyyymmdd = String.format(dateFormat, lunarDate.getYear(), Math.abs(lunarDate.getMonth()), lunarDate.getDay());
                ArrayList eventDatas = AdListBuilder.getEvents(date, yyyymmdd);
                // Hidden first, so a date without events never shows the previous date's list.
                eventLayout.setVisibility(View.GONE);
                if (eventDatas.size() > 0) {
                    ArrayList<EventBean> newData = new ArrayList<>();
                    for (Iterator it = eventDatas.iterator(); it.hasNext(); ) {
                        // Each event is rebuilt relative to the chosen date before rendering.
                        newData.add(EventDescriptionUtils.getNewEventBean((EventBean) it.next(), date));
                    }
                    EventDescriptionUtils.setEventDatasView(hostActivity, eventLayout, newData);
                }
                // Greeting, solar and lunar dates, the three pillars, week number and weekday are
                // joined with pause marks for speech.
                todayDetail = AppUtils.getGreeting() + "... \u4eca\u5929\u662f" + calendar.getMonth() + "\u6708" + calendar.getDay() + "\u65e5" + "... \u519c\u5386" + lunarDate.getMonthInChinese() + "\u6708" + lunarDate.getDayInChinese() + "... " + dayEightChar.getYearGan() + dayEightChar.getYearZhi() + "\u5e74.. " + dayEightChar.getMonthGan() + dayEightChar.getMonthZhi() + "\u6708.. " + dayEightChar.getDayGan() + dayEightChar.getDayZhi() + "\u65e5... " + weekString + "... \u661f\u671f" + calendar.getWeekInChinese();
                List dayYiList = lunarDate.getDayYi();
                StringBuffer sbYi = new StringBuffer();
                // Each entry is followed by a space, so a non-empty result always ends with one.
                for (Iterator yiListIter = dayYiList.iterator(); yiListIter.hasNext(); ) {
                    String yi = (String) yiListIter.next();
                    sbYi.append(yi + " ");
                }
                // An empty list falls back to a fixed literal rather than an empty label.
                String yiStr = !TextUtils.isEmpty(sbYi.toString()) ? sbYi.toString() : "\u8bf8\u4e8b\u4e0d\u5b9c";
                yiText.setText(yiStr);
                List dayJiList = lunarDate.getDayJi();
                StringBuffer sbJi = new StringBuffer();
                for (Iterator jiListIter = dayJiList.iterator(); jiListIter.hasNext(); ) {
                    String ji = (String) jiListIter.next();
                    sbJi.append(ji + " ");
                }
                String jiStr = !TextUtils.isEmpty(sbJi.toString()) ? sbJi.toString() : "\u8bf8\u4e8b\u6709\u5fcc";
                // The Yang Gong marker from lunar-java's Foto adds one more literal to the avoid
                // text.
                if (lunarDate.getFoto().isDayYangGong()) {
                    jiStr = jiStr + " " + "\u6768\u516c\u5fcc";
                }
                if (!TextUtils.isEmpty(jiStr)) {
                    // The avoid text is followed by a red details link rendered through fromHtml.
                    jiText.setText(AppUtils.fromHtml(jiStr + "<font  color=#d04040>&nbsp; &nbsp;  \u8be6\u60c5></font>"));
                } else {
                    jiText.setText(AppUtils.fromHtml("\u8bf8\u4e8b\u6709\u5fcc<font  color=#d04040>&nbsp; &nbsp;  \u8be6\u60c5></font>"));
                }
                voiceImage.setVisibility(View.VISIBLE);
                String hexinfo = lunarDate.toString();
                String shengxiao = lunarDate.getDayShengXiao();
                String chongshengxiao = lunarDate.getDayChongShengXiao();
                String chongsha = lunarDate.getDaySha();
                // This passes the birth chart field, not the day's chart, so nothing happens until
                // initView has built one; a changed selectedDate lets it post again.
                showEightChar(eightChar);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes taps from views that registered this fragment as listener; ids without a case are
     * ignored.
     */
    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgMore:
                hostActivity.finish();
                return;
            case R.id.imgRiliYear:
                YearCalendarDialog yearDialog = new YearCalendarDialog(hostActivity);
                // Picks from the year dialog come back through a router tagged 22.
                yearDialog.yearHelper = new CallbackRouter(22, this);
                yearDialog.create().show();
                return;
            case R.id.imgVoiceWnl:
                // voiceOn true means idle: a tap starts reading todayDetail and flips the flag,
                // and the next tap stops speech and flips it back.
                if (voiceOn) {
                    voiceOn = false;
                    ttsManager.speak(todayDetail);
                    return;
                } else {
                    voiceOn = true;
                    ttsManager.stopSpeaking();
                    return;
                }
            case R.id.llJieqi:
                AdMsgRouter.openWebPage(getContext(), "http://calendar.example:8091/solar/index.html", "");
                return;
            case R.id.llYiji:
            case R.id.llWnlDetail:
                // Both areas open the same page with the currently selected date.
                AdMsgRouter.startNormalFragmentWithParam(hostActivity, "\u9ec4\u5386", selectedDate);
                return;
            case R.id.tvSetModule:
                AdMsgRouter.startNormalFragment(hostActivity, "\u7f16\u8f91\u6a21\u5757");
                return;
            case R.id.tvTime:
                Calendar cal = Calendar.getInstance();
                // Calendar constants 1, 2, 5 and 11 are YEAR, MONTH, DAY_OF_MONTH and HOUR_OF_DAY;
                // MONTH is zero-based, hence the +1.
                int nowYear = cal.get(1);
                int nowMonth = cal.get(2) + 1;
                int nowDay = cal.get(5);
                int nowHour = cal.get(11);
                DateTimePickerDialog dialog = new DateTimePickerDialog(hostActivity, nowYear, nowMonth, nowDay, nowHour, hourOfDay);
                // The picked date and time come back through a dispatcher tagged 21.
                dialog.listener = new CallbackDispatcher(21, this);
                dialog.create().show();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both are null if initView never ran, hence the checks before stopping the scroll and
        // releasing speech.
        if (hotNewsView != null) {
            hotNewsView.stopAutoScroll();
        }
        if (ttsManager != null) {
            ttsManager.release();
        }
    }

    @Subscribe
    public void onEventMainThread(TitleCheck event) {
        String date = event.title;
        if (lastEventDate == null || !lastEventDate.equals(date)) {
            lastEventDate = date;
            // The detail update runs before selectedDate changes, so showEightChar inside it still
            // compares against the previous selection.
            this.updateDateInfo(date);
            selectedDate = date;
            // checked decides whether the today marker is shown; initView sends false, so it
            // starts hidden.
            this.todayImage.setVisibility(event.checked ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_homeyiji_home3_person;
    }

    @Override
    public final void initView() {
        // Must come before bindMonthGrid below, which reads the cache.
        monthCache = new LruCache<>(10);
        LinearLayout flMain = (LinearLayout) getViewById(R.id.fl_main);
        TintRelativeLayout titleRl = (TintRelativeLayout) getViewById(R.id.titleRl);
        ImageView homeTopImage = (ImageView) getViewById(R.id.imgHomeTop);
        riliYearImage = (ImageView) getViewById(R.id.imgRiliYear);
        timeText = (TextView) getViewById(R.id.tvTime);
        LinearLayout titleLayout = (LinearLayout) getViewById(R.id.llTitle);
        titleTime = (TextView) getViewById(R.id.tvTitleTime);
        titleTime2 = (TextView) getViewById(R.id.tvTitleTime2);
        dayDesc = (TextView) getViewById(R.id.tvDayDesc);
        todayImage = (ImageView) getViewById(R.id.today);
        homeTopText = (NoshadowTextView) getViewById(R.id.tvHomeTop);
        backRiliText = (TextView) getViewById(R.id.tvBackRili);
        moreImage = (ImageView) getViewById(R.id.imgMore);
        RoundAngleImageView rightImage = (RoundAngleImageView) getViewById(R.id.imgRight);
        MoreHeadLayout pullLayout = (MoreHeadLayout) getViewById(R.id.pullLayout);
        LinearLayout headLayout = (LinearLayout) getViewById(R.id.head_layout);
        BannerViewPager bannerPager = (BannerViewPager) getViewById(R.id.bvpBanner);
        ObservableScrollView scrollContainer = (ObservableScrollView) getViewById(R.id.sv_container);
        LinearLayout llContainer = (LinearLayout) getViewById(R.id.llcontainer);
        TintLinearLayout topLayout = (TintLinearLayout) getViewById(R.id.topLayout);
        LinearLayout riliLayout = (LinearLayout) getViewById(R.id.llRili);
        weekTopLayout = (LinearLayout) getViewById(R.id.llWeekTop);
        threeGroup = (ThreeGroup) getViewById(R.id.threeGroup);
                jieqiLayout = (LinearLayout) getViewById(R.id.llJieqi);
                jieQiTitle = (TintTextView) getViewById(R.id.tvJieQiTitle);
                jieQiMin = (TintTextView) getViewById(R.id.tvJieQiMin);
                jieQiDay = (TextView) getViewById(R.id.tvJieQiDay);
                yijiLayout = (LinearLayout) getViewById(R.id.llYiji);
                LinearLayout rlTitle = (LinearLayout) getViewById(R.id.rlTitle);
                LinearLayout nongli2Layout = (LinearLayout) getViewById(R.id.llNongli2);
                jieqiText = (TintTextView) getViewById(R.id.tvJieqi);
                nongli2Text = (TintTextView) getViewById(R.id.tvNongli2);
                voiceImage = (TintImageView) getViewById(R.id.imgVoiceWnl);
                jieqiNameText = (TextView) getViewById(R.id.tvJieqiName);
                LinearLayout wnladLayout = (LinearLayout) getViewById(R.id.llWnladFragment);
                zhouText = (TextView) getViewById(R.id.tvZhou);
                weekText = (TextView) getViewById(R.id.tvWeek);
                xingzuoText = (TextView) getViewById(R.id.tvXingzuo);
                baziText = (TextView) getViewById(R.id.tvBazi);
                wnlDetailLayout = (LinearLayout) getViewById(R.id.llWnlDetail);
                yiText = (TextView) getViewById(R.id.yi);
                jiText = (TextView) getViewById(R.id.ji);
                LinearLayout gjieriLayout = (LinearLayout) getViewById(R.id.rl_gjieri);
                LinearLayout hotNewsLayout = (LinearLayout) getViewById(R.id.llhotNews);
                hotNewsView = (VerticalTextview) getViewById(R.id.tvhotNews);
                eventLayout = (RoundLinearLayout) getViewById(R.id.llEvent);
                shareButton = (TintButton) getViewById(R.id.btnShare);
                myButton = (TintButton) getViewById(R.id.btnMy);
                baziLayout = (LinearLayout) getViewById(R.id.llBazi);
                otherButton = (TintButton) getViewById(R.id.btnOther);
                bottomLayout = (LinearLayout) getViewById(R.id.llBottom);
                bazi2Layout = (RoundLinearLayout) getViewById(R.id.llBazi2);
        gridSpacing = AppUtils.dp2px(hostActivity, 12);
        yijiLayout.setOnClickListener(this);
        homeTopText.setSelected(true);
        timeText.setOnClickListener(this);
        moreImage.setOnClickListener(this);
        riliYearImage.setOnClickListener(this);
        wnlDetailLayout.setOnClickListener(this);
        jieqiLayout.setOnClickListener(this);
        voiceImage.setOnClickListener(this);
        // Grid width is the full screen width minus a 12dp margin.
        cellWidth = AppUtils.getScreenWidth(hostActivity) - AppUtils.dp2px(getContext(), 12);
        int height = AppUtils.getDisplayMetrics(hostActivity).heightPixels;
        // Clears any earlier grids so the group always has exactly three children in left, middle,
        // right order.
        threeGroup.removeAllViews();
        leftGrid = new MyGridView(hostActivity);
        middleGrid = new MyGridView(hostActivity);
        rightGrid = new MyGridView(hostActivity);
        leftAdapter = new PersonGridAdapter(hostActivity);
        middleAdapter = new PersonGridAdapter(hostActivity);
        rightAdapter = new PersonGridAdapter(hostActivity);
        leftGrid.setAdapter(leftAdapter);
        leftGrid.setNumColumns(7);
        leftGrid.setVerticalSpacing(gridSpacing);
        // The transparent selector hides the default press highlight.
        leftGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        leftGrid.setGravity(Gravity.CENTER);
        middleGrid.setAdapter(middleAdapter);
        middleGrid.setNumColumns(7);
        middleGrid.setVerticalSpacing(gridSpacing);
        middleGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        middleGrid.setGravity(Gravity.CENTER);
        rightGrid.setAdapter(rightAdapter);
        rightGrid.setNumColumns(7);
        rightGrid.setVerticalSpacing(gridSpacing);
        rightGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        rightGrid.setGravity(Gravity.CENTER);
        threeGroup.addView(leftGrid);
        threeGroup.addView(middleGrid);
        threeGroup.addView(rightGrid);
        // Events from the grid group come back through a dispatcher tagged 24.
        threeGroup.listener = new callbacks.CallbackDispatcher(24, this);
        todayImage.setOnClickListener(new SwitchClickListener(5, this));
        // Current year, month and day, the base that shiftYearMonth offsets from.
        year = CalendarUtils.getYear2();
        month = CalendarUtils.getMonth();
        day = CalendarUtils.getToday();
        TextView textView = timeText;
        Object[] objArr = new Object[2];
        objArr[0] = year;
        objArr[1] = month;
        textView.setText(String.format(yearMonthFormat, objArr));
        Object[] objArr2 = new Object[2];
        objArr2[0] = month;
        objArr2[1] = day;
        String.format(monthDayFormat, objArr2);
        TextView textView2 = titleTime;
        Object[] objArr3 = new Object[3];
        objArr3[0] = year;
        objArr3[1] = month;
        objArr3[2] = day;
        // Title shows the space-padded full date plus the weekday text.
        textView2.setText(String.format(fullDateFormat, objArr3) + " " + AppUtils.getWeekday());
        MyGridView calendarGrid = middleGrid;
        int startPos = startPosition;
        // Binds the middle grid first so adjustGridHeight has items to measure.
        bindMonthGrid(startPos, -7, calendarGrid);
        adjustGridHeight();
        // The page opens on the selected day (today), as a tap on it shows it.
        onEventMainThread(new TitleCheck(selectedDate, false));
        androidx.fragment.app.FragmentManager fragmentManager = getFragmentManagerSafe();
        fragmentManager.getClass();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        Handler handler = mainHandler;
        // The new transaction is posted with tag 16 to run 300 ms later on the main thread.
        handler.postDelayed(new androidx.recyclerview.widget.PostedHostTask(this, transaction, 16), 300L);
        // One shared speech instance; its listener is tagged 5.
        ttsManager = TtsManager.getInstance(getContext());
        ttsManager.setTarget(new androidx.work.impl.HostListener(5, this));
        CallbackAdapter2 owm = AppContext.settings;
        // A stored first day of 0 picks the first weekday header layout, and any other value the
        // second.
        if (owm.getWnlFirstDay() == 0) {
            weekTopLayout.addView(inflater.inflate(R.layout.view_wnlfirstday_ri, weekTopLayout, false));
        } else {
            weekTopLayout.addView(inflater.inflate(R.layout.view_wnlfirstday_one, weekTopLayout, false));
        }
        llContainer = (LinearLayout) getViewById(R.id.llcontainer);
        backRiliText.setOnClickListener(new HomeClickListener(this, 0));
        shareButton.setOnClickListener(new SubmitBaziClickListener(this));
        otherButton.setOnClickListener(new HomeClickListener(this, 1));
        myButton.setOnClickListener(new HomeClickListener(this, 2));
        baziLayout.setVisibility(View.VISIBLE);
        // Activation controls whether the bottom bar and second chart panel are visible.
        if (MemberUtils.isActivated()) {
            bottomLayout.setVisibility(View.VISIBLE);
            bazi2Layout.setVisibility(View.VISIBLE);
        }else{
            bottomLayout.setVisibility(View.GONE);
            bazi2Layout.setVisibility(View.GONE);
        }
        String birth = owm.getBirthday();
        sex = owm.getSex();
        realName = owm.getRealName();
        // isMale is 1 only when the stored sex equals that literal exactly.
        int isMale = sex.equals("\u7537") ? 1 : 0;
        // With no birthday the user is sent to the profile screen with a toast, and no chart is
        // built.
        if (!TextUtils.isEmpty(birth)) {
            // All three date markers must be present; otherwise no chart is built and no prompt is
            // shown.
            if (birth.contains("\u5e74") && birth.contains("\u6708") && birth.contains("\u65e5")) {
                // A solar birthday is normalized into '-' separated parts and needs more than
                // three: year, month, day and hour.
                if (birth.contains("\u516c\u5386")) {
                    String solar = AppUtils.normalize(birth);
                    String[] solarSpt = solar.split("-");
                    if (!TextUtils.isEmpty(solar) && solarSpt.length > 3) {
                        lunarYear = solarSpt[0];
                        lunarMonth = solarSpt[1];
                        lunarDay = solarSpt[2];
                        lunarHour = solarSpt[3];
                    }
                } else if (birth.contains("\u519c\u5386")) {
                    // A lunar birthday is checked for the leap marker, then converted to a solar
                    // Calendar.
                    boolean isLeapMonth = birth.contains("\u95f0");
                    String[] lunarSpt = AppUtils.normalize(birth).split("-");
                    Calendar lunarCalendar;
                    try {
                        lunarCalendar = LocalTimeCorrector.lunarToSolar(Integer.parseInt(lunarSpt[0]), Integer.parseInt(lunarSpt[1]), Integer.parseInt(lunarSpt[2]), isLeapMonth);
                    } catch (Exception e) {
                        // A conversion failure returns from initView, skipping the chart setup.
                        return;
                    }
                    // Calendar field 1 is YEAR, field 2 is the zero-based MONTH read with an extra
                    // argument of 1, and field 5 is DAY_OF_MONTH.
                    lunarYear = TextFormatter.appendField(lunarCalendar, 1, new StringBuilder(), emptyString);
                    lunarMonth = TextFormatter.appendOffsetField(lunarCalendar, 2, 1, new StringBuilder(), emptyString);
                    lunarDay = TextFormatter.appendField(lunarCalendar, 5, new StringBuilder(), emptyString);
                    // The hour stays empty when there is no fourth part, which makes the check
                    // below return.
                    lunarHour = lunarSpt.length > 3 ? lunarSpt[3] : emptyString;
                }
                if (birth.contains("\u5206") && birth.contains("\u65f6")) {
                    // The minute is the text between the hour marker and the minute marker.
                    lunarMinute = birth.substring(birth.indexOf("\u65f6") + 1, birth.indexOf("\u5206"));
                }
                // Any missing part ends setup with no chart and no prompt.
                if (TextUtils.isEmpty(lunarYear) || TextUtils.isEmpty(lunarMonth) || TextUtils.isEmpty(lunarDay) || TextUtils.isEmpty(lunarHour)) {
                    return;
                }
                // Chart for the birth moment with seconds fixed at 0, built from the solar values.
                com.nlf.calendar.EightChar bazi = new Solar(Integer.parseInt(lunarYear), Integer.parseInt(lunarMonth), Integer.parseInt(lunarDay), Integer.parseInt(lunarHour), Integer.parseInt(lunarMinute), 0).getLunar().getEightChar();
                eightChar = bazi;
                // All three grids compare their days against this same birth chart.
                leftAdapter.setReferenceLunar(bazi);
                middleAdapter.setReferenceLunar(eightChar);
                rightAdapter.setReferenceLunar(eightChar);
                baziLayout.removeAllViews();
                // The first buildPanel argument is false for activated members and true otherwise;
                // all other arguments match.
                if(MemberUtils.isActivated()){
                    baziLayout.addView(BaziPanel.getInstance().buildPanel(false, hostActivity, inflater, realName, Integer.parseInt(lunarYear),  Integer.parseInt(lunarMonth),  Integer.parseInt(lunarDay), Integer.parseInt(lunarHour),0, isMale, emptyText ));
                }
                else {
                    baziLayout.addView(BaziPanel.getInstance().buildPanel(true, hostActivity, inflater, realName, Integer.parseInt(lunarYear),  Integer.parseInt(lunarMonth),  Integer.parseInt(lunarDay), Integer.parseInt(lunarHour),0, isMale, emptyText ));
                }
                // lastShownDate is still null at this point, so this posts the chart for the
                // current selection.
                showEightChar(eightChar);
            }
        } else {
            openActivity(ActivityMyDetail.class);
            ToastUtil.show("\u8bf7\u5148\u5b8c\u5584\u751f\u65e5\u548c\u6027\u522b");
        }
    }

    @Subscribe
    public void onEventMainThread(ThemeChangedEvent event) {
    }
}
