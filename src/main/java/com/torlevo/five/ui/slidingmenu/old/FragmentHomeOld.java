/*
 * Drives a calendar home screen with a swipeable month grid, a panel of details for the selected
 * day, a weather header and ad and news strips. Three month grids sit in a ThreeGroup. The middle
 * child is the visible month, and on a swipe the grid that left the view is moved to the other
 * side and refilled. Every date change (swipe, picker, TitleCheck event, back to today) funnels a
 * "yyyy-MM-dd" string into updateLunarInfo and updateDateText, which rewrite the solar-term,
 * festival, yi/ji, star-sign and speech text. The month shown is kept as baseRowId, an offset that
 * CalendarUtils.shiftYearMonth applies to the fixed mYear/mMonth. initView must run first, because
 * the other methods read the views, sizes and adapters it sets up.
 */
package com.torlevo.five.ui.slidingmenu.old;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CommonDialog;
import app.api.ApiClient;
import app.base.LazyLoadFragment;
import app.calc.DispatchHolder;
import app.calendar.CalendarDay;
import app.calendar.CalendarMonthAdapter;
import app.calendar.CalendarUtils;
import androidx.core.content.ContextCompat;
import app.event.AreaHolder;
import app.event.ProfileChangedEvent;
import app.event.TitleCheck;
import app.location.LocationHelper;
import app.user.UserSession;
import app.adapter.StarAdapter;
import app.toast.ToastUtil;
import app.ui2.HomePopDialog;
import app.ui2.DateTimePickerDialog;
import app.ui2.YearCalendarDialog;

import com.torlevo.five.R;
import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespArea;
import com.torlevo.five.ui.ActivitySelectCity;
import com.torlevo.five.ui.CalendarItemClickListener3;
import com.torlevo.five.ui.CallbackDispatcher;
import com.torlevo.five.ui.MultiActionCallback;
import com.torlevo.five.ui.MultiActionHandler;
import com.torlevo.five.ui.SwitchClickListener;
import com.torlevo.five.ui.WeakTaskRunnable;
import com.torlevo.five.util.AdListBuilder;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.util.EventDescriptionUtils;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.util.TtsManager;
import com.torlevo.five.util.WeChatShareTask;
import com.torlevo.five.widget.MyGridView;
import com.torlevo.five.widget.NoshadowTextView;
import com.torlevo.five.widget.ThreeGroup;
import com.torlevo.five.widget.VerticalTextview;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.torlevo.five.widget.pullextend.MoreHeadLayout;
import com.torlevo.five.widget.pullextend.NewNestedScrollView;
import com.torlevo.five.widget.recyclerViewScrollBar.RecyclerViewScrollBar;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintImageView;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.JieQi;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.zhpan.bannerview.BannerViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Almost all state is public and mutated from the static helpers and from listener classes that
 * receive this fragment, so a field may change outside the method that seems to own it.
 */
public class FragmentHomeOld extends LazyLoadFragment {

    /**
     * Reused on every call to updateYiJi, which empties each buffer before appending, so one day's
     * items never carry into the next.
     */
    public final StringBuffer yiBuffer = new StringBuffer();
    public final StringBuffer jiBuffer = new StringBuffer();
    public final StringBuffer extraBuffer = new StringBuffer();
    /**
     * Screen density, multiplied into the row height in adjustCalendarHeight.
     */
    public final float scale = UserSession.instance.getDisplayDensity();
    /**
     * Captured once when the fragment is built. Every "is this today" check compares against this
     * string, not a fresh clock read.
     */
    public final String todayString = AppUtils.getToday();

    /**
     * 当前选择的的公历日期
     */
    public String currentDate = todayString;
    /**
     * The location strings start empty. initView fills them from UserSession and the AreaHolder
     * event overwrites them. updateCityText shows the most specific one that is not empty.
     */
    public String mProvince = "";
    public String mCity = "";
    public String mCounty = "";
    public String longitude = ""; // 经度
    public String latitude = ""; // 纬度
    /**
     * Holds a "MM-dd" string for the month shown and a day; each navigation method rewrites it.
     */
    public String selectMonthDay = "";
    public int selectHour = 0;
    public int mDay = 0;
    /**
     * Month offset handed to CalendarUtils.shiftYearMonth with mYear/mMonth. The code treats 498
     * as the month held in mYear/mMonth: initView fills the grid with it, backToToday resets to
     * it, and the today button is hidden only when it equals 498.
     */
    public int baseRowId;
    /**
     * Set once in initView from CalendarUtils and then used as the fixed base that every offset is
     * applied to.
     */
    public int mYear;
    public int mMonth;
    /**
     * Index into monthDayList; slideToMonth reads it only when that list is non-empty.
     */
    public int selectedPos;
    public int selectedDay;
    public int screenWidth;
    /**
     * 表格宽度
     */
    public int cellWidth;
    /**
     * 12dp in pixels, used both as the grid's vertical spacing and as the gap added per row
     * boundary in adjustCalendarHeight.
     */
    public int cellSpace;
    /**
     * Target date that refreshCalendar moves the calendar to; callers set all three before calling
     * it.
     */
    public int adYear, adMonth, adDay;
    public boolean isRefresh;
    public boolean isLoaded3;
    public boolean needReload;
    public boolean isVoiceing;
    public String speekStr;

    /**
     * monthDays holds the list most recently built by fillMonthGrid, and the same list object
     * becomes that grid adapter's items.
     */
    public ArrayList<CalendarDay> monthDays, monthDayList;

    /**
     * initView binds monthAdapterCurrent to the left grid, monthAdapterNext to the centre grid and
     * monthAdapterPre to the right grid.
     */
    public CalendarMonthAdapter monthAdapterCurrent;
    public CalendarMonthAdapter monthAdapterNext;
    public CalendarMonthAdapter monthAdapterPre;

