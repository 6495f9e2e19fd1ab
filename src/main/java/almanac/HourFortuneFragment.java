/*
 * Shows Chinese almanac details for one two-hour period (shichen) of a chosen day. It also shows
 * the hours suited to a chosen activity and, when membership allows, omens for each hour. The date
 * string holds dash-separated fields; refreshData splits it, builds a Solar, converts it to a
 * Lunar and takes the matching LunarTime, then fills the title, the detail panel via
 * showHourDetail, the twelve-hour strip and the lucky-hour grid. initView must run first, because
 * refreshData and showHourDetail write into the views and adapters it creates. A new day arrives
 * as a TextHolder event, and clicks on the hour strip or the activity grid come back through
 * onItemClick to redraw only the affected part.
 */
package almanac;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemClickListener;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.event.TextHolder;

import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.jolky.magicasakurax.widgets.TintTextView;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;

import decoration.GridSpacingDecoration;
import data.ShichenUtils;
import app.base2.TextFormatter;
import java.util.ArrayList;
import java.util.List;

import net.csdn.roundview.RoundTextView;

/**
 * Serves as the click listener for both the hour strip and the activity grid; onItemClick tells
 * them apart by RecyclerView id.
 */
public class HourFortuneFragment extends LazyLoadFragment implements ItemClickListener {

    public RecyclerView contentList;
    public RecyclerView jiItemsList;
    public RecyclerView jiTimesList;

    public TextView titleText;
    public TextView ganZhiText;
    public RoundTextView tianShenLuckText;
    public TintTextView timeText;
    public TextView cxfText;
    public TextView yiText;
    public TextView jiText;
    public LinearLayout jixiongLayout;

    public LinearLayout fortuneLayout;
    public RecyclerView fortuneList;
    public TextView fortuneText;
    public TintTextView fortuneButton;
    public TintTextView moreFortuneButton;

    /**
     * Clock time appended to the date string when a day is supplied. These are only read while
     * building that string, and they stay 0 when newInstance gets an empty date.
     */
    public int hour;
    public int minute;

    /**
     * All four adapters are created in initView. fortuneAdapter and jiTimeAdapter share a class
     * but are built with different second arguments, 1 and 0.
     */
    public TimeListAdapter timeAdapter;
    public ItemAdapter jiItemAdapter;
    public ItemAdapter2 jiTimeAdapter;
    public ItemAdapter2 fortuneAdapter;

    // 公历当前日期
    public Solar solarDate;
    /**
     * Rebuilt on each successful refreshData; filterTimesByYi returns an empty list while
     * lunarDate is still null.
     */
    public Lunar lunarDate;
    public LunarTime currentTime;

    /**
     * Dash-separated text that refreshData parses. Fields 0 to 4 go to the Solar constructor in
     * order as year, month, day, hour and minute.
     */
    public String date;

    /**
     * Starts from AppUtils.today(), so a fragment made without newInstance still has a date to
     * parse.
     */
    public HourFortuneFragment() {
        date = AppUtils.today();
    }

