/*
 * Runs the home almanac screen: a swipeable three-page month calendar, the details of the chosen
 * day (lunar date, solar terms, festivals, 宜/忌 lists, week and zodiac), a weather header, a
 * hot-news ticker, sharing and spoken readout. initView must run first, because it binds every
 * view field, builds the three month grids inside calendarGroup, fills the centre grid and shows
 * today. After that, page swipes call changeMonthPage, date jumps call updateMonthPage, and
 * TitleCheck events call showDate. All of these share basePosition (498 is the current month),
 * solarYear/solarMonth, todayDay and selectedDate. EventBus events for area, theme and profile
 * changes refresh the location, colours or date.
 */
package app.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespArea;
import com.torlevo.five.ui.ActivitySelectCity;
import com.torlevo.five.ui.CalendarItemClickListener3;
import com.torlevo.five.ui.CallbackDispatcher;
import com.torlevo.five.ui.WeakTaskRunnable;
import com.torlevo.five.ui.slidingmenu.old.AdItemClickListener;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AdListBuilder;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.util.EventDescriptionUtils;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.util.PerfectArcView;
import com.torlevo.five.util.TtsManager;
import com.torlevo.five.util.WeChatShareTask;
import com.torlevo.five.widget.MyGridView;
import com.torlevo.five.widget.NoshadowTextView;
import com.torlevo.five.widget.ThreeGroup;
import com.torlevo.five.widget.VerticalTextview;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.torlevo.five.widget.observableScrollable.ObservableScrollView;
import com.torlevo.five.widget.pullextend.MoreHeadLayout;
import com.torlevo.five.widget.recyclerViewScrollBar.RecyclerViewScrollBar;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.jolky.magicasakurax.widgets.TintImageView;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.JieQi;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.SolarWeek;
import com.zhpan.bannerview.BannerViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundLinearLayout;
import net.csdn.roundview.RoundTextView;

import app.ui2.DateTimePickerDialog;
import app.ui2.HomePopDialog;
import dialog.ShareHomeClickListener;
import dialog.ShareHomeDataCallback;
import dialog.ShareHomeDialog;
import app.ui2.YearCalendarDialog;

import org.greenrobot.eventbus.ThreadMode;

import app.adapter.StarAdapter;
import app.api.ApiClient;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import app.calendar.CalendarDay;
import app.calendar.CalendarMonthAdapter;
import app.calendar.CalendarUtils;
import app.toast.ToastUtil;
import androidx.core.content.ContextCompat;
import app.event.AreaHolder;
import app.event.ProfileChangedEvent;
import app.event.ThemeChangedEvent;
import app.event.TitleCheck;
import app.location.LocationHelper;
import app.adapter.CommonDialog;
import app.user.UserSession;
import app.text.TextHelper;
import theme.ColorUtils;

/**
 * Holds every bound view as a public field, so helper listener classes given this fragment can
 * read and change them directly.
 */
public class AlmanacFragment extends LazyLoadFragment {
    /**
     * Set once in the static initializer below.
     */
    public static final int DEFAULT_MODE;
    public LinearLayout hotNewsLayout;
    public int screenWidth;
    public VerticalTextview hotNewsView;
    /**
     * Screen width in pixels minus 12 dp. initView and onConfigurationChanged set it; it becomes
     * the width of the three-grid group and the base of the row-height rule in adjustGridHeight.
     */
    public int contentWidth;
    public TextView topShareText;
    /**
     * Index into dayList that changeMonthPage uses to pick the day of month to keep after a swipe.
     */
    public int selectedIndex;
    public PerfectArcView arcView;
    public TintImageView solarDigitOne;
    /**
     * Year of the device date when initView ran. Together with solarMonth it is the origin from
     * which CalendarUtils.shiftYearMonth turns a page position into a year and month.
     */
    public int solarYear;
    public TintImageView solarDigitTwo;
    public int solarMonth;
    public TintLinearLayout topLeftLayout;
    public TintLinearLayout topRightLayout;
    public MoreHeadLayout pullHeadLayout;
    public FrameLayout solarFrame;
    public TintTextView setModuleButton;
    public LinearLayout wnlDetailLayout;
    /**
     * Day of month last restored to today; initView and refreshToday set it to todayDay.
     */
    public int savedDay;
    public ImageView yearButton;
    public boolean refreshFlag;
    public RoundTextView dayTab;
    public boolean hasLoaded;
    public RoundTextView monthTab;
    public MyGridView prevGrid;
    public RoundTextView yearTab;
    public MyGridView currentGrid;
    public FrameLayout dayViewFrame;
    public MyGridView nextGrid;
    public RoundLinearLayout monthViewLayout;
    public RoundLinearLayout yijiLayout;
    public RoundTextView nongTab;
    public RoundTextView guliTab;
    public LinearLayout weekTopLayout;
    public LinearLayout eventLayout;
    public AdMsgAdapter adMsgAdapter;
    public TextView weekText;
    public LinearLayout mainLayout;
    public ImageView moreImage;
    public ImageView topImage;
    public WrapRecyclerView starRecycler;
    public TextView timeText;
    public StarAdapter starAdapter;
    public LinearLayout titleLayout;
    public ImageView shareImage;
    public TextView titleTime;
    public LinearLayout shareContainer;
    public TextView titleBaziDate;
    public TextView wishText;
    public TextView dayDescText;
    public TextView cityText;
    public NoshadowTextView homeTopText;
    public TextView tempText;
    public TextView todayButton;
    public TextView tempDescText;
    public TextView backToCalendarText;
    public TextView descriptionText;
    public RoundImageView rightImage;
    public TextView aqiText;
    public ObservableScrollView scrollContainer;
    public RelativeLayout tempLayout;
    public LinearLayout topContainer;
    public LinearLayout weatherLayout;
    public ThreeGroup calendarGroup;
    public LinearLayout refreshLayout;
    public TintTextView nongliText;
    public TextView jieqiNameText;
    public TtsManager voiceHelper;
    public TextView jieqiText;
    public String wnlDescription;
    public TextView weekOfYearText;
    public TintImageView voiceImage;
    public TextView dateText;
    public ObjectAnimator refreshAnimator;
    public BannerViewPager bannerPager;
    public TextView constellationText;
    /**
     * Year the user asked to jump to. updateMonthPage reads it with targetMonth to work out how
     * many pages to move.
     */
    public int targetYear;
    public int cellHeight;
    public TextView baziText;
    public int targetMonth;
    public TextView yiText;
    /**
     * Day of month kept when jumping with updateMonthPage; it feeds monthDay, the selected cell
     * and selectedDate.
     */
    public int selectedDay;
    public TextView jiText;
    public boolean hasPending;
    public LinearLayout festivalLayout;
    public WrapRecyclerView weekRecycler;
    public RecyclerViewScrollBar scrollBar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * The three buffers are reused across calls; showYiJi clears yiBuffer and jiBuffer before
     * appending, so earlier text never carries over.
     */
    public final StringBuffer tempBuffer = new StringBuffer();
    public final StringBuffer yiBuffer = new StringBuffer();
    public final StringBuffer jiBuffer = new StringBuffer();
    /**
     * Font-size factor from the session. adjustGridHeight multiplies cell height by it, so larger
     * fonts give taller calendar rows.
     */
    public final float dpScale = UserSession.instance.getFontSize();
    /**
     * Starts at 6 px, but initView replaces it with 12 dp before any grid is set up. It is both
     * the grid's vertical spacing and the gap added between rows in adjustGridHeight.
     */
    public int gridSpacing = 6;
    /**
     * Captured once when the fragment is constructed. Every "is this today" check below compares
     * against this string.
     */
    public final String todayDate = AppUtils.getToday();
    /**
     * Date shown in the day panel as "yyyy-MM-dd". Changes to it are posted in TitleCheck events
     * and passed to the detail page.
     */
    public String selectedDate = todayDate;
    public String province = "";
    public String cityName = "";
    public String countyName = "";
    public String longitude = "";
    public String latitude = "";
    /**
     * Month and day as "MM-dd", kept in step with the page and day shown.
     */
    public String monthDay = "";
    /**
     * Mode handed to DateTimePickerDialog when the title time is tapped.
     */
    public int startMode = 0;
    public int todayDay = 0;
    /**
     * Page position of the centre grid. 498 is the current month, and each step of one is one
     * month, as updateMonthPage shows by adding a month difference to it.
     */
    public int basePosition;
    /**
     * The three adapters stay null until initView creates them; onConfigurationChanged checks for
     * that.
     */
    public CalendarMonthAdapter prevGridAdapter;
    public CalendarMonthAdapter currentGridAdapter;
    public CalendarMonthAdapter nextGridAdapter;
    /**
     * Day cells produced by the most recent fillMonthGrid call; the same list is handed to that
     * grid's adapter.
     */
    public ArrayList monthDays;
    /**
     * Read by changeMonthPage; when null or empty, the kept day falls back to 1.
     */
    public ArrayList dayList;
    /**
     * True while nothing is being spoken, so the next tap on the voice icon starts the readout.
     */
    public boolean voiceOn;