    /**
     * At most one refresh spin runs at a time, because startRefreshAnimation cancels the previous
     * animator before creating another.
     */
    public ObjectAnimator refreshAnimator;
    public ImageView topImage;
    public ImageView img_left;
    public TextView tv_time;
    public TextView tv_day_desc;
    public NoshadowTextView tv_home_top;
    public TintTextView today;
    public LinearLayout llYiji;
    public RecyclerView rcv_wnlad;
    public RecyclerViewScrollBar scrollBarWnlad;
    public TextView tv_wnlad;
    public NewNestedScrollView sv_container;
    public LinearLayout llRili;
    public ThreeGroup threeGroup;
    public TintTextView tvNongli2;
    public TextView tvJieqiName;
    public TextView tvJieqi;
    public TextView tvZhou;
    public TextView tvWeek;
    public TextView tvXingzuo;
    public TextView yi;
    public TextView ji;
    public LinearLayout rl_gjieri;
    public WrapRecyclerView rcv_view;
    public RecyclerViewScrollBar scrollBar;
    public TextView tvBottomShare;
    public TintButton btn_toTop;
    public TintTextView tvJieQiTitle;
    public TintTextView tvJieQiMin;
    public TextView tvJieQiDay;
    public LinearLayout llEvent;
    public ImageView imgMore;
    public WrapRecyclerView rcvStar;
    public ImageView imgShare;
    public TintImageView imgVoiceWnl;
    public VerticalTextview tvhotNews;
    public LinearLayout llhotNews;
    public LinearLayout llWeekTop;
    public TextView tvWish2;
    public BannerViewPager bvpBanner;
    public View weatherView;
    public TextView tv_city;
    public TextView tv_temp;
    public TextView tv_temp_desc;
    public TextView tv_description;
    public RelativeLayout rl_temp;
    public LinearLayout ll_weath;
    public LinearLayout ll_refresh;
    public TextView tv_aqi;
    public MyGridView gridLeft, gridCenter, gridRight;
    public StarAdapter starAdapter;
    public HomeAdAdapter weatherAdapter;
    public AdItemAdapter adAdapter;
    /**
     * Text-to-speech player that reads speekStr; released in onDestroy.
     */
    public TtsManager voicePlayer;


    public FragmentHomeOld() {
        baseRowId = 498;
        Pattern.compile("^(\\d{2})(\\d{2})([\\s\\*])(.+)$");
        monthAdapterCurrent = null;
        monthAdapterNext = null;
        monthAdapterPre = null;
        monthDays = null;
        monthDayList = null;
        // True means no speech is playing, so the next tap on the voice icon starts speaking and
        // flips this to false.
        isVoiceing = true;
    }

    /**
     * 刷新指定月份的日历信息
     */
    public static void refreshCalendar(FragmentHomeOld fragment) {
        // Moves the calendar to adYear/adMonth/adDay. It first finds the year and month the
        // current baseRowId shows, then adds the month difference to baseRowId.
        int year1 = CalendarUtils.shiftYearMonth(fragment.baseRowId, fragment.mYear, fragment.mMonth, "year");
        int month1 = CalendarUtils.shiftYearMonth(fragment.baseRowId, fragment.mYear, fragment.mMonth, "month");
        // Example: the grid shows 2024-03 and the target is 2025-01. yearDiff = (2025-2024)*12 =
        // 12, monthDiff = (1-3)+12 = 10, so baseRowId grows by 10.
        int yearDiff = (fragment.adYear - year1) * 12; // 表示年份差有多少个月份的差
        int monthDiff = (fragment.adMonth - month1) + yearDiff;
        // The compound assignment inside the argument updates baseRowId before the call, so this
        // and the next line read the new month.
        year1 = CalendarUtils.shiftYearMonth(fragment.baseRowId += monthDiff, fragment.mYear, fragment.mMonth, "year");
        month1 = CalendarUtils.shiftYearMonth(fragment.baseRowId, fragment.mYear, fragment.mMonth, "month");
        fragment.tv_time.setText(String.format("%04d年%d月", year1, month1));
        fragment.selectMonthDay = String.format("%02d-%02d", month1, fragment.adDay);
        // The today button stays hidden only when the grid is back on the base month and the
        // target day equals today's day.
        fragment.today.setVisibility(fragment.baseRowId == 498 && fragment.mDay == fragment.adDay ? View.GONE : View.VISIBLE);

        GridView left = (GridView) fragment.threeGroup.getChildAt(0);
        GridView center = (GridView) fragment.threeGroup.getChildAt(1);
        GridView right = (GridView) fragment.threeGroup.getChildAt(2);

        // The centre grid is filled and given its height before the side grids are handed to
        // GridRefreshTask, so the posted task sees the new baseRowId.
        fragment.fillMonthGrid(fragment.baseRowId, fragment.adDay, center);
        fragment.adjustCalendarHeight(); // 调整当前表格的高度
        fragment.post(new GridRefreshTask(fragment, left, right, 1));

        // The date is zero padded, matching the format the event lookup and week-of-year helper
        // expect.
        fragment.updateLunarInfo(String.format("%04d-%02d-%02d", fragment.adYear, fragment.adMonth, fragment.adDay));
        fragment.updateDateText(fragment.adYear, fragment.adMonth, fragment.adDay);
    }

    /**
     * Shows or hides the scrolling news row. Titles are taken in list order, and the click
     * listener gets the original list, so each title's index matches its AdMsg.
     */
    public static void showHotNews(FragmentHomeOld fragment, ArrayList<RespAd.AdMsg> list) {
        if (list.isEmpty()) {
            fragment.llhotNews.setVisibility(View.GONE);
        } else {
            fragment.llhotNews.setVisibility(View.VISIBLE);
            ArrayList<String> arrayList = new ArrayList<>();
            for (RespAd.AdMsg adMsg : list) {
                arrayList.add(adMsg.getTitle());
            }
            fragment.tvhotNews.setTextList(arrayList);
            // Style, animation time and click listener are applied before startAutoScroll so the
            // first item already shows with them.
            fragment.tvhotNews.setTextStyle(15.0F, ContextCompat.getColor(fragment.getContext(), R.color.txthintcolor));
            fragment.tvhotNews.initTextSwitcher();
            fragment.tvhotNews.setAnimTime(300L);
            VerticalTextview hotNewsView = fragment.tvhotNews;
            hotNewsView.itemClickListener = new AdItemClickListener(fragment, list, 0);
            hotNewsView.startAutoScroll();
        }
    }

