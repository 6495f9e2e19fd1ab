/*
 * Fills a Chinese almanac screen for one date. refreshAlmanac splits the date string on dashes and
 * builds a Solar at the stored hour and minute. It converts that to Lunar and writes the lunar
 * date, weekday, clashes, luck of the current and next two-hour periods, nine-nines and dog days,
 * solar terms, moon phase and year-level cycle data into the views bound in initView. Refreshes
 * happen on first visibility and on each TextHolder event. The hexagram panel is filled later by
 * Gua64ResponseCallback, and the shortcut views act through ShortcutClickListener.
 */
package almanac;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.event.TextHolder;

import com.torlevo.five.R;
import com.torlevo.five.model.Gua64Bean;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.Fu;
import com.nlf.calendar.JieQi;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.ShuJiu;
import com.nlf.calendar.Solar;

import java.util.ArrayList;

/**
 * 老黄历
 */
public class AlmanacFragment extends LazyLoadFragment {
    public LinearLayout picLayout;
    public TextView week;
    public TextView chong;
    public TextView time01Jx;
    public TextView time02Jx;
    /**
     * Time of day paired with the date when building the Solar, so it decides which two-hour
     * period counts as current. Both values are re-read from the clock on first visibility and on
     * each event, but not when refreshAlmanac is called directly.
     */
    public int hour;
    public int minute;
    public TintTextView nongli;
    public TextView chunNiuTuText;
    public TextView diMuJing;
    public TextView fangWeiTu;
    public TextView gua64All;
    public TextView jieQiPre;
    public TextView jieQiNext;

    public TextView jieQiPreDate;
    public TextView jieQiNextDate;

    public TextView yueXiang;
    public TextView yueMing;
    public TextView wuHou;

    public TextView sanYuanJiuYun;
    public TextView zhiShui;
    public TextView fengBing;
    public TextView gengTian;
    public TextView deJing;
    public TextView riLu;
    public LinearLayout moreLayout;
    public TextView titleMinsu;

    public LinearLayout shuJiuLayout;
    public LinearLayout sanFuLayout;

    public TextView shuJiu;
    public TextView sanFu;

    public LinearLayout guaLayout;
    public ImageView guaImage;
    public TextView guaText;

    /**
     * Last date requested, starting at today; each TextHolder event replaces it before refreshing.
     */
    public String date = AppUtils.today();

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onLazyVisible(boolean firstVisible) {
        // Only the first visibility loads data; coming back later keeps the date and time already
        // shown.
        if (firstVisible) {
            hour = AppUtils.getCurrentHour();
            minute = AppUtils.getCurrentMinute();
            refreshAlmanac(date);
        }
    }

