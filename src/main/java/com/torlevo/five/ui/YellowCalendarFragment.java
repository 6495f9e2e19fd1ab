/*
 * Shows one day of a Chinese almanac page. A dash-separated year-month-day string becomes a Solar
 * and Lunar pair from the calendar library, and the results fill many views: lunar date, stems and
 * branches, five elements, solar terms, festivals, deity directions, lucky and unlucky activities
 * and the Huangdi year. Control runs from onLazyVisible or a click through showDate, which updates
 * the header and then calls showDetail for the body. The day-arrow and today clicks rewrite the
 * shared selectedDate before calling showDate. initView must run first, because every other method
 * writes to the views it looks up; onResume shows or hides premium sections by membership.
 */
package com.torlevo.five.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdListBuilder;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.EventDescriptionUtils;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.DragFloatActionButton;
import com.torlevo.five.widget.MyGridView;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintImageView;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintRelativeLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.jolky.magicasakurax.widgets.TintView;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.JieQi;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;
import com.nlf.calendar.Tao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import androidx.core.content.ContextCompat;
import app.ui2.ChoiceDialog;
import app.ui2.DateTimePickerDialog;
import app.event.TextHolder;
import app.calendar.CalendarUtils;
import ad.home.AdListFragment;
import app.calendar2.CalendarNotifier;
import app.user.UserSession;
import theme.ColorUtils;
import app.toast.ToastUtil;
import app.calc.ZodiacUtils;

/**
 * Acts as the click listener for the arrows, date, share, more, module and Fo/Dao views registered
 * in initView, while most almanac panels get their own listener objects in showDetail.
 */
public class YellowCalendarFragment extends LazyLoadFragment implements View.OnClickListener {
    public RespAd ad;
    public AdListAdapter csAdapter;
    /**
     * Checked by onLazyVisible: while it is null or empty, both ad positions are requested again
     * every time the fragment becomes visible.
     */
    public ArrayList adList;
    public TintTextView foLiTopText;
    public TintTextView daoLiTopText;

    /**
     * Rebuilt only at the very end of a showDetail call that gets through every step; it stays
     * empty until then.
     */
    public String shareText = "";
    public boolean isVip;
    public boolean loading;
    /**
     * Sampled again on each visible call and used as the time of day for the Solar built in
     * showDetail, so the current-period highlight follows the clock rather than the chosen date.
     */
    public int currentHour;
    public int currentMinute;
    /**
     * Dash-separated year-month-day string; showDate splits it on '-' and needs at least three
     * parts.
     */
    public String selectedDate;
    /**
     * Filled by showDate from the split date and null before the first showDate, which onClick
     * checks before opening the picker.
     */
    public String selectedYear;
    public String selectedMonth;
    public String selectedDay;
    /**
     * Always set to the fixed value "30" by showDate, and passed as the hour when the picker opens
     * from a date already shown.
     */
    public String selectedHour;
    public LinearLayout bottomContainer;
    public TextView chongText;
    public LinearLayout chongContainer;
    public LinearLayout caiShenContainer;
    public TextView caiText;
    public TintImageView gongLi1Image;
    public TintImageView gongLi2Image;
    public TextView heText;
    public LinearLayout heContainer;
    public ImageView closeImage;
    public TextView jiShenText;
    public LinearLayout jiShenContainer;
    public LinearLayout jxzrContainer;
    public TextView jxzrText;
    public TextView hdjnText;
    public TextView julianDayText;

    public final String redColor = "#d04040";
    public final String dateFormat = "%04d-%02d-%02d";
    public LinearLayout dayNaYinContainer;
    public TextView dayNaYinText;
    public TextView liuYaoText;
    public LinearLayout liuYaoContainer;
    public TintTextView moreText;
    public LinearLayout moreContainer;
    public TintTextView nongLiText;
    public TextView nianText;
    public TextView foLiText;
    public TextView daoLiText;
    public TextView baZiText;
    public LinearLayout pzbjContainer;
    public TextView pzbjText;
    public TintTextView weekText;
    public TextView starText;
    public LinearLayout scContainer;
    public TextView suiCiText;
    public LinearLayout suiCiContainer;
    public LinearLayout taiShenContainer;
    public TextView taiShenText;
    public TintTextView topJieQiText;
    public LinearLayout topDlContainer;
    public LinearLayout topNlContainer;
    public TintTextView topNlText;
    public TintTextView topDlText;
    public TintTextView topGzText;
    public TintTextView topWeekText;
    public LinearLayout tianShenContainer;
    public DragFloatActionButton floatButton;
    public TintTextView huangDaoTitleText;
    public TextView huangDaoText;
    public LinearLayout jieRiContainer;
    public TextView jiText;
    public LinearLayout jiContainer;
    public TextView yiText;
    public LinearLayout yiContainer;
    public TextView wuXingText;
    public LinearLayout wuXingContainer;
    public TextView yangText;
    public TextView fuText;
    public TextView xiText;
    public MyGridView csGridView;
    public LinearLayout llEvent;
    public LinearLayout llLuoPan;
    /**
     * Read once in initView to decide whether the status strip and the close button appear.
     */
    public boolean showStatus = true;
    public TintTextView setModuleView;
    public TintView statusView;
    public SwipeRefreshLayout mSwipeLayout;
    public ImageView shareImage;
    public TextView todayText;
    public TintTextView dateText;
    public TintImageView left;
    public TintImageView right;
    public TintImageView nianShengXiao;
    public LinearLayout foDaoContainer;
    public TextView personText;
    public TintTextView person2Text;
    public TintLinearLayout contentLayout;
    public LinearLayout foContainer;
    public LinearLayout daoContainer;
    public LinearLayout xiongShaContainer;
    public TextView xszrText;
    public LinearLayout xiongShenContainer;
    public TextView xiongShenYiJiText;
    public TintTextView jiriText;
    public TintTextView qianText;
    public TintButton shareButton;
    public TintButton goodButton;


    /**
     * Starts on today's date, so the first showDate, run when the page becomes visible, displays
     * today.
     */
    public YellowCalendarFragment() {
        Pattern.compile("^(\\d{2})(\\d{2})([\\s\\*])(.+)$");
        selectedDate = AppUtils.getTodayDate();
    }