    // 按空气质量等级设置背景
    public static void setAqiBackground(FragmentHomeOld fragment, String aqi) {
        // Maps six air-quality labels to six background shapes. Any other label leaves the current
        // background in place.
        switch (aqi) {
            case "中污":
                fragment.tv_aqi.setBackgroundResource(R.drawable.shape_aqi_4);
                break;
            case "优质":
                fragment.tv_aqi.setBackgroundResource(R.drawable.shape_aqi_1);
                break;
            case "爆表":
                fragment.tv_aqi.setBackgroundResource(R.drawable.shape_aqi_6);
                break;
            case "良好":
                fragment.tv_aqi.setBackgroundResource(R.drawable.shape_aqi_2);
                break;
            case "轻污":
                fragment.tv_aqi.setBackgroundResource(R.drawable.shape_aqi_3);
                break;
            case "重污":
                fragment.tv_aqi.setBackgroundResource(R.drawable.shape_aqi_5);
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }


    @Override
    public final void onLazyVisible(boolean isFirst) {
        // Only the first time the fragment becomes visible requests the "wnl_star_zysm" adverts,
        // whose result goes to AdPanelCallback; later visibility changes do nothing.
        if (isFirst) {
            ApiClient.getInstance().getAdverts("wnl_star_zysm", new AdPanelCallback(this));
        }
    }

    /**
     * Appends one tappable chip per festival name to rl_gjieri. An empty list returns before the
     * row is shown, so the row keeps the hidden state that showDayDetail set.
     */
    public final void addFestivals(ArrayList<String> festivals, int colorRes) {
        if (festivals.isEmpty()) {
            return;
        }
        rl_gjieri.setVisibility(View.VISIBLE);
        // 如果有节假日,显示祝福语
        if (colorRes == R.color.jr_app_LFestival || colorRes == R.color.jr_app_SFestival) {
            tvWish2.setVisibility(View.VISIBLE);
        }
        for (String festivalText : festivals) {

            // Inflated with attachToRoot false so the row's layout params are applied, then added
            // by hand below.
            View selectedView = inflater.inflate(R.layout.view_jieri, rl_gjieri, false);
            TextView jieriText = (TextView) selectedView.findViewById(R.id.tv_jieri);
            jieriText.setText("" + festivalText);
            jieriText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
            jieriText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
            // Mode 2 passes the festival text itself to the listener, whereas addFestivalView
            // passes an id with mode 3.
            jieriText.setOnClickListener(new ShortcutClickListener(this, festivalText, 2));

            rl_gjieri.addView(selectedView);
        }
    }

    /**
     * Adds a single chip in the lunar-festival colour whose click passes the sid instead of the
     * shown text; unlike addFestivals it does not touch tvWish2.
     */
    public final void addFestivalView(String festivalText, String sid) {

        View selectedView = inflater.inflate(R.layout.view_jieri, rl_gjieri, false);
        TextView jieriText = (TextView) selectedView.findViewById(R.id.tv_jieri);
        jieriText.setText("" + festivalText);
        jieriText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        jieriText.setTextColor(ContextCompat.getColor(getContext(), R.color.jr_app_LFestival));
        jieriText.setOnClickListener(new ShortcutClickListener(this, sid, 3));
        rl_gjieri.addView(selectedView);
    }

    /**
     * Sends a weather request only when both coordinates are non-empty (TextUtils.isEmpty also
     * treats null as empty); otherwise the weather views keep their old content.
     */
    public final void requestWeather(String longitude, String latitude) {


        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            if (MemberUtils.isCaiyunShown()) {
                // DispatchHolder is given latitude before longitude, while the API call takes
                // longitude first.
                ApiClient.getInstance().getWeatherByCoords(longitude, latitude, new DispatchHolder(this, latitude, longitude, 3));
            } else {
                // This branch sends no coordinates in the request itself and gives them only to
                // the callback.
                ApiClient.getInstance().getWeatherByLocation(new WeatherCallback(FragmentHomeOld.this, latitude, longitude));
            }
        }
    }

    /**
     * 显示具体日期的详细信息
     *
     * @param c 公历日期
     * @param lunar 农历日期
     * @param selectDay 选中的日期
     */
    public final void showDayDetail(Solar c, Lunar lunar, String selectDay) {

        ArrayList<String> nongli = CalendarUtils.getLunarFestivals(lunar);
        ArrayList<String> gregorian = CalendarUtils.getFestivals(c);
        ArrayList<String> angelRest = CalendarUtils.getSolarFestivals(c);
        ArrayList<EventBean> listFest = AdListBuilder.getEvents(selectDay,
                String.format("%04d-%02d-%02d", lunar.getYear(), Math.abs(lunar.getMonth()), lunar.getDay()));
        // Events are hidden first; only a non-empty list is handed on to EventDescriptionUtils to
        // render.
        llEvent.setVisibility(View.GONE);
        if (!listFest.isEmpty()) {
            ArrayList<EventBean> events = new ArrayList<>();
            for (EventBean item : listFest) {
                events.add(EventDescriptionUtils.getNewEventBean(item, selectDay));
            }
            EventDescriptionUtils.setEventDatasView(hostActivity, llEvent, events);
        }
        rl_gjieri.removeAllViews();
        tvWish2.setVisibility(View.GONE);
        rl_gjieri.setVisibility(View.GONE);
        // Lunar festivals come first, then Gregorian, then the solar list, and the chips keep that
        // order in the row.
        addFestivals(nongli, R.color.jr_app_LFestival);
        addFestivals(gregorian, R.color.jr_app_SFestival);
        addFestivals(angelRest, R.color.jr_app_SFestival);
        // At most one of Fu or ShuJiu is added, and Fu wins when both are present.
        if (lunar.getFu() != null) {
            addFestivalView(lunar.getFu().toFullString(), lunar.getFu().getName());
        } else if (lunar.getShuJiu() != null) {
            addFestivalView(lunar.getShuJiu().toFullString(), lunar.getShuJiu().getName());
        }
    }