    /**
     * An empty argument falls back to today's date and leaves hour and minute at 0. Otherwise the
     * current hour, a dash and the current minute are appended to the builder from newBuilder2, so
     * the hour and minute land where refreshData reads fields 3 and 4.
     */
    public static HourFortuneFragment newInstance(String date) {
        HourFortuneFragment fragment = new HourFortuneFragment();
        if (TextUtils.isEmpty(date)) {
            fragment.date = AppUtils.today();
        } else {
            fragment.hour = AppUtils.getCurrentHour();
            fragment.minute = AppUtils.getCurrentMinute();
            fragment.date = com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder2(date, "-")
                    .append(fragment.hour).append("-")
                    .append(fragment.minute).toString();
        }
        return fragment;
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onLazyVisible(boolean visible) {
        // Refreshes each time the page becomes visible, so returning to it re-reads date and
        // redraws. Callbacks for becoming invisible do nothing.
        if (visible) {
            refreshData();
        }
    }

    /**
     * Returns the hours of the current lunar day whose suitable-activity list contains the given
     * text, in the order getTimes gives them.
     */
    public final ArrayList<LunarTime> filterTimesByYi(String yi) {
        ArrayList<LunarTime> elements = new ArrayList<>();
        if (null != lunarDate) {
            for (LunarTime time : lunarDate.getTimes()) {
                List<String> jiList = time.getYi();
                StringBuffer jiBuffer = new StringBuffer();
                for (String ji : jiList) {
                    TextFormatter.append(ji, " ", jiBuffer);
                }
                // Each hour's activities are joined with spaces through TextFormatter.append and
                // tested with contains. That makes this a substring match: a term found inside a
                // longer activity name also selects that hour.
                if (jiBuffer.toString().contains(yi)) {
                    elements.add(time);
                }
            }
        }
        return elements;
    }

    /**
     * Any parse or lookup failure is caught and printed, leaving the views showing whatever they
     * held before.
     */
    public final void refreshData() {
        try {
            if (TextUtils.isEmpty(date)) {
                date = AppUtils.today();
            }
            // 初始化日期
            String[] splitDate = date.split("-");
            // The seconds argument to Solar is always 0; only fields 0 through 4 of the split text
            // are used.
            if (null != splitDate && splitDate.length > 2) {
                solarDate = new Solar(
                        Integer.parseInt(splitDate[0]),
                        Integer.parseInt(splitDate[1]),
                        Integer.parseInt(splitDate[2]),
                        Integer.parseInt(splitDate[3]),
                        Integer.parseInt(splitDate[4]),
                        0
                );
                // currentTime is the lunar period holding the parsed hour and minute, so the
                // detail panel opens on the period the clock is in.
                lunarDate = solarDate.getLunar();
                currentTime = lunarDate.getTime();

                // The title shows the Gregorian month and day, followed by the lunar month and day
                // in Chinese inside full-width parentheses.
                titleText.setText(solarDate.getMonth() + "月" + solarDate.getDay() + "日"
                        + "（农历：" + lunarDate.getMonthInChinese()
                        + "月" + lunarDate.getDayInChinese() + "）");
                showHourDetail(currentTime);
                // 十二时辰
                timeAdapter.setItems(lunarDate.getTimes());
                // 吉时
                ArrayList<LunarTime> jiTimesList = filterTimesByYi(
                        (String) jiItemAdapter.items.get(jiItemAdapter.selectedPosition));
                // The grid is filled for whichever activity is currently selected in
                // jiItemAdapter, so a date change keeps the user's choice instead of resetting it
                // to index 0.
                jiTimeAdapter.setItems(jiTimesList);
            }
            // Runs on every refresh, including when the text split into too few fields for the
            // if-branch. Each call replaces the previous listener with a new
            // ToggleClickListener(0).
            jixiongLayout.setOnClickListener(new ToggleClickListener(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the detail panel and the omen grid for one period. It is called with currentTime on
     * refresh and with the tapped entry from the hour strip.
     */
    public final void showHourDetail(LunarTime time) {
        //展示时辰信息
        ganZhiText.setText(time.getGanZhi() + "时");
        tianShenLuckText.setText(time.getTianShenLuck());

        // Luck text containing 吉 gets the yuan_yi background; all other text gets yuan_ji.
        if (time.getTianShenLuck().contains("吉")) {
            tianShenLuckText.setBackgroundResource(R.drawable.yuan_yi);
        } else {
            tianShenLuckText.setBackgroundResource(R.drawable.yuan_ji);
        }
        //宜
        List<String> yiList = time.getYi();
        // The suitable and unsuitable activities are each joined with spaces through
        // TextFormatter.append and shown as single strings.
        StringBuffer yiBuffer = new StringBuffer();
        for (String yi : yiList) {
            TextFormatter.append(yi, " ", yiBuffer);
        }
        yiText.setText(yiBuffer.toString());
        // 忌
        List<String> jiList = time.getJi();
        StringBuffer jiBuffer = new StringBuffer();
        for (String ji : jiList) {
            TextFormatter.append(ji, " ", jiBuffer);
        }
        jiText.setText(jiBuffer.toString());
        // 冲煞
        StringBuffer buffer = new StringBuffer();
        // The time line reads start-end of the period, then getChongDesc after 冲 and getSha after
        // 煞, as one plain string.
        buffer.append(time.getMinHm());
        buffer.append("-");
        buffer.append(time.getMaxHm());
        buffer.append(" 冲");
        buffer.append(time.getChongDesc());
        buffer.append(" 煞");
        buffer.append(time.getSha());
        timeText.setText(buffer.toString());
        // 财喜福神
        buffer.setLength(0);
        // The buffer above is reused after setLength(0). The labels carry HTML font tags and
        // &emsp; spacers, so colour and spacing appear only because the text goes through
        // AppUtils.fromHtml rather than plain setText.
        buffer.append("<font color=\"#d0a270\">财神:</font> ");
        buffer.append(time.getPositionCaiDesc());
        buffer.append("<font color=\"#d0a270\">&emsp;喜神:</font> ");
        buffer.append(time.getPositionXiDesc());
        buffer.append("<font color=\"#d0a270\">&emsp;福神:</font> ");
        buffer.append(time.getPositionFuDesc());
        cxfText.setText(AppUtils.fromHtml(buffer.toString()));
        // 时辰预兆
        StringBuilder builder = new StringBuilder("时辰预兆：").append(time.getZhi()).append("时(");
        // From index 1 on, each branch covers two hours: index k maps to (2k-1):00 through
        // (2k):59. So index 3 gives 05:00-06:59 and index 11 gives 21:00-22:59.
        String hourZhi = time.getZhi();
        String hourRange = "";
        if (!TextUtils.isEmpty(hourZhi)) {
            // This relies on BRANCHES being in branch order starting from 子, since index 0 maps to
            // the hour that crosses midnight, 23:00-00:59. If no name matches, the header shows
            // empty parentheses.
            if (hourZhi.contains(ShichenUtils.BRANCHES[0])) {
                hourRange = "23:00-00:59";
            } else if (hourZhi.contains(ShichenUtils.BRANCHES[1])) {
                hourRange = "01:00-02:59";
            } else if (hourZhi.contains(ShichenUtils.BRANCHES[2])) {
                hourRange = "03:00-04:59";
            } else if (hourZhi.contains(ShichenUtils.BRANCHES[3])) {
                hourRange = "05:00-06:59";
            } else if (hourZhi.contains(ShichenUtils.BRANCHES[4])) {
                hourRange = "07:00-08:59";
            } else if (hourZhi.contains(ShichenUtils.BRANCHES[5])) {
                hourRange = "09:00-10:59";
            } else if (hourZhi.contains(ShichenUtils.BRANCHES[6])) {
                hourRange = "11:00-12:59";
            } else if (hourZhi.contains(ShichenUtils.BRANCHES[7])) {
                hourRange = "13:00-14:59";
            } else if (hourZhi.contains(ShichenUtils.BRANCHES[8])) {
                hourRange = "15:00-16:59";
            } else if (hourZhi.contains(ShichenUtils.BRANCHES[9])) {
                hourRange = "17:00-18:59";
            } else if (hourZhi.contains(ShichenUtils.BRANCHES[10])) {
                hourRange = "19:00-20:59";
            } else if (hourZhi.contains(ShichenUtils.BRANCHES[11])) {
                hourRange = "21:00-22:59";
            }
        }
        // TextFormatter.appendAndShow receives the range and a closing parenthesis, completing the
        // header, and shows it in fortuneText.
        TextFormatter.appendAndShow(builder, hourRange, ")", fortuneText);
        // The omen list depends only on the period's earthly branch, not on the day. The switch
        // compares the branch exactly, while the range lookup above used contains.
        ArrayList<String> elements = new ArrayList<>();
        switch (time.getZhi()) {
            case "子": {
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(elements, "眼跳：左有贵人，右有酒食", "耳鸣：左主友思，右主失财", "耳热：主有僧道来相议事", "面热：主喜庆事，又主得财");
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(elements, "喷嚏：主逢吉人，酒食相会", "犬嚎：主有妇人不时之争", "心惊：主有情子思喜事至", "肉颤：主有尊长人来，大吉");
                break;
            }
            case "丑": {
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(elements, "眼跳：左有忧疑，右有人悲", "耳鸣：左主口舌，右主争讼", "耳热：主有喜事临身，大吉", "面热：主有烦恼，忧虑之事");
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(elements, "喷嚏：情人默思，客人求事", "犬嚎：主有忧闷忧心之事", "心惊：主有恶事临门则凶", "肉颤：主有吉祥临身，大吉");
                break;
            }
            case "寅": {
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(elements, "眼跳：左远人来，右喜庆事", "耳鸣：左主失财，右主心急", "耳热：主有酒食相会，大吉", "面热：主有客来，聚会大吉");
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(elements, "喷嚏：主男女相遇，有酒食", "犬嚎：在上进财，昌，大吉利", "心惊：主有客来，饮食大吉", "肉颤：主有凶事，化凶为吉");
                break;
            }
            case "卯": {
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(elements, "眼跳：左贵人来，右平和吉", "耳鸣：左主坎坷，右主客至", "耳热：主有远人来相见，吉", "面热：主有酒食及外人至");
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(elements, "喷嚏：主财喜有客来，同事", "犬嚎：在上必得财，大吉", "心惊：主有酒食事，外人来", "肉颤：主有得财事，大吉利");
                break;
            }
            case "辰": {
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(elements, "眼跳：左客从来，右损害事", "耳鸣：左主远行，右主客至", "耳热：主有财吉，人通达吉", "面热：主有远客，喜相逢吉");
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(elements, "喷嚏：主人有酒食，大吉利", "犬嚎：主喜事至，大享通，吉", "心惊：主成名喜事，大吉利", "肉颤：主凶恶临身，大凶");
                break;
            }
            case "巳": {
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(elements, "眼跳：左主酒事，右主凶事", "耳鸣：左主凶事，右主大吉", "耳热：主失财物之事，不利", "面热：主有急事，人来相见");
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(elements, "喷嚏：主有吉人来求财，喜", "犬嚎：主有亲人相会，信至", "心惊：主情人思，多喜事至", "肉颤：主宾友相见，大吉利");
                break;
            }
            case "午": {
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(elements, "眼跳：左主饮食，右主凶事", "耳鸣：左主远信，右主亲来", "耳热：主有喜气事来，大吉", "面热：主亲来相见，命同坐");
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(elements, "喷嚏：主有客旅，酒会宴饮", "犬嚎：主逢酒食宴会，大吉", "心惊：主有酒食自来，大吉", "肉颤：主有忧疑事，自身吉");
                break;
            }
            case "未": {
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(elements, "眼跳：主有吉昌，右主小喜", "耳鸣：左主饮食，右主人来", "耳热：主有客至相求之事", "面热：主有词讼，口舌是非");
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(elements, "喷嚏：主酒食相会合之事", "犬嚎：主有家中内外破财", "心惊：主有情人思念，大吉", "肉颤：主有喜事，占身大吉");
                break;
            }
            case "申": {
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(elements, "眼跳：左有财利，右有友思", "耳鸣：左主行人，右主大吉", "耳热：主有酒食宴乐事，吉", "面热：主有高人，会道相见");
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(elements, "喷嚏：夜梦惊恐，酒食不利", "犬嚎：主家宅有小口之忧", "心惊：主有大喜之事，吉利", "肉颤：主有口舌，解之则吉");
                break;
            }
            case "酉": {
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(elements, "眼跳：左有客至，右主亲来", "耳鸣：左主失财，右主大吉", "耳热：主有女子至，婚姻事", "面热：主有高人来相见");
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(elements, "喷嚏：主阴人来求请问事", "犬嚎：加官进禄，必定得财", "心惊：主有喜信至，大吉庆", "肉颤：主因财起祸事，大凶");
                break;
            }
            case "戌": {
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(elements, "眼跳：左主酒食，右主聚财", "耳鸣：左主酒食，右主客至", "耳热：主争讼口舌之事", "面热：主有酒食，不叫自来");
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(elements, "喷嚏：主情人思会和合事", "犬嚎：主有口舌之事，大凶", "心惊：主有贵人即至，大吉", "肉颤：主有行人远来，大吉");
                break;
            }
            case "亥": {
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(elements, "眼跳：左主有客，右主官事", "耳鸣：左主大吉，右主酒食", "耳热：主有口舌词讼之事", "面热：主官讼及不宁之事");
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(elements, "喷嚏：主有虚惊，反得吉利", "犬嚎：主有官非词讼之事", "心惊：主有恶人，占身大凶", "肉颤：主有大吉利，喜庆之事");
                break;
            }
            // An unmatched branch leaves the list empty, so the omen grid is cleared rather than
            // keeping the previous period's entries.
            default:
                break;
        }
        // The list is replaced on every call, so tapping another hour swaps the omens as well as
        // the detail text.
        fortuneAdapter.setItems(elements);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_wnl_scyj;
    }

    /**
     * Receives a new day as holder.text and appends the current clock time. For example, text with
     * three dash-separated fields plus hour 14 and minute 5 becomes five fields ending in -14-5,
     * which refreshData then parses.
     */
    @Subscribe
    public void onEventMainThread(TextHolder holder) {
        hour = AppUtils.getCurrentHour();
        minute = AppUtils.getCurrentMinute();
        this.date = holder.text + "-" + hour + "-" + minute;
        refreshData();
    }

    /**
     * Looks up the views, gives the four lists their layout managers, decorations and adapters,
     * applies the membership check to the omen section and loads the activity names.
     */
    @Override
    public final void initView() {
        // 吉凶
        jixiongLayout = getViewById(R.id.llJixiong);
        titleText = getViewById(R.id.tvTitleJixiong);
        ganZhiText = getViewById(R.id.tvSc);
        tianShenLuckText = getViewById(R.id.tvScJx);
        timeText = getViewById(R.id.tvTime);
        cxfText = getViewById(R.id.tvCxf);
        yiText = getViewById(R.id.tvYi);
        jiText = getViewById(R.id.tvJi);
        contentList = getViewById(R.id.rv_content);
        jiItemsList = getViewById(R.id.rvJiItems);
        jiTimesList = getViewById(R.id.rvJiTimes);

        // 预兆
        fortuneLayout = getViewById(R.id.llScyz);
        fortuneList = getViewById(R.id.rvScyz);
        fortuneText = getViewById(R.id.tvScyz);
        fortuneButton = getViewById(R.id.tvScyj);
        moreFortuneButton = getViewById(R.id.tvMoreScyz);

        // The twelve periods scroll in one horizontal row, and the row is made non-focusable.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        contentList.setLayoutManager(layoutManager);
        timeAdapter = new TimeListAdapter(this, getContext());
        timeAdapter.setItemClickListener(this);
        contentList.setAdapter(timeAdapter);
        contentList.setFocusable(false);

        // 事项列表
        GridLayoutManager jiItemsLayoutManager = new GridLayoutManager(getContext(), 4);
        // One dp converted to pixels is the spacing given to each grid decoration. The activity
        // grid uses 4 columns and the two other grids use 2.
        int space = AppUtils.dpToPx(getContext(), 1);
        GridSpacingDecoration jiItemsItemDecoration = new GridSpacingDecoration(space, 0);
        jiItemsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        jiItemsList.setLayoutManager(jiItemsLayoutManager);
        jiItemsList.addItemDecoration(jiItemsItemDecoration);
        jiItemAdapter = new ItemAdapter(getActivity(), 0);
        // Selection is set before any items exist, so refreshData can read the first activity as
        // soon as the list below is loaded.
        jiItemAdapter.selectedPosition = 0;
        jiItemAdapter.setItemClickListener(this);
        jiItemsList.setAdapter(jiItemAdapter);

        // 吉时
        GridLayoutManager jiTimeLayoutManager = new GridLayoutManager(getContext(), 2);
        int jiTimeSapace = AppUtils.dpToPx(getContext(), 1);
        GridSpacingDecoration jiTimeItemDecoration = new GridSpacingDecoration(jiTimeSapace, 0);
        jiTimeLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        jiTimesList.setLayoutManager(jiTimeLayoutManager);
        jiTimesList.addItemDecoration(jiTimeItemDecoration);
        jiTimeAdapter = new ItemAdapter2(getActivity(), 0);
        jiTimesList.setAdapter(jiTimeAdapter);

        // 时辰预兆
        GridLayoutManager fortuneLayoutManager = new GridLayoutManager(getContext(), 2);
        int fortuneSapce = AppUtils.dpToPx(getContext(), 1);
        GridSpacingDecoration fortuneItemDecoration = new GridSpacingDecoration(fortuneSapce, 0);
        fortuneLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fortuneList.setLayoutManager(fortuneLayoutManager);
        fortuneList.addItemDecoration(fortuneItemDecoration);
        fortuneAdapter = new ItemAdapter2(getActivity(), 1);
        fortuneList.setAdapter(fortuneAdapter);

        // 时辰预兆的显示
        if (MemberUtils.canAccessZysm()) {
            // Without access, both the omen block and the more-omens button are hidden with GONE,
            // though showHourDetail still fills their text and adapter.
            fortuneLayout.setVisibility(View.VISIBLE);
            moreFortuneButton.setVisibility(View.VISIBLE);
        } else {
            fortuneLayout.setVisibility(View.GONE);
            moreFortuneButton.setVisibility(View.GONE);
        }

        // 吉项
        ArrayList<String> elements = new ArrayList<>();
        // "祈福" stays first: initView marks index 0 as selected, and refreshData fills the
        // lucky-hour grid with the selected item, so the grid starts with the hours for "祈福".
        elements.add("祈福");
        elements.add("求嗣");
        elements.add("订婚");
        elements.add("嫁娶");
        elements.add("求财");
        com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(elements, "开市", "交易", "安床", "祭祀");
        com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(elements, "酬神", "见贵", "安葬", "作灶");
        com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(elements, "移徙", "入宅", "修造", "斋醮");
        com.tencent.mm.opensdk.modelbiz.AppUtils.addThree(elements, "赴任", "出行", "进人口");
        // The order of this list is the index space that onItemClick and refreshData use to read
        // the selected activity.
        jiItemAdapter.setItems(elements);

        // Both buttons use ToolClickListener and are told apart by its second argument, 0 or 1.
        fortuneButton.setOnClickListener(new ToolClickListener(this, 0));

        moreFortuneButton.setOnClickListener(new ToolClickListener(this, 1));
    }

    /**
     * Handles only the hour strip and the activity grid; clicks from any other list do nothing.
     */
    @Override
    public final void onItemClick(RecyclerView parent, int position) {
        if (parent.getId() == R.id.rv_content) {
            // A null entry at the tapped position is skipped, leaving the detail panel and
            // selection unchanged.
            LunarTime time = (LunarTime) timeAdapter.items.get(position);
            if (null != time) {
                showHourDetail(time);
                // The adapter's selectedIndex is updated and the whole list redrawn, rather than
                // only the two changed rows.
                timeAdapter.selectedIndex = position;
                timeAdapter.notifyDataSetChanged();
            }
        } else if (parent.getId() == R.id.rvJiItems) {
            // The tapped position indexes the same list initView loaded, so it reads the activity
            // name shown at that cell.
            String yi = (String) jiItemAdapter.items.get(position);
            jiItemAdapter.selectedPosition = position;
            jiItemAdapter.notifyDataSetChanged();
            // Replaces the lucky-hour grid with the hours matching the tapped activity, using the
            // same substring match as refreshData.
            jiTimeAdapter.setItems(filterTimesByYi(yi));
        }
    }
}
