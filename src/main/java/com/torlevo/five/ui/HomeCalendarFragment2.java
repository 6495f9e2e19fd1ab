/*
 * Builds a calendar home page: three month grids side by side in a ThreeGroup, a detail panel for
 * one chosen day worked out with the lunar-java classes (Solar, Lunar, EightChar, Foto, JieQi), a
 * scrolling news strip, and buttons that open dialogs, pages and speech. initView binds the views,
 * builds one MonthGridAdapter per grid and reads today's year, month and day. onLazyVisible then
 * fills the middle grid from those fields, sizes the container and feeds selectedDate through the
 * TitleCheck handler. That handler, which also receives TitleCheck events from the bus, runs
 * showDayDetail to fill the panel and updates selectedDate. showDayDetail also builds dayInfoText,
 * the text the voice button reads aloud.
 */
package com.torlevo.five.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdListBuilder;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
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
import com.jolky.magicasakurax.widgets.TintView;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import net.csdn.roundview.RoundLinearLayout;

import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.callback3.MultiCallback;
import callbacks.CallbackDispatcher;
import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;
import app.calendar.MonthGridAdapter;
import app.clicks.ClickRouter;
import app.event.TitleCheck;
import app.event.ThemeChangedEvent;
import app.ui2.DateTimePickerDialog;
import app.ui2.YearCalendarDialog;
import app.user.UserSession;
import app.toast.ToastUtil;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Foto;
import com.nlf.calendar.FotoFestival;
import com.nlf.calendar.JieQi;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import androidx.core.content.ContextCompat;

public class HomeCalendarFragment2 extends LazyLoadFragment {

    /**
     * Read once, when the fragment is constructed; adjustCalendarHeight multiplies the row height
     * by it.
     */
    public final float cellScale = UserSession.instance.getScale();
    public LinearLayout containerLayout;
    /**
     * Read only at the end of initView, where it decides whether statusView is shown or gone.
     */
    public boolean headerVisible = true;
    /**
     * Passed as the last argument when the tvTime click opens the DateTimePickerDialog.
     */
    public int pickerType = 0;
    /**
     * True means the next voice tap starts speaking and false means it stops; every tap on
     * imgVoiceWnl flips it.
     */
    public boolean speakingFlag = true;
    public boolean pendingLoad;
    public boolean goNext;
    public int clickedPosition;
    public int selectedDay;
    public boolean unusedFlagH;
    public int unusedIntH0;
    public boolean unusedFlagJ0;
    public int unusedIntI0;
    public int unusedIntZ;
    /**
     * The default of 10 only lasts until initView replaces it with 12dp in pixels. The grids use
     * it as vertical spacing, and adjustCalendarHeight adds it once per gap between rows.
     */
    public int gridSpacing = 10;
    /**
     * yearMonthFormat fills timeText, fullDateFormat fills the title date, and timeFormat shows a
     * solar term's hour, minute and second. dateFormat builds the lunar date key, for example
     * (2024, 3, 5) gives "2024-03-05".
     */
    public final String yearMonthFormat = "%04d年%d月", dateFormat = "%04d-%02d-%02d", monthDayFormat = "%02d-%02d", fullDateFormat = "%04d年%2d月%2d日", timeFormat = "%02d:%02d:%02d";
    /**
     * Fixed when the fragment is constructed. showDayDetail compares dates against it to decide
     * whether the title lunar line changes and to measure day differences.
     */
    public final String todayKey = AppUtils.getToday();
    /**
     * Starts as today. Each TitleCheck event replaces it, and the almanac page opened from llYiji
     * or llWnlDetail receives it.
     */
    public String selectedDate = todayKey;
    /**
     * Set in initView from CalendarUtils. bindCalendarGrid shifts these by a page offset to find
     * the month it shows.
     */
    public int currentYear, currentMonth, currentDay;
    public boolean isLeap;
    public int dateType, selectedYear, selectedMonth;
    /**
     * Set to 498 in the constructor and passed as the month offset when onLazyVisible binds the
     * middle grid.
     */
    public int monthPageOffset;
    /**
     * Screen width minus 12dp, computed in initView. It is the width of threeGroup and the base
     * for the cell height in adjustCalendarHeight.
     */
    public int itemWidth;
    public LinearLayout weekTopLayout;
    public TextView jieqiNameText, dayDescText;
    public TextView zhouText, weekText, xingzuoText, baziText;
    public TextView yiText, jiText;
    public LinearLayout wnlDetailLayout;
    public LinearLayout daoJieRiLayout;
    public RoundLinearLayout daoJieRi2Layout;
    public TintTextView daoLiText;
    public MyGridView gridPrevMonth;
    public MyGridView gridCurrentMonth;
    public MyGridView gridNextMonth;
    public ThreeGroup threeGroup;
    /**
     * Holds the day list from the most recent bindCalendarGrid call, which also becomes that grid
     * adapter's items.
     */
    public ArrayList monthFestivals = null, monthDays = null;
    public ImageView todayImage, topImage, moreImage, yearButtonImage;
    public TextView timeText, titleTimeText, titleLunarText;
    public TintTextView jieqiTitleText, jieqiMinText;
    public TextView jieqiDayText;
    public TintTextView jieqiText, nongliText;
    public RoundLinearLayout eventLayout;
    public VerticalTextview hotNewsView;
    public LinearLayout hotNewsLayout, yijiLayout, jieqiLayout;
    public TintImageView voiceImage;
    public TtsManager voicePlayer;
    /**
     * Null until showDayDetail first runs to the end without an exception; the voice button speaks
     * whatever it holds.
     */
    public String dayInfoText;
    public NoshadowTextView topTextView;
    public BannerViewPager bannerPager;
    public TintButton shareButton, goodButton;
    public TintView statusView;
    /**
     * One adapter per grid, created in initView; bindCalendarGrid gets them back by casting
     * gridView.getAdapter().
     */
    public MonthGridAdapter prevMonthAdapter = null, currentMonthAdapter = null, nextMonthAdapter = null;