    /**
     * Fills both solar-term views. On a day that is a solar term it shows that term and its exact
     * time; on other days it shows the previous term, the day gap to the next term, and the next
     * term's time.
     */
    public final void updateSolarTerm(Lunar lunarDate) {
        String solarTermName = lunarDate.getJieQi();
        JieQi nextSolarTerm = lunarDate.getNextJieQi(true);
        JieQi previousSolarTerm = lunarDate.getPrevJieQi(true);
        if (!TextUtils.isEmpty(solarTermName)) {
            tvJieqiName.setText("今天：" + solarTermName);
            tvJieqi.setText(solarTermName);
            tvJieqi.setVisibility(View.VISIBLE);
            tvJieqi.setOnClickListener(new ShortcutClickListener(this, solarTermName, 0));

            JieQi todaySolarTerm = lunarDate.getCurrentJieQi();
            tvJieQiTitle.setText(solarTermName);
            // The time is zero-padded to HH:mm:ss, for example 5:03:09 becomes "05:03:09".
            tvJieQiMin.setText(String.format("%02d:%02d:%02d", todaySolarTerm.getSolar().getHour(), todaySolarTerm.getSolar().getMinute(), todaySolarTerm.getSolar().getSecond()));
            tvJieQiDay.setText(todaySolarTerm.getSolar().toYmd() + " 周" + todaySolarTerm.getSolar().getWeekInChinese());
        } else {
            tvJieqi.setVisibility(View.GONE);
            // The day gap is measured from todayString, not from the selected date, so the text
            // does not change when another day is browsed.
            String days = AppUtils.getDaysBetweenDesc(todayString, nextSolarTerm.getSolar().toYmd());
            // The JieQi objects are concatenated directly, so this text relies on their string
            // form.
            tvJieqiName.setText(previousSolarTerm + "节气，" + days + nextSolarTerm);
            tvJieQiTitle.setText(nextSolarTerm.getName());
            tvJieQiMin.setText(String.format("%02d:%02d:%02d", nextSolarTerm.getSolar().getHour(), nextSolarTerm.getSolar().getMinute(), nextSolarTerm.getSolar().getSecond()));
            tvJieQiDay.setText(nextSolarTerm.getSolar().toYmd() + " 周" + nextSolarTerm.getSolar().getWeekInChinese() + " " + days);
        }

        // Set on both branches. On a day that is not a solar term, solarTermName is the empty
        // value the library returns and is what the listener receives.
        tvJieqiName.setOnClickListener(new ShortcutClickListener(this, solarTermName, 1));
    }

    /**
     * Joins the day's yi and ji items with a trailing space each, falling back to fixed texts when
     * a list is empty.
     */
    public final void updateYiJi(Lunar lunarDate) {
        // 宜
        List<String> yiList = lunarDate.getDayYi();
        yiBuffer.delete(0, yiBuffer.length());
        for (String item : yiList) {
            yiBuffer.append(item).append(" ");
        }
        yi.setText(yiBuffer.length() > 0 ? yiBuffer.toString() : "诸事不宜");

        // 忌
        List<String> jiList = lunarDate.getDayJi();
        jiBuffer.delete(0, jiBuffer.length());
        for (String item : jiList) {
            jiBuffer.append(item).append(" ");
        }
        String jis = (jiBuffer.length() > 0 ? jiBuffer.toString() : "诸事有忌");
        // 忌 杨公忌
        if (lunarDate.getFoto().isDayYangGong()) {
            jis = com.tencent.mm.opensdk.modelbiz.AppUtils.concat(jis, " 杨公忌");
        }
        // The whole string is parsed as HTML to colour the "details" suffix, so any markup-like
        // characters in the items are interpreted too.
        ji.setText(AppUtils.fromHtml(jis + "<font color=#d04040>&nbsp; &nbsp;  详情></font>"));
    }

