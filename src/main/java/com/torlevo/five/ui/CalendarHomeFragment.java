/*
 * Drives a calendar home page: a swipeable three-month grid, a detail panel for the selected day
 * built with the nlf lunar calendar library, a scrolling hot-news line and a row of buttons.
 * initView finds the views, creates three 7-column grids with their own adapters and adds them to
 * threeGroup in previous/current/next order, and reads today's year, month and day. When the page
 * becomes visible, onLazyVisible fills the middle grid, sizes the group to five or six rows, and
 * passes currentDate through the TitleCheck handler. That handler is also reached through
 * EventBus; it calls updateDayInfo to rebuild every text and list in the detail panel and then
 * stores the date in currentDate, which the almanac link in onClick sends. updateDayInfo also
 * rebuilds speechText, which the voice button reads aloud.
 */
package com.torlevo.five.ui;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.LazyLoadFragment;
import app.bus.CallbackDispatcher;
import org.greenrobot.eventbus.Subscribe;
import app.calendar.CalendarDaoAdapter;
import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;
import app.clicks.ClickRouter;
import androidx.core.content.ContextCompat;
import app.AppContext;
import app.ui2.DateTimePickerDialog;
import app.ui2.YearCalendarDialog;
import app.event.ThemeChangedEvent;
import app.event.TitleCheck;
import app.callback3.MultiCallback;
import app.toast.ToastUtil;

import com.torlevo.five.R;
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

import com.nlf.calendar.EightChar;
import com.nlf.calendar.JieQi;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.Tao;
import com.nlf.calendar.TaoFestival;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import net.csdn.roundview.RoundLinearLayout;

/**
 * Fragment whose public fields hold the views found in initView plus the selected-date state
 * shared by grid binding, the detail panel and the click handlers.
 */
public class CalendarHomeFragment extends LazyLoadFragment {
    /**
     * The three month grids. initView adds them to threeGroup in this order, so the current-month
     * grid is child 1, which adjustGridHeight reads.
     */
    public MyGridView gridPrevMonth;
    public MyGridView gridCurrentMonth;
    public MyGridView gridNextMonth;

    /**
     * One adapter per grid. bindMonthGrid reads the adapter back from the grid it is given and
     * sets its items and selectedPosition.
     */
    public CalendarDaoAdapter prevAdapter = null;
    public CalendarDaoAdapter currentAdapter = null;
    public CalendarDaoAdapter nextAdapter = null;
    public ImageView imgHomeTop, imgRiliYear;
    public TextView tvTime, tvDayDesc;
    public TextView tvTitleTime;
    public TintView tvStatus;
    public TextView tvTitleTime2;
    public ImageView todayImage, imgMore;
    /**
     * Read only in initView, where it decides whether tvStatus is shown or gone.
     */
    public boolean statusVisible = true;
    public NoshadowTextView tvHomeTop;
    public LinearLayout llWeekTop;
    public LinearLayout llContainer;
    public BannerViewPager bvpBanner;
    public ThreeGroup threeGroup;
    public LinearLayout llJieqi, llWnlDetail, llHotNews, festivalContainer;
    public TintTextView tvJieQiTitle, tvJieQiMin;
    public TextView tvJieQiDay, tvWeek, tvZhou, tvXingzuo, tvBazi, tvYi, tvJi;
    public LinearLayout llYiji;
    public RoundLinearLayout llEvent;
    public TintTextView tvJieqi, tvNongli2, tvDaoLi;
    public TintImageView imgVoiceWnl;
    public TextView tvJieqiName;
    /**
     * Text passed to tts when the voice button is tapped. Each updateDayInfo call that gets this
     * far rebuilds it, so it describes the last day shown.
     */
    public String speechText;
    public TtsManager tts;
    /**
     * Usable width in pixels: the screen width less 12 dp, set in initView and used both as the
     * width of threeGroup and as the base of its height.
     */
    public int screenWidth;
    /**
     * voiceIdle is true while no speech started from the voice button is running; onClick flips it
     * on each tap.
     */
    public boolean voiceIdle = true, ready;
    public TintButton btnGood;
    public TintButton btnShare;
    public int lastItemIndex, lastColumnIndex, lastRowIndex;
    public VerticalTextview tvHotNews;
    /**
     * Display density from AppContext. adjustGridHeight multiplies it into the grid height.
     */
    public final float scale = AppContext.instance.getDensity();
    /**
     * Gap between grid rows. initView replaces the default 10 with 12 dp in pixels before the
     * grids are configured with it.
     */
    public int clickedPosition, selectedDay, verticalSpacing = 10;
    public RoundLinearLayout daoContainer2;
    public boolean pendingLoad, swipeForward;
    public boolean isLeap;
    public int timeType, selectedYear, selectedMonth;

    /**
     * monthTitleFormat fills the tvTime header, fullDateFormat the title line, dateFormat the
     * lunar date key in updateDayInfo and timeFormat the solar-term time. In fullDateFormat, %2d
     * pads a one-digit month or day with a space, not a zero.
     */
    public final String monthTitleFormat = "%04d年%d月", dateFormat = "%04d-%02d-%02d", monthDayFormat = "%02d-%02d", fullDateFormat = "%04d年%2d月%2d日", timeFormat = "%02d:%02d:%02d";
    /**
     * Today's date string from AppUtils, read once when the fragment is created. updateDayInfo
     * compares the selected date with it, so both must use the same year-month-day form.
     */
    public final String todayString = AppUtils.getToday();
    /**
     * Date last passed to the TitleCheck handler. It starts at today, and the almanac link in
     * onClick sends it.
     */
    public String currentDate = todayString;
    public int currentYear, currentMonth, currentDay;
    /**
     * Passed with currentYear and currentMonth to CalendarUtils.shiftYearMonth to pick the year
     * and month the middle grid shows when the page is first displayed.
     */
    public int startIndex = 498, selectedHour;
    /**
     * Cell list from the last bindMonthGrid call. It becomes the adapter's items list, so the
     * adapter and this field share one list object.
     */
    public ArrayList monthDays = null, dayItems = null;