    /**
     * The date dialog's callback names the picked date pickedYear, pickedMonth and pickedDay and
     * today's day of month today; they are selectedYear, selectedMonth, selectedDay and currentDay.
     */
    public int getPickedYear() {
        return selectedYear;
    }

    public void setPickedYear(int year) {
        selectedYear = year;
    }

    public int getPickedMonth() {
        return selectedMonth;
    }

    public void setPickedMonth(int month) {
        selectedMonth = month;
    }

    public int getPickedDay() {
        return selectedDay;
    }

    public void setPickedDay(int day) {
        selectedDay = day;
    }

    public int getToday() {
        return currentDay;
    }

    /** Queues task on the main thread, after the current call returns. */
    public final boolean runAsync(Runnable task) {
        return post(task);
    }

    /**
     * Only sets monthPageOffset; every view field stays null until initView binds it.
     */
    public HomeCalendarFragment2() {
        int startPosition = CalendarUtils.pageCenter;
        monthPageOffset = 498;
        Pattern.compile("^(\\d{2})(\\d{2})([\\s\\*])(.+)$");
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onLazyVisible(boolean visible) {
        // Does nothing when visible is false. Everything here reads views and date fields that
        // initView has already set.
        if (visible) {
            MyGridView gridView = gridCurrentMonth;
            // Binds the middle grid at monthPageOffset with a selection shift of -7, then resizes
            // the container to the row count that grid now holds.
            bindCalendarGrid(monthPageOffset, -7, gridView);
            adjustCalendarHeight();
            // The page opens on the selected day (today), as a tap on it shows it.
            onEventMainThread(new TitleCheck(selectedDate, false));

            // Starts a transaction on the fragment manager and hands it, with code 15, to a task
            // that runs 800 ms later.
            androidx.fragment.app.FragmentTransaction transaction = getFragmentManagerSafe().beginTransaction();
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new androidx.recyclerview.widget.PostedHostTask(this, transaction, 15), 800L);

            // Fetches the shared TtsManager and attaches a listener with code 4. onDestroy
            // releases it, and the voice click uses it.
            voicePlayer = TtsManager.getInstance(getContext());
            voicePlayer.setTarget(new androidx.work.impl.HostListener(4, this));

            // First-day mode 0 inflates view_wnlfirstday_ri into weekTopLayout; any other value
            // inflates view_wnlfirstday_one. The view is appended to whatever weekTopLayout
            // already holds.
            if (UserSession.instance.getFirstDayMode() == 0) {
                View firstDayView = inflater.inflate(com.torlevo.five.R.layout.view_wnlfirstday_ri, weekTopLayout, false);
                weekTopLayout.addView(firstDayView);
            } else {
                View firstDayView = inflater.inflate(com.torlevo.five.R.layout.view_wnlfirstday_one, weekTopLayout, false);
                weekTopLayout.addView(firstDayView);
            }
        }
    }