    public final void refreshAlmanac(String date) {
        try {
            // Null or empty falls back to today; only the parameter changes, so the field date
            // keeps its value.
            if (TextUtils.isEmpty(date)) {
                date = AppUtils.today();
            }
            String[] split = date.split("-");
            // With fewer than three dash-separated parts, every view is left untouched. A
            // non-numeric part throws NumberFormatException, which the catch below handles.
            if (split != null && split.length > 2) {
                // Seconds are fixed at 0; hour and minute pick the lunar hour that getTimeInGanZhi
                // reports below.
                Solar calendar = new Solar(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), hour, minute, 0);
                Lunar lunarDate = calendar.getLunar();
                nongli.setText("农历" + lunarDate.getMonthInChinese() + "月" + lunarDate.getDayInChinese());
                week.setText("星期" + calendar.getWeekInChinese() + " " + calendar.getXingZuo() + "座");
                chong.setText(lunarDate.getDayShengXiao() + "日冲" + lunarDate.getDayChongShengXiao() + "  煞" + lunarDate.getDaySha());
                // The cast requires getTimes to return an ArrayList; any other List type throws
                // ClassCastException, caught at the end before the later views are filled.
                ArrayList<LunarTime> times = (ArrayList<LunarTime>) lunarDate.getTimes();
                // luck of the current two-hour period and of the one after it
                for (int i = 0; i < times.size(); i++) {
                    // The current period is found by matching stem-branch names; if none matches,
                    // both luck labels keep their earlier text and colour.
                    if (lunarDate.getTimeInGanZhi().equals(times.get(i).getGanZhi())) {
                        String luck = times.get(i).getTianShenLuck();
                        // Any luck text containing 吉 gets the yi colour; all other text gets ji.
                        if (luck.contains("吉")) {
                            time01Jx.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.yi));
                        } else {
                            time01Jx.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.ji));
                        }
                        time01Jx.setText("" + luck);
                        // When the current period is the last in the list there is no next one, so
                        // time02Jx keeps its previous text.
                        if (i + 1 < times.size()) {
                            String item02 = times.get(i + 1).getTianShenLuck();
                            if (item02.contains("吉")) {
                                time02Jx.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.yi));
                            } else {
                                time02Jx.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.ji));
                            }
                            time02Jx.setText(item02);
                        }
                        break;
                    }
                }
                String showDate = AppUtils.formatChineseDate(date);
                titleMinsu.setText(showDate + "（农历：" + lunarDate.getMonthInChinese() + "月" + lunarDate.getDayInChinese() + "）");
                ShuJiu shuJiu2 = lunarDate.getShuJiu();
                // Day stem followed by day branch; Gua64ResponseCallback compares this string with
                // each entry's getGanzhi to choose the hexagram.
                final String ganZhi = lunarDate.getDayGan() + lunarDate.getDayZhi();
                // A new request goes out on every refresh; the callback fills guaText and guaImage
                // on its own, apart from the views set below.
                ApiClient.getInstance().getJson("http://app.example:8182/m/gua64/gua64.json", new Gua64ResponseCallback(this, hostActivity, ganZhi), Gua64Bean.class);
                // When the day has no nine-nines count, placeholder text is set and the whole row
                // is hidden; the dog days below follow the same pattern.
                if (shuJiu2 != null) {
                    shuJiu.setText("" + shuJiu2.toFullString());
                    shuJiuLayout.setVisibility(View.VISIBLE);
                } else {
                    shuJiu.setText("非数九天");
                    shuJiuLayout.setVisibility(View.GONE);
                }
                Fu sanFuObj = lunarDate.getFu();
                if (sanFuObj != null) {
                    sanFu.setText("" + sanFuObj.toFullString());
                    sanFuLayout.setVisibility(View.VISIBLE);
                } else {
                    sanFu.setText("非三伏天");
                    sanFuLayout.setVisibility(View.GONE);
                }
                // Previous and next solar terms each show a name plus a date with weekday; an
                // exception here skips every view set after it.
                JieQi next = lunarDate.getNextJieQi(true);
                JieQi prev = lunarDate.getPrevJieQi(true);
                jieQiPre.setText(prev.getName());
                jieQiNext.setText(next.getName());

                jieQiPreDate.setText(prev.getSolar().toYmd() + "(星期" + prev.getSolar().getWeekInChinese() + ")");
                jieQiNextDate.setText(next.getSolar().toYmd() + "(星期" + next.getSolar().getWeekInChinese() + ")");

                yueXiang.setText("" + lunarDate.getYueXiang());
                yueMing.setText("" + lunarDate.getSeason());
                wuHou.setText("" + lunarDate.getWuHou());

                // Year-level values are looked up from the solar year part of the string, not from
                // the lunar year of lunarDate.
                LunarYear yun = LunarYear.fromYear(Integer.parseInt(split[0]));
                sanYuanJiuYun.setText(yun.getYuan() + yun.getYun());
                zhiShui.setText((yun.getZhiShui()));
                fengBing.setText((yun.getFenBing()));
                gengTian.setText((yun.getGengTian()));
                deJing.setText((yun.getDeJin()));

                riLu.setText((lunarDate.getDayLu()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEventMainThread(TextHolder holder) {
        date = holder.text;
        hour = AppUtils.getCurrentHour();
        minute = AppUtils.getCurrentMinute();
        refreshAlmanac(date);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_wnl_mingsuo;
    }

    @Override
    public final void initView() {
        titleMinsu = getViewById(R.id.tvTitleMinsu);
        shuJiu = getViewById(R.id.tvShuJiu);
        sanFu = getViewById(R.id.tvSanFu);
        guaLayout = getViewById(R.id.llGua64);
        guaText = getViewById(R.id.tvGua64);
        yueXiang = getViewById(R.id.tvYueXiang);
        yueMing = getViewById(R.id.tvYueMing);
        wuHou = getViewById(R.id.tvWuHou);
        sanYuanJiuYun = getViewById(R.id.tvSanYuanJiuYun);
        zhiShui = getViewById(R.id.tvZhiShui);
        fengBing = getViewById(R.id.tvFengBing);
        gengTian = getViewById(R.id.tvGengTian);
        deJing = getViewById(R.id.tvDeJing);
        riLu = getViewById(R.id.tvRiLu);
        LinearLayout moreLayout1 = getViewById(R.id.llMinSu);
        moreLayout = getViewById(R.id.llMore);
        picLayout = getViewById(R.id.llPic);
        chunNiuTuText = getViewById(R.id.tvChunNiuTu);
        diMuJing = getViewById(R.id.tvDiMuJing);
        fangWeiTu = getViewById(R.id.tvFangWeiTu);
        jieQiPre = getViewById(R.id.tvJieQiPre);
        jieQiNext = getViewById(R.id.tvJieQiNext);
        guaImage = getViewById(R.id.imgGua);
        gua64All = getViewById(R.id.tvGua64All);

        shuJiuLayout = getViewById(R.id.llShuJiu);
        sanFuLayout = getViewById(R.id.llSanFu);

        jieQiPreDate = getViewById(R.id.tvJieQiPre2);
        jieQiNextDate = getViewById(R.id.tvJieQiNext2);

        nongli = getViewById(R.id.tvNongli);
        week = getViewById(R.id.tvWeek);
        // Picture and hexagram panels follow membership access decided here once;
        // Gua64ResponseCallback checks the same access again before showing the hexagram.
        if (!MemberUtils.canAccessZysm()) {
            picLayout.setVisibility(View.GONE);
            guaLayout.setVisibility(View.GONE);
        } else {
            picLayout.setVisibility(View.VISIBLE);
            guaLayout.setVisibility(View.VISIBLE);
        }
        moreLayout.setVisibility(View.VISIBLE);
        chunNiuTuText.setOnClickListener(new ShortcutClickListener(this, 0));
        diMuJing.setOnClickListener(new ShortcutClickListener(this, 1));
        fangWeiTu.setOnClickListener(new ShortcutClickListener(this, 2));
        gua64All.setOnClickListener(new ShortcutClickListener(this, 3));
        chong = getViewById(R.id.tvChong);
        time01Jx = getViewById(R.id.tvTime01Jx);
        time02Jx = getViewById(R.id.tvTime02Jx);
        TintTextView moreMs = getViewById(R.id.tvMoreMs);
        moreMs.setOnClickListener(new ShortcutClickListener(this, 4));
    }
}