    {
        // 编译结果未被使用
        Pattern.compile("^(\\d{2})(\\d{2})([\\s\\*])(.+)$");
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    /**
     * Only the visible case acts. The order matters: the middle grid is bound first because
     * adjustGridHeight reads the item count of that grid's adapter, and the detail panel is filled
     * after that.
     */
    @Override
    public final void onLazyVisible(boolean isVisible) {
        if (isVisible) {
            // The offset -7 is added to the count of leading cells to form the adapter's
            // selectedPosition; bindMonthGrid has a worked count.
            bindMonthGrid(startIndex, -7, gridCurrentMonth);
            adjustGridHeight();
            // The page opens on the selected day (today), as a tap on it shows it.
            onEventMainThread(new TitleCheck(currentDate, false));
            // A transaction is begun here and handed, with this fragment and the code 14, to a
            // task posted to run after 800 ms. This method does not commit it.
            androidx.fragment.app.FragmentManager fragmentManager = getFragmentManagerSafe();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new androidx.recyclerview.widget.PostedHostTask(this, transaction, 14), 800L);
        }
    }

    /**
     * Fills and starts the scrolling hot-news line. The list passed in is changed in place. When
     * MemberUtils.canAccessZysm is true, a membership prompt is appended for users who are not
     * activated, and a rating prompt is appended when shouldShowRating is true, both after any
     * items the caller supplied. The same list then goes to the click listener.
     */
    public final void setupHotNews(ArrayList hotNews) {
        RespAd.AdMsg msg;
        if (MemberUtils.canAccessZysm()) {
            if (!MemberUtils.isActivated()) {
                msg = new RespAd().new AdMsg();
                msg.setTitle("加入会员，尊享更多会员特权！");
                msg.setCode("我的会员");
                hotNews.add(msg);
            }

            if (MemberUtils.shouldShowRating()) {
                msg = new RespAd().new AdMsg();
                msg.setTitle("您的好评，对我们来说就是整个世界！");
                msg.setCode("让365小时光更好");
                hotNews.add(msg);
            }
        }

        // A list that is still empty, with no caller items and no prompts added, hides the whole
        // row instead of starting an empty scroller.
        if (hotNews.size() > 0) {
            this.llHotNews.setVisibility(View.VISIBLE);
            // Titles are collected in the list's own order, so text i in the scroller and item i
            // of hotNews describe the same message.
            ArrayList<String> titles = new ArrayList<String>();
            Iterator iterator = hotNews.iterator();
            while (iterator.hasNext()) {
                // Each element is cast to RespAd.AdMsg; an element of any other type throws
                // ClassCastException here.
                RespAd.AdMsg item = (RespAd.AdMsg) (iterator.next());
                titles.add(item.getTitle());
            }

            // Views from an earlier call are cleared first. initTextSwitcher runs after the text
            // list and style are set, and auto scroll starts last, once the click listener is
            // attached.
            this.tvHotNews.removeAllViews();
            tvHotNews.setTextList(titles);
            tvHotNews.setTextStyle(15.0f, ContextCompat.getColor(getContext(), R.color.txtcolor));
            tvHotNews.initTextSwitcher();
            tvHotNews.setAnimTime(600L);
            tvHotNews.itemClickListener = new HotNewsClickListener(this, hotNews);
            tvHotNews.startAutoScroll();
        } else {
            this.llHotNews.setVisibility(View.GONE);
        }
    }

    /**
     * Loads one month's cells into the given grid. The year and month come from shifting
     * currentYear/currentMonth by startIndex through CalendarUtils. getFirstDayOfMonth returns the
     * value getMonthDays uses to lay out the cells, and that layout can include cells from the
     * neighbouring months.
     */
    public final void bindMonthGrid(int startIndex, int offset, GridView gridView) {
        int year = CalendarUtils.shiftYearMonth(startIndex, currentYear, currentMonth, "year");
        int month = CalendarUtils.shiftYearMonth(startIndex, currentYear, currentMonth, "month");
        String monthInfo = CalendarUtils.getFirstDayOfMonth(year, month);

        // If getMonthDays throws, the message is shown as a toast and monthDays keeps the list
        // from the previous call.
        try {
            monthDays = CalendarUtils.getMonthDays(month, monthInfo);
        } catch (Exception e) {
            ToastUtil.show("" + (e.getMessage()));
        }

        // 统计本月第一天之前的格子数（从 -1 开始计）
        Iterator iterator = monthDays.iterator();
        // Starting at -1, the loop ends holding the index of the last cell before day 1. For
        // example, a month whose first three cells belong to the previous month leaves it at 2,
        // and with the offset -7 from onLazyVisible, selectedPosition becomes -5. If the first
        // cell is already in the month it stays -1; if no cell is, it ends at size - 1.
        int leadingIndex = -1;
        while (iterator.hasNext()) {
            if (((CalendarDay) (iterator.next())).isThisMonth()) {
                break;
            }
            ++leadingIndex;
        }

        // The grid must already hold a CalendarDaoAdapter, as set up in initView.
        CalendarDaoAdapter adapter = (CalendarDaoAdapter) (gridView.getAdapter());
        // selectedPosition is set and announced first. Then items is swapped and announced again,
        // so the grid redraws against the new month's cells.
        adapter.selectedPosition = leadingIndex + offset;
        adapter.notifyDataSetChanged();
        adapter.items = this.monthDays;
        adapter.notifyDataSetChanged();

        // A new click listener is attached on each bind. It carries the grid, the year and month
        // computed above, and the code 1.
        gridView.setOnItemClickListener(new CalendarItemClickListener3(this, gridView, year, month, 1));
    }