    /**
     * Appends up to two built-in items to the caller's list, so the list passed in is changed. It
     * then shows one scrolling title per item, or hides the strip when the list ends up empty.
     */
    public final void showHotNews(ArrayList adList) {
        // Both extra items depend on canAccessZysm. The membership prompt is added only for a
        // member who is not activated, and the rating prompt only when shouldShowRating is true.
        if (MemberUtils.canAccessZysm()) {
            if (!MemberUtils.isActivated()) {
                // AdMsg is an inner class of RespAd, so a RespAd instance is needed to create one.
                RespAd.AdMsg adMsg = new RespAd().new AdMsg();
                adMsg.setTitle("加入会员，尊享更多会员特权！");
                adMsg.setCode("我的会员");
                adList.add(adMsg);
            }

            if (MemberUtils.shouldShowRating()) {
                RespAd.AdMsg adMsg = new RespAd().new AdMsg();
                adMsg.setTitle("您的好评，对我们来说就是整个世界！");
                adMsg.setCode("让365小时光更好");
                adList.add(adMsg);
            }
        }

        if (adList.size() > 0) {
            hotNewsLayout.setVisibility(View.VISIBLE);
            // Titles are copied in list order, so position i in the strip matches adList.get(i).
            ArrayList textList = new ArrayList();
            Iterator adIterator = adList.iterator();
            while (adIterator.hasNext()) {
                RespAd.AdMsg adItem = (RespAd.AdMsg) adIterator.next();
                textList.add(adItem.getTitle());
            }
            // Old child views are removed before the new list is set and the switcher is set up
            // again. A repeat call therefore starts from a clean strip.
            hotNewsView.removeAllViews();
            hotNewsView.setTextList(textList);
            hotNewsView.setTextStyle(15.0f, ContextCompat.getColor(getContext(), com.torlevo.five.R.color.txtcolor));
            hotNewsView.initTextSwitcher();
            hotNewsView.setAnimTime(600L);
            // The listener gets the full adList, including any items appended above, so a tap can
            // reach the item behind the title.
            hotNewsView.itemClickListener = new AdItemClickListener(this, adList);
            hotNewsView.startAutoScroll();
        } else {
            hotNewsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shifts currentYear and currentMonth by monthOffset to get the month to draw, builds its day
     * cells, and points the grid's adapter at them. selectOffset is added to the computed
     * selection index.
     */
    public final void bindCalendarGrid(int monthOffset, int selectOffset, GridView gridView) {
        int adYear = CalendarUtils.shiftYearMonth(monthOffset, currentYear, currentMonth, "year");
        int adMonth = CalendarUtils.shiftYearMonth(monthOffset, currentYear, currentMonth, "month");
        String firstDayOfMonth = CalendarUtils.getFirstDayOfMonth(adYear, adMonth);
        // If getMonthDays throws, the message is shown as a toast and monthDays keeps whatever it
        // held before.
        try {
            monthDays = CalendarUtils.getMonthDays(adMonth, firstDayOfMonth);
        } catch (Exception e) {
            ToastUtil.show("" + e.getMessage());
        }
        // Counts the cells before the first one inside the month, starting from -1. With three
        // leading cells from the previous month, indices 0 to 2 raise it to 2 and index 3 breaks
        // the loop. Adding -7 then gives -5.
        int selectedPosition = -1;
        Iterator monthTabIterator = monthDays.iterator();
        while (monthTabIterator.hasNext()) {
            if (((CalendarDay) monthTabIterator.next()).isThisMonth()) break;
            selectedPosition++;
        }
        // The cast relies on the grid having a MonthGridAdapter; initView installs one on each
        // grid.
        MonthGridAdapter monthGridAdapter = (MonthGridAdapter) gridView.getAdapter();
        monthGridAdapter.selectedPosition = selectedPosition + selectOffset;
        monthGridAdapter.notifyDataSetChanged();
        monthGridAdapter.items = monthDays;
        monthGridAdapter.notifyDataSetChanged();

        // Each bind installs a new click listener carrying this grid, the shown year and month,
        // and code 2.
        gridView.setOnItemClickListener(new CalendarItemClickListener3(this, gridView, adYear, adMonth, 2));
    }

    /**
     * Resizes threeGroup so the middle grid (child 1) fits five or six week rows, keeping it
     * centred in its FrameLayout parent.
     */
    public final void adjustCalendarHeight() {
        if (threeGroup != null && threeGroup.getChildAt(1) != null) {
            // Reads the item count of child 1, which initView adds second, so it must already hold
            // items from bindCalendarGrid.
            int size = ((MonthGridAdapter) ((MyGridView) threeGroup.getChildAt(1)).getAdapter()).items.size();
            float density = cellScale;
            // Six rows are needed when the month grid holds more than five weeks
            if (size > 35) {
                // itemWidth / 7 is integer division before the scale is applied. For example,
                // itemWidth 1050, scale 1.0 and spacing 36 give 150 * 6 + 36 * 5 = 1080 pixels.
                // The five-row case gives 150 * 5 + 36 * 4 = 894.
                int height = ((int) ((itemWidth / 7) * 6 * density)) + (gridSpacing * 5);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, height);
                layoutParams.gravity = Gravity.CENTER;
                threeGroup.setLayoutParams(layoutParams);
            } else {
                int height = ((int) ((itemWidth / 7) * 5 * density)) + (gridSpacing * 4);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, height);
                layoutParams.gravity = Gravity.CENTER;
                threeGroup.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Expects dateStr as year-month-day joined by "-", for example "2024-03-05". It fills every
     * part of the detail panel for that day. A null or empty string does nothing. Any exception,
     * such as a bad number or a missing part, is printed and ends the method, so panels updated
     * before that point keep the new values and the rest keep the old ones.
     */
    public final void showDayDetail(String dateStr) {
        String today = todayKey;
        if (!TextUtils.isEmpty(dateStr)) {
            try {
                String[] ymd = dateStr.split("-");
                Solar solar = new Solar(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
                Lunar lunarDate = solar.getLunar();
                EightChar eightChar = lunarDate.getEightChar();
                // The week number comes from AppUtils and goes through fromHtml. The same string
                // is reused later in the spoken text.
                String weekStr = "第" + AppUtils.getWeekOfYear(dateStr) + "周 ";
                zhouText.setText(AppUtils.fromHtml(weekStr));
                // Builds the year, month and day stem-branch pairs from EightChar, followed by the
                // exact zodiac animal of the year.
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(eightChar.getYearGan());
                stringBuffer.append(eightChar.getYearZhi());
                stringBuffer.append("年 ");
                stringBuffer.append(eightChar.getMonthGan());
                stringBuffer.append(eightChar.getMonthZhi());
                stringBuffer.append("月 ");
                stringBuffer.append(eightChar.getDayGan());
                stringBuffer.append(eightChar.getDayZhi());
                stringBuffer.append("日 [属");
                stringBuffer.append(lunarDate.getYearShengXiaoExact());
                stringBuffer.append("]");
                baziText.setText(stringBuffer.toString());
                nongliText.setText(lunarDate.getMonthInChinese() + "月" + lunarDate.getDayInChinese());
                // The title lunar line changes only when the shown day is today, so browsing other
                // days leaves the header on today.
                if (dateStr.equals(today)) {
                    titleLunarText.setText(eightChar.getYearGan() + eightChar.getYearZhi() + "年 " + lunarDate.getMonthInChinese() + "月" + lunarDate.getDayInChinese());
                }
                weekText.setText("星期" + solar.getWeekInChinese());
                // Measured from todayKey to dateStr. An empty result hides the label, and "今天"
                // hides it and clears its text.
                String dayDesc = AppUtils.getDayDiffDesc(today, dateStr);
                if (!TextUtils.isEmpty(dayDesc)) {
                    if (dayDesc.equals("今天")) {
                        dayDescText.setVisibility(View.GONE);
                        dayDescText.setText("");
                    } else {
                        dayDescText.setVisibility(View.VISIBLE);
                        dayDescText.setText(dayDesc.concat(""));
                    }
                } else {
                    dayDescText.setVisibility(View.GONE);
                }
                xingzuoText.setText(solar.getXingZuo() + "座");
                // A non-empty term name means the day itself is a solar term, and that term heads
                // the panel with its exact time. Otherwise the panel shows the previous and next
                // terms and a countdown to the next one.
                String jieqiName = lunarDate.getJieQi();
                JieQi nextJie = lunarDate.getNextJieQi(true);
                JieQi prevJie = lunarDate.getPrevJieQi(true);
                if (!TextUtils.isEmpty(jieqiName)) {
                    jieqiNameText.setText("今天：" + jieqiName);
                    jieqiText.setText("" + jieqiName);
                    jieqiText.setVisibility(View.VISIBLE);
                    jieqiText.setOnClickListener(new WebLinkClickListener(this, jieqiName, 0));
                    JieQi currentJie = lunarDate.getCurrentJieQi();
                    jieqiTitleText.setText(jieqiName);
                    // timeFormat pads each part to two digits, for example 8, 3, 0 becomes
                    // "08:03:00".
                    jieqiMinText.setText(String.format(timeFormat, currentJie.getSolar().getHour(), currentJie.getSolar().getMinute(), currentJie.getSolar().getSecond()));
                    jieqiDayText.setText(currentJie.getSolar().toYmd() + " 周" + currentJie.getSolar().getWeekInChinese());
                } else {
                    jieqiText.setText("农历");
                    jieqiText.setVisibility(View.VISIBLE);
                    String jieQiDiff = AppUtils.getDayDiffDesc(today, nextJie.getSolar().toYmd());
                    jieqiNameText.setText(prevJie + "节气，" + jieQiDiff + nextJie.toString());
                    jieqiTitleText.setText(nextJie.getName());
                    jieqiMinText.setText(String.format(timeFormat, nextJie.getSolar().getHour(), nextJie.getSolar().getMinute(), nextJie.getSolar().getSecond()));
                    jieqiDayText.setText(nextJie.getSolar().toYmd() + " 周" + nextJie.getSolar().getWeekInChinese() + " " + jieQiDiff);
                }
                // Installed in both branches with mode 1, even when jieqiName is empty.
                jieqiNameText.setOnClickListener(new WebLinkClickListener(this, jieqiName, 1));

                // Math.abs drops the negative sign the library uses for a leap month. For example,
                // month -2, day 5 of 2023 gives the key "2023-02-05". Events are then looked up by
                // both the solar and the lunar key.
                String lunarDateStr = String.format(dateFormat, lunarDate.getYear(), Math.abs(lunarDate.getMonth()), lunarDate.getDay());
                ArrayList events = AdListBuilder.getEvents(dateStr, lunarDateStr);
                // The event panel is hidden first. If there are no events it stays hidden;
                // otherwise each event is turned into a bean for this date and handed to
                // setEventDatasView.
                eventLayout.setVisibility(View.GONE);
                if (events.size() > 0) {
                    ArrayList<EventBean> eventBeans = new ArrayList<>();
                    Iterator eventIt = events.iterator();
                    while (eventIt.hasNext()) {
                        EventBean event = (EventBean) eventIt.next();
                        EventBean newBean = EventDescriptionUtils.getNewEventBean(event, dateStr);
                        eventBeans.add(newBean);
                    }
                    EventDescriptionUtils.setEventDatasView(getHostActivity(), eventLayout, eventBeans);
                }
                Foto todayFoto = lunarDate.getFoto();
                ArrayList festivals = (ArrayList) todayFoto.getFestivals();
                daoLiText.setText(todayFoto.toString());

                // Cleared and hidden before rebuilding so rows from the previously shown day do
                // not stay. Any festival or fasting-day check below makes it visible again.
                daoJieRiLayout.setVisibility(View.GONE);
                daoJieRiLayout.removeAllViews();
                if (festivals != null && festivals.size() > 0) {
                    daoJieRiLayout.setVisibility(View.VISIBLE);
                    Iterator festIt = festivals.iterator();
                    while (festIt.hasNext()) {
                        // Festival rows set only the name, not the remark, and route taps through
                        // ClickRouter with the festival and code 13.
                        FotoFestival festival = (FotoFestival) festIt.next();
                        View festDaofoView = inflater.inflate(com.torlevo.five.R.layout.view_jieri_daofo, daoJieRiLayout, false);
                        TextView tvDaofo = (TextView) festDaofoView.findViewById(com.torlevo.five.R.id.tvDaoFo);
                        TextView tvDaofoRemark = (TextView) festDaofoView.findViewById(com.torlevo.five.R.id.tvDaoFoRemark);
                        tvDaofo.setText(festival.getName());
                        festDaofoView.setOnClickListener(new ClickRouter(this, festival, 13));
                        daoJieRiLayout.addView(festDaofoView);
                    }
                }
                // Each fasting or taboo day check that holds adds a row with a fixed name and
                // remark. Their tap codes are 3 to 8 in the order checked, and one day can match
                // several.
                if (todayFoto.isMonthZhai()) {
                    daoJieRiLayout.setVisibility(View.VISIBLE);
                    View festDaofoView2 = inflater.inflate(com.torlevo.five.R.layout.view_jieri_daofo, daoJieRiLayout, false);
                    TextView tvDaofo2 = (TextView) festDaofoView2.findViewById(com.torlevo.five.R.id.tvDaoFo);
                    TextView tvDaofoRemark2 = (TextView) festDaofoView2.findViewById(com.torlevo.five.R.id.tvDaoFoRemark);
                    tvDaofo2.setText("月斋");
                    tvDaofoRemark2.setText("农历每年正月、五月、九月为月斋。\n");
                    festDaofoView2.setOnClickListener(new MenuClickListener(this, 3));
                    daoJieRiLayout.addView(festDaofoView2);
                }
                if (todayFoto.isDayZhaiTen()) {
                    daoJieRiLayout.setVisibility(View.VISIBLE);
                    View festDaofoView2 = inflater.inflate(com.torlevo.five.R.layout.view_jieri_daofo, daoJieRiLayout, false);
                    TextView tvDaofo2 = (TextView) festDaofoView2.findViewById(com.torlevo.five.R.id.tvDaoFo);
                    TextView tvDaofoRemark2 = (TextView) festDaofoView2.findViewById(com.torlevo.five.R.id.tvDaoFoRemark);
                    tvDaofo2.setText("十斋日");
                    tvDaofoRemark2.setText("十斋日，即于每月初一、初八、十四、十五、十八、廿三、廿四、廿八、廿九、三十受持斋戒。\n");
                    festDaofoView2.setOnClickListener(new MenuClickListener(this, 4));
                    daoJieRiLayout.addView(festDaofoView2);
                }
                if (todayFoto.isDayZhaiSix()) {
                    daoJieRiLayout.setVisibility(View.VISIBLE);
                    View festDaofoView2 = inflater.inflate(com.torlevo.five.R.layout.view_jieri_daofo, daoJieRiLayout, false);
                    TextView tvDaofo2 = (TextView) festDaofoView2.findViewById(com.torlevo.five.R.id.tvDaoFo);
                    TextView tvDaofoRemark2 = (TextView) festDaofoView2.findViewById(com.torlevo.five.R.id.tvDaoFoRemark);
                    tvDaofo2.setText("六斋日");
                    tvDaofoRemark2.setText("六斋日，若逢大月，为农历每月初八、十四、十五、廿三、廿九、三十；若逢小月，为农历每月初八、十四、十五、廿三、廿八、廿九。\n");
                    festDaofoView2.setOnClickListener(new MenuClickListener(this, 5));
                    daoJieRiLayout.addView(festDaofoView2);
                }
                if (todayFoto.isDayZhaiShuoWang()) {
                    daoJieRiLayout.setVisibility(View.VISIBLE);
                    View festDaofoView2 = inflater.inflate(com.torlevo.five.R.layout.view_jieri_daofo, daoJieRiLayout, false);
                    TextView tvDaofo2 = (TextView) festDaofoView2.findViewById(com.torlevo.five.R.id.tvDaoFo);
                    TextView tvDaofoRemark2 = (TextView) festDaofoView2.findViewById(com.torlevo.five.R.id.tvDaoFoRemark);
                    tvDaofo2.setText("朔望斋");
                    tvDaofoRemark2.setText("农历每月初一、十五。\n");
                    festDaofoView2.setOnClickListener(new MenuClickListener(this, 6));
                    daoJieRiLayout.addView(festDaofoView2);
                }
                if (todayFoto.isDayZhaiGuanYin()) {
                    daoJieRiLayout.setVisibility(View.VISIBLE);
                    View festDaofoView2 = inflater.inflate(com.torlevo.five.R.layout.view_jieri_daofo, daoJieRiLayout, false);
                    TextView tvDaofo2 = (TextView) festDaofoView2.findViewById(com.torlevo.five.R.id.tvDaoFo);
                    TextView tvDaofoRemark2 = (TextView) festDaofoView2.findViewById(com.torlevo.five.R.id.tvDaoFoRemark);
                    tvDaofo2.setText("观音斋");
                    tvDaofoRemark2.setText("观音斋：（正月）初八，（二月）初七、初九、十九，（三月）初三、初六、十三，（四月）廿二，（五月）初三、十七，（六月）十六、十八、十九、廿三，（七月）十三，（八月）十六，（九月）十九、廿三，（十月）初二，（十一月）十九、廿四，（十二月）廿五。\n");
                    festDaofoView2.setOnClickListener(new MenuClickListener(this, 7));
                    daoJieRiLayout.addView(festDaofoView2);
                }
                if (todayFoto.isDayYangGong()) {
                    daoJieRiLayout.setVisibility(View.VISIBLE);
                    View festDaofoView2 = inflater.inflate(com.torlevo.five.R.layout.view_jieri_daofo, daoJieRiLayout, false);
                    TextView tvDaofo2 = (TextView) festDaofoView2.findViewById(com.torlevo.five.R.id.tvDaoFo);
                    TextView tvDaofoRemark2 = (TextView) festDaofoView2.findViewById(com.torlevo.five.R.id.tvDaoFoRemark);
                    tvDaofo2.setText("杨公忌");
                    tvDaofoRemark2.setText("相传唐代风水宗师杨筠松根据“二十八星宿”顺数，订定了“杨公十三忌”。这十三个“忌日”分别是正月十三、二月十一、三月初九、四月初七、五月初五、六月初三、七月初一、七月廿九、八月廿七、九月廿五、十月廿三、十一月廿一、十二月十九。\n");
                    festDaofoView2.setOnClickListener(new MenuClickListener(this, 8));
                    daoJieRiLayout.addView(festDaofoView2);
                }

                // Searches forward one day at a time from dateStr (j is the day offset) until six
                // days with festivals are found. For example, hits at +2 and +5 fill the first two
                // slots. calendarList and festivalList grow together, so index m in one matches
                // index m in the other.
                daoJieRi2Layout.setVisibility(View.GONE);
                daoJieRi2Layout.removeAllViews();
                ArrayList festivalList = new ArrayList();
                ArrayList calendarList = new ArrayList();
                // Collect the next six days that have festivals
                int i = 0;
                int j = 0;
                while (i < 6) {
                    j++;
                    Solar solar2 = solar.next(j);
                    Foto todayFoto2 = solar2.getLunar().getFoto();
                    ArrayList festivalList2 = (ArrayList) todayFoto2.getFestivals();
                    if (festivalList2 != null && festivalList2.size() > 0) {
                        i++;
                        calendarList.add(solar2);
                        festivalList.add(festivalList2);
                    }
                }
                // Builds one row per found day. A day's festival names are joined by newlines and
                // trimmed, and the day's distance is measured from dateStr rather than from today.
                for (int m = 0; m < festivalList.size(); m++) {
                    daoJieRi2Layout.setVisibility(View.VISIBLE);
                    ArrayList festivalList2 = (ArrayList) festivalList.get(m);
                    Solar solar2 = (Solar) calendarList.get(m);
                    View festRowView = inflater.inflate(com.torlevo.five.R.layout.view_jieri_daofo2, daoJieRi2Layout, false);
                    TextView tvName = (TextView) festRowView.findViewById(com.torlevo.five.R.id.tvName);
                    TextView tvTime = (TextView) festRowView.findViewById(com.torlevo.five.R.id.tvTime);
                    TextView tvDays = (TextView) festRowView.findViewById(com.torlevo.five.R.id.tvDays);
                    StringBuffer nameBuffer = new StringBuffer();
                    Iterator festIter2 = festivalList2.iterator();
                    while (festIter2.hasNext()) {
                        FotoFestival nextFestival = (FotoFestival) festIter2.next();
                        nameBuffer.append(nextFestival.getName() + "\n");
                    }
                    tvName.setText(nameBuffer.toString().trim());
                    tvTime.setText(solar2.toYmd() + "  " + solar2.getLunar().getMonthInChinese() + "月" + solar2.getLunar().getDayInChinese() + "  星期" + solar2.getWeekInChinese());
                    tvDays.setText(AppUtils.getDayDiffDesc(dateStr, solar2.toYmd()));
                    daoJieRi2Layout.addView(festRowView);
                }

                // Only this string is spoken by the voice button. It joins the greeting, solar
                // date, lunar date, stem-branch year, month and day, week number and weekday,
                // separated by dots.
                dayInfoText = AppUtils.getGreeting() + "... 今天是" + solar.getMonth() + "月" + solar.getDay() + "日... 农历" + lunarDate.getMonthInChinese() + "月" + lunarDate.getDayInChinese() + "... " + eightChar.getYearGan() + eightChar.getYearZhi() + "年.. " + eightChar.getMonthGan() + eightChar.getMonthZhi() + "月.. " + eightChar.getDayGan() + eightChar.getDayZhi() + "日... " + weekStr + "... 星期" + solar.getWeekInChinese();
                List dayYiList = lunarDate.getDayYi();
                StringBuffer yiBuffer = new StringBuffer();
                Iterator dayYiIt = dayYiList.iterator();
                while (dayYiIt.hasNext()) {
                    yiBuffer.append(((String) dayYiIt.next()) + " ");
                }
                // An empty suitable-activities list falls back to a fixed phrase; the avoid list
                // below does the same with its own phrase.
                String yiStr = !TextUtils.isEmpty(yiBuffer.toString()) ? yiBuffer.toString() : "诸事不宜";
                yiText.setText(yiStr);
                List dayJiList = lunarDate.getDayJi();
                StringBuffer jiBuffer = new StringBuffer();
                Iterator dayJiIt = dayJiList.iterator();
                while (dayJiIt.hasNext()) {
                    jiBuffer.append(((String) dayJiIt.next()) + " ");
                }
                String jiStr = !TextUtils.isEmpty(jiBuffer.toString()) ? jiBuffer.toString() : "诸事有忌";
                // On a Yang Gong taboo day that name is appended to the avoid text.
                if (lunarDate.getFoto().isDayYangGong()) {
                    jiStr = jiStr + " 杨公忌";
                }
                if (!TextUtils.isEmpty(jiStr)) {
                    // The avoid text is followed by a red details label in HTML, which fromHtml
                    // turns into styled text.
                    jiText.setText(AppUtils.fromHtml(jiStr + "<font  color=#d04040>&nbsp; &nbsp;  详情></font>"));
                } else {
                    jiText.setText(AppUtils.fromHtml("诸事有忌<font  color=#d04040>&nbsp; &nbsp;  详情></font>"));
                }
                // The voice icon is shown only once a run gets this far without an exception.
                voiceImage.setVisibility(View.VISIBLE);
                String tianGanDizhi = lunarDate.toString();
                String shengXiao = lunarDate.getDayShengXiao();
                String zhongSheng = lunarDate.getDayChongShengXiao();
                String bingShaDesc = lunarDate.getDaySha();
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case com.torlevo.five.R.id.imgMore:
                // imgMore closes the host activity.
                hostActivity.finish();
                break;
            case com.torlevo.five.R.id.imgRiliYear:
                YearCalendarDialog yearCalendarDialog = new YearCalendarDialog(hostActivity);
                // The year dialog reports back through a MultiCallback with code 23 on this
                // fragment.
                yearCalendarDialog.yearHelper = new MultiCallback(23, this);
                yearCalendarDialog.create().show();
                break;
            case com.torlevo.five.R.id.llJieqi:
                AdMsgRouter.openWebPage(getContext(), "http://h5.solar-pages.example:8091/solar/index.html", "");
                break;
            case com.torlevo.five.R.id.llYiji:
            case com.torlevo.five.R.id.llWnlDetail:
                // llYiji and llWnlDetail both open the almanac page for selectedDate.
                AdMsgRouter.startNormalFragmentWithParam(hostActivity, "黄历", selectedDate);
                break;
            case com.torlevo.five.R.id.imgVoiceWnl:
                // Each tap flips between speaking dayInfoText and stopping speech. The flag tracks
                // taps only, not when speech finishes on its own.
                if (speakingFlag) {
                    speakingFlag = false;
                    voicePlayer.speak(dayInfoText);
                } else {
                    speakingFlag = true;
                    voicePlayer.stopSpeaking();
                }
                break;
            case com.torlevo.five.R.id.tvSetModule:
                AdMsgRouter.startNormalFragment(hostActivity, "编辑模块");
                break;
            case com.torlevo.five.R.id.tvTime:
                // Calendar.MONTH counts from 0, so March gives 2 and the +1 makes it 3 for the
                // dialog. The dialog opens on the current date and hour, not on selectedDate.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(hostActivity, year, month, day, hour, pickerType);
                // The picker reports back through a dispatcher with code 23.
                dateTimePickerDialog.listener = new app.bus.CallbackDispatcher(23, this);
                dateTimePickerDialog.create().show();
                break;
        }
    }

    /**
     * Both objects are checked for null because voicePlayer is only set in onLazyVisible and
     * hotNewsView only in initView.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (hotNewsView != null) {
            hotNewsView.stopAutoScroll();
        }
        if (voicePlayer != null) {
            voicePlayer.release();
        }
    }

    @Subscribe
    public void onEventMainThread(TitleCheck titleCheck) {
        String curTitle = titleCheck.title;
        showDayDetail(curTitle);
        selectedDate = curTitle;
        if (titleCheck.checked) {
            todayImage.setVisibility(View.VISIBLE);
        } else {
            todayImage.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEventMainThread(ThemeChangedEvent themeChangedEvent) {
    }

    @Override
    public final int getLayoutId() {
        // The layout must contain every id that initView looks up.
        return com.torlevo.five.R.layout.fragment_homeyiji_home3_fo;
    }

    @Override
    public final void initView() {
        LinearLayout flMain = (LinearLayout) getViewById(com.torlevo.five.R.id.fl_main);
        TintRelativeLayout tintRelativeLayout = (TintRelativeLayout) getViewById(com.torlevo.five.R.id.titleRl);
        topImage = (ImageView) getViewById(com.torlevo.five.R.id.imgHomeTop);
        yearButtonImage = (ImageView) getViewById(com.torlevo.five.R.id.imgRiliYear);
        timeText = (TextView) getViewById(com.torlevo.five.R.id.tvTime);
        LinearLayout llTitle = (LinearLayout) getViewById(com.torlevo.five.R.id.llTitle);
        titleTimeText = (TextView) getViewById(com.torlevo.five.R.id.tvTitleTime);
        titleLunarText = (TextView) getViewById(com.torlevo.five.R.id.tvTitleTime2);
        dayDescText = (TextView) getViewById(com.torlevo.five.R.id.tvDayDesc);
        todayImage = (ImageView) getViewById(com.torlevo.five.R.id.today);
        topTextView = (NoshadowTextView) getViewById(com.torlevo.five.R.id.tvHomeTop);
        TextView tvThis = (TextView) getViewById(com.torlevo.five.R.id.tvBackRili);
        moreImage = (ImageView) getViewById(com.torlevo.five.R.id.imgMore);
        RoundAngleImageView imgRight = (RoundAngleImageView) getViewById(com.torlevo.five.R.id.imgRight);
        MoreHeadLayout pullLayout = (MoreHeadLayout) getViewById(com.torlevo.five.R.id.pullLayout);
        LinearLayout headLayout = (LinearLayout) getViewById(com.torlevo.five.R.id.head_layout);
        bannerPager = (BannerViewPager) getViewById(com.torlevo.five.R.id.bvpBanner);
        ObservableScrollView scrollView = (ObservableScrollView) getViewById(com.torlevo.five.R.id.sv_container);
        TintLinearLayout topLayout = (TintLinearLayout) getViewById(com.torlevo.five.R.id.topLayout);
        LinearLayout llRili = (LinearLayout) getViewById(com.torlevo.five.R.id.llRili);
        weekTopLayout = (LinearLayout) getViewById(com.torlevo.five.R.id.llWeekTop);
        threeGroup = (ThreeGroup) getViewById(com.torlevo.five.R.id.threeGroup);
        jieqiLayout = (LinearLayout) getViewById(com.torlevo.five.R.id.llJieqi);
        jieqiTitleText = (TintTextView) getViewById(com.torlevo.five.R.id.tvJieQiTitle);
        jieqiMinText = (TintTextView) getViewById(com.torlevo.five.R.id.tvJieQiMin);
        jieqiDayText = (TextView) getViewById(com.torlevo.five.R.id.tvJieQiDay);
        yijiLayout = (LinearLayout) getViewById(com.torlevo.five.R.id.llYiji);
        LinearLayout rlTitle = (LinearLayout) getViewById(com.torlevo.five.R.id.rlTitle);
        LinearLayout llNongli2 = (LinearLayout) getViewById(com.torlevo.five.R.id.llNongli2);
        jieqiText = (TintTextView) getViewById(com.torlevo.five.R.id.tvJieqi);
        nongliText = (TintTextView) getViewById(com.torlevo.five.R.id.tvNongli2);
        voiceImage = (TintImageView) getViewById(com.torlevo.five.R.id.imgVoiceWnl);
        jieqiNameText = (TextView) getViewById(com.torlevo.five.R.id.tvJieqiName);
        LinearLayout llWnladFragment = (LinearLayout) getViewById(com.torlevo.five.R.id.llWnladFragment);
        zhouText = (TextView) getViewById(com.torlevo.five.R.id.tvZhou);
        weekText = (TextView) getViewById(com.torlevo.five.R.id.tvWeek);
        xingzuoText = (TextView) getViewById(com.torlevo.five.R.id.tvXingzuo);
        baziText = (TextView) getViewById(com.torlevo.five.R.id.tvBazi);
        wnlDetailLayout = (LinearLayout) getViewById(com.torlevo.five.R.id.llWnlDetail);
        yiText = (TextView) getViewById(com.torlevo.five.R.id.yi);
        jiText = (TextView) getViewById(com.torlevo.five.R.id.ji);
        LinearLayout rlGjieri = (LinearLayout) getViewById(com.torlevo.five.R.id.rl_gjieri);
        hotNewsLayout = (LinearLayout) getViewById(com.torlevo.five.R.id.llhotNews);
        hotNewsView = (VerticalTextview) getViewById(com.torlevo.five.R.id.tvhotNews);
        eventLayout = (RoundLinearLayout) getViewById(com.torlevo.five.R.id.llEvent);
        daoLiText = (TintTextView) getViewById(com.torlevo.five.R.id.tvDaoLi);
        daoJieRiLayout = (LinearLayout) getViewById(com.torlevo.five.R.id.rl_daojieri);
        daoJieRi2Layout = (RoundLinearLayout) getViewById(com.torlevo.five.R.id.rl_daojieri2);
        goodButton = (TintButton) getViewById(com.torlevo.five.R.id.btnGood);
        shareButton = (TintButton) getViewById(com.torlevo.five.R.id.btnShare);
        statusView = (TintView) getViewById(com.torlevo.five.R.id.tvStatus);
        // Set before the grids are configured, so their vertical spacing and adjustCalendarHeight
        // use the pixel value rather than the default of 10.
        gridSpacing = AppUtils.dpToPx(hostActivity, 12);
        yijiLayout.setOnClickListener(this);
        topTextView.setSelected(true);
        timeText.setOnClickListener(this);
        moreImage.setOnClickListener(this);
        yearButtonImage.setOnClickListener(this);
        wnlDetailLayout.setOnClickListener(this);
        jieqiLayout.setOnClickListener(this);
        voiceImage.setOnClickListener(this);
        // 12dp is taken off the screen width; threeGroup gets this width later in
        // adjustCalendarHeight.
        itemWidth = AppUtils.getScreenWidth(hostActivity) - AppUtils.dpToPx(getContext(), 12);
        int heightPixels = AppUtils.getDisplayMetrics(hostActivity).heightPixels;
        // Cleared and refilled in the order previous, current, next. adjustCalendarHeight reads
        // child 1, so this order must stay.
        threeGroup.removeAllViews();
        gridPrevMonth = new MyGridView(hostActivity);
        gridCurrentMonth = new MyGridView(hostActivity);
        gridNextMonth = new MyGridView(hostActivity);
        prevMonthAdapter = new MonthGridAdapter(hostActivity);
        currentMonthAdapter = new MonthGridAdapter(hostActivity);
        nextMonthAdapter = new MonthGridAdapter(hostActivity);
        gridPrevMonth.setAdapter(prevMonthAdapter);
        gridPrevMonth.setNumColumns(7);
        gridPrevMonth.setVerticalSpacing(gridSpacing);
        // A transparent selector stops the grid drawing its own highlight on the tapped cell.
        gridPrevMonth.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridPrevMonth.setGravity(Gravity.CENTER);
        gridCurrentMonth.setAdapter(currentMonthAdapter);
        gridCurrentMonth.setNumColumns(7);
        gridCurrentMonth.setVerticalSpacing(gridSpacing);
        gridCurrentMonth.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridCurrentMonth.setGravity(Gravity.CENTER);
        gridNextMonth.setAdapter(nextMonthAdapter);
        gridNextMonth.setNumColumns(7);
        gridNextMonth.setVerticalSpacing(gridSpacing);
        gridNextMonth.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridNextMonth.setGravity(Gravity.CENTER);
        threeGroup.addView(gridPrevMonth);
        threeGroup.addView(gridCurrentMonth);
        threeGroup.addView(gridNextMonth);
        // ThreeGroup reports through a dispatcher with code 23, and the today button through a
        // SwitchClickListener with code 4.
        threeGroup.listener = new CallbackDispatcher(23, this);
        todayImage.setOnClickListener(new SwitchClickListener(4, this));
        currentYear = CalendarUtils.getYear2();
        currentMonth = CalendarUtils.getMonth();
        // These three values anchor every month offset used later in bindCalendarGrid.
        currentDay = CalendarUtils.getToday();
        TextView textView = timeText;
        Object[] objects1 = new Object[2];
        objects1[0] = currentYear;
        objects1[1] = currentMonth;
        // For example, 2024 and 3 give "2024年3月".
        textView.setText(String.format(yearMonthFormat, objects1));
        Object[] objects2 = new Object[2];
        objects2[0] = currentMonth;
        objects2[1] = currentDay;
        String monthDay = String.format(monthDayFormat, objects2);
        TextView textView2 = titleTimeText;
        Object[] objects3 = new Object[3];
        objects3[0] = currentYear;
        objects3[1] = currentMonth;
        objects3[2] = currentDay;
        // fullDateFormat pads the month and day to width 2 with spaces, for example "2024年 3月 5日",
        // followed by the weekday from AppUtils.
        textView2.setText(String.format(fullDateFormat, objects3) + " " + AppUtils.getWeekday());
        // Activated members get the support text with tap mode 0; everyone else gets the join text
        // with mode 1. The share button always uses mode 2.
        if (MemberUtils.isActivated()) {
            goodButton.setText("打赏支持！");
            goodButton.setOnClickListener(new MenuClickListener(this, 0));
        } else {
            goodButton.setText("加入会员！");
            goodButton.setOnClickListener(new MenuClickListener(this, 1));
        }
        containerLayout = (LinearLayout) getViewById(com.torlevo.five.R.id.llcontainer);
        shareButton.setOnClickListener(new MenuClickListener(this, 2));
        if (headerVisible) {
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
        }
    }
}