    /**
     * Expects "yyyy-MM-dd", for example "2024-03-05" splits into 2024, 3 and 5. Any parse or
     * library exception is caught and printed, which leaves the views written before the failure
     * updated and the rest unchanged.
     */
    public final void updateLunarInfo(String selectedDay) {
        if (TextUtils.isEmpty(selectedDay)) {
            return;
        }
        try {
            String[] sValues = selectedDay.split("-");
            int ny = Integer.parseInt(sValues[0]); // year
            int nm = Integer.parseInt(sValues[1]); // month
            int nd = Integer.parseInt(sValues[2]); // day
            Solar c = new Solar(ny, nm, nd);
            Lunar lunar = c.getLunar();
            if (lunar == null) {
                return;
            }
            // The week number is taken from the string as given, which is why refreshCalendar
            // zero-pads the date.
            String weekStr = "第" + AppUtils.getWeekOfYear(selectedDay) + "周 ";
            tvZhou.setText(AppUtils.fromHtml(weekStr));

            // 农历，节气
            updateSolarTerm(lunar);

            // 星座
            tvXingzuo.setText(c.getXingZuo() + "座" + " [属" + lunar.getYearShengXiaoExact() + "]");

            showDayDetail(c, lunar, selectedDay); // 节日与事件
            updateYiJi(lunar); // 更新宜忌

            EightChar eight = lunar.getEightChar();
            if (eight != null) {
                lunar.toString();
                lunar.getDayShengXiao();
                lunar.getDayChongShengXiao();
                lunar.getDaySha();
            }

            // 播放语音的TTS文本
            speekStr = String.format("今天是%d月%d日... 农历%s月%s... %s%s年.. %s%s月.. %s%s日... %s... 星期%s",
                    c.getMonth(), c.getDay(), lunar.getMonthInChinese(), lunar.getDayInChinese(),
                    eight.getYearGan(), eight.getYearZhi(), eight.getMonthGan(), eight.getMonthZhi(),
                    eight.getDayGan(), eight.getDayZhi(), weekStr, c.getWeekInChinese());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置日历信息
     *
     * @param year
     * @param month
     * @param day
     */
    public final void updateDateText(int year, int month, int day) {
        try {
            String nowString = String.format("%04d-%02d-%02d", year, month, day);
            String[] ldate = {AppUtils.normalize(nowString)};

            String str = AppUtils.getWeekText(nowString);
            this.tvWeek.setText(str);

            // 相差n天
            String kongdesc = AppUtils.getDaysBetweenDesc(todayString, nowString);
            // The note is hidden whenever the helper returns an empty description.
            tv_day_desc.setVisibility(TextUtils.isEmpty(kongdesc) ? View.GONE : View.VISIBLE);
            tv_day_desc.setText(kongdesc);

            tvNongli2.setText(ldate[0]);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Seven columns, one per weekday. The transparent selector suppresses the platform press
     * highlight so only the adapter's selected-position marker shows.
     */
    public final void setupGrid(GridView gridView, CalendarMonthAdapter adapter) {
        gridView.setAdapter(adapter);
        gridView.setNumColumns(7);
        gridView.setVerticalSpacing(cellSpace);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setGravity(Gravity.CENTER);
    }

    /**
     * 填充月份数据
     *
     * @param monthOffset
     */
    public final void fillMonthGrid(int monthOffset, int selectedDay, GridView gridView) {

        int realYear = CalendarUtils.shiftYearMonth(monthOffset, mYear, mMonth, "year");
        int realMonth = CalendarUtils.shiftYearMonth(monthOffset, mYear, mMonth, "month");
        String firstDayOfMonth1 = CalendarUtils.getFirstDayOfMonth(realYear, realMonth);

        try {
            monthDays = CalendarUtils.getMonthDays(realMonth, firstDayOfMonth1);

        } catch (Exception e) {
            ToastUtil.show("" + e.getMessage());

            return;
        }

        // Starts at -1 and counts the leading cells from the previous month, so selectedIndex +
        // selectedDay is the cell of that day. With 3 leading cells, selectedIndex ends at 2 and
        // day 5 lands at position 7 (day 1 sits at 3).
        int selectedIndex = -1;
        for (CalendarDay calendarDay : monthDays) {
            if (calendarDay.isThisMonth()) {
                break;
            }
            selectedIndex++;
        }

        CalendarMonthAdapter adapter1 = (CalendarMonthAdapter) gridView.getAdapter();
        // Callers pass -7 to give no valid day. With fewer than eight leading cells, the position
        // is below zero.
        adapter1.setSelectedPosition(selectedIndex + selectedDay);
        adapter1.items = monthDays;
        adapter1.notifyDataSetChanged();
        // A new listener is set on each fill so taps resolve against the year and month the grid
        // now holds.
        gridView.setOnItemClickListener(new CalendarItemClickListener3(this, gridView, realYear, realMonth, 3));
    }

    /**
     * 请求开启定位权限
     */
    public final void requestLocation() {
        if (!XXPermissions.isGrantedPermission(hostActivity, PermissionLists.getAccessFineLocationPermission())) {

            CommonDialog commonDialog = new CommonDialog(hostActivity, "为了正常使用相关功能，需向您申请以下权限", com.bumptech.glide.PermissionColorUtils.locationPermissions());
            commonDialog.callback = new MultiActionHandler(2, this);
            commonDialog.create().show();
        } else {
            startRefreshAnimation(ll_refresh);
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new WeakTaskRunnable(FragmentHomeOld.this), delayMillis);
        }
    }

    /**
     * 动态更新宫格的高度
     */
    public final void adjustCalendarHeight() {
        if (threeGroup == null) {
            return;
        }
        View gridView = threeGroup.getChildAt(1);
        if (!(gridView instanceof MyGridView)) {
            return;
        }
        MyGridView grid = (MyGridView) gridView;
        CalendarMonthAdapter adapter = (CalendarMonthAdapter) grid.getAdapter();
        if (adapter == null) {
            return;
        }

        // 超过35个格子时按六行计算，否则按五行
        int width = cellWidth;
        int height;
        if (adapter.items.size() > 35) {
            // width / 7 is integer division before scaling. Example: cellWidth 700, scale 2,
            // cellSpace 24 and more than 35 cells gives 100*6*2 + 24*5 = 1320 pixels.
            height = (int) (width / 7 * 6 * scale) + cellSpace * (6 - 1);
        } else {
            // 35 or fewer cells fit five rows: with the same numbers that is 100*5*2 + 24*4 = 1096
            // pixels.
            height = (int) (width / 7 * 5 * scale) + cellSpace * (5 - 1);
        }


        ViewGroup.LayoutParams params1 = new FrameLayout.LayoutParams(width, height);
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) params1;
        params2.gravity = Gravity.CENTER;
        threeGroup.setLayoutParams(params2);
    }

    /**
     * 开始刷新动画
     *
     * @param view
     */
    public final void startRefreshAnimation(View view) {
        stopRefreshAnimation();
        refreshAnimator = ObjectAnimator.ofFloat(view, "rotation", 360, 0);
        refreshAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        refreshAnimator.setInterpolator(new LinearInterpolator());
        refreshAnimator.setDuration(800);
        refreshAnimator.start();
    }

    /**
     * 停止刷新动画
     */
    public final void stopRefreshAnimation() {
        // An animator that exists but is not running is left as is, and its reference is kept.
        if (refreshAnimator != null && refreshAnimator.isRunning()) {
            refreshAnimator.cancel();
            refreshAnimator = null;
        }
    }

    /**
     * 跳转到对应的滚动位置，肯定是当前日历的那一天
     */
    public final void backToToday() {
        if (currentDate.equals(todayString)) {
            return;
        }
        tv_time.setText(String.format("%04d年%d月", mYear, mMonth));
        this.selectMonthDay = String.format("%02d-%02d", mMonth, mDay);
        // 恢复为 TODAY
        baseRowId = 498;
        today.setVisibility(View.GONE);

        GridView left = (GridView) threeGroup.getChildAt(0);
        GridView center = (GridView) threeGroup.getChildAt(1);
        GridView right = (GridView) threeGroup.getChildAt(2);

        // -7 gives a selected position below zero, as in initView, and the side grids are handed
        // to GridRefreshTask with mode 0.
        fillMonthGrid(baseRowId, -7, center); // 恢复到本月的日期
        post(new GridRefreshTask(this, left, right, 0));

        adjustCalendarHeight(); // 调整当前表格的高度

        // Reads the date afresh from AppUtils.getToday() rather than reusing todayString.
        updateLunarInfo(AppUtils.getToday());
        updateDateText(mYear, mMonth, mDay);

        currentDate = todayString;
        // The fragment also subscribes to TitleCheck, so when it is registered this post reaches
        // its own handler as well as any other subscriber.
        org.greenrobot.eventbus.EventBus.getDefault().post(new TitleCheck(currentDate, false));
        selectedDay = mDay;
    }

    /**
     * Handles a finished swipe to monthOffset. It rewrites the title and the day details, moves
     * the grid that left the view to child index direction, and refills it with the month beyond.
     */
    public final void slideToMonth(int monthOffset, int direction, GridView gridView) {
        int realYear = CalendarUtils.shiftYearMonth(monthOffset, mYear, mMonth, "year");
        int realMonth = CalendarUtils.shiftYearMonth(monthOffset, mYear, mMonth, "month");

        this.tv_time.setText(String.format("%04d年%d月", realYear, realMonth));
        this.selectMonthDay = String.format("%02d-%02d", realMonth, 1);

        int selectDay1 = 1;
        // The day to select comes from monthDayList at selectedPos when that list has items;
        // otherwise the first of the month is used.
        if (monthDayList != null && !monthDayList.isEmpty()) {
            selectDay1 = monthDayList.get(selectedPos).getDate();
        }
        // currentDate is set before the detail refresh so later taps on the yi/ji panel open this
        // date.
        today.setVisibility(monthOffset == 498 && selectDay1 == mDay ? View.GONE : View.VISIBLE);
        currentDate = String.format("%04d-%02d-%02d", realYear, realMonth, selectDay1);

        updateLunarInfo(currentDate);
        updateDateText(realYear, realMonth, selectDay1);

        threeGroup.removeView(gridView);
        threeGroup.addView(gridView, direction);

        // Index 2 is the right side, so it gets the following month (+1); any other index gets the
        // previous month (-1).
        int offset = direction == 2 ? 1 : -1;
        fillMonthGrid(monthOffset + offset, 1, gridView);
        GridView grid = (GridView) threeGroup.getChildAt(1);
        CalendarMonthAdapter adapter = (CalendarMonthAdapter) grid.getAdapter();
        // Same counting as in fillMonthGrid, applied to whatever grid is now the middle child, so
        // the selected day is highlighted in the visible month.
        int o = -1;
        Iterator iterator = adapter.items.iterator();
        while (iterator.hasNext() && !((CalendarDay) iterator.next()).isThisMonth()) {
            o++;
        }
        adapter.setSelectedPosition(o + selectDay1);
    }

    /**
     * Shows the county, else the city, else the province, else a "choose city" prompt, taking the
     * first one that is not empty.
     */
    public final void updateCityText() {
        if (!TextUtils.isEmpty(mCounty)) {
            tv_city.setText(mCounty);
        } else if (!TextUtils.isEmpty(mCity)) {
            tv_city.setText(mCity);
        } else if (!TextUtils.isEmpty(mProvince)) {
            tv_city.setText(mProvince);
        } else {
            tv_city.setText("选择城市");
        }
    }

    /**
     * Same move as slideToMonth but always selects day 1 and does not touch the centre grid's
     * highlight. The date counts as today only on the base month when today is the 1st, and then
     * todayString is used.
     */
    public final void slideToMonthInstant(int monthOffset, int direction, GridView gridView) {
        int realYear = CalendarUtils.shiftYearMonth(monthOffset, mYear, mMonth, "year");
        int realMonth = CalendarUtils.shiftYearMonth(monthOffset, mYear, mMonth, "month");
        int selectDay1 = 1;

        this.tv_time.setText(String.format("%04d年%d月", realYear, realMonth));
        this.selectMonthDay = String.format("%02d-%02d", realMonth, selectDay1);

        boolean istoday = monthOffset == 498 && selectDay1 == mDay;
        today.setVisibility(istoday ? View.GONE : View.VISIBLE);
        String date1 = istoday ? todayString : String.format("%04d-%02d-%02d", realYear, realMonth, selectDay1);
        currentDate = date1;

        updateLunarInfo(date1);
        updateDateText(realYear, realMonth, selectDay1);

        threeGroup.removeView(gridView);
        threeGroup.addView(gridView, direction);

        // As in slideToMonth, index 2 receives the month after and any other index the month
        // before.
        int offset = direction == 2 ? 1 : -1;
        fillMonthGrid(monthOffset + offset, 1, gridView);
    }

    @Override
    public final void onClick(View v) {
        if (v == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_time: {

                // The picker opens at the current date and hour, with its minute slot seeded from
                // selectHour.
                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);
                int currentMonth = calendar.get(Calendar.MONTH) + 1; // 月份从0开始，所以加1
                int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                int currentMinute = selectHour;
                DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(hostActivity, currentYear, currentMonth, currentDay, currentHour, currentMinute);
                dateTimePickerDialog.listener = new CallbackDispatcher(2, this);
                dateTimePickerDialog.create().show();
            }
            break;
            case R.id.btn_toTop:
                sv_container.scrollTo(0, 0);
                break;
            case R.id.rl_temp:
                // Which cached weather counts depends on the same switch that requestWeather uses
                // to pick its API.
                boolean z = MemberUtils.isCaiyunShown();
                boolean z2 = false;
                if (z ? ZFiveApplication.instance.caiyunWeather != null : ZFiveApplication.instance.weather != null) {
                    z2 = true;
                }
                // With weather cached, the weather page opens. Without it, the placeholder city
                // text triggers a location request and any other text opens city selection.
                if (z2) {
                    AdMsgRouter.startNormalFragment(hostActivity, "天气");
                    return;
                } else {
                    if (tv_city.getText().equals("获取本地天气")) {
                        requestLocation();
                    } else {
                        hostActivity.startActivity(new Intent(hostActivity, ActivitySelectCity.class));
                    }
                    return;
                }
            case R.id.ll_refresh:
                requestLocation();
                break;
            case R.id.tvBottomShare:
                FragmentActivity context2 = hostActivity;
                new WeChatShareTask(context2, "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.download.example/app.html").execute("");
                break;
            case R.id.tvWish2:
                AdMsgRouter.startNormalFragment(hostActivity, "节日祝福语");
                break;
            case R.id.imgShare:
                FragmentActivity context3 = hostActivity;
                // The shared image is a capture of the calendar block with a title line built from
                // the current year and month, not the month being viewed.
                new WeChatShareTask(context3, BitmapHelper.drawTitledBitmap(getContext(), BitmapHelper.captureView(llRili, true), "365小时光分享： " + new SimpleDateFormat("yyyy年M月").format(new Date())), "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.download.example/app.html").execute("");
                break;
            case R.id.imgMore:
                new HomePopDialog(hostActivity).show();
                break;
            case R.id.imgVoiceWnl:
                // Toggles between speaking speekStr and stopping; the flag's meaning is given
                // where it is set in the constructor.
                if (this.isVoiceing) {
                    this.isVoiceing = false;
                    this.voicePlayer.speak(this.speekStr);
                } else {
                    this.isVoiceing = true;
                    this.voicePlayer.stopSpeaking();
                }
                break;
            case R.id.llYiji:
                // Opens the almanac page for currentDate, which each navigation path updates
                // before the user can tap here.
                AdMsgRouter.startNormalFragmentWithParam(hostActivity, "黄历", currentDate);
                break;
            case R.id.img_left:
                FragmentActivity context_c = hostActivity;
                YearCalendarDialog customDialogFragmentYEAR = new YearCalendarDialog(context_c);
                customDialogFragmentYEAR.yearHelper = new com.torlevo.five.ui.ConfigStore(2, this);
                customDialogFragmentYEAR.create().show();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int ori = newConfig.orientation; //获取屏幕方向
        if ((ori == Configuration.ORIENTATION_LANDSCAPE || ori == Configuration.ORIENTATION_PORTRAIT || newConfig.screenWidthDp != 0) && getActivity() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            // Same formula as initView: full display width minus 12dp. The new width goes to the
            // group, the row height and all three adapters so the grids and their cells stay
            // consistent.
            cellWidth = dm.widthPixels - (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
            if (threeGroup != null) {
                threeGroup.itemWidth = cellWidth;
                threeGroup.requestLayout();
            }
            adjustCalendarHeight();
            if (monthAdapterCurrent != null) {
                monthAdapterCurrent.updateItemWidth();
            }
            if (monthAdapterNext != null) {
                monthAdapterNext.updateItemWidth();
            }
            if (monthAdapterPre != null) {
                monthAdapterPre.updateItemWidth();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocationHelper.getInstance(getContext()).stopUpdates();
        if (tvhotNews != null) {
            tvhotNews.stopAutoScroll();
        }
        if (voicePlayer != null) {
            voicePlayer.release();
        }
        getView();
        stopRefreshAnimation();
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(TitleCheck event) {
        String title = event.title;
        updateLunarInfo(title); // 内容更新
        currentDate = title;
        today.setVisibility(title.equals(todayString) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final int getLayoutId() {

        return R.layout.fragment_home_old;
    }

    @Override
    public final void initView() {
        topImage = (ImageView) getViewById(R.id.img_home_top);
        LinearLayout title_rl = (LinearLayout) getViewById(R.id.title_rl);
        img_left = (ImageView) getViewById(R.id.img_left);
        tv_time = (TextView) getViewById(R.id.tv_time);
        tv_day_desc = (TextView) getViewById(R.id.tv_day_desc);
        tv_home_top = (NoshadowTextView) getViewById(R.id.tv_home_top);
        today = (TintTextView) getViewById(R.id.today);
        LinearLayout head_layout = (LinearLayout) getViewById(R.id.head_layout);
        rcv_wnlad = (RecyclerView) getViewById(R.id.rcv_wnlad);
        scrollBarWnlad = (RecyclerViewScrollBar) getViewById(R.id.scrollBarWnlad);
        tv_wnlad = (TextView) getViewById(R.id.tv_wnlad);
        sv_container = (NewNestedScrollView) getViewById(R.id.sv_container);
        LinearLayout ll_container = (LinearLayout) getViewById(R.id.ll_container);
        llRili = (LinearLayout) getViewById(R.id.llRili);
        threeGroup = (ThreeGroup) getViewById(R.id.threeGroup);
        llYiji = (LinearLayout) getViewById(R.id.llYiji);
        LinearLayout rlTitle = (LinearLayout) getViewById(R.id.rlTitle);
        tvNongli2 = (TintTextView) getViewById(R.id.tvNongli2);
        tvJieqiName = (TextView) getViewById(R.id.tvJieqiName);
        tvJieqi = (TextView) getViewById(R.id.tvJieqi);
        LinearLayout llWnladFragment = (LinearLayout) getViewById(R.id.llWnladFragment);
        tvZhou = (TextView) getViewById(R.id.tvZhou);
        tvWeek = (TextView) getViewById(R.id.tvWeek);
        tvXingzuo = (TextView) getViewById(R.id.tvXingzuo);
        yi = (TextView) getViewById(R.id.yi);
        ji = (TextView) getViewById(R.id.ji);
        rl_gjieri = (LinearLayout) getViewById(R.id.rl_gjieri);
        rcv_view = (WrapRecyclerView) getViewById(R.id.rcv_view);
        scrollBar = (RecyclerViewScrollBar) getViewById(R.id.scrollBar);
        LinearLayout homeadFragment = (LinearLayout) getViewById(R.id.homeadFragment);
        tvBottomShare = (TextView) getViewById(R.id.tvBottomShare);
        btn_toTop = (TintButton) getViewById(R.id.btn_toTop);
        MoreHeadLayout pullLayout = (MoreHeadLayout) getViewById(R.id.pullLayout);
        LinearLayout llJieqi = (LinearLayout) getViewById(R.id.llJieqi);
        tvJieQiTitle = (TintTextView) getViewById(R.id.tvJieQiTitle);
        tvJieQiMin = (TintTextView) getViewById(R.id.tvJieQiMin);
        tvJieQiDay = (TextView) getViewById(R.id.tvJieQiDay);
        llEvent = (LinearLayout) getViewById(R.id.llEvent);
        LinearLayout llFoRili = (LinearLayout) getViewById(R.id.llFoRili);
        LinearLayout llDaoRili = (LinearLayout) getViewById(R.id.llDaoRili);
        imgMore = (ImageView) getViewById(R.id.imgMore);
        rcvStar = (WrapRecyclerView) getViewById(R.id.rcvStar);
        imgShare = (ImageView) getViewById(R.id.imgShare);
        imgVoiceWnl = (TintImageView) getViewById(R.id.imgVoiceWnl);
        tvhotNews = (VerticalTextview) getViewById(R.id.tvhotNews);
        llhotNews = (LinearLayout) getViewById(R.id.llhotNews);
        llWeekTop = (LinearLayout) getViewById(R.id.llWeekTop);
        tvWish2 = (TextView) getViewById(R.id.tvWish2);
        bvpBanner = (BannerViewPager) getViewById(R.id.bvpBanner);
        // The weather block is inflated on its own and later added as the header of rcv_view, so
        // its views are looked up from weatherView rather than the fragment root.
        weatherView = inflater.inflate(R.layout.view_weather, null);
        tv_city = weatherView.findViewById(R.id.tv_city);
        tv_temp = weatherView.findViewById(R.id.tv_temp);
        tv_temp_desc = weatherView.findViewById(R.id.tv_temp_desc);
        tv_description = weatherView.findViewById(R.id.tv_description);
        rl_temp = weatherView.findViewById(R.id.rl_temp);
        ll_weath = weatherView.findViewById(R.id.ll_weath);
        ll_refresh = weatherView.findViewById(R.id.ll_refresh);
        ImageView tv_refresh = weatherView.findViewById(R.id.tv_refresh);
        tv_aqi = weatherView.findViewById(R.id.tv_aqi);
        tvWish2.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        rl_temp.setOnClickListener(this);
        llYiji.setOnClickListener(this);
        tv_home_top.setSelected(true);
        tv_time.setOnClickListener(this);
        img_left.setOnClickListener(this);
        tvBottomShare.setOnClickListener(this);
        imgMore.setOnClickListener(this);
        imgVoiceWnl.setOnClickListener(this);
        inflater = LayoutInflater.from(getContext());
        today.setVisibility(View.GONE);
        // cellSpace is set before setupGrid runs below, because setupGrid applies it as the grids'
        // vertical spacing.
        cellSpace = AppUtils.dp2px(hostActivity, 12);
        screenWidth = AppUtils.getScreenWidth(hostActivity);
        cellWidth = screenWidth - AppUtils.dp2px(getContext(), 12);
        // The weather column takes 21/60 of the screen width; on a 1080-pixel screen that is 378
        // pixels.
        int width = (screenWidth * 21) / 60;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_weath.setLayoutParams(params);
        ll_refresh.setOnClickListener(this);
        rcv_view.addHeaderView(weatherView);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        rcvStar.setLayoutManager(layoutManager);
        starAdapter = new StarAdapter(getActivity());
        rcvStar.setAdapter(starAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rcv_view.setLayoutManager(linearLayoutManager);
        weatherAdapter = new HomeAdAdapter(this, getActivity());
        rcv_view.setAdapter(weatherAdapter);

        adAdapter = new AdItemAdapter(this, getActivity());
        rcv_wnlad.setAdapter(adAdapter);
        // 日历宫格
        threeGroup.removeAllViews();
        gridLeft = new MyGridView(hostActivity);
        gridCenter = new MyGridView(hostActivity);
        gridRight = new MyGridView(hostActivity);

        monthAdapterCurrent = new CalendarMonthAdapter(hostActivity);
        monthAdapterNext = new CalendarMonthAdapter(hostActivity);
        monthAdapterPre = new CalendarMonthAdapter(hostActivity);
        setupGrid(gridLeft, monthAdapterCurrent);
        setupGrid(gridCenter, monthAdapterNext);
        setupGrid(gridRight, monthAdapterPre);
        threeGroup.addView(gridLeft);
        threeGroup.addView(gridCenter);
        threeGroup.addView(gridRight);

        sv_container.addScrollListener(new TaggedHolder(0, this));
        btn_toTop.setOnClickListener(this);

        threeGroup.listener = new CallbackAdapter2(0, this);

        // 恢复今日
        today.setOnClickListener(new SwitchClickListener(7, this));

        // Location and coordinates come from the saved session; requestWeather later skips empty
        // coordinates.
        CallbackAdapter2 settingUtil = UserSession.instance;
        this.mProvince = settingUtil.getProvince();
        this.mCity = settingUtil.getCity();
        this.mCounty = settingUtil.getCounty();
        this.longitude = settingUtil.getLongitude();
        this.latitude = settingUtil.getLatitude();
        // 初始化日期
        mYear = CalendarUtils.getYear2();
        mMonth = CalendarUtils.getMonth();
        mDay = CalendarUtils.getToday();

        tv_time.setText(String.format("%04d年%d月", mYear, mMonth));
        selectMonthDay = String.format("%02d-%02d", mMonth, mDay);
        selectedDay = mDay;

        // Fills only the centre grid, with no day selected, and sizes the group to it; no side
        // grid is filled in this method.
        fillMonthGrid(baseRowId, -7, gridCenter);
        adjustCalendarHeight(); // 调整当前表格的高度

        // With permission granted, a fresh location is fetched and the saved city is not shown
        // yet; otherwise the saved city and coordinates are used at once.
        if (XXPermissions.isGrantedPermission(hostActivity, PermissionLists.getAccessFineLocationPermission())) {
            requestLocation();
        } else {
            updateCityText();
            requestWeather(longitude, latitude);
        }

        updateDateText(mYear, mMonth, mDay);
        // currentDate still equals todayString here, so the initial details describe today.
        updateLunarInfo(currentDate);


        post(new HomeSetupTask(this, 2));
        int firstDayOfWeek = settingUtil.getFirstDayOfWeek();
        ViewGroup weekTop = llWeekTop;
        // 0 星期日，其他 星期一
        weekTop.addView(inflater.inflate(firstDayOfWeek == 0 ? R.layout.view_wnlfirstday_ri : R.layout.view_wnlfirstday_one, weekTop, false));

        voicePlayer = TtsManager.getInstance(getContext());
        voicePlayer.setTarget(new androidx.work.impl.HostListener(8, this));
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(AreaHolder areaHolder) {

        RespArea.ZyArea area = areaHolder.area;
        if (area == null) {
            return;
        }
        mCounty = area.getCounty() == null ? "" : "" + area.getCounty();
        mCity = area.getCity() == null ? "" : "" + area.getCity();
        mProvince = area.getProvince() == null ? "" : "" + area.getProvince();
        updateCityText();

        // The coordinates are taken as given; if either is null or empty, requestWeather sends
        // nothing.
        longitude = area.getLon(); // 经度
        latitude = area.getLat(); // 纬度

        requestWeather(longitude, latitude);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(ProfileChangedEvent event) {
        backToToday();
    }

    public class CustomBubbleAttachPopup extends BubbleAttachPopupView {

        @Override
        public final int getImplLayoutId() {
            return R.layout.popup_hometop;
        }

        @Override
        public final void onCreate() {
            WrapRecyclerView wrvTop = (WrapRecyclerView) findViewById(R.id.wrvTop);
            throw null;
        }

        protected CustomBubbleAttachPopup() {
            super(null);
        }
    }

}