    /**
     * Resizes threeGroup to fit the middle grid. With screenWidth 1068 and scale 3.0: 1068 / 7 =
     * 152 by integer division, times 6 rows = 912, times 3.0 = 2736, plus 5 gaps of
     * verticalSpacing 36 = 2912 pixels. A five-row month gives 152 * 5 * 3.0 + 4 * 36 = 2424. The
     * width is always screenWidth, and the group is centred.
     */
    public final void adjustGridHeight() {
        // Does nothing if threeGroup or its second child is missing. Otherwise child 1 must be a
        // MyGridView with a CalendarDaoAdapter whose items are set, so bindMonthGrid has to run
        // first.
        if (threeGroup != null) {
            View middleChild = threeGroup.getChildAt(1);
            if (middleChild != null) {
                View middleGrid = threeGroup.getChildAt(1);
                ArrayList itemCount = ((CalendarDaoAdapter) ((MyGridView) middleGrid).getAdapter()).items;
                FrameLayout.LayoutParams sixRowParams;
                FrameLayout.LayoutParams fiveRowParams;
                // 超过 35 个格子时按 6 行计算高度，否则按 5 行
                if (itemCount.size() > 35) {
                    int gridHeight = (int) ((float) (this.screenWidth / 7 * 6) * this.scale);
                    // Six rows have five gaps between them.
                    int totalHeight = gridHeight + this.verticalSpacing * 5;
                    sixRowParams = new FrameLayout.LayoutParams(this.screenWidth, totalHeight);
                    sixRowParams.gravity = Gravity.CENTER;
                    this.threeGroup.setLayoutParams(sixRowParams);
                } else {
                    int gridHeight = (int) ((float) (this.screenWidth / 7 * 5) * this.scale);
                    // Five rows have four gaps.
                    int totalHeight = gridHeight + this.verticalSpacing * 4;
                    fiveRowParams = new FrameLayout.LayoutParams(this.screenWidth, totalHeight);
                    fiveRowParams.gravity = Gravity.CENTER;
                    this.threeGroup.setLayoutParams(fiveRowParams);
                }
            }
        }
    }