    static {
        DEFAULT_MODE = 0;
        Pattern.compile("^(\\d{2})(\\d{2})([\\s\\*])(.+)$");
    }

    /**
     * Sets the centre page to the current month and leaves adapters and day lists empty until
     * initView builds the grids.
     */
    public AlmanacFragment() {
        int todayPosition = CalendarUtils.pageCenter;
        // 498 is the page position of the current month
        basePosition = 498;
        prevGridAdapter = null;
        currentGridAdapter = null;
        nextGridAdapter = null;
        monthDays = null;
        dayList = null;
        voiceOn = true;
    }

    /**
     * Moves the calendar to targetYear/targetMonth in one step. It reads the year and month of the
     * current centre page, turns the gap into months and adds that to basePosition. For example,
     * if the centre shows 2024-03 and the target is 2025-01: (2025-2024)*12 + (1-3) = 10, so
     * basePosition goes from 498 to 508. It then redraws the title, refills the centre grid,
     * defers the side grids and posts the new date.
     */
    public static void updateMonthPage(AlmanacFragment fragment, int year) {
        int curYear = CalendarUtils.shiftYearMonth(fragment.basePosition, fragment.solarYear, fragment.solarMonth, "year");
        int curMonth = CalendarUtils.shiftYearMonth(fragment.basePosition, fragment.solarYear, fragment.solarMonth, "month");
        int yearDiff = (fragment.targetYear - curYear) * 12 + (fragment.targetMonth - curMonth);

        // Whole months are added, because position steps are months; a jump across several years
        // is still one addition.
        fragment.basePosition += yearDiff;
        // Re-derived from the new position rather than copied from targetYear/targetMonth, so the
        // title matches what shiftYearMonth will draw.
        int newYear = CalendarUtils.shiftYearMonth(fragment.basePosition, fragment.solarYear, fragment.solarMonth, "year");
        int newMonth = CalendarUtils.shiftYearMonth(fragment.basePosition, fragment.solarYear, fragment.solarMonth, "month");

        // Title reads like "2025年1月": a four-digit year and an unpadded month.
        fragment.timeText.setText(String.format("%04d年%d月", newYear, newMonth));
        fragment.monthDay = String.format("%02d-%02d", newMonth, fragment.selectedDay);

        // The today button hides only on the current-month page with today's day selected; any
        // other page or day shows it.
        fragment.todayButton.setVisibility(fragment.basePosition == 498 && fragment.todayDay == fragment.selectedDay ? View.GONE : View.VISIBLE);

        // Child order is prev, centre, next. initView establishes it and changeMonthPage keeps it
        // when it moves grids.
        GridView prevGrid = (GridView) fragment.calendarGroup.getChildAt(0);
        GridView currentGrid = (GridView) fragment.calendarGroup.getChildAt(1);
        GridView nextGrid = (GridView) fragment.calendarGroup.getChildAt(2);

        // Only the centre grid is filled now. The two side grids go to a GridRefreshRunnable
        // posted for later, so the visible month appears first.
        fragment.fillMonthGrid(fragment.basePosition, fragment.selectedDay, currentGrid);
        fragment.post(new GridRefreshRunnable(fragment, prevGrid, nextGrid, 1));

        // Must come after fillMonthGrid, because the height depends on how many cells the centre
        // adapter now holds (five or six rows).
        fragment.adjustGridHeight();

        // The year comes from the year argument and the month from targetMonth, not from the
        // shifted newYear/newMonth values above.
        fragment.selectedDate = String.format("%04d-%02d-%02d", year, fragment.targetMonth, fragment.selectedDay);
        boolean notToday = fragment.basePosition != 498 || fragment.todayDay != fragment.selectedDay;
        // The flag is true unless the page is the current month and the day is today. This
        // fragment's own TitleCheck handler also receives the event and redraws the day panel.
        EventBus.getDefault().post(new TitleCheck(fragment.selectedDate, notToday));
    }

    /**
     * Builds the hot-news ticker from the server menu list plus up to two local entries. It works
     * on a copy, so the caller's list is not changed. A membership prompt is added for users with
     * access who are not activated and have none yet, and a rating prompt is added when
     * MemberUtils asks for one. Membership entries are then stripped for activated users. A
     * non-empty list fills and starts the ticker; an empty one hides the row.
     */
    public static void setupHotNews(AlmanacFragment fragment, ArrayList menus) {
        ArrayList msgList = new ArrayList();
        msgList.addAll(menus);
        RespAd ad = null;

        // Both local entries are only considered when MemberUtils.canAccessZysm() is true;
        // otherwise the list is exactly the server menus.
        if (MemberUtils.canAccessZysm()) {
            if (!MemberUtils.isActivated()) {
                boolean hasMember = false;
                Iterator it = msgList.iterator();
                // Scans for an existing entry with code 我的会员, so a server-supplied one is not
                // duplicated.
                while (it.hasNext()) {
                    RespAd.AdMsg existingMsg = (RespAd.AdMsg) it.next();
                    if ("我的会员".equals(existingMsg.getCode())) {
                        hasMember = true;
                        break;
                    }
                }

                if (!hasMember) {
                    // AdMsg is an inner class, so an enclosing RespAd instance is needed to create
                    // it with ad.new AdMsg().
                    ad = new RespAd();
                    RespAd.AdMsg memberMsg = ad.new AdMsg();
                    memberMsg.setTitle("加入会员，尊享更多会员特权！");
                    memberMsg.setCode("我的会员");
                    msgList.add(memberMsg);
                }
            }

            if (MemberUtils.shouldShowRating()) {
                ad = new RespAd();
                RespAd.AdMsg ratingMsg = ad.new AdMsg();
                ratingMsg.setTitle("您的好评，对我们来说就是整个世界！");
                ratingMsg.setCode("让365小时光更好");
                msgList.add(ratingMsg);
            }
        }

        // Removes every 我的会员 entry once the user is activated, including ones that came from the
        // server. Iterator.remove avoids the ConcurrentModificationException that removing through
        // the list would raise mid-loop. Every entry must have a non-null code here, since
        // getCode().equals is called on it.
        Iterator it = msgList.iterator();
        while (it.hasNext()) {
            RespAd.AdMsg msg = (RespAd.AdMsg) it.next();
            if (msg.getCode().equals("我的会员") && MemberUtils.isActivated()) {
                it.remove();
            }
        }

        if (!msgList.isEmpty()) {
            fragment.hotNewsLayout.setVisibility(View.VISIBLE);

            // Titles are collected in list order, and the click listener gets msgList itself, so
            // each ticker line and its entry share the same position.
            ArrayList<String> titles = new ArrayList<>();
            for (int i = 0; i < msgList.size(); i++) {
                RespAd.AdMsg msg = (RespAd.AdMsg) msgList.get(i);
                titles.add(msg.getTitle());
            }

            fragment.hotNewsView.setTextList(titles);
            fragment.hotNewsView.setTextStyle(16.0F, ContextCompat.getColor(fragment.getContext(), R.color.txthintcolor));
            // The text switcher is initialised after the text list and style are set and before
            // the animation time and auto-scroll are applied.
            fragment.hotNewsView.initTextSwitcher();
            fragment.hotNewsView.setAnimTime(300L);
            VerticalTextview textview = fragment.hotNewsView;
            textview.itemClickListener = new AdItemClickListener(fragment, msgList, 1);
            textview.startAutoScroll();
        } else {
            fragment.hotNewsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onLazyVisible(boolean visible) {
        if (visible) {
            String positionId = MemberUtils.canAccessZysm() ? "wnl_star_zysm" : "zysm_star";
            ApiClient.getInstance().getAdverts(positionId, new WeatherAdCallback(this));
        }
    }

    /**
     * Adds one tappable label per festival name in the given colour. An empty list returns before
     * anything changes, so the hidden state set by showDayInfo stays. Each label is inflated
     * against festivalLayout with attachToRoot false, so it gets proper layout params before
     * addView attaches it.
     */
    public final void addFestivals(ArrayList items, int colorRes) {
        if (items.isEmpty()) return;
        festivalLayout.setVisibility(View.VISIBLE);

        // showDayInfo calls this only with these two colours, so the wish text appears whenever at
        // least one festival label is added.
        if (colorRes == R.color.jr_app_LFestival || colorRes == R.color.jr_app_SFestival) {
            wishText.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < items.size(); i++) {
            String item = (String) items.get(i);
            View view = inflater.inflate(R.layout.view_jieri, festivalLayout, false);
            TextView textView = (TextView) view.findViewById(R.id.tv_jieri);
            textView.setText("" + item);
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the size is 14 dp and does not follow the
            // system font scale.
            textView.setTextSize(1, 14.0F);
            textView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
            // The festival name itself is the keyword passed to the click listener, with mode 0.
            textView.setOnClickListener(new KeywordClickListener(this, item, 0));
            festivalLayout.addView(view);
        }
    }

    /**
     * Adds a single label for a 伏 or 数九 day. The shown text and the keyword differ: full text is
     * displayed, the short name is passed to the listener with mode 1. The wish text is left as it
     * is.
     */
    public final void addSpecialDay(String text, String keyword) {
        festivalLayout.setVisibility(View.VISIBLE);
        View view = inflater.inflate(R.layout.view_jieri, festivalLayout, false);
        TextView textView = (TextView) view.findViewById(R.id.tv_jieri);
        textView.setText("" + text);
        textView.setTextSize(1, 14.0F);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.jr_app_LFestival));
        textView.setOnClickListener(new KeywordClickListener(this, keyword, 1));
        festivalLayout.addView(view);
    }