    /**
     * Does nothing on hide. On each show the clock is sampled before showDate, so the Solar built
     * in showDetail carries the current hour and minute.
     */
    @Override
    public final void onLazyVisible(boolean visible) {
        if (visible) {
            this.currentHour = AppUtils.getCurrentHour();
            this.currentMinute = AppUtils.getCurrentMinute();

            this.showDate(selectedDate);
            // Ads are fetched only while adList is null or empty, so repeat visits stop requesting
            // once it has items. Both request positions switch together on the same canAccessZysm
            // check.
            if (adList == null || adList.size() <= 0) {
                String position = MemberUtils.canAccessZysm() ? "wnlad_zysm" : "wnlad_emui";
                ApiClient.getInstance().getAdverts(position, new CallbackDispatcher(0, this));

                String position2 = MemberUtils.canAccessZysm() ? "wnlad2_zysm" : "wnlad2_emui";
                ApiClient.getInstance().getAdverts(position2, new RandomAdCallback(this));
            }
            // The compass entry follows the same membership check on every show, so a change in
            // access takes effect the next time the page appears.
            if (MemberUtils.canAccessZysm()) {
                llLuoPan.setVisibility(View.VISIBLE);
            } else {
                llLuoPan.setVisibility(View.GONE);
            }
            CalendarNotifier.refreshCalendarNotification(getContext());
        }
    }

    /**
     * Returns early on an empty date, on a finishing host activity, or when splitting on '-' gives
     * fewer than three parts. Otherwise it posts the date on the event bus, updates the header
     * when it exists, and always ends by handing the same string to showDetail.
     */
    public final void showDate(String str) {
        if (TextUtils.isEmpty(str) || hostActivity.isFinishing()) {
            return;
        }
        String[] split = str.split("-");
        if (split == null || split.length <= 2)
            return;

        // Subscribers receive the date before any view changes, and even when the header block
        // below is skipped.
        org.greenrobot.eventbus.EventBus.getDefault().post(new TextHolder(str));
        selectedYear = split[0] + "";
        selectedMonth = split[1] + "";
        selectedDay = split[2] + "";
        selectedHour = "30";

        // The header is only touched once dateText has been looked up; showDetail still runs after
        // this block either way.
        if (dateText != null) {
            //黄帝纪年：公元年加2697，逐位转成中文数字
            int huangDiYear = Integer.parseInt(selectedYear) + 2697;
            // Units are aligned from the right with offset = 5 - digit count, so the last digit
            // always lands on 年. Example: 2024 + 2697 = 4721 has four digits and offset 1, giving
            // 四千 七百 二十 一年.
            String[] units = {"万", "千", "百", "十", "年"};
            StringBuffer yearBuffer = new StringBuffer("");
            char[] yearDigits = String.valueOf(huangDiYear).toCharArray();
            int length = yearDigits.length;
            int offset = 5 - length;
            for (int i = 0; i < length; i++) {
                String digit = String.valueOf(yearDigits[i]);
                String chinese;
                // Only single characters reach this switch, so '0' and any non-digit fall to the
                // default and give an empty string.
                switch (digit) {
                    case "1":
                        chinese = "一";
                        break;
                    case "2":
                        chinese = "二";
                        break;
                    case "3":
                        chinese = "三";
                        break;
                    case "4":
                        chinese = "四";
                        break;
                    case "5":
                        chinese = "五";
                        break;
                    case "6":
                        chinese = "六";
                        break;
                    case "7":
                        chinese = "七";
                        break;
                    case "8":
                        chinese = "八";
                        break;
                    case "9":
                        chinese = "九";
                        break;
                    case "10":
                        chinese = "十";
                        break;
                    case "11":
                        chinese = "十一";
                        break;
                    case "12":
                        chinese = "十二";
                        break;
                    default:
                        chinese = "";
                        break;
                }
                // A non-zero digit gets its unit, and the last position gets 年 even when its digit
                // is zero. A zero becomes 零 only when the next digit is non-zero, so 4702 reads
                // 四千七百零二年 while 4700 reads 四千七百年.
                if (!chinese.isEmpty() || offset + i == units.length - 1) {
                    yearBuffer.append(new StringBuilder().append(chinese).append(units[offset + i]).toString());
                } else if (i + 1 < length && yearDigits[i + 1] != '0') {
                    yearBuffer.append("零");
                }
            }
            hdjnText.setText(yearBuffer.toString());
            weekText.setText("" + AppUtils.getWeekText(str));
            dateText.setText(selectedYear + "年" + selectedMonth + "月" + selectedDay + "日");
            // The day is reparsed as an int, which drops a leading zero: 07 shows one digit image,
            // while 17 shows two images, for 1 and 7.
            char[] numbers = String.valueOf(Integer.parseInt(selectedDay)).toCharArray();
            gongLi1Image.setVisibility(View.VISIBLE);
            if (numbers.length > 1) {
                gongLi2Image.setVisibility(View.VISIBLE);
                gongLi1Image.setBackgroundResource(AppUtils.getDigitDrawable(Integer.parseInt(String.valueOf(numbers[0]))));
                gongLi2Image.setBackgroundResource(AppUtils.getDigitDrawable(Integer.parseInt(String.valueOf(numbers[1]))));

                gongLi1Image.setBackgroundTintList(R.color.theme_color_primary);
                gongLi2Image.setBackgroundTintList(R.color.theme_color_primary);
            } else {
                gongLi2Image.setVisibility(View.GONE);
                gongLi1Image.setBackgroundResource(AppUtils.getDigitDrawable(Integer.parseInt(String.valueOf(numbers[0]))));

                gongLi1Image.setBackgroundTintList(R.color.theme_color_primary);
            }
            // Week of year and star sign both come from the same date, the star sign from the
            // numeric month and day.
            starText.setText("第" + AppUtils.getWeekOfYear(str) + "周 " + AppUtils.getConstellation(Integer.parseInt(selectedMonth), Integer.parseInt(selectedDay)));
        }
        showDetail(str);
    }