    /**
     * Rebuilds the detail panel for a date s, given as year-month-day and split on '-'. An empty s
     * returns at once. Any exception, such as a part that is not a number or fewer than three
     * parts, is printed and stops the rebuild part-way; views set earlier in the same call keep
     * their new values, and the rest keep the previous date's. The nlf Solar, Lunar and EightChar
     * objects built first feed every later step.
     */
    public final void updateDayInfo(String s) {
        String today = todayString;
        String tev;

        if (!(TextUtils.isEmpty(s))) {
            try {
                String[] ymd = s.split("-");
                Solar solar = new Solar(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
                Lunar lunarDay = solar.getLunar();
                EightChar ec = lunarDay.getEightChar();
                // zhou is kept in a variable because it is both shown and spoken in speechText.
                String zhou = "第" + AppUtils.getWeekOfYear(s) + "周 ";
                tvZhou.setText(AppUtils.fromHtml(zhou));

                // 干支年月日及属相
                tvBazi.setText(ec.getYearGan() + ec.getYearZhi() + "年 " + ec.getMonthGan() + ec.getMonthZhi()
                        + "月 " + ec.getDayGan() + ec.getDayZhi() + "日 [属"
                        + lunarDay.getYearShengXiaoExact() + "]");
                tvNongli2.setText(lunarDay.getMonthInChinese() + "月" + lunarDay.getDayInChinese());

                // The second title line follows the selected date only when that date is today;
                // for any other date it keeps its last text.
                if (s.equals(today)) {
                    tvTitleTime2.setText(ec.getYearGan() + ec.getYearZhi() + "年 " + lunarDay.getMonthInChinese() + "月"
                            + lunarDay.getDayInChinese());
                }

                tvWeek.setText("星期" + solar.getWeekInChinese());
                String ev = AppUtils.getRelativeDayLabel(today, s);

                // 与今天的相对描述，今天则隐藏
                if (!TextUtils.isEmpty(ev)) {
                    if (ev.equals("今天")) {
                        tvDayDesc.setVisibility(View.GONE);
                        tvDayDesc.setText("");
                    } else {
                        tvDayDesc.setVisibility(View.VISIBLE);
                        tvDayDesc.setText(ev + "");
                    }
                } else {
                    // An empty label hides tvDayDesc without clearing its text, unlike the 今天 case
                    // above.
                    tvDayDesc.setVisibility(View.GONE);
                }

                tvXingzuo.setText(solar.getXingZuo() + "座");
                // getJieQi is empty unless s itself is a solar-term day, and that decides between
                // the two branches below.
                tev = lunarDay.getJieQi();

                // 当前节气
                JieQi tomorrow;
                JieQi prev;
                tomorrow = lunarDay.getNextJieQi(true);// 下个节气

                // 上个节气
                prev = lunarDay.getPrevJieQi(true);

                // Not a term day: the card shows the next term's name, its exact time built from
                // the Solar's hour, minute and second, and its date with a label relative to
                // today. tvJieqiName joins the previous term, 节气，, that label and the next term.
                if (TextUtils.isEmpty(tev)) {// 当天不是节气
                    tvJieqi.setText("农历");
                    tvJieqi.setVisibility(View.VISIBLE);
                    // ev is reused for the next term's date, replacing the label computed for s
                    // above.
                    ev = AppUtils.getRelativeDayLabel(today, tomorrow.getSolar().toYmd());
                    tvJieqiName.setText(prev + "节气，" + ev + tomorrow);

                    tvJieQiTitle.setText(tomorrow.getName());// 下一个节气
                    tvJieQiMin.setText(String.format(timeFormat, tomorrow.getSolar().getHour(), tomorrow.getSolar().getMinute(), tomorrow.getSolar().getSecond()));

                    tvJieQiDay.setText(tomorrow.getSolar().toYmd() + " 周"
                            + tomorrow.getSolar().getWeekInChinese() + " " + ev);// 下一节气
                } else {
                    // Term day: the card shows this term with the time and date from
                    // getCurrentJieQi, and tapping tvJieqi opens a link for the term with code 0.
                    tvJieqiName.setText("今天：" + tev);
                    tvJieqi.setText("" + tev);
                    tvJieqi.setVisibility(View.VISIBLE);
                    tvJieqi.setOnClickListener(new OpenLinkClickListener(this, tev, 0));
                    JieQi currentJieQi = lunarDay.getCurrentJieQi();

                    tvJieQiTitle.setText(tev);// 当前节气
                    tvJieQiMin.setText(String.format(timeFormat, currentJieQi.getSolar().getHour(), currentJieQi.getSolar().getMinute(), currentJieQi.getSolar().getSecond()));
                    tvJieQiDay.setText(currentJieQi.getSolar().toYmd() + " 周"
                            + currentJieQi.getSolar().getWeekInChinese());// 当前节气
                }

                // This listener is set in both branches; on days that are not term days, tev is
                // empty.
                tvJieqiName.setOnClickListener(new OpenLinkClickListener(this, tev, 1));
                // Lunar date key for the event lookup. This library returns a negative getMonth
                // for a leap month, so Math.abs writes a leap fourth month (-4) as 04, the same
                // key as the plain fourth month.
                String date = String.format(dateFormat, lunarDay.getYear(), Math.abs(lunarDay.getMonth()),
                        lunarDay.getDay());
                // Events are looked up with both the solar date s and the lunar key, and each is
                // rewrapped by getNewEventBean for s before setEventDatasView renders it. llEvent
                // is hidden first, so a date with no events does not keep the previous date's list
                // on screen.
                ArrayList events = AdListBuilder.getEvents(s, date);
                llEvent.setVisibility(View.GONE);
                if (events.size() > 0) {
                    ArrayList<EventBean> eventBeans = new ArrayList<EventBean>();
                    Iterator iterator = events.iterator();
                    while (iterator.hasNext()) {
                        EventBean bean = (EventBean) iterator.next();
                        eventBeans.add(EventDescriptionUtils.getNewEventBean(bean, s));
                    }
                    EventDescriptionUtils.setEventDatasView(getHostActivity(), llEvent, eventBeans);
                }
                // Taoist calendar data for the lunar day. Its toString fills tvDaoLi, and its
                // festival list and day flags drive the cards below.
                Tao daoFo = lunarDay.getTao();
                ArrayList<TaoFestival> festivalToday = (ArrayList<TaoFestival>) daoFo.getFestivals();

                tvDaoLi.setText(daoFo.toString());

                // The container is hidden and emptied on every call, then shown again only when at
                // least one card is added, so cards never pile up across dates.
                festivalContainer.setVisibility(View.GONE);
                festivalContainer.removeAllViews();
                if (festivalToday != null && festivalToday.size() > 0) {

                    festivalContainer.setVisibility(View.VISIBLE);
                    Iterator iterator = festivalToday.iterator();
                    // One card per named festival, each routed through ClickRouter with code 12.
                    while (iterator.hasNext()) {
                        TaoFestival festival = (TaoFestival) iterator.next();

                        // 道教节日
                        View daoF = inflater.inflate(
                                R.layout.view_jieri_daofo, festivalContainer,
                                false);
                        TextView tvDaoFo = (TextView) daoF
                                .findViewById(R.id.tvDaoFo);
                        TextView tvRemark = (TextView) daoF
                                .findViewById(R.id.tvDaoFoRemark);
                        tvDaoFo.setText("" + festival.getName());
                        daoF.setOnClickListener(new ClickRouter(this, festival, 12));
                        festivalContainer.addView(daoF);
                    }
                }

                // The flag checks from here on are independent, so one day can add several cards
                // after the named festivals. Each one inflates the same card layout, sets a fixed
                // title and description, and passes its own code, 3 to 10, to
                // FestivalLinkClickListener.
                if (daoFo.isDaySanHui()) {// 三会日

                    // 道教节日
                    festivalContainer.setVisibility(View.VISIBLE);
                    View daoF = inflater.inflate(R.layout.view_jieri_daofo, festivalContainer,
                            false);
                    TextView tvDaoFo = (TextView) daoF
                            .findViewById(R.id.tvDaoFo);
                    TextView tvRemark = (TextView) daoF
                            .findViewById(R.id.tvDaoFoRemark);

                    tvDaoFo.setText("三会日");
                    tvRemark.setText("正月七日，名：举迁赏会，此日上元赐福，天官同地水二官考校罪福。\n" +
                            "七月七日，名：庆生中会，此日中元赦罪，地官同天水二官考校罪福。\n" +
                            "十月十五日，名：建生大会，此日下元解厄，水官同天地二官考校罪福。\n" +
                            "其三会之日，三官考核功过，三魂攒送生人善恶。又谓之三魂会日，宜焚香忏过。\n");
                    daoF.setOnClickListener(new FestivalLinkClickListener(this, 3));
                    festivalContainer.addView(daoF);
                }

                if (daoFo.isDaySanYuan()) {// 三元日

                    // 道教节日
                    festivalContainer.setVisibility(View.VISIBLE);
                    View daoF = inflater.inflate(R.layout.view_jieri_daofo,
                            festivalContainer, false);
                    TextView tvDaoFo = (TextView) daoF
                            .findViewById(R.id.tvDaoFo);
                    TextView tvRemark = (TextView) daoF
                            .findViewById(R.id.tvDaoFoRemark);

                    tvDaoFo.setText("三元日");
                    tvRemark.setText("正月十五，上元节；七月十五，中元节，十月十五，下元节。\n" +
                            "其三元之日，天地水三官二十七府百二十曹之神，先于三会日考校罪福，至三元日上奏金阙，以降祸福。其日可行道建斋，修身谢过。\n");
                    daoF.setOnClickListener(new FestivalLinkClickListener(this, 4));
                    festivalContainer.addView(daoF);
                }

                if (daoFo.isDayBaJie()) {// 八节日

                    // 道教节日
                    festivalContainer.setVisibility(View.VISIBLE);
                    View daoF = inflater.inflate(R.layout.view_jieri_daofo,
                            festivalContainer, false);
                    TextView tvDaoFo = (TextView) daoF
                            .findViewById(R.id.tvDaoFo);
                    TextView tvRemark = (TextView) daoF
                            .findViewById(R.id.tvDaoFoRemark);

                    tvDaoFo.setText("八节日");
                    tvRemark.setText("立春：东北方度仙上圣天尊同梵炁始青天君下降。\n" +
                            "春分：东方玉宝星上天尊同青帝九炁天君下降。\n" +
                            "立夏：东南方好生度命天尊同梵炁始丹天君下降。\n" +
                            "夏至：南方玄真万福天尊同赤帝三炁天君下降。\n" +
                            "立秋：西南方太灵虚皇天尊同梵炁始素天君下降。\n" +
                            "秋分：西方太妙至极天尊同白帝七炁天君下降。\n" +
                            "立冬：西北方无量太华天尊同梵炁始玄天君下降。\n" +
                            "冬至：北方玄上玉宸天尊同黑帝五炁天君下降。\n" +
                            "其曰八极天尊天君同下人问，录人罪福，观察善恶。\n");
                    daoF.setOnClickListener(new FestivalLinkClickListener(this, 5));
                    festivalContainer.addView(daoF);

                }

                if (daoFo.isDayWuLa()) {// 五腊日

                    // 道教节日
                    festivalContainer.setVisibility(View.VISIBLE);
                    View daoF = inflater.inflate(R.layout.view_jieri_daofo,
                            festivalContainer, false);
                    TextView tvDaoFo = (TextView) daoF
                            .findViewById(R.id.tvDaoFo);
                    TextView tvRemark = (TextView) daoF
                            .findViewById(R.id.tvDaoFoRemark);

                    tvDaoFo.setText("五腊日");
                    tvRemark.setText("正月一日，名天腊，此日五帝会于东方九炁青天。\n" +
                            "五月五日，名地腊，此日五帝会于南方三炁丹天。\n" +
                            "七月七日，名道德腊，此日五帝会于西方七炁素天。\n" +
                            "十月一日，名民岁腊，此日五帝会于北方五炁黑天。\n" +
                            "十一月八日，名王侯腊，此日五帝会于上方玄都玉京。\n" +
                            "其五帝攒会之日，此日酆都北阴天帝考校鬼魂，查生人祖考及见世子孙所行善恶，以定罪福。此日皆累生人，宜当醮谢，须凭法力祭祀，追赎涂苦，一一得福，常日祭祀，不可享也。\n");
                    daoF.setOnClickListener(new FestivalLinkClickListener(this, 6));
                    festivalContainer.addView(daoF);
                }

                if (daoFo.isDayBaHui()) {// 八会日

                    // 道教节日
                    festivalContainer.setVisibility(View.VISIBLE);
                    View daoF = inflater.inflate(R.layout.view_jieri_daofo,
                            festivalContainer, false);
                    TextView tvDaoFo = (TextView) daoF
                            .findViewById(R.id.tvDaoFo);
                    TextView tvRemark = (TextView) daoF
                            .findViewById(R.id.tvDaoFoRemark);

                    tvDaoFo.setText("八会日");
                    tvRemark.setText("天会丙午，地会壬午，人会壬子，日会庚午，月会庚申，星辰会辛酉，五行会甲辰，四时会甲戌。\n" +
                            "其节会宜斋戒焚香，醮告星辰，看经拜忏，祭祀先灵，可以延年益算。\n");
                    daoF.setOnClickListener(new FestivalLinkClickListener(this, 7));
                    festivalContainer.addView(daoF);

                }

                if (daoFo.isDayMingWu()) {// 明戊日

                    // 道教节日
                    festivalContainer.setVisibility(View.VISIBLE);
                    View daoF = inflater.inflate(R.layout.view_jieri_daofo,
                            festivalContainer, false);
                    TextView tvDaoFo = (TextView) daoF
                            .findViewById(R.id.tvDaoFo);
                    TextView tvRemark = (TextView) daoF
                            .findViewById(R.id.tvDaoFoRemark);

                    tvDaoFo.setText("明戊日");
                    tvRemark.setText("戊日为禁忌日，道场会在戊日休息。戊日又分为明戊日、暗戊日。\n" +
                            "明戊日即天干为“戊”的日子。\n" +
                            "暗戊日则按口诀推算：\n" +
                            "正羊（未日）二犬（戍日）三在辰，四月期间不犯寅，五午六子七鸡（酉日）位，八月周流又到申，九蛇（巳日）十猪（亥日）十一兔（卯日），十二牛头（丑日）重千斤。\n");
                    daoF.setOnClickListener(new FestivalLinkClickListener(this, 8));
                    festivalContainer.addView(daoF);
                }

                // Shares its description text with the 明戊日 card above but uses code 9 instead of
                // 8.
                if (daoFo.isDayAnWu()) {// 暗戊日

                    // 道教节日
                    festivalContainer.setVisibility(View.VISIBLE);
                    View daoF = inflater.inflate(R.layout.view_jieri_daofo,
                            festivalContainer, false);
                    TextView tvDaoFo = (TextView) daoF
                            .findViewById(R.id.tvDaoFo);
                    TextView tvRemark = (TextView) daoF
                            .findViewById(R.id.tvDaoFoRemark);

                    tvDaoFo.setText("暗戊日");
                    tvRemark.setText("戊日为禁忌日，道场会在戊日休息。戊日又分为明戊日、暗戊日。\n" +
                            "明戊日即天干为“戊”的日子。\n" +
                            "暗戊日则按口诀推算：\n" +
                            "正羊（未日）二犬（戍日）三在辰，四月期间不犯寅，五午六子七鸡（酉日）位，八月周流又到申，九蛇（巳日）十猪（亥日）十一兔（卯日），十二牛头（丑日）重千斤。\n");
                    daoF.setOnClickListener(new FestivalLinkClickListener(this, 9));
                    festivalContainer.addView(daoF);
                }

                if (daoFo.isDayTianShe()) {// 天赦日

                    // 道教节日
                    festivalContainer.setVisibility(View.VISIBLE);
                    View daoF = inflater.inflate(R.layout.view_jieri_daofo,
                            festivalContainer, false);
                    TextView tvDaoFo = (TextView) daoF
                            .findViewById(R.id.tvDaoFo);
                    TextView tvRemark = (TextView) daoF
                            .findViewById(R.id.tvDaoFoRemark);

                    tvDaoFo.setText("天赦日");
                    tvRemark.setText("天赦日，四时专气、生育万物、免罪赦过、天帝赦免众生罪过吉日，最利于消灾化煞，祈福延寿。天赦日最忌杀生，遇此日婚娶、宴请不要肆意杀生，尽量提前购买三净肉以备使用或者干脆素宴。\n" +
                            "天赦日规则：\n" +
                            "春戊寅、夏甲午、秋戊申、冬甲子。\n");
                    daoF.setOnClickListener(new FestivalLinkClickListener(this, 10));
                    festivalContainer.addView(daoF);
                }

                // The upcoming-festival list is rebuilt the same way: hidden and cleared, then
                // filled.
                daoContainer2.setVisibility(View.GONE);
                daoContainer2.removeAllViews();

                // 向后查找最近 6 个有道教节日的日期
                ArrayList<ArrayList<TaoFestival>> daoFolist = new ArrayList<>();
                ArrayList<Solar> calendars = new ArrayList<>();
                int addcount = 0;
                int index = 0;
                // The loop has no day limit. It steps one day at a time from the day after s and
                // ends only once six days with at least one festival have been found, so both
                // lists end with six matching entries.
                while (addcount < 6) {
                    index++;

                    Solar nextDay = solar.next(index);
                    Tao day = nextDay.getLunar().getTao();
                    ArrayList<TaoFestival> daoFolist2 = (ArrayList<TaoFestival>) day.getFestivals();
                    if (daoFolist2 != null && daoFolist2.size() > 0) {
                        addcount++;

                        calendars.add(nextDay);
                        daoFolist.add(daoFolist2);
                    }
                }

                // daoFolist and calendars were filled together, so index ii pairs a day with its
                // festivals.
                for (int ii = 0; ii < daoFolist.size(); ii++) {
                    daoContainer2.setVisibility(View.VISIBLE);
                    ArrayList<TaoFestival> daofs = daoFolist.get(ii);
                    Solar day = calendars.get(ii);
                    View daoView = inflater.inflate(R.layout.view_jieri_daofo2, daoContainer2, false);
                    TextView tvName = (TextView) daoView.findViewById(R.id.tvName);
                    TextView tvTime = (TextView) daoView.findViewById(R.id.tvTime);
                    TextView tvDays = (TextView) daoView.findViewById(R.id.tvDays);
                    StringBuffer name = new StringBuffer();
                    Iterator iterator = daofs.iterator();
                    while (iterator.hasNext()) {
                        TaoFestival festival = (TaoFestival) iterator.next();
                        // Names are joined one per line, and trim then drops the final newline.
                        name.append(festival.getName() + "\n");
                    }
                    tvName.setText(name.toString().trim());
                    tvTime.setText(day.toYmd() + "  " + day.getLunar().getMonthInChinese() + "月"
                            + day.getLunar().getDayInChinese() + "  星期" + day.getWeekInChinese());

                    // The days-away label here is relative to s, not to today as on the solar-term
                    // card.
                    tvDays.setText(AppUtils.getRelativeDayLabel(s, day.toYmd()));
                    daoContainer2.addView(daoView);
                }

                // Spoken summary: greeting, solar month and day, lunar month and day, the stems
                // and branches of year, month and day, then the week number and the weekday, with
                // '...' and '..' between the parts.
                speechText = AppUtils.getGreeting() + "... 今天是" + solar.getMonth() + "月" + solar.getDay() + "日"
                        + "... 农历" + lunarDay.getMonthInChinese() + "月" + lunarDay.getDayInChinese()
                        + "... " + ec.getYearGan() + ec.getYearZhi() + "年.. " + ec.getMonthGan()
                        + ec.getMonthZhi() + "月.. " + ec.getDayGan() + ec.getDayZhi() + "日... "
                        + zhou + "... 星期" + solar.getWeekInChinese();

                List<String> yi = lunarDay.getDayYi();
                StringBuffer yiSb = new StringBuffer();
                // Suitable activities are joined with a trailing space after each; an empty list
                // falls back to 诸事不宜. The unsuitable list below follows the same pattern with
                // 诸事有忌.
                Iterator yiIterator = yi.iterator();
                while (yiIterator.hasNext()) {
                    String yiItem = (String) yiIterator.next();
                    yiSb.append(yiItem + " ");
                }

                String yidayi = !(TextUtils.isEmpty(yiSb.toString())) ? yiSb.toString() : "诸事不宜";
                tvYi.setText(yidayi);
                List<String> ji = lunarDay.getDayJi();
                StringBuffer jiSb = new StringBuffer();
                Iterator jiIterator = ji.iterator();
                while (jiIterator.hasNext()) {
                    String jiItem = (String) jiIterator.next();
                    jiSb.append(jiItem + " ");
                }

                String jx = !(TextUtils.isEmpty(jiSb.toString())) ? jiSb.toString() : "诸事有忌";
                if (lunarDay.getFoto().isDayYangGong()) {// 杨公忌日
                    jx = jx + " 杨公忌";
                }

                if (!(TextUtils.isEmpty(jx))) {
                    // Adds a red "详情>" link through an HTML font tag. The &nbsp; entities keep the
                    // gap from collapsing when the HTML is parsed.
                    tvJi.setText(AppUtils.fromHtml(jx + "<font  color=#d04040>&nbsp; &nbsp;  详情></font>"));
                } else {
                    tvJi.setText(AppUtils.fromHtml("诸事有忌<font  color=#d04040>&nbsp; &nbsp;  详情></font>"));
                }

                // The voice button is made visible only once the panel has been built this far, so
                // a date that fails earlier leaves the button as it was.
                imgVoiceWnl.setVisibility(View.VISIBLE);
                String toString = lunarDay.toString();
                String dayShengXiao = lunarDay.getDayShengXiao();
                String dayChongShengXiao = lunarDay.getDayChongShengXiao();
                String daySha = lunarDay.getDaySha();
            } catch (Exception e) {
                e.printStackTrace();

            }
        } else {
            return;
        }
    }

    /**
     * Handles clicks for the views registered in initView. The view id chooses the action: open
     * another page, show a dialog, start or stop speech, or close the host activity.
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSetModule:
                AdMsgRouter.startNormalFragment(hostActivity, "编辑模块");
                break;
            case R.id.llYiji:
            case R.id.llWnlDetail:// 日期信息
                // 黄历
                AdMsgRouter.startNormalFragmentWithParam(hostActivity, "黄历", currentDate);
                break;
            case R.id.tvTime:// 日期时间选择
                // The picker starts at the device's current date and hour, not at the selected
                // date. Calendar.MONTH is zero-based, hence month + 1, and selectedHour is passed
                // as the last value.
                Calendar ca = Calendar.getInstance();

                int year = ca.get(Calendar.YEAR);// 获取年份
                int month = ca.get(Calendar.MONTH);// 获取月份
                int day = ca.get(Calendar.DATE);// 获取日
                int hour = ca.get(Calendar.HOUR_OF_DAY);
                DateTimePickerDialog pickerDialog = new DateTimePickerDialog(hostActivity, year, month + 1, day, hour, selectedHour);
                // The picker's result goes to a callbacks.CallbackDispatcher with code 22. This is
                // a different class from the app.bus CallbackDispatcher the year dialog uses
                // below.
                pickerDialog.listener = new callbacks.CallbackDispatcher(22, this);
                pickerDialog.build().show();
                break;
            case R.id.imgRiliYear:// 选择年份
                YearCalendarDialog yearDialog = new YearCalendarDialog(hostActivity);
                yearDialog.yearHelper = new CallbackDispatcher(22, this);
                yearDialog.build().show();
                break;
            case R.id.imgVoiceWnl:// 引擎朗读
                // Each tap flips voiceIdle, so taps alternate between reading speechText and
                // stopping.
                if (voiceIdle) {
                    voiceIdle = false;
                    tts.speak(speechText);
                } else {
                    voiceIdle = true;
                    tts.stopSpeaking();
                }
                break;
            case R.id.imgMore:
                hostActivity.finish();
                break;
            case R.id.llJieqi:// 节气说明
                AdMsgRouter.openWebPage(getContext(), "http://h5.solarterms.example:8091/solar/index.html", "");
                break;

        }
    }

    /**
     * After the base teardown, stops the hot-news auto scroll and releases the speech engine. Both
     * are null-checked, so teardown still runs if either was never set.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (tvHotNews != null) {
            tvHotNews.stopAutoScroll();
        }

        if (tts != null) {
            tts.release();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_homeyiji_home3_dao;
    }

    /**
     * Finds views, wires clicks, builds the three grids and writes today's header. It must run
     * before onLazyVisible, because bindMonthGrid and adjustGridHeight use the grids, screenWidth
     * and verticalSpacing set here.
     */
    @Override
    public final void initView() {

        LinearLayout fl_main = getViewById(R.id.fl_main);

        TintRelativeLayout titleRl = getViewById(R.id.titleRl);
        imgHomeTop = getViewById(R.id.imgHomeTop);
        imgRiliYear = getViewById(R.id.imgRiliYear);
        tvTime = getViewById(R.id.tvTime);
        LinearLayout llTitle = getViewById(R.id.llTitle);
        tvTitleTime = getViewById(R.id.tvTitleTime);
        tvTitleTime2 = getViewById(R.id.tvTitleTime2);
        tvDayDesc = getViewById(R.id.tvDayDesc);
        todayImage = getViewById(R.id.today);
        tvHomeTop = getViewById(R.id.tvHomeTop);
        TextView tvBackRili = getViewById(R.id.tvBackRili);
        imgMore = getViewById(R.id.imgMore);
        RoundAngleImageView imgRight = getViewById(R.id.imgRight);

        MoreHeadLayout pullLayout = getViewById(R.id.pullLayout);
        LinearLayout head_layout = getViewById(R.id.head_layout);
        bvpBanner = getViewById(R.id.bvpBanner);

        ObservableScrollView sv_container = getViewById(R.id.sv_container);
        TintLinearLayout topLayout = getViewById(R.id.topLayout);
        LinearLayout llRili = getViewById(R.id.llRili);
        llWeekTop = getViewById(R.id.llWeekTop);
        threeGroup = getViewById(R.id.threeGroup);
        llJieqi = getViewById(R.id.llJieqi);
        tvJieQiTitle = getViewById(R.id.tvJieQiTitle);
        tvJieQiMin = getViewById(R.id.tvJieQiMin);
        tvJieQiDay = getViewById(R.id.tvJieQiDay);
        llYiji = getViewById(R.id.llYiji);
        LinearLayout rlTitle = getViewById(R.id.rlTitle);

        LinearLayout llNongli2 = getViewById(R.id.llNongli2);
        tvJieqi = getViewById(R.id.tvJieqi);
        tvNongli2 = getViewById(R.id.tvNongli2);
        imgVoiceWnl = getViewById(R.id.imgVoiceWnl);
        tvJieqiName = getViewById(R.id.tvJieqiName);
        LinearLayout llWnladFragment = getViewById(R.id.llWnladFragment);
        tvZhou = getViewById(R.id.tvZhou);
        tvWeek = getViewById(R.id.tvWeek);
        tvXingzuo = getViewById(R.id.tvXingzuo);
        tvBazi = getViewById(R.id.tvBazi);
        llWnlDetail = getViewById(R.id.llWnlDetail);
        tvYi = getViewById(R.id.yi);
        tvJi = getViewById(R.id.ji);
        LinearLayout rl_gjieri = getViewById(R.id.rl_gjieri);
        llHotNews = getViewById(R.id.llhotNews);// 热门讨论
        tvHotNews = getViewById(R.id.tvhotNews);
        llEvent = getViewById(R.id.llEvent);
        tvDaoLi = getViewById(R.id.tvDaoLi);
        festivalContainer = getViewById(R.id.rl_daojieri);
        daoContainer2 = getViewById(R.id.rl_daojieri2);

        btnGood = getViewById(R.id.btnGood);
        btnShare = getViewById(R.id.btnShare);
        tvStatus = getViewById(R.id.tvStatus);

        // Set before the grids are configured, because they read it.
        verticalSpacing = AppUtils.dpToPx(hostActivity, 12);
        llYiji.setOnClickListener(this);
        tvHomeTop.setSelected(true);
        tvTime.setOnClickListener(this);
        imgMore.setOnClickListener(this);

        imgRiliYear.setOnClickListener(this);
        llWnlDetail.setOnClickListener(this);
        llJieqi.setOnClickListener(this);
        imgVoiceWnl.setOnClickListener(this);
        screenWidth = AppUtils.getScreenWidth(hostActivity) - AppUtils.dpToPx(getContext(), 12);
        int screenHeight = AppUtils.getDisplayMetrics(hostActivity).heightPixels;
        // Any children from the layout are removed, so threeGroup holds exactly the three grids
        // added below, at indexes 0, 1 and 2.
        threeGroup.removeAllViews();
        gridPrevMonth = new MyGridView(hostActivity);
        gridCurrentMonth = new MyGridView(hostActivity);
        gridNextMonth = new MyGridView(hostActivity);

        prevAdapter = new CalendarDaoAdapter(hostActivity);
        currentAdapter = new CalendarDaoAdapter(hostActivity);
        nextAdapter = new CalendarDaoAdapter(hostActivity);
        gridPrevMonth.setAdapter(this.prevAdapter);
        gridPrevMonth.setNumColumns(7);
        gridPrevMonth.setVerticalSpacing(verticalSpacing);
        // A transparent selector removes the default highlight on tapped cells. Column count,
        // spacing, selector and gravity are the same for all three grids.
        gridPrevMonth.setSelector(new ColorDrawable(0x0));
        gridPrevMonth.setGravity(Gravity.CENTER);

        gridCurrentMonth.setAdapter(this.currentAdapter);
        gridCurrentMonth.setNumColumns(7);
        gridCurrentMonth.setVerticalSpacing(verticalSpacing);
        gridCurrentMonth.setSelector(new ColorDrawable(0x0));
        gridCurrentMonth.setGravity(Gravity.CENTER);

        gridNextMonth.setAdapter(this.nextAdapter);
        gridNextMonth.setNumColumns(7);
        gridNextMonth.setVerticalSpacing(verticalSpacing);
        gridNextMonth.setSelector(new ColorDrawable(0x0));
        gridNextMonth.setGravity(Gravity.CENTER);

        threeGroup.addView(this.gridPrevMonth);
        threeGroup.addView(this.gridCurrentMonth);
        threeGroup.addView(this.gridNextMonth);

        // threeGroup reports back through a MultiCallback with code 22.
        threeGroup.listener = new MultiCallback(22, this);

        // 今日按钮
        todayImage.setOnClickListener(new SwitchClickListener(2, this));

        // Today's year, month and day from CalendarUtils. bindMonthGrid shifts from currentYear
        // and currentMonth.
        this.currentYear = CalendarUtils.getYear2();
        this.currentMonth = CalendarUtils.getMonth();
        this.currentDay = CalendarUtils.getToday();

        this.tvTime.setText(String.format(monthTitleFormat, currentYear, currentMonth));

        String monthday = String.format(monthDayFormat, currentMonth, currentDay);
        this.tvTitleTime.setText(String.format(fullDateFormat, currentYear, currentMonth, currentDay) + " " + AppUtils.getWeekday());

        // Activated members get a tip button (code 0), and everyone else gets a join button (code
        // 1). The share button always uses code 2.
        if (MemberUtils.isActivated()) {
            btnGood.setText("打赏支持");
            btnGood.setOnClickListener(new FestivalLinkClickListener(this, 0));
        } else {
            btnGood.setText("加入会员");
            btnGood.setOnClickListener(new FestivalLinkClickListener(this, 1));
        }

        llContainer = getViewById(R.id.llcontainer);
        btnShare.setOnClickListener(new FestivalLinkClickListener(this, 2));
        // statusVisible starts true, so tvStatus is shown unless the field was set to false before
        // this runs.
        if (statusVisible) {
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.GONE);
        }
    }

    /**
     * 选中日期变化：刷新当天信息并切换“今日”按钮的显示
     */
    @Subscribe
    public void onEventMainThread(TitleCheck event) {
        // The panel is rebuilt before currentDate is updated. event.checked shows or hides the
        // today button, and onLazyVisible calls this method directly with checked false.
        String selected = event.title;
        updateDayInfo(selected);
        currentDate = selected;

        if (event.checked) {
            todayImage.setVisibility(View.VISIBLE);
        } else {
            todayImage.setVisibility(View.GONE);
        }
    }

    /**
     * 主题改变
     */
    @Subscribe
    public void onEventMainThread(ThemeChangedEvent event) {

    }
}