    /**
     * Fetches weather for the header. If either coordinate is null or empty, nothing is requested.
     * When MemberUtils.isCaiyunShown() is true the coordinates go to getWeatherByCoords; otherwise
     * getWeatherByLocation is called, which does not take the coordinates.
     */
    public final void loadWeather(String longitude, String latitude) {
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
            return;
        }
        if (MemberUtils.isCaiyunShown()) {
            ApiClient.getInstance().getWeatherByCoords(longitude, latitude, new LocationWeatherCallback(this));
        } else {
            ApiClient.getInstance().getWeatherByLocation(new CallbackDispatcher(14, this));
        }
    }

    /**
     * Rebuilds the events and festival rows for one date. Events are looked up by the solar date
     * string and a lunar "yyyy-MM-dd" string. Festivals come from three calendar lists, each added
     * in its own colour. At most one special-day label follows: 伏 days win over 数九 days.
     */
    public final void showDayInfo(Solar solar, Lunar lunar, String dateStr) {
        ArrayList festivalsLunar = CalendarUtils.getLunarFestivals(lunar);
        ArrayList festivalsSolar = CalendarUtils.getFestivals(solar);
        ArrayList solarFestivals = CalendarUtils.getSolarFestivals(solar);
        // Math.abs removes the sign the calendar library uses for leap lunar months. For example,
        // day 5 of a leap fourth month in 2023 becomes "2023-04-05", the same key as the ordinary
        // month.
        String lunarDateStr = String.format("%04d-%02d-%02d", lunar.getYear(), Math.abs(lunar.getMonth()), lunar.getDay());
        ArrayList allEvents = AdListBuilder.getEvents(dateStr, lunarDateStr);
        // Hidden first, so a date with no events leaves the row hidden; only a non-empty list is
        // handed to setEventDatasView.
        eventLayout.setVisibility(View.GONE);

        if (!allEvents.isEmpty()) {
            ArrayList<EventBean> list = new ArrayList<>();
            for (int k = 0; k < allEvents.size(); k++) {
                EventBean orignBean = ((EventBean) allEvents.get(k));
                // Each event is rewritten for the shown date before display; the source list is
                // not changed.
                EventBean bean = EventDescriptionUtils.getNewEventBean(orignBean, dateStr);
                list.add(bean);
            }
            EventDescriptionUtils.setEventDatasView(hostActivity, eventLayout, list);
        }

        // Clears labels from the previously shown date. Without this, every date change would
        // append another set of labels.
        festivalLayout.removeAllViews();
        wishText.setVisibility(View.GONE);
        festivalLayout.setVisibility(View.GONE);

        addFestivals(festivalsLunar, R.color.jr_app_LFestival);
        addFestivals(festivalsSolar, R.color.jr_app_SFestival);
        addFestivals(solarFestivals, R.color.jr_app_SFestival);
        // Only one special-day label is added, and 伏 is checked before 数九.
        if (lunar.getFu() != null) {
            addSpecialDay(lunar.getFu().toFullString(), lunar.getFu().getName());
        } else if (lunar.getShuJiu() != null) {
            addSpecialDay(lunar.getShuJiu().toFullString(), lunar.getShuJiu().getName());
        }
    }

    /**
     * Fills the solar-term row. When the shown day is itself a term, its name appears and a
     * tappable term label is shown. Otherwise the label is hidden and the row names the previous
     * term plus the distance to the next one. That distance is measured from todayDate, not from
     * the date being shown.
     */
    public final void showSolarTerm(Lunar lunar) {
        String termName = lunar.getJieQi();
        JieQi nextTerm = lunar.getNextJieQi(true);
        JieQi prevTerm = lunar.getPrevJieQi(true);
        if (!TextUtils.isEmpty(termName)) {
            jieqiNameText.setText("今天：" + termName);
            jieqiText.setText(termName);
            jieqiText.setVisibility(View.VISIBLE);
            jieqiText.setOnClickListener(new KeywordClickListener(this, termName, 2));
        } else {
            jieqiText.setVisibility(View.GONE);
            // Needs both neighbouring terms; if either is null the row keeps its previous text.
            if (nextTerm != null && prevTerm != null) {
                Solar solarDate = nextTerm.getSolar();
                String termDateStr = solarDate.toYmd();
                String offset = AppUtils.getDateDiffText(todayDate, termDateStr);
                jieqiNameText.setText(prevTerm + "节气，" + offset + nextTerm);
            }
        }
        // Attached in both branches. On a non-term day termName is empty, and that empty value is
        // what the listener receives with mode 3.
        jieqiNameText.setOnClickListener(new KeywordClickListener(this, termName, 3));
    }

    /**
     * Writes the 宜 and 忌 lists of the day into their rows. Items are joined with a trailing space
     * after each one. An empty list shows the fixed fallback phrase instead. 杨公忌 is appended to
     * the 忌 text on such days. The 忌 row is rendered as HTML so a coloured "详情" suffix can follow
     * the items.
     */
    public final void showYiJi(Lunar lunar) {
        List dayYi = lunar.getDayYi();
        StringBuffer buffer = yiBuffer;
        // Cleared because the buffer is a shared field reused on every call.
        buffer.delete(0, buffer.length());
        for (int i = 0; i < dayYi.size(); i++) {
            String item = (String) dayYi.get(i);
            buffer.append(item);
            buffer.append(" ");
        }
        // A day with no 宜 items shows 诸事不宜 instead of a blank row.
        yiText.setText(TextUtils.isEmpty(buffer.toString()) ? "诸事不宜" : buffer.toString());

        List dayJi = lunar.getDayJi();
        StringBuffer buffer2 = jiBuffer;
        buffer2.delete(0, buffer2.length());
        for (int i = 0; i < dayJi.size(); i++) {
            String item = (String) dayJi.get(i);
            buffer2.append(item);
            buffer2.append(" ");
        }

        String jiTextStr;
        if (TextUtils.isEmpty(buffer2.toString())) {
            jiTextStr = "诸事有忌";
        } else {
            jiTextStr = buffer2.toString();
        }

        boolean dayYangGong = lunar.getFoto().isDayYangGong();
        if (dayYangGong) {
            jiTextStr = com.tencent.mm.opensdk.modelbiz.AppUtils.concat(jiTextStr, " 杨公忌");
        }

        // Goes through fromHtml, so any markup characters in the joined items are read as HTML
        // along with the appended font tag.
        jiText.setText(AppUtils.fromHtml(jiTextStr + "<font color=#d04040>&nbsp; &nbsp;  详情></font>"));
    }

    /**
     * Loads the month at a page position into a grid and selects a day. The year and month come
     * from the position; the day list comes from CalendarUtils. If that call throws, the message
     * is toasted and the grid keeps its old contents. The selected cell is day plus the count of
     * leading cells from the previous month, minus one. For example, with 3 leading cells, day 5
     * maps to index 2 + 5 = 7, the eighth cell. Passing -7, as initView and refreshToday do, gives
     * a negative index.
     */
    public final void fillMonthGrid(int position, int day, GridView grid) {
        int targetYear = CalendarUtils.shiftYearMonth(position, solarYear, solarMonth, "year");
        int targetMonth = CalendarUtils.shiftYearMonth(position, solarYear, solarMonth, "month");
        String key = CalendarUtils.getFirstDayOfMonth(targetYear, targetMonth);

        try {
            monthDays = CalendarUtils.getMonthDays(targetMonth, key);
        } catch (Exception e) {
            ToastUtil.show("" + e.getMessage());
            return;
        }

        // index of the last leading day that belongs to the previous month
        int selectIndex = -1;
        // Stops at the first cell of this month; only the leading run of other-month cells is
        // counted, not the trailing ones.
        Iterator it = monthDays.iterator();
        while (it.hasNext()) {
            CalendarDay dayInfo = ((CalendarDay) it.next());
            if (!dayInfo.isThisMonth()) {
                ++selectIndex;
            } else {
                break;
            }
        }

        CalendarMonthAdapter adapter = (CalendarMonthAdapter) grid.getAdapter();
        adapter.setSelectedPosition(day + selectIndex);
        // The adapter gets the new list, and notifyDataSetChanged makes the grid redraw from it.
        adapter.items = monthDays;
        adapter.notifyDataSetChanged();

        // Rebuilt on every fill, because the listener is bound to this page's year and month and a
        // reused grid may now show a different month.
        grid.setOnItemClickListener(new CalendarItemClickListener3(this, grid, targetYear, targetMonth, 4));
    }

    /**
     * If fine location permission is granted, spins the refresh icon and posts a WeakTaskRunnable
     * after 100 ms. Otherwise it shows a permission explanation dialog whose result goes to
     * HomeActionCallback. In that case no spinning starts.
     */
    public final void startLocate() {
        if (XXPermissions.isGrantedPermission(hostActivity, PermissionLists.getAccessFineLocationPermission())) {
            startRotation(refreshLayout);
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new WeakTaskRunnable(this), 100L);
        } else {
            CommonDialog permissionDialog = new CommonDialog(hostActivity,
                    "为了正常使用相关功能，需向您申请以下权限",
                    com.bumptech.glide.PermissionColorUtils.locationPermissions());
            permissionDialog.callback = new HomeActionCallback(this);
            permissionDialog.create().show();
        }
    }

    /**
     * Sizes the three-grid group to the centre month. More than 35 cells means six rows of seven,
     * otherwise five. Height is (contentWidth / 7) × rows × dpScale plus gridSpacing for each gap
     * between rows. Example: contentWidth 1068, 42 cells, dpScale 1.0, gridSpacing 36 gives 1068/7
     * = 152 (integer division), 152 × 6 = 912, plus 5 × 36 = 1092 px. It returns quietly before
     * initView or when child 1 is not a grid with an adapter.
     */
    public final void adjustGridHeight() {
        if (calendarGroup == null) return;

        View child = calendarGroup.getChildAt(1);
        if (!(child instanceof MyGridView)) return;

        CalendarMonthAdapter adapter = (CalendarMonthAdapter) ((MyGridView) child).getAdapter();
        if (adapter == null) return;

        int rowHeight;
        if (adapter.items.size() > 35) {
            // The division is done in int before the scale is applied, so the remainder of
            // contentWidth / 7 is dropped.
            rowHeight = (int) (contentWidth / 7 * 6 * dpScale);
            rowHeight += gridSpacing * 5;
        } else {
            rowHeight = (int) (contentWidth / 7 * 5 * dpScale);
            rowHeight += gridSpacing * 4;
        }

        // Replaces the group's layout params with new FrameLayout params, so it must sit inside a
        // FrameLayout; it is centred there.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(contentWidth, rowHeight);
        params.gravity = Gravity.CENTER;
        calendarGroup.setLayoutParams(params);
    }

    /**
     * Builds the sentence that the voice button reads aloud: month and day, lunar month and day,
     * the year, month and day 干支 pairs, the weekday name and the week in Chinese. A null Lunar or
     * EightChar returns early and keeps the previous sentence, so stale text can be spoken.
     */
    public final void buildLunarDescription(Solar solar, Lunar lunar, String weekday) {
        if (lunar == null) return;

        EightChar eightChar = lunar.getEightChar();
        if (eightChar == null) return;

        wnlDescription = String.format("今天是%d月%d日... 农历%s月%s... %s%s年.. %s%s月.. %s%s日... %s... 星期%s",
                solar.getMonth(), solar.getDay(), lunar.getMonthInChinese(), lunar.getDayInChinese(),
                eightChar.getYearGan(), eightChar.getYearZhi(), eightChar.getMonthGan(), eightChar.getMonthZhi(),
                eightChar.getDayGan(), eightChar.getDayZhi(), weekday, solar.getWeekInChinese());
    }

    /**
     * Spins a view forever: one turn counter-clockwise (360 to 0) every 800 ms at constant speed.
     * Any running spin is cancelled first, so two animators never drive the icon at once. A null
     * view does nothing.
     */
    public final void startRotation(View view) {
        if (view == null) return;
        cancelRotation();
        refreshAnimator = ObjectAnimator.ofFloat(view, "rotation", 360.0F, 0.0F);
        // -1 is ObjectAnimator's INFINITE repeat count; the spin only stops through
        // cancelRotation.
        refreshAnimator.setRepeatCount(-1);
        refreshAnimator.setInterpolator(new LinearInterpolator());
        refreshAnimator.setDuration(800);
        refreshAnimator.start();
    }

    /**
     * Maps the six air-quality labels to backgrounds shape_aqi_1 to shape_aqi_6. Any other label,
     * including an empty one, keeps the background already set. A null label would throw, because
     * switching on a String calls hashCode.
     */
    public final void setAqiBackground(String aqi) {
        switch (aqi) {
            case "中污":
                aqiText.setBackgroundResource(R.drawable.shape_aqi_4);
                break;
            case "优质":
                aqiText.setBackgroundResource(R.drawable.shape_aqi_1);
                break;
            case "爆表":
                aqiText.setBackgroundResource(R.drawable.shape_aqi_6);
                break;
            case "良好":
                aqiText.setBackgroundResource(R.drawable.shape_aqi_2);
                break;
            case "轻污":
                aqiText.setBackgroundResource(R.drawable.shape_aqi_3);
                break;
            case "重污":
                aqiText.setBackgroundResource(R.drawable.shape_aqi_5);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the day of month as one or two digit images. For 25 the characters '2' and '5' become
     * two drawables; for 7 only the first image is used and the second is hidden. Only visible
     * images are tinted with the theme colour.
     */
    public final void setDateDigits(int day) {
        String dayStr = String.valueOf(day);
        char[] chars = dayStr.toCharArray();
        solarDigitOne.setVisibility(View.VISIBLE);

        if (chars.length > 1) {
            solarDigitTwo.setVisibility(View.VISIBLE);
            int digitOne = Integer.parseInt(String.valueOf(chars[0]));
            int digitTwo = Integer.parseInt(String.valueOf(chars[1]));
            solarDigitOne.setBackgroundResource(AppUtils.getDigitDrawable(digitOne));
            solarDigitTwo.setBackgroundResource(AppUtils.getDigitDrawable(digitTwo));
        } else {
            solarDigitTwo.setVisibility(View.GONE);
            int digitOne = Integer.parseInt(String.valueOf(chars[0]));
            solarDigitOne.setBackgroundResource(AppUtils.getDigitDrawable(digitOne));
        }

        solarDigitOne.setBackgroundTintList(R.color.theme_color_primary);
        if (solarDigitTwo.getVisibility() == View.VISIBLE) {
            solarDigitTwo.setBackgroundTintList(R.color.theme_color_primary);
        }
    }

    /**
     * Redraws the whole day panel for a "yyyy-MM-dd" string. Text with fewer than three
     * dash-separated parts is ignored. It fills the weekday, the offset from today, the
     * constellation, lunar text, digits, week number, 八字 year, then solar terms, festivals and
     * 宜/忌, and finally the spoken description. Any exception is only logged. For example,
     * "2024-ab-01" fails in parseInt before any view changes, and the panel keeps the last date.
     */
    public final void showDate(String dateStr) {
        String todayStr = todayDate;
        if (!TextUtils.isEmpty(dateStr)) {
            try {
                String[] dateParts = dateStr.split("-");
                if (dateParts != null && dateParts.length >= 3) {
                    int year = Integer.parseInt(dateParts[0]);
                    int month = Integer.parseInt(dateParts[1]);
                    int day = Integer.parseInt(dateParts[2]);

                    Solar solar = new Solar(year, month, day);
                    Lunar lunar = solar.getLunar();
                    // Normalised with zero padding, so "2024-3-5" is treated as 2024-03-05 for the
                    // weekday and the offset.
                    String formattedDate = String.format("%04d-%02d-%02d", year, month, day);
                    String weekday = AppUtils.getWeekdayName(formattedDate);
                    dateText.setText(weekday);

                    String diffText = AppUtils.getDateDiffText(todayStr, formattedDate);
                    // An empty offset text hides the label instead of leaving an empty gap.
                    dayDescText.setVisibility(TextUtils.isEmpty(diffText) ? View.GONE : View.VISIBLE);
                    dayDescText.setText(diffText);

                    constellationText.setText(AppUtils.getConstellation(month, day));

                    if (lunar != null) {
                        nongliText.setText(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
                    }

                    setDateDigits(day);

                    // Week numbers depend on the user's chosen first weekday, so the same date can
                    // fall in a different week of the year.
                    int firstDay = UserSession.instance.getWnlFirstDay();
                    SolarWeek week = SolarWeek.fromYmd(year, month, day, firstDay);
                    String weekStr = "第" + week.getIndexInYear() + "周 ";
                    weekOfYearText.setText(AppUtils.fromHtml(weekStr));

                    // A null Lunar leaves the zodiac animal empty in this line instead of
                    // throwing.
                    weekText.setText(weekStr + "  " + solar.getXingZuo() + "座   [属" + (lunar != null ? lunar.getYearShengXiaoExact() : "") + "]");

                    if (lunar != null) {
                        EightChar eightChar = lunar.getEightChar();
                        if (eightChar != null) {
                            String baziStr = eightChar.getYear() + (lunar.getYearShengXiaoExact() != null ? lunar.getYearShengXiaoExact() : "") + "年";
                            baziText.setText(baziStr);

                            // Compares the raw dateStr, so the title line updates only when the
                            // input is padded exactly like todayDate; "2024-3-5" would not match
                            // "2024-03-05".
                            if (dateStr.equals(todayStr)) {
                                titleBaziDate.setText(eightChar.getYear() + "年 " + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
                            }
                        }

                        // These three need a Lunar, so they only run when it is non-null, and they
                        // run after the header text is set.
                        showSolarTerm(lunar);
                        showDayInfo(solar, lunar, dateStr);
                        showYiJi(lunar);
                    }

                    buildLunarDescription(solar, lunar, weekday);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Switches to the month view: scrolls to top, shows the month layout and gives the month tab
     * the white (active) colour.
     */
    public final void showMonthView() {
        scrollToTop();

        dayViewFrame.setVisibility(View.GONE);
        monthViewLayout.setVisibility(View.VISIBLE);

        dayTab.setTextColor(ContextCompat.getColor(getContext(), R.color.tabcolor));
        monthTab.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    public final void scrollToTop() {
        // Posted to the scroll view so the scroll runs after its pending layout pass instead of
        // against stale content height.
        scrollContainer.post(new HomeTask(this, 6));
    }

    /**
     * One column per weekday. A transparent selector hides the default press highlight; the
     * adapter draws the selection itself.
     */
    public final void setupGrid(GridView grid, CalendarMonthAdapter adapter) {
        grid.setAdapter(adapter);
        grid.setNumColumns(7);
        grid.setVerticalSpacing(gridSpacing);
        grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        grid.setGravity(Gravity.CENTER);
    }

    /**
     * Stops and drops the spinner only if it is running; a finished or never-started animator
     * stays referenced until the next startRotation replaces it.
     */
    public final void cancelRotation() {
        if (refreshAnimator != null && refreshAnimator.isRunning()) {
            refreshAnimator.cancel();
            refreshAnimator = null;
        }
    }

    /**
     * Returns the calendar to today's month and day. It does nothing when today is already
     * selected. Otherwise it resets the title and basePosition to 498, hides the today button,
     * refills the centre grid with no cell selected (-7), defers the side grids and redraws the
     * day panel. It then records today as the selected date and posts a TitleCheck with the
     * not-today flag false.
     */
    public final void refreshToday() {
        String selectedDateStr = selectedDate;
        String todayStr = todayDate;
        if (selectedDateStr.equals(todayStr)) {
            return;
        }

        timeText.setText(String.format("%04d年%d月", solarYear, solarMonth));
        monthDay = String.format("%02d-%02d", solarMonth, todayDay);

        int todayPosition = CalendarUtils.pageCenter;
        basePosition = 498;

        todayButton.setVisibility(View.GONE);

        GridView prevGrid = (GridView) calendarGroup.getChildAt(0);
        GridView currentGrid = (GridView) calendarGroup.getChildAt(1);
        GridView nextGrid = (GridView) calendarGroup.getChildAt(2);

        // Same call as initView: -7 keeps the selected index negative, so no cell is marked.
        fillMonthGrid(basePosition, -7, currentGrid);
        post(new GridRefreshRunnable(this, prevGrid, nextGrid, 0));
        adjustGridHeight();
        // The day panel is drawn before selectedDate is set, so showDate does not depend on it.
        showDate(AppUtils.getToday());

        selectedDate = todayStr;
        // This fragment's TitleCheck handler also receives the event and redraws the same date a
        // second time.
        EventBus.getDefault().post(new TitleCheck(selectedDate, false));

        savedDay = todayDay;
    }

    /**
     * Handles a page swipe that leaves the page at `position` in the centre. The title shows that
     * month, and the day comes from dayList[selectedIndex] or 1. The grid that scrolled out is
     * moved to childIndex and refilled with the month beyond the new centre, and the kept day is
     * re-selected in the centre grid. Example: swiping forward from 498 to 499 moves the old first
     * grid to index 2 and fills it with page 500.
     */
    public final void changeMonthPage(int position, int childIndex, GridView grid) {
        int targetYear = CalendarUtils.shiftYearMonth(position, solarYear, solarMonth, "year");
        int targetMonth = CalendarUtils.shiftYearMonth(position, solarYear, solarMonth, "month");

        timeText.setText(String.format("%04d年%d月", targetYear, targetMonth));
        monthDay = String.format("%02d-%02d", targetMonth, 1);

        int day = 1;
        if (dayList != null && !dayList.isEmpty()) {
            day = ((CalendarDay) dayList.get(selectedIndex)).getDate();
        }

        // Today's button shows unless the page is the current month and the kept day equals
        // today's day.
        todayButton.setVisibility(((position != 498) || (day != todayDay)) ? View.VISIBLE : View.GONE);

        // Built from the new page's year and month, so the day panel follows the swipe.
        selectedDate = String.format("%04d-%02d-%02d", targetYear, targetMonth, day);
        showDate(selectedDate);

        // Removing and re-adding at childIndex keeps the prev, centre, next order of the three
        // children without creating new grids.
        calendarGroup.removeView(grid);
        calendarGroup.addView(grid, childIndex);

        // At index 2 the grid becomes next month (position + 1); at any other index it becomes the
        // previous month (position - 1). Day 1 is passed as its selection.
        fillMonthGrid(position + (childIndex == 2 ? 1 : -1), 1, grid);

        // After the reorder, child 1 is the new centre grid, whatever name this local has.
        GridView prevGrid = (GridView) calendarGroup.getChildAt(1);
        CalendarMonthAdapter adapter = (CalendarMonthAdapter) prevGrid.getAdapter();

        // Same leading-cell count as in fillMonthGrid, so day + selectPos is the cell index of the
        // kept day.
        int selectPos = -1;
        Iterator it = adapter.items.iterator();
        while (it.hasNext()) {
            CalendarDay dayInfo = ((CalendarDay) it.next());
            if (!dayInfo.isThisMonth()) {
                ++selectPos;
            } else {
                break;
            }
        }

        adapter.setSelectedPosition(day + selectPos);
    }

    /**
     * Shows the most specific non-empty place name: county, then city, then province. If all three
     * are empty, the label keeps its current text.
     */
    public final void showCityName() {
        if (!TextUtils.isEmpty(countyName)) {
            cityText.setText(countyName);
        } else if (!TextUtils.isEmpty(cityName)) {
            cityText.setText(cityName);
        } else if (!TextUtils.isEmpty(province)) {
            cityText.setText(province);
        }
    }

    /**
     * Variant of changeMonthPage that always keeps day 1 and does not re-select the centre grid.
     * isToday is only true on page 498 when today is the 1st; then selectedDate becomes todayDate
     * and the button hides.
     */
    public final void changeMonthPageSimple(int position, int childIndex, GridView grid) {
        int targetYear = CalendarUtils.shiftYearMonth(position, solarYear, solarMonth, "year");
        int targetMonth = CalendarUtils.shiftYearMonth(position, solarYear, solarMonth, "month");

        timeText.setText(String.format("%04d年%d月", targetYear, targetMonth));
        monthDay = String.format("%02d-%02d", targetMonth, 1);

        int day = 1;
        boolean isToday = (position == 498) && (day == todayDay);
        todayButton.setVisibility(isToday ? View.GONE : View.VISIBLE);

        selectedDate = isToday ? todayDate : String.format("%04d-%02d-%02d", targetYear, targetMonth, day);
        showDate(selectedDate);

        calendarGroup.removeView(grid);
        calendarGroup.addView(grid, childIndex);

        fillMonthGrid(position + (childIndex == 2 ? 1 : -1), 1, grid);
    }

    @Override
    public final void onClick(View view) {
        if (view == null) return;

        switch (view.getId()) {
            case R.id.imgMore: {
                HomePopDialog morePopDialog = new HomePopDialog(hostActivity);
                morePopDialog.create().show();
                break;
            }
            case R.id.imgRiliYear:
            case R.id.rtYear: {
                YearCalendarDialog yearDialog = new YearCalendarDialog(hostActivity);
                yearDialog.yearHelper = new WeatherAdCallback(this);
                yearDialog.create().show();
                break;
            }
            case R.id.imgShare: {
                Context context = getContext();
                // The share image is a capture of shareContainer with a header line of the app
                // label and the current month in "yyyy年M月" form drawn above it.
                Bitmap captureBitmap = BitmapHelper.captureView(shareContainer, false);
                StringBuilder builder = new StringBuilder();
                builder.append("365小时光分享： ");
                Date date = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月");
                builder.append(sdf.format(date));
                String title = builder.toString();
                Bitmap droplet = BitmapHelper.drawTitledBitmap(context, captureBitmap, title);

                WeChatShareTask shareTask = new WeChatShareTask(hostActivity, droplet,
                        "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.app.example/download.html");
                shareTask.execute("");
                break;
            }
            case R.id.imgVoiceWnl:
                // Toggles readout. When idle it marks speaking and reads the current description;
                // the next tap stops speech and marks idle again.
                if (voiceOn) {
                    voiceOn = false;
                    voiceHelper.speak(wnlDescription);
                } else {
                    voiceOn = true;
                    voiceHelper.stopSpeaking();
                }
                break;
            case R.id.llWnlDetail:
            case R.id.llYiji:
                // Both detail areas open the almanac page for selectedDate, not necessarily today.
                AdMsgRouter.startNormalFragmentWithParam(hostActivity, "黄历", selectedDate);
                break;
            case R.id.ll_refresh:
                startLocate();
                break;
            case R.id.rl_temp:
                // True when the weather cache for the active source is empty. With isCaiyunShown
                // true it tests caiyunWeather; otherwise it tests weather. Example: flag true and
                // caiyunWeather null gives (true) && (true), so there is no data to show. With
                // cached data the weather page opens instead.
                if ((!MemberUtils.isCaiyunShown() || ZFiveApplication.weatherCache.caiyunWeather == null) &&
                    (MemberUtils.isCaiyunShown() || ZFiveApplication.weatherCache.weather == null)) {
                    // The placeholder text set in initView when there is no location means
                    // locating is tried; otherwise the user picks a city.
                    if (cityText.getText().equals("获取本地天气")) {
                        startLocate();
                    } else {
                        hostActivity.startActivity(new Intent(hostActivity, ActivitySelectCity.class));
                    }
                } else {
                    AdMsgRouter.startNormalFragment(hostActivity, "天气");
                }
                break;
            case R.id.rtDay:
                // Day view mirrors showMonthView in reverse: the day frame shows and the day tab
                // gets the active white colour.
                scrollToTop();
                dayViewFrame.setVisibility(View.VISIBLE);
                monthViewLayout.setVisibility(View.GONE);

                dayTab.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                monthTab.setTextColor(ContextCompat.getColor(getContext(), R.color.tabcolor));
                break;
            case R.id.rtGuli:
                AdMsgRouter.startNormalFragment(hostActivity, "古历");
                break;
            case R.id.rtMonth:
                showMonthView();
                break;
            case R.id.rtNong:
                // Switches the home screen to the month view before opening the lunar page, so
                // returning lands on the month view.
                showMonthView();
                AdMsgRouter.startNormalFragment(hostActivity, "农历");
                break;
            case R.id.tvSetModule:
                AdMsgRouter.startNormalFragment(hostActivity, "编辑模块");
                break;
            case R.id.tvTime: {
                // The picker opens on the current time; Calendar.MONTH is zero-based, hence + 1.
                Calendar calendar2 = Calendar.getInstance();
                int year2 = calendar2.get(Calendar.YEAR);
                int month2 = calendar2.get(Calendar.MONTH) + 1;
                int day2 = calendar2.get(Calendar.DAY_OF_MONTH);
                int hour2 = calendar2.get(Calendar.HOUR_OF_DAY);
                DateTimePickerDialog datePickerDialog = new DateTimePickerDialog(hostActivity, year2, month2, day2, hour2, startMode);
                datePickerDialog.listener = new AdLoadCallback3(this);
                datePickerDialog.create().show();
                break;
            }
            case R.id.tvTopShare: {
                // Builds the home share dialog by hand: style, layout and animation are set, then
                // every child view is looked up and stored on the dialog before sizes and
                // listeners are applied.
                ShareHomeDialog shareDialog = new ShareHomeDialog(hostActivity);
                shareDialog.setStyle(R.style.TransparentWindowBackground);
                shareDialog.setLayout(R.layout.dialog_sharehome);
                shareDialog.setAnimStyle(R.style.IOSAnimStyle);
                shareDialog.setGravity(Gravity.CENTER);
                shareDialog.contentLayout = (RelativeLayout) shareDialog.findView(R.id.rlContent);
                shareDialog.bgImage = (ImageView) shareDialog.findView(R.id.imgBg);
                shareDialog.titleEdit = (EditText) shareDialog.findView(R.id.etTitle);
                shareDialog.weekText = (TextView) shareDialog.findView(R.id.tvWeek);
                shareDialog.dayText = (TextView) shareDialog.findView(R.id.tvDay);
                shareDialog.solarText = (TextView) shareDialog.findView(R.id.tvGongli);
                shareDialog.lunarText = (TextView) shareDialog.findView(R.id.tvNongli);
                shareDialog.bottomLayout = (RelativeLayout) shareDialog.findView(R.id.rlBottom);
                shareDialog.editLayout = (LinearLayout) shareDialog.findView(R.id.llEdit);
                shareDialog.wechatLayout = (LinearLayout) shareDialog.findView(R.id.llWx);
                shareDialog.momentsLayout = (LinearLayout) shareDialog.findView(R.id.llPyq);
                shareDialog.yiText = (TextView) shareDialog.findView(R.id.yi);
                shareDialog.jiText = (TextView) shareDialog.findView(R.id.ji);
                ImageView quoteImage = (ImageView) shareDialog.findView(R.id.imgyinhao);
                shareDialog.downloadLayout = (LinearLayout) shareDialog.findView(R.id.llDown);
                shareDialog.closeImage = (ImageView) shareDialog.findView(R.id.img_close);

                DisplayMetrics shareMetrics = new DisplayMetrics();
                ((WindowManager) shareDialog.context.getSystemService("window")).getDefaultDisplay().getMetrics(shareMetrics);
                // The card is 11/12 of the screen wide and 1.6 times as tall. For a 1080 px
                // screen: width 990, height 1584, bottom panel 990 × 440 / 670 = 650 px.
                int contentWidthPx = shareMetrics.widthPixels * 11 / 12;
                LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(contentWidthPx, (int) (contentWidthPx * 1.6));
                shareDialog.contentLayout.setLayoutParams(contentParams);
                int bottomHeight = contentWidthPx * 440 / 670;
                RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(contentWidthPx, bottomHeight);
                // Rule 8 is RelativeLayout.ALIGN_BOTTOM, so the bottom panel lines up with the
                // bottom edge of the background image.
                bottomParams.addRule(8, shareDialog.bgImage.getId());
                shareDialog.bottomLayout.setLayoutParams(bottomParams);
                shareDialog.wechatLayout.setOnClickListener(shareDialog);
                shareDialog.momentsLayout.setOnClickListener(shareDialog);
                shareDialog.editLayout.setOnClickListener(shareDialog);
                shareDialog.downloadLayout.setOnClickListener(new ShareHomeClickListener(shareDialog, 0));
                shareDialog.bgImage.setOnClickListener(new ShareHomeClickListener(shareDialog, 1));
                shareDialog.closeImage.setOnClickListener(new ShareHomeClickListener(shareDialog, 2));

                // A new Lunar is built for the current moment, so the share card always shows
                // today's 宜/忌 and dates, not the selected date.
                Lunar todayLunar = new Lunar();
                List<String> shareYi = todayLunar.getDayYi();
                StringBuffer yiShareBuffer = new StringBuffer();
                for (String item : shareYi) {
                    TextHelper.append(item, " ", yiShareBuffer);
                }
                shareDialog.yiText.setText(yiShareBuffer.toString());
                List<String> shareJi = todayLunar.getDayJi();
                StringBuffer jiShareBuffer = new StringBuffer();
                for (String item : shareJi) {
                    TextHelper.append(item, " ", jiShareBuffer);
                }
                shareDialog.jiText.setText(jiShareBuffer.toString());
                // Only the date texts are guarded; a failure here is logged and the dialog still
                // opens.
                try {
                    shareDialog.lunarText.setText(todayLunar.getMonthInChinese() + "月" + todayLunar.getDayInChinese());
                    shareDialog.solarText.setText(todayLunar.getYearGan() + todayLunar.getYearZhi() + todayLunar.getYearShengXiaoExact() + "年");
                    shareDialog.weekText.setText(todayLunar.getSolar().getYear() + "年 " + AppUtils.getWeekday());
                    TextView dayView = shareDialog.dayText;
                    Date shareDate = new Date();
                    dayView.setText(new SimpleDateFormat("M月d日").format(shareDate));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Day news is requested with the dialog as the callback target, and the dialog is
                // shown straight away without waiting for the reply.
                ApiClient.getInstance().getDayNews(0, new ShareHomeDataCallback(shareDialog));
                shareDialog.create().show();
                break;
            }
            case R.id.tvWish2:
                AdMsgRouter.startNormalFragment(hostActivity, "节日祝福语");
                break;
            default:
                break;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE
                || orientation == Configuration.ORIENTATION_PORTRAIT
                || newConfig.screenWidthDp != 0) {
            if (getActivity() != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // Same rule as initView: screen width minus 12 dp. The adapters
                // stay null until initView, hence the checks.
                contentWidth = metrics.widthPixels
                        - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0F, getResources().getDisplayMetrics());

                // The group gets the new item width and a layout pass, then adjustGridHeight uses
                // the same contentWidth, so width and height stay in proportion.
                if (calendarGroup != null) {
                    calendarGroup.itemWidth = contentWidth;
                    calendarGroup.requestLayout();
                }

                adjustGridHeight();

                if (prevGridAdapter != null) {
                    prevGridAdapter.updateItemWidth();
                }
                if (currentGridAdapter != null) {
                    currentGridAdapter.updateItemWidth();
                }
                if (nextGridAdapter != null) {
                    nextGridAdapter.updateItemWidth();
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocationHelper.getInstance(getContext()).stopUpdates();
        if (hotNewsView != null) {
            hotNewsView.stopAutoScroll();
        }
        if (voiceHelper != null) {
            voiceHelper.release();
        }
        EventBus.getDefault().unregister(this);
        getView();
        cancelRotation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ThemeChangedEvent event) {
        if (arcView != null && topShareText != null) {
            arcView.setColors(ColorUtils.getThemeColor(getContext(), R.color.theme_color_primary),
                    ColorUtils.getThemeColor(getContext(), R.color.theme_color_primary));
            topShareText.setBackgroundColor(ColorUtils.getThemeColor(getContext(), R.color.theme_color_primary));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.emui_fragment_homeyiji_home;
    }

    @Override
    public final void initView() {
        bannerPager = (BannerViewPager) getViewById(R.id.bvpBanner);
        mainLayout = (LinearLayout) getViewById(R.id.fl_main);
        topImage = (ImageView) getViewById(R.id.img_home_top);
        LinearLayout titleRl = (LinearLayout) getViewById(R.id.titleRl);
        timeText = (TextView) getViewById(R.id.tvTime);
        titleLayout = (LinearLayout) getViewById(R.id.llTitle);
        titleTime = (TextView) getViewById(R.id.tvTitleTime);
        titleBaziDate = (TextView) getViewById(R.id.tvTitleTime2);
        dayDescText = (TextView) getViewById(R.id.tvDayDesc);
        homeTopText = (NoshadowTextView) getViewById(R.id.tvHomeTop);
        todayButton = (TextView) getViewById(R.id.today);
        backToCalendarText = (TextView) getViewById(R.id.tvBackRili);
        rightImage = (RoundImageView) getViewById(R.id.imgRight);
        LinearLayout headLayout = (LinearLayout) getViewById(R.id.head_layout);
        scrollContainer = (ObservableScrollView) getViewById(R.id.sv_container);
        topContainer = (LinearLayout) getViewById(R.id.topLayout);
        LinearLayout riliLayout = (LinearLayout) getViewById(R.id.llRili);
        calendarGroup = (ThreeGroup) getViewById(R.id.threeGroup);
        nongliText = (TintTextView) getViewById(R.id.tvNongli2);
        jieqiNameText = (TextView) getViewById(R.id.tvJieqiName);
        jieqiText = (TextView) getViewById(R.id.tvJieqi);
        LinearLayout wnlAdLayout = (LinearLayout) getViewById(R.id.llWnladFragment);
        weekOfYearText = (TextView) getViewById(R.id.tvZhou);
        dateText = (TextView) getViewById(R.id.tvWeek);
        constellationText = (TextView) getViewById(R.id.tvXingzuo);
        baziText = (TextView) getViewById(R.id.tvBazi);
        yiText = (TextView) getViewById(R.id.yi);
        jiText = (TextView) getViewById(R.id.ji);
        festivalLayout = (LinearLayout) getViewById(R.id.rl_gjieri);
        weekRecycler = (WrapRecyclerView) getViewById(R.id.rcv_view);
        scrollBar = (RecyclerViewScrollBar) getViewById(R.id.scrollBar);
        LinearLayout homeAdLayout = (LinearLayout) getViewById(R.id.homeadFragment);
        tabLayout = (TabLayout) getViewById(R.id.tabLayout);
        viewPager = (ViewPager) getViewById(R.id.viewPager);
        hotNewsLayout = (LinearLayout) getViewById(R.id.llhotNews);
        hotNewsView = (VerticalTextview) getViewById(R.id.tvhotNews);
        topShareText = (TextView) getViewById(R.id.tvTopShare);
        arcView = (PerfectArcView) getViewById(R.id.bgArc);
        solarDigitOne = (TintImageView) getViewById(R.id.imgGongli1);
        solarDigitTwo = (TintImageView) getViewById(R.id.imgGongli2);
        topLeftLayout = (TintLinearLayout) getViewById(R.id.llTopLeft);
        topRightLayout = (TintLinearLayout) getViewById(R.id.llTopRight);
        pullHeadLayout = (MoreHeadLayout) getViewById(R.id.pullLayout);
        solarFrame = (FrameLayout) getViewById(R.id.flGongli);
        setModuleButton = (TintTextView) getViewById(R.id.tvSetModule);
        wnlDetailLayout = (LinearLayout) getViewById(R.id.llWnlDetail);
        yearButton = (ImageView) getViewById(R.id.imgRiliYear);
        dayTab = (RoundTextView) getViewById(R.id.rtDay);
        monthTab = (RoundTextView) getViewById(R.id.rtMonth);
        yearTab = (RoundTextView) getViewById(R.id.rtYear);
        dayViewFrame = (FrameLayout) getViewById(R.id.llDayView);
        monthViewLayout = (RoundLinearLayout) getViewById(R.id.llMonthView);
        yijiLayout = (RoundLinearLayout) getViewById(R.id.llYiji);
        LinearLayout rlTitle = (LinearLayout) getViewById(R.id.rlTitle);
        nongTab = (RoundTextView) getViewById(R.id.rtNong);
        guliTab = (RoundTextView) getViewById(R.id.rtGuli);
        weekTopLayout = (LinearLayout) getViewById(R.id.llWeekTop);
        eventLayout = (LinearLayout) getViewById(R.id.llEvent);
        weekText = (TextView) getViewById(R.id.tvWeek2);
        LinearLayout llFoRili = (LinearLayout) getViewById(R.id.llFoRili);
        LinearLayout llDaoRili = (LinearLayout) getViewById(R.id.llDaoRili);
        moreImage = (ImageView) getViewById(R.id.imgMore);
        starRecycler = (WrapRecyclerView) getViewById(R.id.rcvStar);
        shareImage = (ImageView) getViewById(R.id.imgShare);
        shareContainer = (LinearLayout) getViewById(R.id.shareLayout);
        wishText = (TextView) getViewById(R.id.tvWish2);
        TintTextView nlText = (TintTextView) getViewById(R.id.tvNl);
        voiceImage = (TintImageView) getViewById(R.id.imgVoiceWnl);

        // The saved province, city, county and coordinates seed the weather header before any
        // location update arrives.
        CallbackAdapter2 userPrefs = UserSession.instance;
        province = userPrefs.getProvince();
        cityName = userPrefs.getCity();
        countyName = userPrefs.getCounty();
        longitude = userPrefs.getLongitude();
        this.latitude = userPrefs.getLatitude();

        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new HomeTask(this, 3), delayMillis);
        arcView.setColors(ColorUtils.getThemeColor(getContext(), R.color.theme_color_primary),
                ColorUtils.getThemeColor(getContext(), R.color.theme_color_primary));
        topShareText.setBackgroundColor(ColorUtils.getThemeColor(getContext(), R.color.theme_color_primary));

        // Set before setupGrid runs below, so the grids get 12 dp spacing instead of the field's
        // initial 6 px.
        gridSpacing = AppUtils.dp(hostActivity, 12);
        // Inflated without a parent and later added as the header of weekRecycler, so its fields
        // must be bound here before use.
        View weatherView = inflater.inflate(R.layout.view_weather, null);
        cityText = (TextView) weatherView.findViewById(R.id.tv_city);
        tempText = (TextView) weatherView.findViewById(R.id.tv_temp);
        tempDescText = (TextView) weatherView.findViewById(R.id.tv_temp_desc);
        descriptionText = (TextView) weatherView.findViewById(R.id.tv_description);
        this.tempLayout = (RelativeLayout) weatherView.findViewById(R.id.rl_temp);
        weatherLayout = (LinearLayout) weatherView.findViewById(R.id.ll_weath);
        refreshLayout = (LinearLayout) weatherView.findViewById(R.id.ll_refresh);
        this.aqiText = (TextView) weatherView.findViewById(R.id.tv_aqi);

        // Example: a 1080 px screen at density 3 gives contentWidth 1080 − 36 = 1044 px.
        contentWidth = (screenWidth = AppUtils.getScreenWidth(hostActivity)) - AppUtils.dp(getContext(), 12);
        cellHeight = AppUtils.getDisplayMetrics(hostActivity).heightPixels / 6;
        // The weather block takes 21/60 of the screen width, 378 px on a 1080 px screen, with
        // wrap-content height (-2).
        int weatherWidth = screenWidth * 21 / 60;
        LinearLayout.LayoutParams weatherParams = new LinearLayout.LayoutParams(weatherWidth, -2);
        weatherLayout.setLayoutParams(weatherParams);

        weekRecycler.addHeaderView(weatherView);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        starRecycler.setLayoutManager(gridLayoutManager);
        starAdapter = new StarAdapter(getActivity());
        starRecycler.setAdapter(starAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        weekRecycler.setLayoutManager(linearLayoutManager);
        adMsgAdapter = new AdMsgAdapter(this, getActivity());
        weekRecycler.setAdapter(adMsgAdapter);

        // Add order defines child 0, 1, 2 as prev, centre and next, the order every other method
        // reads by index.
        calendarGroup.removeAllViews();
        prevGrid = new MyGridView(hostActivity);
        currentGrid = new MyGridView(hostActivity);
        nextGrid = new MyGridView(hostActivity);

        prevGridAdapter = new CalendarMonthAdapter(hostActivity);
        currentGridAdapter = new CalendarMonthAdapter(hostActivity);
        nextGridAdapter = new CalendarMonthAdapter(hostActivity);

        setupGrid(prevGrid, prevGridAdapter);
        setupGrid(currentGrid, currentGridAdapter);
        setupGrid(nextGrid, nextGridAdapter);

        calendarGroup.addView(prevGrid);
        calendarGroup.addView(currentGrid);
        calendarGroup.addView(nextGrid);

        com.tencent.mm.opensdk.modelbiz.AppUtils.setClickListeners(this,
                voiceImage,
                wishText,
                shareImage,
                yijiLayout,
                solarFrame,
                refreshLayout,
                this.tempLayout,
                timeText,
                topShareText,
                setModuleButton,
                yearButton,
                wnlDetailLayout,
                dayTab,
                monthTab,
                yearTab,
                guliTab,
                nongTab,
                moreImage);

        homeTopText.setSelected(true);

        // Both top blocks are inset by a quarter of the screen width from their outer edge; this
        // relies on their parent being a RelativeLayout.
        ViewGroup.MarginLayoutParams topLeftParams = (RelativeLayout.LayoutParams) topLeftLayout.getLayoutParams();
        topLeftParams.setMargins(screenWidth / 4, 0, 0, 0);
        topLeftLayout.setLayoutParams(topLeftParams);

        ViewGroup.MarginLayoutParams topRightParams = (RelativeLayout.LayoutParams) topRightLayout.getLayoutParams();
        topRightParams.setMargins(0, 0, screenWidth / 4, 0);
        topRightLayout.setLayoutParams(topRightParams);

        // The group's page-change callbacks go to HomeActionCallback; the today button uses
        // CalendarNavListener with mode 2.
        calendarGroup.listener = new HomeActionCallback(this);
        todayButton.setOnClickListener(new CalendarNavListener(this, 2));

        // These three values are the origin of page 498, and the first fill below depends on them.
        solarYear = CalendarUtils.getYear2();
        solarMonth = CalendarUtils.getMonth();
        todayDay = CalendarUtils.getToday();
        timeText.setText(String.format("%04d年%d月", solarYear, solarMonth));
        monthDay = String.format("%02d-%02d", solarMonth, todayDay);
        // "%2d" pads with a space, not a zero, so 3 March reads " 3月 5日".
        titleTime.setText(String.format("%2d月%2d日", solarMonth, todayDay) + " " + AppUtils.getWeekday());
        savedDay = todayDay;

        // Fill first, then size (the height depends on the new cell count), then draw the day
        // panel for selectedDate, which starts as todayDate.
        fillMonthGrid(basePosition, -7, currentGrid);
        adjustGridHeight();
        showDate(selectedDate);

        // With permission granted, locating starts and the saved names are not used here.
        // Otherwise the saved county, then the saved city, is shown with its weather; with
        // neither, the header shows the 获取本地天气 placeholder that the temperature click handler
        // checks for.
        if (XXPermissions.isGrantedPermission(hostActivity, PermissionLists.getAccessFineLocationPermission())) {
            startLocate();
        } else if (!TextUtils.isEmpty(countyName)) {
            cityText.setText(countyName);
            loadWeather(longitude, this.latitude);
        } else if (!TextUtils.isEmpty(cityName)) {
            cityText.setText(cityName);
            loadWeather(longitude, this.latitude);
        } else {
            cityText.setText("获取本地天气");
        }

        post(new HomeTask(this, 5));

        // A first weekday of 0 uses the 日-first header row; any other value uses the other header
        // layout.
        int firstDay = userPrefs.getWnlFirstDay();
        ViewGroup weekTopGroup = weekTopLayout;
        int layoutRes = firstDay == 0 ? R.layout.view_wnlfirstday_ri : R.layout.view_wnlfirstday_one;
        View firstDayView = inflater.inflate(layoutRes, weekTopGroup, false);
        weekTopGroup.addView(firstDayView);

        // The fragment opens on the month view, same as showMonthView.
        scrollToTop();

        dayViewFrame.setVisibility(View.GONE);
        monthViewLayout.setVisibility(View.VISIBLE);

        dayTab.setTextColor(ContextCompat.getColor(getContext(), R.color.tabcolor));
        monthTab.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

        // The speech helper's listener is bound to this fragment; onDestroy releases the helper.
        voiceHelper = TtsManager.getInstance(getContext());
        voiceHelper.setTarget(new androidx.work.impl.HostListener(12, this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TitleCheck event) {
        String date = event.title;
        showDate(date);
        selectedDate = date;
        todayButton.setVisibility(date.equals(todayDate) ? View.GONE : View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AreaHolder areaHolder) {
        RespArea.ZyArea area = areaHolder.area;
        if (area == null) return;

        // A null part becomes empty text, so showCityName falls back to the next name.
        countyName = area.getCounty() == null ? "" : "" + area.getCounty();
        cityName = area.getCity() == null ? "" : "" + area.getCity();
        province = area.getProvince() == null ? "" : "" + area.getProvince();
        // Longitude and latitude may be null or empty; loadWeather then requests nothing, and only
        // the name changes.
        longitude = area.getLon();
        latitude = area.getLat();

        showCityName();
        loadWeather(longitude, latitude);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfileChangedEvent event) {
        refreshToday();
    }
}