    /**
     * Recomputes every almanac panel for the given date and stores it as selectedDate. Only the
     * today-marker update runs outside the try block. An exception inside stops the remaining
     * updates, is printed rather than rethrown, and leaves the later panels with their previous
     * content.
     */
    public final void showDetail(String str) {
        selectedDate = str;
        // The today marker is hidden only when the shown date equals today's date string exactly.
        if (selectedDate.equals(AppUtils.getTodayDate())) {
            todayText.setVisibility(View.GONE);
        } else {
            todayText.setVisibility(View.VISIBLE);
        }

        String[] split = selectedDate.split("-");
        // Hour and minute come from the last visibility sample, not from the date, so
        // time-dependent results such as lunar.getTime() reflect the clock at the moment the page
        // was last shown.
        Solar solar = new Solar(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]),
                this.currentHour, this.currentMinute, 0);

        Lunar lunar = solar.getLunar();
        try {
            foLiText.setText(lunar.getFoto().toString());
            final Tao tao = lunar.getTao();
            daoLiText.setText(tao.toString());

            // The top line shows lunar month and day plus the weekday; a long press hands the
            // Solar to LongClickCopyListener with code 0.
            topWeekText.setText(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + "　星期" + solar.getWeekInChinese());
            topNlText.setText("冲" + lunar.getDayChongShengXiao() + "  煞" + lunar.getDaySha());

            topWeekText.setOnLongClickListener(new LongClickCopyListener(this, solar, 0));

            // time is the period containing the sampled clock time; each entry below is compared
            // against it to pick the highlight colour.
            LunarTime time = lunar.getTime();
            List<LunarTime> times = lunar.getTimes();
            // The row is rebuilt only when the library returns periods; otherwise the previous
            // day's row stays in place.
            if (times != null && times.size() > 0) {
                scContainer.removeAllViews();
                for (LunarTime lunarTime : times) {
                    LinearLayout linearLayout = new LinearLayout(getActivity());
                    linearLayout.setPadding(10, 0, 10, 0);
                    TextView bt = new TextView(getActivity());
                    bt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    // A width of one em makes the label wrap one character per line, so each
                    // period shows as a vertical column.
                    bt.setEms(1);
                    // Text is set only when both the stem-branch and the luck strings exist. Luck
                    // containing 凶 is wrapped in one font colour, any other luck in a second
                    // colour.
                    if (!TextUtils.isEmpty(lunarTime.getGanZhi()) && !TextUtils.isEmpty(lunarTime.getTianShenLuck())) {
                        StringBuffer sb = new StringBuffer();
                        sb.append(lunarTime.getGanZhi());
                        if (lunarTime.getTianShenLuck().contains("凶")) {
                            sb.append("<font color=\"0xd04040\">" + lunarTime.getTianShenLuck() + "</font>");
                        } else {
                            sb.append("<font color=\"0x417505\">" + lunarTime.getTianShenLuck() + "</font>");
                        }
                        bt.setText(AppUtils.fromHtml(sb.toString()));
                    }
                    bt.setTextColor(ContextCompat.getColor(getContext(), R.color.txtcolor));
                    bt.setGravity(Gravity.CENTER_HORIZONTAL);
                    // This overwrites the colour set just above: the entry whose stem-branch
                    // contains the current period's gets the highlight colour and every other
                    // entry the normal one.
                    if (lunarTime.getGanZhi().contains(time.getGanZhi())) {
                        bt.setTextColor(ContextCompat.getColor(getContext(), R.color.txtscolor));
                    } else {
                        bt.setTextColor(ContextCompat.getColor(getContext(), R.color.txtcolor));
                    }
                    linearLayout.addView(bt);
                    scContainer.addView(linearLayout);
                }
                // Replaces the fragment-wide listener that initView put on scContainer, so after
                // the first render taps go to CalendarClickListener with code 4 instead of
                // onClick.
                scContainer.setOnClickListener(new CalendarClickListener(this, 4));
            }
            nongLiText.setText((lunar.getMonthInChinese() + "月" + lunar.getDayInChinese()));
            ArrayList<String> lunarFestivals = CalendarUtils.getLunarFestivals(lunar);
            ArrayList<String> festivals = CalendarUtils.getFestivals(solar);
            ArrayList<String> solarFestivals = CalendarUtils.getSolarFestivals(solar);

            // Lunar date formatted as yyyy-MM-dd for the event lookup; Math.abs keeps a negative
            // month value from printing with a minus sign.
            String year = String.format("%04d-%02d-%02d", lunar.getYear(), Math.abs(lunar.getMonth()), lunar.getDay());
            ArrayList<EventBean> events = AdListBuilder.getEvents(str, year);

            // Hidden first so that a day without events does not keep showing the previous list.
            // Each event is adapted to this date before the list goes to the shared view builder.
            llEvent.setVisibility(View.GONE);
            if (events.size() > 0) {
                ArrayList<EventBean> newEventBeanList = new ArrayList<EventBean>();
                for (EventBean eventBean : events) {
                    EventBean newEventBean = EventDescriptionUtils.getNewEventBean(eventBean, str);
                    newEventBeanList.add(newEventBean);
                }
                EventDescriptionUtils.setEventDatasView(getHostActivity(), llEvent, newEventBeanList);

            }
            // Festival chips are cleared and hidden first. Each non-empty source then shows the
            // container and appends chips in a fixed order: lunar festivals, general festivals,
            // solar festivals, then one fu or shujiu entry. Each source passes the name with its
            // own code, 0 to 4, to DayActionListener.
            jieRiContainer.setVisibility(View.GONE);
            jieRiContainer.removeAllViews();
            if (lunarFestivals.size() > 0) {
                jieRiContainer.setVisibility(View.VISIBLE);
                for (String gapStr : lunarFestivals) {
                    final View inflate = inflater.inflate(R.layout.view_jieri, jieRiContainer, false);
                    TextView viewById = (TextView) inflate.findViewById(R.id.tv_jieri);
                    viewById.setText("" + gapStr);
                    viewById.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    viewById.setTextColor(ContextCompat.getColor(getContext(), R.color.jr_app_LFestival));
                    viewById.setOnClickListener(new DayActionListener(this, gapStr, 0));
                    jieRiContainer.addView(inflate);
                }
            }
            if (festivals.size() > 0) {
                jieRiContainer.setVisibility(View.VISIBLE);
                for (String gapStr : festivals) {
                    final View inflate = inflater.inflate(R.layout.view_jieri, jieRiContainer, false);
                    TextView viewById = (TextView) inflate.findViewById(R.id.tv_jieri);
                    viewById.setText("" + gapStr);
                    viewById.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    viewById.setTextColor(ContextCompat.getColor(getContext(), R.color.jr_app_SFestival));
                    viewById.setOnClickListener(new DayActionListener(this, gapStr, 1));
                    jieRiContainer.addView(inflate);
                }
            }
            if (solarFestivals.size() > 0) {
                jieRiContainer.setVisibility(View.VISIBLE);
                for (String gapStr : solarFestivals) {
                    final View inflate = inflater.inflate(R.layout.view_jieri, jieRiContainer, false);
                    TextView viewById = (TextView) inflate.findViewById(R.id.tv_jieri);
                    viewById.setText("" + gapStr);
                    viewById.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    viewById.setTextColor(ContextCompat.getColor(getContext(), R.color.jr_app_SFestival));
                    viewById.setOnClickListener(new DayActionListener(this, gapStr, 2));
                    jieRiContainer.addView(inflate);
                }
            }
            // A fu period wins when both exist; shujiu shows only when there is no fu. The chip
            // shows the full string while the listener receives only the short name.
            if (lunar.getFu() != null || lunar.getShuJiu() != null) {
                jieRiContainer.setVisibility(View.VISIBLE);
                if (lunar.getFu() != null) {
                    String name = lunar.getFu().getName();
                    final View inflate = inflater.inflate(R.layout.view_jieri, jieRiContainer, false);
                    TextView viewById = (TextView) inflate.findViewById(R.id.tv_jieri);
                    viewById.setText("" + lunar.getFu().toFullString());
                    viewById.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    viewById.setTextColor(ContextCompat.getColor(getContext(), R.color.jr_app_LFestival));
                    viewById.setOnClickListener(new DayActionListener(this, name, 3));
                    jieRiContainer.addView(inflate);
                } else {
                    String name = lunar.getShuJiu().getName();
                    final View inflate = inflater.inflate(R.layout.view_jieri, jieRiContainer, false);
                    TextView viewById = (TextView) inflate.findViewById(R.id.tv_jieri);
                    viewById.setText("" + lunar.getShuJiu().toFullString());
                    viewById.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    viewById.setTextColor(ContextCompat.getColor(getContext(), R.color.jr_app_LFestival));
                    viewById.setOnClickListener(new DayActionListener(this, name, 4));
                    jieRiContainer.addView(inflate);
                }
            }
            // Set again with the same call as in showDate, so the weekday is still written when
            // the header block there was skipped because dateText was null.
            weekText.setText("" + AppUtils.getWeekText(str));
            EightChar eightChar = lunar.getEightChar();
            // Each five-element value is read as two characters. The panel is rewritten only when
            // all three values have more than one character; otherwise wuXingText keeps its
            // earlier text.
            String yearColor = eightChar.getYearWuXing();
            String monthColor = eightChar.getMonthWuXing();
            String dayColor = eightChar.getDayWuXing();

            //拼接五行
            if (!TextUtils.isEmpty(yearColor) && yearColor.length() > 1 && !TextUtils.isEmpty(monthColor) && monthColor.length() > 1 && !TextUtils.isEmpty(dayColor) && dayColor.length() > 1) {
                String y = yearColor.substring(0, 1);
                String yy = yearColor.substring(1, 2);
                String m = monthColor.substring(0, 1);
                String mm = monthColor.substring(1, 2);
                String d = dayColor.substring(0, 1);
                String dd = dayColor.substring(1, 2);

                // Each character is coloured separately through ZodiacUtils.getHexColor, so the
                // two halves of one pillar can get different colours.
                String colorY = ZodiacUtils.getHexColor(y);
                String colorYy = ZodiacUtils.getHexColor(yy);
                String colorM = ZodiacUtils.getHexColor(m);
                String colorMm = ZodiacUtils.getHexColor(mm);
                String colorD = ZodiacUtils.getHexColor(d);
                String colorDd = ZodiacUtils.getHexColor(dd);
                String cc = "";
                // Each branch runs exactly once, in the order a = 0, 1, 2, so the result is a
                // year, a month and a day line, each ending in <br>.
                for (int a = 0; a < 3; a++) {
                    if (a == 0) {
                        cc += "<font  color=" + colorY + ">" + yearColor.substring(0, 1) + "</font>" + "<font  color=" + colorYy + ">" + yearColor.substring(1, 2) + "</font>年<br>";
                    }
                    if (a == 1) {
                        cc += "<font  color=" + colorM + ">" + monthColor.substring(0, 1) + "</font>" + "<font  color=" + colorMm + ">" + monthColor.substring(1, 2) + "</font>月<br>";
                    }
                    if (a == 2) {
                        cc += "<font  color=" + colorD + ">" + dayColor.substring(0, 1) + "</font>" + "<font  color=" + colorDd + ">" + dayColor.substring(1, 2) + "</font>日<br>";
                    }

                }
                wuXingText.setText(AppUtils.fromHtml(cc));
            }

            wuXingContainer.setOnClickListener(new BaziClickListener(this, lunar, 0));
            // On a day that is not itself a solar term, the text reads: previous term, the
            // AppUtils interval text up to the next term's date, then the next term. On a term day
            // only the term name is shown.
            String jieQi = lunar.getJieQi();
            JieQi nextJQ = lunar.getNextJieQi(true);
            JieQi prevJQ = lunar.getPrevJieQi(true);
            if (TextUtils.isEmpty(jieQi)) {
                String substring = AppUtils.getIntervalText(this.selectedDate, nextJQ.getSolar().toYmd());
                topJieQiText.setText(prevJQ + "节气，" + substring + nextJQ);
            } else {
                topJieQiText.setText("今天：" + jieQi);
            }
            // jieQi is empty on non-term days and is passed on to the listener as it is.
            topJieQiText.setOnClickListener(new DayActionListener(this, jieQi, 5));

            // The three pillars' stems and branches and their colours are computed once here and
            // reused below by suiCiText, topGzText, nianText and baZiText.
            String year1 = eightChar.getYearGan();
            String year2 = eightChar.getYearZhi();
            String month1 = eightChar.getMonthGan();
            String month2 = eightChar.getMonthZhi();
            String day1 = eightChar.getDayGan();
            String day2 = eightChar.getDayZhi();
            String oty = ZodiacUtils.getHexColor(year1);
            String otyy = ZodiacUtils.getHexColor(year2);
            String otm = ZodiacUtils.getHexColor(month1);
            String otmm = ZodiacUtils.getHexColor(month2);
            String otd = ZodiacUtils.getHexColor(day1);
            String otdd = ZodiacUtils.getHexColor(day2);
            String cca = "";
            // Same three-step pattern as the five-element block, with the library's zodiac animal
            // inserted before each unit.
            for (int a = 0; a < 3; a++) {
                if (a == 0) {
                    cca += "<font  color=" + oty + ">" + year1 + "</font>" + "<font  color=" + otyy + ">" + year2 + "</font>" + lunar.getYearShengXiaoExact() + "年<br>";
                }
                if (a == 1) {
                    cca += "<font  color=" + otm + ">" + month1 + "</font>" + "<font  color=" + otmm + ">" + month2 + "</font>" + lunar.getMonthShengXiao() + "月<br>";
                }
                if (a == 2) {
                    cca += "<font  color=" + otd + ">" + day1 + "</font>" + "<font  color=" + otdd + ">" + day2 + "</font>" + lunar.getDayShengXiao() + "日<br>";
                }

            }
            suiCiText.setText(AppUtils.fromHtml(cca));
            //拼接天干地支
            String cb = "";
            // Single-line variant separated by spaces, shown in the top header.
            for (int a = 0; a < 3; a++) {
                if (a == 0) {
                    cb += "<font  color=" + oty + ">" + year1 + "</font>" + "<font  color=" + otyy + ">" + year2 + "</font>年 ";
                }
                if (a == 1) {
                    cb += "<font  color=" + otm + ">" + month1 + "</font>" + "<font  color=" + otmm + ">" + month2 + "</font>月 ";
                }
                if (a == 2) {
                    cb += "<font  color=" + otd + ">" + day1 + "</font>" + "<font  color=" + otdd + ">" + day2 + "</font>日";
                }

            }


            topGzText.setText(AppUtils.fromHtml(cb));
            // A long press receives the six raw characters, not the coloured markup.
            topGzText.setOnLongClickListener(new CalendarCopyListener(this, year1, year2, month1, month2, day1, day2));
            suiCiContainer.setOnClickListener(new BaziClickListener(this, lunar, 1));

            nianText.setText(AppUtils.fromHtml(("<font  color=" + oty + ">" + year1 + "</font>").concat("<font  color=" + otyy + ">" + year2 + "</font>") + lunar.getYearShengXiaoExact() + "年"));
            baZiText.setText(AppUtils.fromHtml(("<font  color=" + otm + ">" + month1 + "</font>").concat("<font  color=" + otmm + ">" + month2 + "</font>月 ") + "<font  color=" + otd + ">" + day1 + "</font>" + "<font  color=" + otdd + ">" + day2 + "</font>" + "日"));
            // The first character of AppUtils.getShengXiao's result is dropped before its image is
            // looked up.
            this.nianShengXiao.setBackgroundResource(ZodiacUtils.getShengXiaoDrawable(AppUtils.getShengXiao(AppUtils.parseDate(this.selectedDate)).substring(1)));


            // The first character of the day pillar keys the deity direction table. The four
            // labels are written only when the map has more than four entries; otherwise they keep
            // their old values.
            String ss = eightChar.getDay().substring(0, 1);
            LinkedHashMap<String, String> map = ZodiacUtils.getGodDirections(ss);
            if (map.size() > 4) {
                caiText.setText("" + map.get("财神"));
                xiText.setText("" + map.get("喜神"));
                fuText.setText("" + map.get("福神"));
                yangText.setText("" + map.get("阳神"));
            }

            caiShenContainer.setOnClickListener(new DayActionListener(this, ss, 6));

            // Exactly 黄道 gets one font colour; any other type gets the second colour.
            String dayTianShen = lunar.getDayTianShen();//天神
            String dayTianShenType = lunar.getDayTianShenType();//黄道黑道
            huangDaoTitleText.setText(dayTianShenType + "日");
            if (dayTianShenType.equals("黄道")) {
                huangDaoText.setText(AppUtils.fromHtml(("<font color=" + "\"0x417505\">" + dayTianShen + "(" + lunar.getDayTianShenLuck() + ")</font>")));
            } else {
                huangDaoText.setText(AppUtils.fromHtml(("<font color=" + "\"" + "0xd04040" + "\">" + dayTianShen + "(" + lunar.getDayTianShenLuck() + ")</font>")));
            }
            tianShenContainer.setOnClickListener(new DayActionListener(this, dayTianShen, 7));

            String zhiXing = lunar.getZhiXing();//值星
            // Text and listener change only when the value is present; an empty value leaves the
            // previous day's text and listener in place.
            if (!TextUtils.isEmpty(zhiXing)) {
                jxzrText.setText(zhiXing + "日");
                jxzrContainer.setOnClickListener(new DayActionListener(this, zhiXing, 8));
            }
            // The displayed string adds palace and luck around the mansion name, while the
            // listener gets the shorter form without them. The text colour depends on whether the
            // luck contains 吉.
            String chineseDate = lunar.getGong() + "方" + lunar.getXiu() + lunar.getZheng() + lunar.getAnimal() + "(" + lunar.getXiuLuck() + ")";
            String message = lunar.getXiu() + lunar.getZheng() + lunar.getAnimal();
            xszrText.setText(chineseDate);//星宿
            if (lunar.getXiuLuck().contains("吉")) {
                xszrText.setTextColor(ContextCompat.getColor(getContext(), R.color.yi));
            } else {
                xszrText.setTextColor(ContextCompat.getColor(getContext(), R.color.ji));
            }
            xiongShaContainer.setOnClickListener(new DayActionListener(this, message, 9));
            // Na yin and liu yao hand the whole Lunar to CalendarActionListener, with codes 0 and
            // 1.
            dayNaYinText.setText(lunar.getDayNaYin());
            dayNaYinContainer.setOnClickListener(new CalendarActionListener(this, lunar, 0));
            liuYaoText.setText(lunar.getLiuYao());
            liuYaoContainer.setOnClickListener(new CalendarActionListener(this, lunar, 1));

            // Each activity is followed by a space. An empty list leaves the buffer empty, so the
            // fallback phrase is shown instead; the same string is reused in shareText.
            List<String> dayYi = lunar.getDayYi();
            StringBuffer stringBuffer = new StringBuffer();
            for (String s : dayYi) {
                stringBuffer.append(s + " ");
            }
            String string = "诸事不宜";
            if (!TextUtils.isEmpty(stringBuffer.toString())) {
                string = stringBuffer.toString();
            }
            yiText.setText(string);
            yiContainer.setOnClickListener(new YiJiClickListener(this,0));

            List<String> dayJi = lunar.getDayJi();
            StringBuffer stringBuffer12 = new StringBuffer();
            for (String s : dayJi) {
                stringBuffer12.append(s + " ");
            }
            String string12 = "诸事有忌";
            if (!TextUtils.isEmpty(stringBuffer12.toString())) {
                string12 = stringBuffer12.toString();
            }
            // The Yang Gong taboo is appended after either the list or the fallback, so a day can
            // show both.
            if (lunar.getFoto().isDayYangGong()) {
                string12 += " 杨公忌";
            }
            jiText.setText(string12);
            jiContainer.setOnClickListener(new YiJiClickListener(this,1));

            // Stem and branch taboos are joined by a space. For display the space becomes a line
            // break, while the listener gets the space-joined form.
            String lk = lunar.getPengZuGan() + " " + lunar.getPengZuZhi();
            if (!TextUtils.isEmpty(lk)) {
                pzbjText.setText(lk.replace(" ", "\n"));
                pzbjContainer.setOnClickListener(new DayActionListener(this, lk, 10));
            }

            String dayShengXiao = lunar.getDayShengXiao();
            String dayChongShengXiao = lunar.getDayChongShengXiao();
            chongText.setText(dayShengXiao + "日冲" + dayChongShengXiao + "  煞" + lunar.getDaySha());
            //六合
            String s = "本日对属" + dayChongShengXiao + "的人不太有利。<br>本日煞神方位在" + lunar.getDaySha() + "，向" + lunar.getDaySha() + "方位行事要小心。";
            String liuhe = ZodiacUtils.getLiuHe(dayShengXiao);
            String sanhe = ZodiacUtils.getSanHe(dayShengXiao);
            // The six-harmony suffix becomes 、 and the three-harmony suffix is removed. heText
            // shows the joined text as is, while topDlText turns every 、 into a blank line.
            liuhe = liuhe.replace("为六合", "、");
            sanhe = sanhe.replace("为三合", "");
            topDlText.setText((liuhe + sanhe).replace("、", "\n\n"));
            heText.setText(liuhe + sanhe);
            heContainer.setOnClickListener(new DayActionListener(this, dayShengXiao, 11));
            chongContainer.setOnClickListener(new DayActionListener(this, s, 12));

            //胎神方位
            String dayPositionTai = lunar.getDayPositionTai();
            if (!TextUtils.isEmpty(dayPositionTai)) {
                taiShenText.setText("" + dayPositionTai);
                taiShenContainer.setOnClickListener(new DayActionListener(this, dayPositionTai, 13));
            }

            // Auspicious deities and evil stars use the same space-join rule. Text and listener
            // update only for a non-empty list, and the buffer itself goes to
            // FortuneClickListener, with code 1 for deities and 0 for stars.
            List<String> dayJiShen = lunar.getDayJiShen();
            StringBuffer stringBuffer1 = new StringBuffer();
            for (String str12 : dayJiShen) {
                stringBuffer1.append(str12 + " ");
            }
            if (!TextUtils.isEmpty(stringBuffer1.toString())) {
                jiShenText.setText((stringBuffer1.toString()));
                jiShenContainer.setOnClickListener(new FortuneClickListener(this, stringBuffer1, 1));
            }
            List<String> daXiongSha = lunar.getDayXiongSha();
            StringBuffer stringBuffer2 = new StringBuffer();
            for (String str2 : daXiongSha) {
                stringBuffer2.append(str2 + " ");
            }
            if (!TextUtils.isEmpty(stringBuffer2.toString())) {
                xiongShenYiJiText.setText((stringBuffer2.toString()));
                xiongShenContainer.setOnClickListener(new FortuneClickListener(this, stringBuffer2, 0));
            }

            julianDayText.setText("" + solar.getJulianDay());

            // Assembled last, so it only changes when every step above succeeded. It reuses the yi
            // and ji strings exactly as displayed, including any fallback phrase or Yang Gong
            // suffix.
            shareText = selectedDate + "，" + lunar.toString() + "，" + lunar.getDayShengXiao() + "日冲" + lunar.getDayChongShengXiao() + "  煞" + lunar.getDaySha() + "\n宜：" + string + "\n忌：" + string12 + "\nhttp://www.calendar-app.example/365xsg.html";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the date picker prefilled with the given values. The fields are set after
     * setContentView and before initViews, and the listener is attached before show. The two lists
     * name the Gregorian months with 31 and 30 days; February is in neither.
     */
    public final void showTimePicker(int year, int month, int day, int hour) {
        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(hostActivity);
        dateTimePickerDialog.longMonthNames = new String[]{"1", "3", "5", "7", "8", "10", "12"};
        dateTimePickerDialog.shortMonthNames = new String[]{"4", "6", "9", "11"};
        dateTimePickerDialog.calendarType = 0;
        dateTimePickerDialog.setContentView(R.layout.time_layout);
        dateTimePickerDialog.year = year;
        dateTimePickerDialog.month = month;
        dateTimePickerDialog.day = day;
        dateTimePickerDialog.hour = hour;
        dateTimePickerDialog.calendarType = 0;
        dateTimePickerDialog.initViews();
        dateTimePickerDialog.listener = new YellowDatePickedListener(this);
        dateTimePickerDialog.create().show();
    }

    /**
     * Builds and shows a ChoiceDialog from the given title, message and action text.
     */
    public final void showDialog(String title, String message, String action) {
        new ChoiceDialog(getActivity(), title, message, action).create().show();
    }

    /**
     * Dispatches by view id, and each handled branch returns. Ids without a branch fall through
     * and nothing happens.
     */
    @Override
    public final void onClick(View view) {
        // A status of 0 counts as not logged in for the three personal-calendar entries and sends
        // the user to the login screen.
        int islogin = UserSession.instance.getLoginStatus();
        int id = view.getId();
        if (id == R.id.tvPerson || id == R.id.tvPerson2|| id == R.id.btnBottomGood) {
            if (islogin == 0) {
                openActivity(ActivityLogin.class);
            } else if (id == R.id.tvPerson) {
                // Only tvPerson checks activation. tvPerson2 and the bottom good button go
                // straight to the personal calendar once logged in.
                if (MemberUtils.isActivated()) {
                    AdMsgRouter.startNormalFragment(hostActivity, "个人历");
                } else {
                    ToastUtil.show("本功能会员专享");
                    AdMsgRouter.startNormalFragment(hostActivity, "我的会员");
                }
            } else {
                AdMsgRouter.startNormalFragment(hostActivity, "个人历");
            }
            return;
        } else if (id == R.id.imgLeft || id == R.id.imgRight || id == R.id.tv_today) {
            // Moves the shared selectedDate one day back or forward, or resets it to today, then
            // redraws everything through showDate.
            if (id == R.id.imgLeft) {
                selectedDate = AppUtils.addDays(-1, selectedDate);
            } else if (id == R.id.imgRight) {
                selectedDate = AppUtils.addDays(1, selectedDate);
            } else if (id == R.id.tv_today) {
                selectedDate = AppUtils.getTodayDate();
            }
            showDate(selectedDate);
            return;
        } else if (id == R.id.tvJiri) {
            AdMsgRouter.startNormalFragment(hostActivity, "择日");
            return;
        }  else if (id == R.id.llFo) {
            AdMsgRouter.startNormalFragment(hostActivity, "佛历");
            return;
        } else if (id == R.id.llDao) {
            AdMsgRouter.startNormalFragment(hostActivity, "道历");
            return;
        } else if (id == R.id.tvSetModule) {
            AdMsgRouter.startNormalFragment(hostActivity, "黄历编辑模块");
            return;
        } else if (id == R.id.btnBottomShare || id == R.id.share) {
            // The day arrows are hidden before the share action, which runs as a delayed task with
            // code 3 posted 300 ms later.
            left.setVisibility(View.GONE);
            right.setVisibility(View.GONE);
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new DistributeQqV4(3, this), 300L);
            return;
        } else if (id == R.id.tvMore) {
            // The container's visibility decides the new state, so the label and the container
            // stay in step on every tap.
            if (moreContainer.getVisibility() == View.VISIBLE) {
                moreText.setText("查看更多");
                moreContainer.setVisibility(View.GONE);
            } else {
                moreContainer.setVisibility(View.VISIBLE);
                moreText.setText("收起");
            }
            return;
        } else if (id == R.id.tv_riqi) {
            // selectedYear is empty until showDate has run. In that case the picker uses the
            // device clock, adding 1 because Calendar months start at 0.
            if (!TextUtils.isEmpty(selectedYear)) {
                showTimePicker(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth), Integer.parseInt(selectedDay), Integer.parseInt(selectedHour));
            } else {
                Calendar calendar = Calendar.getInstance();
                showTimePicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY));
            }
            return;
        }
    }

    /**
     * isVip is refreshed on every resume. Sections are shown when the user can access zysm or is
     * not VIP, and hidden only for a VIP without that access; person2Text is hidden in both
     * branches.
     */
    @Override
    public final void onResume() {
        super.onResume();
        isVip = UserSession.instance.isVip();
        if (MemberUtils.canAccessZysm() || !isVip) {
            bottomContainer.setVisibility(View.VISIBLE);
            foDaoContainer.setVisibility(View.VISIBLE);
            personText.setVisibility(View.VISIBLE);
            person2Text.setVisibility(View.GONE);

            topNlContainer.setVisibility(View.VISIBLE);
            topDlContainer.setVisibility(View.VISIBLE);
            topGzText.setVisibility(View.VISIBLE);
            foLiTopText.setVisibility(View.VISIBLE);
            daoLiTopText.setVisibility(View.VISIBLE);
            qianText.setVisibility(View.VISIBLE);


        } else {
            foDaoContainer.setVisibility(View.GONE);
            personText.setVisibility(View.GONE);
            person2Text.setVisibility(View.GONE);

            topNlContainer.setVisibility(View.GONE);
            topDlContainer.setVisibility(View.GONE);
            topGzText.setVisibility(View.GONE);
            foLiTopText.setVisibility(View.GONE);
            daoLiTopText.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.GONE);
            qianText.setVisibility(View.GONE);
        }
    }


    /**
     * initView looks up all of its ids in this layout.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_wnl;
    }

    /**
     * Looks up the views, wires the listeners, shows today's date in the header and embeds the
     * module list fragment.
     */
    @Override
    public final void initView() {
        statusView = (TintView) getViewById(R.id.tvStatus);
        TintRelativeLayout titleRl = (TintRelativeLayout) getViewById(R.id.titleRl);
        this.closeImage = (ImageView) getViewById(R.id.imgClose);
        this.dateText = (TintTextView) getViewById(R.id.tv_riqi);
        this.todayText = (TextView) getViewById(R.id.tv_today);
        this.shareImage = (ImageView) getViewById(R.id.share);
        this.mSwipeLayout = (SwipeRefreshLayout) getViewById(R.id.refresh);
        this.contentLayout = (TintLinearLayout) getViewById(R.id.ll_content);
        this.left = (TintImageView) getViewById(R.id.imgLeft);
        this.right = (TintImageView) getViewById(R.id.imgRight);
        this.gongLi1Image = (TintImageView) getViewById(R.id.imgGongli1);
        this.gongLi2Image = (TintImageView) getViewById(R.id.imgGongli2);
        this.topJieQiText = (TintTextView) getViewById(R.id.tv_topjieqi);
        this.jieRiContainer = (LinearLayout) getViewById(R.id.rl_gjieri);
        this.baZiText = (TextView) getViewById(R.id.tv_bazi);
        this.nongLiText = (TintTextView) getViewById(R.id.tvNongLi);
        this.nianText = (TextView) getViewById(R.id.tvNian);
        this.nianShengXiao = (TintImageView) getViewById(R.id.imgNianShengxiao);
        this.starText = (TextView) getViewById(R.id.tvStar);
        this.weekText = (TintTextView) getViewById(R.id.tv_week);
        this.yiContainer = (LinearLayout) getViewById(R.id.ll41);
        this.yiText = (TextView) getViewById(R.id.yi);
        this.jiContainer = (LinearLayout) getViewById(R.id.ll43);
        this.jiText = (TextView) getViewById(R.id.ji);
        this.jiriText = (TintTextView) getViewById(R.id.tvJiri);
        LinearLayout ll42 = (LinearLayout) getViewById(R.id.ll42);
        TintTextView title_scjx = (TintTextView) getViewById(R.id.title_scjx);
        this.scContainer = (LinearLayout) getViewById(R.id.ll_sc);
        this.tianShenContainer = (LinearLayout) getViewById(R.id.ll10);
        this.huangDaoTitleText = (TintTextView) getViewById(R.id.tv_huangdao_title);
        this.huangDaoText = (TextView) getViewById(R.id.huangdao);
        this.heContainer = (LinearLayout) getViewById(R.id.ll13);
        this.heText = (TextView) getViewById(R.id.he);
        this.chongContainer = (LinearLayout) getViewById(R.id.ll12);
        this.chongText = (TextView) getViewById(R.id.chong);
        this.jxzrContainer = (LinearLayout) getViewById(R.id.ll32);
        TintTextView title_jxzr = (TintTextView) getViewById(R.id.title_jxzr);
        this.jxzrText = (TextView) getViewById(R.id.jxzr);
        this.moreContainer = (LinearLayout) getViewById(R.id.llMore);
        this.wuXingContainer = (LinearLayout) getViewById(R.id.ll21);
        TintTextView title_wx = (TintTextView) getViewById(R.id.title_wx);
        this.wuXingText = (TextView) getViewById(R.id.wuXing);
        this.caiShenContainer = (LinearLayout) getViewById(R.id.ll22);
        this.caiText = (TextView) getViewById(R.id.tv_cai);
        this.xiText = (TextView) getViewById(R.id.tv_xi);
        this.fuText = (TextView) getViewById(R.id.tv_fu);
        this.yangText = (TextView) getViewById(R.id.tv_yang);
        this.suiCiContainer = (LinearLayout) getViewById(R.id.ll24);
        TintTextView title_jrbz = (TintTextView) getViewById(R.id.title_jrbz);
        this.suiCiText = (TextView) getViewById(R.id.suiCi);
        this.dayNaYinContainer = (LinearLayout) getViewById(R.id.llDayNaYin);
        this.dayNaYinText = (TextView) getViewById(R.id.tvDayNaYin);
        this.jiShenContainer = (LinearLayout) getViewById(R.id.ll31);
        TintTextView title_zrxs = (TintTextView) getViewById(R.id.title_zrxs);
        this.jiShenText = (TextView) getViewById(R.id.jiShenyiqu);
        this.xiongShaContainer = (LinearLayout) getViewById(R.id.ll33);
        TintTextView title_xszr = (TintTextView) getViewById(R.id.title_xszr);
        this.xszrText = (TextView) getViewById(R.id.xszr);
        this.taiShenContainer = (LinearLayout) getViewById(R.id.ll23);
        TintTextView title_ts = (TintTextView) getViewById(R.id.title_ts);
        this.taiShenText = (TextView) getViewById(R.id.taiShen);
        this.pzbjContainer = (LinearLayout) getViewById(R.id.ll34);
        TintTextView title_pzbj = (TintTextView) getViewById(R.id.title_pzbj);
        this.pzbjText = (TextView) getViewById(R.id.pzbj);
        this.liuYaoText = (TextView) getViewById(R.id.tvLiuYao);
        this.xiongShenContainer = (LinearLayout) getViewById(R.id.ll35);
        TintTextView title_xsyj = (TintTextView) getViewById(R.id.title_xsyj);
        this.xiongShenYiJiText = (TextView) getViewById(R.id.xiongShenYiJi);

        moreText = (TintTextView) getViewById(R.id.tvMore);
        this.csGridView = (MyGridView) getViewById(R.id.cs_gv);
        LinearLayout llModule = (LinearLayout) getViewById(R.id.llModule);
        this.setModuleView = (TintTextView) getViewById(R.id.tvSetModule);
        this.floatButton = (DragFloatActionButton) getViewById(R.id.fBtn);

        this.hdjnText = (TextView) getViewById(R.id.hdjn);
        this.julianDayText = (TextView) getViewById(R.id.JulianDay);

        this.llEvent = (LinearLayout) getViewById(R.id.llEvent);
        this.llLuoPan = (LinearLayout) getViewById(R.id.llLuoPan);
        this.liuYaoContainer = (LinearLayout) getViewById(R.id.llLiuYao);
        this.personText = (TextView) getViewById(R.id.tvPerson);
        this.foDaoContainer = (LinearLayout) getViewById(R.id.llFoDao);
        this.foLiText = (TextView) getViewById(R.id.foLi);
        this.daoLiText = (TextView) getViewById(R.id.daoLi);
        this.foContainer = (LinearLayout) getViewById(R.id.llFo);
        this.daoContainer = (LinearLayout) getViewById(R.id.llDao);
        this.topWeekText = (TintTextView) getViewById(R.id.tvTopWeek);
        this.topNlContainer = (LinearLayout) getViewById(R.id.llTopNl);
        this.topNlText = (TintTextView) getViewById(R.id.tvTopNl);
        this.topDlContainer = (LinearLayout) getViewById(R.id.llTopDl);
        this.topDlText = (TintTextView) getViewById(R.id.tvTopDl);
        this.topGzText = (TintTextView) getViewById(R.id.tvTopGz);
        this.foLiTopText = (TintTextView) getViewById(R.id.tvFoli);
        this.daoLiTopText = (TintTextView) getViewById(R.id.tvDaoli);
        this.person2Text = (TintTextView) getViewById(R.id.tvPerson2);
        this.bottomContainer = (LinearLayout) getViewById(R.id.llBottom);
        this.shareButton = (TintButton) getViewById(R.id.btnBottomShare);
        this.goodButton = (TintButton) getViewById(R.id.btnBottomGood);
        this.qianText = (TintTextView) getViewById(R.id.tvQian);

        // The fragment itself handles these clicks through onClick; panels in the almanac body get
        // their own listeners later in showDetail.
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        jiriText.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        todayText.setOnClickListener(this);
        dateText.setOnClickListener(this);
        scContainer.setOnClickListener(this);
        moreText.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        this.setModuleView.setOnClickListener(this);
        foContainer.setOnClickListener(this);
        daoContainer.setOnClickListener(this);
        // The grid gets its adapter here, and focus is turned off on the grid.
        this.csAdapter = new AdListAdapter(this, getActivity());
        this.csGridView.setAdapter(this.csAdapter);
        this.csGridView.setFocusable(false);


        // The header shows today's date and weekday right away, before the first showDate runs on
        // visibility.
        String today = "" + AppUtils.getTodayDate();
        if (!TextUtils.isEmpty(today)) {
            String[] split = today.split("-");
            if (split != null && split.length > 2) {
                dateText.setText(split[0] + "年" + split[1] + "月" + split[2] + "日");
            }
        }
        weekText.setText("" + AppUtils.getWeekText(today));
        this.mSwipeLayout.setColorSchemeColors(ColorUtils.getThemeColor(getContext(), R.color.theme_color_primary));
        // Pull-to-refresh is handled by ActionDispatcher with code 3.
        this.mSwipeLayout.setOnRefreshListener(new ActionDispatcher(this, 3));

        // When shown, the close button uses CalendarClickListener code 0.
        if (this.showStatus) {
            statusView.setVisibility(View.VISIBLE);
            closeImage.setVisibility(View.VISIBLE);
            closeImage.setOnClickListener(new CalendarClickListener(this, 0));
        } else {
            statusView.setVisibility(View.GONE);
            closeImage.setVisibility(View.GONE);
        }
        // AdListFragment goes into llModule with the module url key and the selected date, falling
        // back to today when the date is empty. The date is read only once here, so later day
        // changes do not reach it through these arguments. commitAllowingStateLoss lets the commit
        // go through even after state has been saved, though that state may then be lost.
        androidx.fragment.app.FragmentManager fragmentManager = getFragmentManagerSafe();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        String time = selectedDate;
        Fragment moduleFragment = new AdListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", "wnlmodule_emui");
        bundle.putString("selectTime", TextUtils.isEmpty(time) ? AppUtils.getTodayDate() : time);
        moduleFragment.setArguments(bundle);
        transaction.replace(R.id.llModule, moduleFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        // The VIP icon is placed on the end side of the person label.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_vip2);
        personText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);

        shareButton.setOnClickListener(this);
        personText.setOnClickListener(this);
        person2Text.setOnClickListener(this);
        goodButton.setOnClickListener(this);
        // The Fo, Dao and qian top labels use CalendarClickListener codes 1, 2 and 3; code 0 is
        // the close button and code 4 the period row.
        foLiTopText.setOnClickListener(new CalendarClickListener(this, 1));
        daoLiTopText.setOnClickListener(new CalendarClickListener(this, 2));
        qianText.setOnClickListener(new CalendarClickListener(this, 3));
    }
}
