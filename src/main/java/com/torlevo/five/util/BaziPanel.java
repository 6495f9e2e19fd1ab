/*
 * Builds the 八字 chart screens from a birth date and time using the lunar calendar library: a
 * header card, the main panel, a 格局 verdict and a five-element score analysis. The main panel has
 * four pillars, stem and branch relations and luck cycles. buildPanel computes the chart,
 * optionally from a true-solar-time correction, and fills the pillar columns through
 * buildPillarView. It then starts a cascade fillDaYun → fillLiuNian → fillLiuYue → fillLiuRi →
 * fillLiuShi, where each step highlights today's entry and fills the next level from it. Instance
 * fields hold the looked-up views, the current chart and today's lunar date, and are shared by
 * these methods and their click listeners, so buildPanel must run before the fill methods,
 * buildPillarView or buildWuXingView. buildWuXingView writes the static pillar strings and element
 * scores that the static scoring helpers read.
 */
package com.torlevo.five.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.flexbox.FlexboxLayout;
import com.torlevo.five.R;
import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.model.LiuNianBean;
import com.torlevo.five.model.LiuRiBean;
import com.torlevo.five.model.LiuShiBean;
import com.torlevo.five.model.LiuYueBean;
import com.torlevo.five.ui.ActivityZY_Wuxing;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;
import com.nlf.calendar.eightchar.DaYun;
import com.nlf.calendar.eightchar.LiuNian;
import com.nlf.calendar.eightchar.LiuYue;
import com.nlf.calendar.eightchar.XiaoYun;
import com.nlf.calendar.eightchar.Yun;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.bazi2.BaziCalculator;
import app.bazi2.ElementRules;
import app.bazi2.LocalTimeCorrector;
import app.bazi2.PatternCategory;
import app.bazi2.ShenShaRules;
import app.bazi2.WuXing;
import app.relation.HeTongUtil;
import tips.TipsClickListener;
import app.widget.scroll.FamilyController;
import app.clicks.ClickRouter;
import score.WuXingScoreTable;
import app.base2.TextFormatter;
import app.calc.ZodiacUtils;

/**
 * Holds the state of one chart screen. The static members carry pillar characters and element
 * scores from buildWuXingView to sumScores, computeStrengthScores and compareStrength, so building
 * a second chart overwrites the first one's values for every caller.
 */
public final class BaziPanel {
    // 五行分数
    public static BigDecimal jinScore;
    /**
     * Each BigDecimal score is null until buildWuXingView assigns it. computeStrengthScores and
     * compareStrength add these fields directly, so calling either one before buildWuXingView has
     * run throws a NullPointerException.
     */
    public static BigDecimal shuiScore;
    /**
     * Assigned only by getInstance, which creates the panel lazily on the first call and returns
     * the same object afterwards.
     */
    public static BaziPanel instance;
    /** 日主天干 */
    public static String dayMaster = "丙";
    /** 年柱天干 */
    public static String yearGan = "庚";
    /** 月柱天干 */
    public static String monthGan = "己";
    /** 日柱天干 */
    public static String dayGan = "丙";
    /** 时柱天干 */
    public static String timeGan = "癸";
    /** 年柱地支 */
    public static String yearZhi = "午";
    /** 月柱地支 */
    public static String monthZhi = "卯";
    /** 日柱地支 */
    public static String dayZhi = "戌";
    /** 时柱地支 */
    public static String timeZhi = "巳";
    /**
     * muScore, huoScore and tuScore complete the five element totals together with jinScore and
     * shuiScore. buildWuXingView creates each of them through Float.toString, so they hold the
     * short decimal form of the float sum.
     */
    public static BigDecimal muScore;
    public static BigDecimal huoScore;
    public static BigDecimal tuScore;

    /**
     * Columns for the natal pillars and for the selected luck entries. The natal ones only receive
     * added views in buildPanel. The 大运, 流年, 流月, 流日 and 流时 columns are cleared and refilled each
     * time their strip selects an entry.
     */
    public LinearLayout llRizhu;
    public LinearLayout llShizhu;
    public LinearLayout llDayun;
    public LinearLayout llLiunian;
    public LinearLayout llLiuyue;
    public LinearLayout llLiuri;
    public LinearLayout llLiushi;
    /**
     * Shows when luck starts, counted from birth, and the solar moment it starts. Tapping it opens
     * tip 7.
     */
    public TintTextView tvDayun;
    /**
     * buildPillarView checks whether this label's text contains '↑' to decide whether 神煞 lists are
     * expanded or capped at itemHeight. It stays null until buildPanel looks it up, and
     * buildPillarView guards against that.
     */
    public TextView tvShengShaLeft;
    /**
     * Shows the age of whichever 流年 fillLiuNian highlights.
     */
    public TextView tvZysmSui;
    public ImageView imgZysmToday;
    /**
     * Horizontal rows holding one item view per luck cycle, year, month, day or double-hour. Each
     * fill method clears its own row before adding to it.
     */
    public LinearLayout hlDayun;
    public LinearLayout hlLiuNian;
    public LinearLayout hlLiuYue;
    public LinearLayout hlLiuRi;
    public LinearLayout hlLiuShi;
    /**
     * Chip rows for the relations among the four stems and among the four branches. buildPanel
     * clears and refills both rows.
     */
    public FlexboxLayout llLyTianGan;
    public FlexboxLayout llLyDizhi;
    public LinearLayout llBaziMain;
    public LinearLayout llTop;
    /**
     * Group buttons. buildPanel ends with btn04 selected and the other two unselected.
     */
    public TintTextView btn01;
    public TintTextView btn03;
    public TintTextView btn04;
    public LinearLayout llMingpan;
    public LinearLayout llXinxi;
    public LinearLayout llWuxing;
    /** 神煞栏收起时的高度 */
    public int itemHeight;
    public TextView tvTheme;
    /**
     * currentYear, currentMonth and currentDay hold today's lunar date, set by buildPanel. The
     * month is kept as an absolute value, so a leap month compares equal to its plain number. The
     * fill methods use these fields to find today's entry in each strip.
     */
    public int currentYear;
    public TextView tvWuxing1;
    public int currentMonth;
    public TextView tvWuxing2;
    public int currentDay;
    public TextView tvWuxing3;
    /**
     * solar, lunar and eightChar describe the chart being shown. buildHeadView and buildPanel both
     * replace them, and every later method reads them.
     */
    public Solar solar;
    public TextView tvWuxing4;
    public Lunar lunar;
    public TextView tvWuxing5;
    public EightChar eightChar;
    public HorizontalScrollView svLiuYue;
    /**
     * Holds four labels each for the year, month, day and hour. solarParts takes them from the
     * solar date. lunarParts uses the lunar year, Chinese month and day names, and the hour
     * branch.
     */
    public String[] solarParts;
    public HorizontalScrollView svLiuRi;
    public String[] lunarParts;
    public HorizontalScrollView svLiuShi;
    /**
     * Holds the stem plus branch of each pillar, with index 0 for the year through 3 for the hour.
     * fillLiuYue, fillLiuRi and fillLiuShi take the day stem from the first character of
     * ganZhiPillars[2].
     */
    public String[] ganZhiPillars;
    /**
     * The chart's luck cycles as returned for the chosen sex and sect. buildPanel stores them and
     * passes them to fillDaYun.
     */
    public DaYun[] daYuns;
    /** The 大运 whose 流年 are listed. */
    public DaYun liuNianDaYun;
    /**
     * The element text of each pillar, in the same index order as ganZhiPillars. Index 2, the day
     * pillar, supplies the day stem's element for the info line.
     */
    public String[] wuXingPillars;
    /**
     * Set by fillDaYun only when the selected 大运 has no stem and branch. fillLiuNian then reads it
     * by the year's position to show the matching 小运 in the 大运 column.
     */
    public XiaoYun[] xiaoYuns;
    public String shengXiao;
    /**
     * Running totals kept by showRelation: supportCount for 生, 合 and 助 results, and conflictCount
     * for every other result. getInstance starts both at zero, and they keep growing across calls.
     */
    public int supportCount;
    /**
     * Per-element counts over the characters of the four pillar element strings. buildPanel adds
     * to these counts, and buildWuXingView zeroes them before counting.
     */
    public int huoCount;
    public int conflictCount;
    public int jinCount;
    public int muCount;
    public int shuiCount;
    public int tuCount;
    /**
     * Set by buildPanel. buildPillarView and buildWuXingView inflate through this field, so they
     * need buildPanel to have run first.
     */
    public LayoutInflater inflater;
    public Activity activity;
    /**
     * Sex as passed to buildPanel. A value of 1 counts as male for 神煞 and gives 元男 on the day
     * pillar; a value of 0 gives 元女.
     */
    public int gender;
    /**
     * An overlay hidden for activated members and shown otherwise. Tapping it routes to
     * ChenguClickListener index 1.
     */
    public FrameLayout flIsAllVip;
    public Button btnShare;
    public TextView tvBzwxgs;
    public TextView tvXiyongWuxing;
    public LinearLayout llNianzhu;
    public LinearLayout llYuezhu;

    /**
     * Adds two columns of the element score tables over all eight chart characters.
     * WuXingScoreTable returns each character's row, looked up against the month branch for stems
     * and branches alike. buildWuXingView reads indices 0–1 as wood, 2–3 as fire, 4–5 as earth,
     * 6–7 as metal and 8–9 as water. Only the static pillar fields are read, so if nothing has set
     * them, the defaults 庚午 己卯 丙戌 癸巳 are scored.
     */
    public static float sumScores(int index1, int index2) {
        // 天干相关评分表
        float[] yearGanScores = WuXingScoreTable.stemScores(monthZhi, yearGan);
        float[] monthGanScores = WuXingScoreTable.stemScores(monthZhi, monthGan);
        float[] dayGanScores = WuXingScoreTable.stemScores(monthZhi, dayGan);
        float[] timeGanScores = WuXingScoreTable.stemScores(monthZhi, timeGan);
        // 地支相关评分表
        float[] yearZhiScores = WuXingScoreTable.branchScores(monthZhi, yearZhi);
        // The month branch is scored against itself, the same way as the other three branches are
        // scored against it.
        float[] monthZhiScores = WuXingScoreTable.branchScores(monthZhi, monthZhi);
        float[] dayZhiScores = WuXingScoreTable.branchScores(monthZhi, dayZhi);
        float[] timeZhiScores = WuXingScoreTable.branchScores(monthZhi, timeZhi);
        // Each float goes through Float.toString before becoming a BigDecimal, so the sixteen
        // terms are added on their short decimal form. For example, 0.1f enters as 0.1 rather than
        // 0.100000001490116..., and no float rounding happens until floatValue at the end.
        BigDecimal yearGan1 = new BigDecimal(Float.toString(yearGanScores[index1]));
        BigDecimal yearGan2 = new BigDecimal(Float.toString(yearGanScores[index2]));
        BigDecimal monthGan1 = new BigDecimal(Float.toString(monthGanScores[index1]));
        BigDecimal monthGan2 = new BigDecimal(Float.toString(monthGanScores[index2]));
        BigDecimal dayGan1 = new BigDecimal(Float.toString(dayGanScores[index1]));
        BigDecimal dayGan2 = new BigDecimal(Float.toString(dayGanScores[index2]));
        BigDecimal timeGan1 = new BigDecimal(Float.toString(timeGanScores[index1]));
        BigDecimal timeGan2 = new BigDecimal(Float.toString(timeGanScores[index2]));
        BigDecimal yearZhi1 = new BigDecimal(Float.toString(yearZhiScores[index1]));
        BigDecimal yearZhi2 = new BigDecimal(Float.toString(yearZhiScores[index2]));
        BigDecimal monthZhi1 = new BigDecimal(Float.toString(monthZhiScores[index1]));
        BigDecimal monthZhi2 = new BigDecimal(Float.toString(monthZhiScores[index2]));
        BigDecimal dayZhi1 = new BigDecimal(Float.toString(dayZhiScores[index1]));
        BigDecimal dayZhi2 = new BigDecimal(Float.toString(dayZhiScores[index2]));
        BigDecimal timeZhi1 = new BigDecimal(Float.toString(timeZhiScores[index1]));
        BigDecimal timeZhi2 = new BigDecimal(Float.toString(timeZhiScores[index2]));
        return
                yearGan1
                        .add(yearGan2)
                        .add(monthGan1)
                        .add(monthGan2)
                        .add(dayGan1)
                        .add(dayGan2)
                        .add(timeGan1)
                        .add(timeGan2)
                        .add(yearZhi1)
                        .add(yearZhi2)
                        .add(monthZhi1)
                        .add(monthZhi2)
                        .add(dayZhi1)
                        .add(dayZhi2)
                        .add(timeZhi1)
                        .add(timeZhi2)
                        .floatValue();
    }

    /**
     * 计算日主的同类分、异类分和综合分
     */
    public static float[] computeStrengthScores(String day) {
        // Only slots 0 to 2 are written. Slot 0 is the same-side total: the day element plus the
        // element that generates it. Slot 1 is the total of the other three elements, and slot 2
        // is TextFormatter.calcScore over the split opposing side and the same-side total. An
        // unrecognised stem leaves all ten slots at 0. Example for 丙 with 木 2.0, 火 3.0, 土 1.5, 金
        // 1.0 and 水 0.5: slot 0 is 5.0 and slot 1 is 3.0.
        float[] data = new float[10];
        switch (day) {
            case "甲":
            case "乙":
                // For 甲 and 乙 the opposing side is passed to calcScore in two parts, 火+土 and 金,
                // with the 木+水 total last; the other cases split their opposing side the same way.
                data[0] = new Float(muScore.add(shuiScore).floatValue());
                data[1] = new Float(huoScore.add(tuScore).add(jinScore).floatValue());
                data[2] = new Float(TextFormatter.calcScore(
                        huoScore.add(tuScore),
                        jinScore,
                        muScore.add(shuiScore)
                ));
                break;
            case "丙":
            case "丁":
                data[0] = new Float(muScore.add(huoScore).floatValue());
                data[1] = new Float(tuScore.add(jinScore).add(shuiScore).floatValue());
                data[2] = new Float(TextFormatter.calcScore(
                        tuScore.add(jinScore),
                        shuiScore,
                        muScore.add(huoScore)
                ));
                break;
            case "戊":
            case "己":
                data[0] = new Float(huoScore.add(tuScore).floatValue());
                data[1] = new Float(muScore.add(jinScore).add(shuiScore).floatValue());
                data[2] = new Float(TextFormatter.calcScore(
                        muScore.add(jinScore),
                        shuiScore,
                        huoScore.add(tuScore)
                ));
                break;
            case "庚":
            case "辛":
                data[0] = new Float(tuScore.add(jinScore).floatValue());
                data[1] = new Float(muScore.add(huoScore).add(shuiScore).floatValue());
                data[2] = new Float(TextFormatter.calcScore(
                        muScore.add(huoScore),
                        shuiScore,
                        tuScore.add(jinScore)
                ));
                break;
            case "壬":
            case "癸":
                // For 壬 and 癸 the same-side pair is 金 and 水. The opposing side is split as 木+火 and
                // 土 for calcScore.
                data[0] = new Float(jinScore.add(shuiScore).floatValue());
                data[1] = new Float(muScore.add(huoScore).add(tuScore).floatValue());
                data[2] = new Float(TextFormatter.calcScore(
                        muScore.add(huoScore),
                        tuScore,
                        jinScore.add(shuiScore)
                ));
                break;
            default:
                break;
        }
        return data;
    }

    /**
     * Creates the shared panel on the first call, with zeroed counters and a provisional
     * itemHeight of 70 that buildPanel replaces with 43dp. Later calls return the same object, so
     * views, the chart and the counters from an earlier chart remain until they are overwritten.
     */
    public static BaziPanel getInstance() {
        if (instance == null) {
            BaziPanel panel = new BaziPanel();
            panel.itemHeight = 70;
            panel.huoCount = 0;
            panel.jinCount = 0;
            panel.muCount = 0;
            panel.shuiCount = 0;
            panel.tuCount = 0;
            panel.supportCount = 0;
            panel.conflictCount = 0;
            instance = panel;
        }
        return instance;
    }

    // 比较日主旺弱 <1-旺 0-平均 -1-弱>
    public static int compareStrength(String day) {
        // Starts at 1, so an unrecognised stem reads as strong. For a known stem the result is
        // Float.compareTo of the same-side total against the other three. For example, 壬 with 金+水
        // = 4.0 against 木+火+土 = 6.0 gives a negative value, read as weak, and equal totals give 0.
        int result = 1;
        switch (day) {
            case "甲":
            case "乙":
                result = (new Float(muScore.add(shuiScore).floatValue()))
                        .compareTo(
                                new Float(huoScore.add(tuScore).add(jinScore).floatValue())
                        );
                break;
            case "丙":
            case "丁":
                result = (new Float(muScore.add(huoScore).floatValue()))
                        .compareTo(
                                new Float(tuScore.add(jinScore).add(shuiScore).floatValue())
                        );
                break;
            case "戊":
            case "己":
                result = (new Float(huoScore.add(tuScore).floatValue()))
                        .compareTo(
                                new Float(muScore.add(jinScore).add(shuiScore).floatValue())
                        );
                break;
            case "庚":
            case "辛":
                result = (new Float(tuScore.add(jinScore).floatValue()))
                        .compareTo(
                                new Float(muScore.add(huoScore).add(shuiScore).floatValue())
                        );
                break;
            case "壬":
            case "癸":
                result = (new Float(jinScore.add(shuiScore).floatValue()))
                        .compareTo(
                                new Float(muScore.add(huoScore).add(tuScore).floatValue())
                        );
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 按十神筛选流年，把符合的年份填入 layout
     */
    public static void fillLiuNianByShiShen(FlexboxLayout layout, FragmentActivity activity, EightChar eightChar,
            String sex, String type) {
        // Clears the layout, then walks every 流年 of every 大运 and keeps a year when its stem or
        // branch ten-god matches type. The sex string '男' selects the male luck order (getYun(1));
        // any other string uses the female one. Only the year numbers reach the layout, as one
        // view_item_chong chip each.
        layout.removeAllViews();
        DaYun[] daYun = eightChar.getYun("男".equals(sex) ? 1 : 0).getDaYun();
        ArrayList<LiuNianBean> list = new ArrayList<>();
        int length = daYun.length;
        for (int i = 0; i < length; i++) {
            for (LiuNian liuNian : daYun[i].getLiuNian()) {
                String ganZhi = liuNian.getGanZhi();
                if (!TextUtils.isEmpty(ganZhi)) {
                    // The stem is the first character of the year's 干支 and the branch the second.
                    // Both ten-gods are taken against the chart's day stem, and a year qualifies
                    // when either of them matches.
                    String gan = ganZhi.substring(0, 1);
                    String zhi = ganZhi.substring(1, 2);
                    LiuNianBean bean = new LiuNianBean();
                    bean.setNian(String.valueOf(liuNian.getYear()));
                    bean.setSui(String.valueOf(liuNian.getAge()));
                    bean.setBazi(ganZhi);
                    String shiSheng = android.support.v4.media.session.BaziThemeHelpers.tenGod(eightChar.getDayGan(), gan);
                    String shiShengZhi = android.support.v4.media.session.BaziThemeHelpers.branchTenGod(eightChar.getDayGan(), zhi);
                    bean.setShiSheng(shiSheng);
                    bean.setShiShengZhi(shiShengZhi);
                    // For men both 桃花 types map to the wealth stars: 偏桃花 to 偏财 and 正桃花 to 正财. For
                    // any other sex string, 偏桃花 looks for 七杀 and 正桃花 for 正官, while 偏财 and 正财 match
                    // themselves. An unknown type matches nothing and leaves the layout empty.
                    if ("男".equals(sex)) {
                        switch (type) {
                            case "偏财":
                            case "偏桃花":
                                if ("偏财".equals(shiSheng) || "偏财".equals(shiShengZhi)) {
                                    list.add(bean);
                                }
                                break;
                            case "正财":
                            case "正桃花":
                                if ("正财".equals(shiSheng) || "正财".equals(shiShengZhi)) {
                                    list.add(bean);
                                }
                                break;
                            default:
                                break;
                        }
                    } else {
                        switch (type) {
                            case "偏财":
                                if ("偏财".equals(shiSheng) || "偏财".equals(shiShengZhi)) {
                                    list.add(bean);
                                }
                                break;
                            case "正财":
                                if ("正财".equals(shiSheng) || "正财".equals(shiShengZhi)) {
                                    list.add(bean);
                                }
                                break;
                            case "偏桃花":
                                if ("七杀".equals(shiSheng) || "七杀".equals(shiShengZhi)) {
                                    list.add(bean);
                                }
                                break;
                            case "正桃花":
                                if ("正官".equals(shiSheng) || "正官".equals(shiShengZhi)) {
                                    list.add(bean);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
        // Chips are added in walk order, which follows the cycles in order and then each cycle's
        // years.
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (LiuNianBean bean : list) {
            View view = inflater.inflate(R.layout.view_item_chong, layout, false);
            ((TextView) view.findViewById(R.id.tvChong)).setText(String.valueOf(bean.getNian()));
            layout.addView(view);
        }
    }

    /**
     * Inflates the header card: the name with each character's element, a sex icon, the solar and
     * lunar birth dates, the four pillars, the ages, the zodiac, the star sign, an optional true
     * solar time and the favourable element, with click listeners on several fields. As side
     * effects it sets this.activity, solar, lunar and eightChar.
     */
    public final View buildHeadView(Activity activity, LayoutInflater inflater, int gender, String name, int year,
            int month, int date, int hour, int minute, int sex, String currentLatitude) {
        this.activity = activity;
        View head = inflater.inflate(R.layout.view_pan2_bazi_head, null);
        ImageView imgHead = (ImageView) head.findViewById(R.id.imgHead);    //头像
        LinearLayout llTop = (LinearLayout) head.findViewById(R.id.llTop);
        TextView tvName = (TextView) head.findViewById(R.id.tvName);    //姓名
        TextView tvNameWuxing = (TextView) head.findViewById(R.id.tvNameWuxing);    //姓名五行
        ImageView imgSex = (ImageView) head.findViewById(R.id.imgSex);      //性别
        TextView tvSui = (TextView) head.findViewById(R.id.tvSui);          //岁数
        //
        LinearLayout llCenter = (LinearLayout) head.findViewById(R.id.llCenter);
        TextView tvGongli = (TextView) head.findViewById(R.id.tvGongli);    //公历
        TextView tvNongli = (TextView) head.findViewById(R.id.tvNongli);    //农历
        //
        LinearLayout llBottom = (LinearLayout) head.findViewById(R.id.llBottom);
        TextView tvShengxiao = (TextView) head.findViewById(R.id.tvShengxiao);      //属相
        TextView tvXingzuo = (TextView) head.findViewById(R.id.tvXingzuo);          //星座
        TextView tvWuxing = (TextView) head.findViewById(R.id.tvWuxing);            //五行喜
        TextView tvTrueTime = (TextView) head.findViewById(R.id.tvTrueTime);        //真太阳时
        ImageView imgShow = (ImageView) head.findViewById(R.id.imgShow);            //显示或隐藏
        //
        TextView tvYearGan = (TextView) head.findViewById(R.id.tvYearGan);          //年 干
        TextView tvYearZhi = (TextView) head.findViewById(R.id.tvYearZhi);          //年 支
        TextView tvMonthGan = (TextView) head.findViewById(R.id.tvMonthGan);        //月 干
        TextView tvMonthZhi = (TextView) head.findViewById(R.id.tvMonthZhi);        //月 支
        TextView tvDayGan = (TextView) head.findViewById(R.id.tvDayGan);            //日 干
        TextView tvDayZhi = (TextView) head.findViewById(R.id.tvDayZhi);            //日 支
        TextView tvTimeGan = (TextView) head.findViewById(R.id.tvTimeGan);          //时 干
        TextView tvTimeZhi = (TextView) head.findViewById(R.id.tvTimeZhi);          //时 支

        /* 处理基本信息 */
        String showName;
        // A missing name can arrive as the text 'null' or 'nullnull', so both count as empty, as
        // does an empty string, and the placeholder 姓名 is shown instead.
        if (!TextUtils.isEmpty(name) && !name.equals("nullnull") && !name.equals("null")) {
            showName = name.concat("");
        } else {
            showName = "姓名";
        }

        // Builds one coloured font tag per character of the shown name, using the element
        // CharTable gives for that character. The placeholder 姓名 is coloured the same way.
        StringBuffer stringBuffer = new StringBuffer();
        char[] nameSplit = showName.toCharArray();
        int length = nameSplit.length;
        for (int i = 0; i < length; i++) {
            String element = CharTable.getElement("" + nameSplit[i]);
            stringBuffer.append("<font color=\"" + ZodiacUtils.getHexColor(element) + "\">"
                    + element + "</font>");
        }

        tvName.setText(showName.concat(""));
        tvNameWuxing.setText(AppUtils.fromHtml(stringBuffer.toString()));
        // sex 1 shows the male icon; every other value shows the female one.
        if (sex == 1) {
            imgSex.setBackgroundResource(R.drawable.icon_sexman);
        } else {
            imgSex.setBackgroundResource(R.drawable.icon_sexwomen);
        }

        // This first chart uses the raw input time with seconds set to 0. The solar and lunar
        // lines and the four pillars shown in the header all come from this uncorrected chart.
        solar = new Solar(year, month, date, hour, minute, 0);
        lunar = solar.getLunar();
        eightChar = lunar.getEightChar();
        tvGongli.setText(solar.getYear() + "年" + solar.getMonth() + "月" + solar.getDay() + "日" + solar.getHour() + "时"
                + solar.getMinute() + "分");
        // The lunar line names the hour by its branch from the chart and then appends the solar
        // minute.
        tvNongli.setText(lunar.getYear() + "年" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese()
                + eightChar.getTimeZhi() + "时" + solar.getMinute() + "分");

        String yearGan = eightChar.getYearGan();
        String yearZhi = eightChar.getYearZhi();
        String monthGan = eightChar.getMonthGan();
        String monthZhi = eightChar.getMonthZhi();
        String dayGan = eightChar.getDayGan();
        String dayZhi = eightChar.getDayZhi();
        String timeGan = eightChar.getTimeGan();
        String timeZhi = eightChar.getTimeZhi();

        // Each pillar is written only when both its stem and its branch are non-empty; otherwise
        // its views keep their layout text. The branch colour comes from the same getGanColor
        // lookup used for stems.
        if (!TextUtils.isEmpty(yearGan) && !TextUtils.isEmpty(yearZhi)) {
            tvYearGan.setText(yearGan);
            tvYearZhi.setText(yearZhi);
            tvYearGan.setTextColor(ZodiacUtils.getGanColor(this.activity, yearGan));
            tvYearZhi.setTextColor(ZodiacUtils.getGanColor(this.activity, yearZhi));
        }
        if (!TextUtils.isEmpty(monthGan) && !TextUtils.isEmpty(monthZhi)) {
            tvMonthGan.setText(monthGan);
            tvMonthZhi.setText(monthZhi);
            tvMonthGan.setTextColor(ZodiacUtils.getGanColor(this.activity, monthGan));
            tvMonthZhi.setTextColor(ZodiacUtils.getGanColor(this.activity, monthZhi));
        }
        if (!TextUtils.isEmpty(dayGan) && !TextUtils.isEmpty(dayZhi)) {
            tvDayGan.setText(dayGan);
            tvDayZhi.setText(dayZhi);
            tvDayGan.setTextColor(ZodiacUtils.getGanColor(this.activity, dayGan));
            tvDayZhi.setTextColor(ZodiacUtils.getGanColor(this.activity, dayZhi));
        }
        if (!TextUtils.isEmpty(timeGan) && !TextUtils.isEmpty(timeZhi)) {
            tvTimeGan.setText(timeGan);
            tvTimeZhi.setText(timeZhi);
            tvTimeGan.setTextColor(ZodiacUtils.getGanColor(this.activity, timeGan));
            tvTimeZhi.setTextColor(ZodiacUtils.getGanColor(this.activity, timeZhi));
        }

        // Tapping the solar date dispatches with index 0, together with sex and name.
        tvGongli.setOnClickListener(new DispatchClickListener(this, sex, name, 0));

        String showTrueTime;
        // With a latitude string, LocalTimeCorrector returns year, month, day, hour and minute in
        // that order, and solar, lunar and eightChar are rebuilt from them. The pillars set above
        // stay from the uncorrected time, while the 生肖 and 星座 below read the rebuilt chart.
        if (!TextUtils.isEmpty(currentLatitude)) {
            int[] ints = LocalTimeCorrector.correctTime(year, month, date, hour, minute, currentLatitude);
            int trueYear = ints[0];
            int trueMonth = ints[1];
            int trueDate = ints[2];
            int trueHour = ints[3];
            int trueMinute = ints[4];
            solar = new Solar(trueYear, trueMonth, trueDate, trueHour, trueMinute, 0);
            lunar = solar.getLunar();
            eightChar = lunar.getEightChar();
            showTrueTime = TextFormatter.appendNumber(TextFormatter.dateLabel("真太阳时：", trueYear, trueMonth, "年", "月")
                    .append(trueDate).append("日").append(trueHour).append("时"), trueMinute, "分");
        } else {
            // Without a latitude the true-time text is empty, and tvTrueTime keeps the visibility
            // its layout gives it.
            showTrueTime = "";
        }
        tvTrueTime.setText(showTrueTime);

        // Ages are computed from the raw input date joined as 'y-m-d' without padding, such as
        // 1990-5-3, against today. A full age of 0 shows 未满1周岁 instead of both ages.
        String ymd = year + "-" + month + "-" + date;
        int suiAge = AppUtils.getFullAge(ymd, AppUtils.getToday());
        int xuAge = AppUtils.getNominalAge(ymd, AppUtils.getToday());
        if (suiAge != 0) {
            tvSui.setText(xuAge + "虚岁，" + suiAge + "周岁");
        } else {
            tvSui.setText("未满1周岁");
        }
        // The zodiac animal also picks the header image through getShengXiaoDrawable.
        String shenxiao = lunar.getYearShengXiaoExact();                    //生肖
        String xingzuo = solar.getXingZuo() + "座";                    //星座
        tvShengxiao.setText("生肖" + shenxiao);
        imgHead.setBackgroundResource(ZodiacUtils.getShengXiaoDrawable(shenxiao));

        // imgShow receives the name view and the shown name. The zodiac and star-sign labels share
        // ResultItemClickListener, with indices 0 and 1.
        imgShow.setOnClickListener(new ActionClickListener(tvName, imgShow, showName));
        tvShengxiao.setOnClickListener(new ResultItemClickListener(this, shenxiao, 0));
        tvXingzuo.setText("" + xingzuo);
        tvXingzuo.setOnClickListener(new ResultItemClickListener(this, xingzuo, 1));

        // The true-time label is made visible only here, and only when a latitude was given.
        if (!TextUtils.isEmpty(currentLatitude)) {
            tvTrueTime.setVisibility(View.VISIBLE);
            LocalTimeCorrector.correctTime(year, month, date, hour, minute, currentLatitude);
        }
        // The favourable element is looked up from the raw input numbers converted to strings, not
        // from the corrected time.
        tvWuxing.setText("五行喜" + ZodiacUtils.getFavorableElement(TextFormatter.toStr(year, ""),
                TextFormatter.toStr(month, ""), TextFormatter.toStr(date, ""), TextFormatter.toStr(hour, ""),
                TextFormatter.toStr(minute, "")));
        // The listener receives the raw time, the name, sex, the latitude and the gender argument,
        // which is separate from sex.
        tvWuxing.setOnClickListener(new WuXingClickListener(this, year, month, date, hour, minute, name, sex,
                currentLatitude, gender));
        return head;
    }

    /**
     * 加载八字排盘界面（显示顶部栏）
     */
    public final View buildPanelView(ActivityZY_Wuxing activity, LayoutInflater inflater, String name, int year,
            int month, int date, int hour, int minute, int sex, String currentLatitude) {
        // Passes false as showTopLayout, which keeps llTop visible, because buildPanel hides the
        // top bar only when that flag is true.
        return buildPanel(false, activity, inflater, name, year, month, date,
                hour, minute, sex, currentLatitude);
    }

    /**
     * Inflates the main chart panel and stores its views in the instance fields. It builds the
     * chart from the optionally corrected time. It then fills the basic info, the favourable
     * element, the stem and branch relation chips, the four pillars, the luck start text, the
     * luck-cycle cascade and the month element bar. A later call replaces every stored view
     * reference with the new panel's views.
     */
    public final View buildPanel(boolean showTopLayout, Activity activity, LayoutInflater inflater, String name,
            int year, int month, int date, int hour, int minute, int sex, String currentLatitude) {

        this.inflater = inflater;
        this.gender = sex;
        this.activity = activity;
        // Today is taken in the lunar calendar. The library returns a negative month for a leap
        // month, so Math.abs makes later comparisons match a leap month against its plain number.
        Lunar today = new Lunar();
        this.currentYear = today.getYear();
        this.currentMonth = Math.abs(today.getMonth());
        this.currentDay = today.getDay();

        //初始化
        View view = this.inflater.inflate(R.layout.view_pan2_bazi, new LinearLayout(this.activity), false);
        this.btnShare = (Button) view.findViewById(R.id.btnShare);
        this.tvBzwxgs = (TextView) view.findViewById(R.id.tv_bzwxgs);
        this.tvXiyongWuxing = (TextView) view.findViewById(R.id.tvXiyongWuxing);
        this.llNianzhu = (LinearLayout) view.findViewById(R.id.llNianzhu);
        this.llYuezhu = (LinearLayout) view.findViewById(R.id.llYuezhu);
        this.llRizhu = (LinearLayout) view.findViewById(R.id.llRizhu);
        this.llShizhu = (LinearLayout) view.findViewById(R.id.llShizhu);
        this.llDayun = (LinearLayout) view.findViewById(R.id.llDayun);
        this.llLiunian = (LinearLayout) view.findViewById(R.id.llLiunian);
        this.llLiuyue = (LinearLayout) view.findViewById(R.id.llLiuyue);
        this.llLiuri = (LinearLayout) view.findViewById(R.id.llLiuri);
        this.llLiushi = (LinearLayout) view.findViewById(R.id.llLiushi);
        this.tvDayun = (TintTextView) view.findViewById(R.id.tvDayun);
        this.tvZysmSui = (TextView) view.findViewById(R.id.tvZysmSui);
        this.imgZysmToday = (ImageView) view.findViewById(R.id.imgZysmToday);
        //
        this.hlDayun = (LinearLayout) view.findViewById(R.id.hlDayun);
        this.hlLiuNian = (LinearLayout) view.findViewById(R.id.hlLiuNian);
        this.hlLiuYue = (LinearLayout) view.findViewById(R.id.hlLiuYue);
        this.hlLiuRi = (LinearLayout) view.findViewById(R.id.hlLiuRi);
        this.hlLiuShi = (LinearLayout) view.findViewById(R.id.hlLiuShi);

        //
        this.llLyTianGan = (FlexboxLayout) view.findViewById(R.id.llLyTianGan);
        this.llLyDizhi = (FlexboxLayout) view.findViewById(R.id.llLyDizhi);

        //
        this.llBaziMain = (LinearLayout) view.findViewById(R.id.llBaziMain);
        this.llTop = (LinearLayout) view.findViewById(R.id.llTop);
        this.btn01 = (TintTextView) view.findViewById(R.id.btn01);
        this.btn03 = (TintTextView) view.findViewById(R.id.btn03);
        this.btn04 = (TintTextView) view.findViewById(R.id.btn04);

        //
        this.llMingpan = (LinearLayout) view.findViewById(R.id.llMingpan);
        this.llXinxi = (LinearLayout) view.findViewById(R.id.llXinxi);
        this.llWuxing = (LinearLayout) view.findViewById(R.id.llWuxing);

        this.tvTheme = (TextView) view.findViewById(R.id.tvTheme);

        this.flIsAllVip = (FrameLayout) view.findViewById(R.id.flIsAllVip);

        /* 四柱八字 */
        this.tvShengShaLeft = (TextView) view.findViewById(R.id.tvShengShaLeft);
        /* 五行分析 */
        this.tvWuxing1 = (TextView) view.findViewById(R.id.tvWuxing1);
        this.tvWuxing2 = (TextView) view.findViewById(R.id.tvWuxing2);
        this.tvWuxing3 = (TextView) view.findViewById(R.id.tvWuxing3);
        this.tvWuxing4 = (TextView) view.findViewById(R.id.tvWuxing4);
        this.tvWuxing5 = (TextView) view.findViewById(R.id.tvWuxing5);

        //时间滚动条
        this.svLiuYue = (HorizontalScrollView) view.findViewById(R.id.svLiuYue);
        this.svLiuRi = (HorizontalScrollView) view.findViewById(R.id.svLiuRi);
        this.svLiuShi = (HorizontalScrollView) view.findViewById(R.id.svLiuShi);

        //神煞栏收起时的高度
        itemHeight = AppUtils.dp(this.activity, 43);

        // Activated members do not see the flIsAllVip overlay; everyone else does.
        if (MemberUtils.isActivated()) {
            flIsAllVip.setVisibility(View.GONE);
        } else {
            flIsAllVip.setVisibility(View.VISIBLE);
        }
        // A true flag hides llTop and a false flag shows it.
        if (showTopLayout) {
            llTop.setVisibility(View.GONE);
        } else {
            llTop.setVisibility(View.VISIBLE);
        }

        // The index picks the action inside ChenguClickListener; the day pillar label in
        // buildPillarView uses 9.
        tvShengShaLeft.setOnClickListener(new ChenguClickListener(this, 0));
        flIsAllVip.setOnClickListener(new ChenguClickListener(this, 1));
        tvTheme.setOnClickListener(new ChenguClickListener(this, 2));
        btnShare.setOnClickListener(new ChenguClickListener(this, 3));

        /* 分组点击 */
        btn01.setOnClickListener(new ChenguClickListener(this, 4));
        btn03.setOnClickListener(new ChenguClickListener(this, 5));
        btn04.setOnClickListener(new ChenguClickListener(this, 7));

        /* 业务逻辑 */

        //阳历 <时间>
        String time = "<strong>阳历：</strong>" + year + "年" + month + "月" + date + "日" + hour + "时" + minute + "分";
        // When minute is 0 the solar label ends at the hour and leaves out the minute part.
        if (minute == 0) {
            time = TextFormatter.dateLabel("<strong>阳历：</strong>", year, month, "年", "月")
                    .append(date).append("日").append(hour).append("时").toString();
        }

        // 真太阳时
        int trueYear;
        int trueMonth;
        int trueDate;
        int trueHour;
        int trueMinute;
        String showTrueTime;
        // The corrected time drives the whole panel. Without a latitude the raw input is used
        // unchanged and no true-time line is added.
        if (!TextUtils.isEmpty(currentLatitude)) {
            int[] ints = LocalTimeCorrector.correctTime(year, month, date, hour, minute, currentLatitude);
            trueYear = ints[0];
            trueMonth = ints[1];
            trueDate = ints[2];
            trueHour = ints[3];
            trueMinute = ints[4];
            showTrueTime = TextFormatter.appendNumber(TextFormatter.dateLabel("真太阳时：", trueYear, trueMonth, "年", "月")
                    .append(trueDate).append("日").append(trueHour).append("时"), trueMinute, "分");
        } else {
            trueDate = date;
            trueHour = hour;
            trueYear = year;
            trueMonth = month;
            showTrueTime = "";
            trueMinute = minute;
        }

        // From this point solar, lunar and eightChar hold the chart used by every view this panel
        // fills, including buildPillarView and the whole fill cascade.
        solar = new Solar(trueYear, trueMonth, trueDate, trueHour, trueMinute, 0);
        lunar = solar.getLunar();
        eightChar = lunar.getEightChar();
        String nianN = eightChar.getYearNaYin();
        String yueN = eightChar.getMonthNaYin();
        String riN = eightChar.getDayNaYin();
        String shiN = eightChar.getTimeNaYin();
        /* 四柱基本信息、四柱天干地支 */
        solarParts = new String[4];
        // Plain numbers from the corrected solar date; the pillar columns use them as their solar
        // labels.
        this.solarParts[0] = "" + solar.getYear();
        this.solarParts[1] = "" + solar.getMonth();
        this.solarParts[2] = "" + solar.getDay();
        this.solarParts[3] = "" + solar.getHour();
        lunarParts = new String[4];
        this.lunarParts[0] = "" + lunar.getYear();
        this.lunarParts[1] = "" + lunar.getMonthInChinese();
        this.lunarParts[2] = "" + lunar.getDayInChinese();
        this.lunarParts[3] = "" + lunar.getTimeZhi();
        this.ganZhiPillars = new String[4];
        this.ganZhiPillars[0] = eightChar.getYearGan() + eightChar.getYearZhi();
        this.ganZhiPillars[1] = eightChar.getMonthGan() + eightChar.getMonthZhi();
        this.ganZhiPillars[2] = eightChar.getDayGan() + eightChar.getDayZhi();
        this.ganZhiPillars[3] = eightChar.getTimeGan() + eightChar.getTimeZhi();
        wuXingPillars = new String[4];
        this.wuXingPillars[0] = eightChar.getYearWuXing();
        this.wuXingPillars[1] = eightChar.getMonthWuXing();
        this.wuXingPillars[2] = eightChar.getDayWuXing();
        this.wuXingPillars[3] = eightChar.getTimeWuXing();
        // Index 2 is the day pillar, so the first character of its element string is the day
        // stem's element. The info line shows that character after 日主天干.
        char[] dayWuXingChars = wuXingPillars[2].toCharArray();
        // 生肖
        shengXiao = lunar.getYearShengXiaoExact();
        // 地支藏干
        String[] nianC = eightChar.getYearHideGan().toArray(new String[eightChar.getYearHideGan().size()]);
        String[] yueC = eightChar.getMonthHideGan().toArray(new String[eightChar.getMonthHideGan().size()]);
        String[] riC = eightChar.getDayHideGan().toArray(new String[eightChar.getDayHideGan().size()]);
        String[] shiC = eightChar.getTimeHideGan().toArray(new String[eightChar.getTimeHideGan().size()]);
        // 地支十神
        String[] nianS = eightChar.getYearShiShenZhi().toArray(new String[eightChar.getYearShiShenZhi().size()]);
        String[] yueS = eightChar.getMonthShiShenZhi().toArray(new String[eightChar.getMonthShiShenZhi().size()]);
        String[] riS = eightChar.getDayShiShenZhi().toArray(new String[eightChar.getDayShiShenZhi().size()]);
        String[] shiS = eightChar.getTimeShiShenZhi().toArray(new String[eightChar.getTimeShiShenZhi().size()]);

        //大运
        int sect = 2;
        Yun yun;

        // sex 1, and any value other than 0, uses the male luck order; 0 uses the female one.
        if (sex == 1) {
            yun = eightChar.getYun(1, sect);
        } else if (sex == 0) {
            yun = eightChar.getYun(0, sect);
        } else {
            yun = eightChar.getYun(1, sect);
        }

        //五行个数
        char[] wuXingChars = (wuXingPillars[0] + wuXingPillars[1] + wuXingPillars[2] + wuXingPillars[3]).toCharArray();
        for (int i = 0; i < wuXingChars.length; i++) {
            String oneWuXing = "" + wuXingChars[i];
            if (oneWuXing.equals("火")) {
                huoCount++;
            } else if (oneWuXing.equals("金")) {
                jinCount++;
            } else if (oneWuXing.equals("木")) {
                muCount++;
            } else if (oneWuXing.equals("水")) {
                shuiCount++;
            } else if (oneWuXing.equals("土")) {
                tuCount++;
            }
        }

        // 出生季节
        String solartermByDate = androidx.work.MiscUtils.getTermPhrase(year, month, date);
        // 周岁、虚岁
        int suiByDate = AppUtils.getFullAge(solar.toYmd(), AppUtils.getToday());
        int xuByBirth = AppUtils.getNominalAge(solar.toYmd(), AppUtils.getToday());
        String born = AppUtils.getBornText(solar.toYmd(), AppUtils.getToday());

        // 基本信息
        StringBuffer showNameBuilder = new StringBuffer();
        // For a non-empty name, appends the name and a bracketed list of each character's element
        // in its colour. Every element is followed by '，' except the last. split("") yields one
        // entry per character.
        if (!TextUtils.isEmpty(name)) {
            showNameBuilder.append("<strong>姓名：</strong>" + name + "  ");
            showNameBuilder.append(" [");
            String[] chars = name.split("");
            for (int i = 0; i < chars.length; i++) {
                if (i == chars.length - 1) {
                    showNameBuilder.append("<font color=" + ZodiacUtils.getHexColor(
                            CharTable.getElement(chars[i])
                    ) + ">"
                            + CharTable.getElement(chars[i]) + " </font>"
                    );
                } else {
                    showNameBuilder.append("<font color=" + ZodiacUtils.getHexColor(
                            CharTable.getElement(chars[i])
                    ) + ">"
                            + CharTable.getElement(chars[i]) + " </font>，"
                    );
                }
            }
            showNameBuilder.append("]<br>");
        }

        StringBuffer timeStrBuilder = new StringBuffer();
        // ageText is shared by the three sex branches. The true-solar-time line is included only
        // when showTrueTime is non-empty.
        String ageText = new StringBuilder().append(time).append(" <br>")
                .append(!TextUtils.isEmpty(showTrueTime)
                        ? com.tencent.mm.opensdk.modelbiz.AppUtils.concat(showTrueTime, " <br>") : "")
                .append("<strong>年龄：</strong>").append(xuByBirth).append("虚岁，").append(suiByDate)
                .append("周岁，已出生").append(born).append("。").toString();
        // sex 1 writes 男 and sex 0 writes 女. Any other value leaves the sex word out and keeps the
        // rest of the sentence.
        if (sex == 1) {
            timeStrBuilder
                    .append(showNameBuilder.toString() + "<strong>性别：</strong>男，本命属" + shengXiao
                            + "、日主天干" + dayWuXingChars[0] + "、生于" + solartermByDate + "季。<br>")
                    .append(ageText);
        } else if (sex == 0) {
            timeStrBuilder
                    .append(showNameBuilder.toString() + "<strong>性别：</strong>女，本命属" + shengXiao
                            + "、日主天干" + dayWuXingChars[0] + "、生于" + solartermByDate + "季。<br>")
                    .append(ageText);
        } else {
            timeStrBuilder
                    .append(showNameBuilder.toString() + "<strong>性别：</strong>本命属" + shengXiao
                            + "、日主天干" + dayWuXingChars[0] + "、生于" + solartermByDate + "季。<br>")
                    .append(ageText);
        }
        TextFormatter.setHtmlText(timeStrBuilder, tvBzwxgs);
        tvBzwxgs.setOnClickListener(new ResultItemClickListener(this, name, 2));

        // 显示喜忌神
        String[] xiYongInfo = ZodiacUtils.getFieldTexts(
                "" + trueYear,
                TextFormatter.toStr(trueMonth, ""),
                TextFormatter.toStr(trueDate, ""),
                TextFormatter.toStr(trueHour, ""),
                TextFormatter.toStr(trueMinute, "")
        );
        String value = xiYongInfo[0];
        String showXiYong = xiYongInfo[1];
        if (!TextUtils.isEmpty(value)) {
            tvXiyongWuxing.setVisibility(View.VISIBLE);
            tvXiyongWuxing.setText(AppUtils.fromHtml(com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder2(showXiYong, "喜用五行：<font color=\"")
                    .append(ZodiacUtils.getHexColor(value)).append("\">").append(value).append(" </font>").toString()));

            tvXiyongWuxing.setOnClickListener(new XiYongClickListener(this, year, date, month, hour, minute,
                    currentLatitude, name));

            tvTheme.setText("您的五行喜用为：".concat(value));
            // Only the five element characters change the theme colour; any other value leaves it
            // unchanged.
            switch (value) {
                case "土":
                    tvTheme.setTextColor(androidx.core.content.ContextCompat.getColor(this.activity, R.color.tu));
                    break;
                case "木":
                    tvTheme.setTextColor(androidx.core.content.ContextCompat.getColor(this.activity, R.color.mu));
                    break;
                case "水":
                    tvTheme.setTextColor(androidx.core.content.ContextCompat.getColor(this.activity, R.color.shui));
                    break;
                case "火":
                    tvTheme.setTextColor(androidx.core.content.ContextCompat.getColor(this.activity, R.color.huo));
                    break;
                case "金":
                    tvTheme.setTextColor(androidx.core.content.ContextCompat.getColor(this.activity, R.color.jin));
                    break;
                default:
                    break;
            }
        } else {
            tvXiyongWuxing.setVisibility(View.GONE);
        }

        //刑冲合会 <天干>
        ArrayList gans = HeTongUtil.getRelations(eightChar.getYearGan() + eightChar.getMonthGan()
                + eightChar.getDayGan() + eightChar.getTimeGan(), "tg");
        StringBuffer relsSb = new StringBuffer();
        HashSet<String> shown = new HashSet<>();
        llLyTianGan.removeAllViews();
        for (String oneValue : (ArrayList<String>) gans) {
            relsSb.append(oneValue + "<br>");
            String[] split = oneValue.split("：");
            if (split.length >= 2) {
                String relation = split[1];
                if (relation != null && !relation.trim().isEmpty()) {
                    String trim = split[1].trim();
                    if (shown.contains(trim)) {
                        continue;
                    }
                    shown.add(trim);
                    if (!oneValue.contains("合") && !oneValue.contains("会")) {
                        View add = LayoutInflater.from(this.activity).inflate(R.layout.view_item_chong, null);
                        ((TextView) add.findViewById(R.id.tvChong)).setText(trim);
                        llLyTianGan.addView(add);
                        continue;
                    }
                    View add = LayoutInflater.from(this.activity).inflate(R.layout.view_item_he, null);
                    ((TextView) add.findViewById(R.id.tvHe)).setText(trim);
                    llLyTianGan.addView(add);
                }
            }
        }
        llLyTianGan.setOnClickListener(new TextClickListener(this, relsSb, 0));

        //刑冲合会 <地支>
        ArrayList zhis = HeTongUtil.getRelations(eightChar.getYearZhi() + eightChar.getMonthZhi()
                + eightChar.getDayZhi() + eightChar.getTimeZhi(), "dz");
        StringBuffer relsSb2 = new StringBuffer();
        HashSet<String> shown2 = new HashSet<>();
        llLyDizhi.removeAllViews();
        for (String oneValue : (ArrayList<String>) zhis) {
            relsSb2.append(oneValue + "<br>");
            String[] split = oneValue.split("：");
            if (split.length >= 2) {
                String relation = split[1];
                if (relation != null && !relation.trim().isEmpty()) {
                    String trim = split[1].trim();
                    if (shown2.contains(trim)) {
                        continue;
                    }
                    shown2.add(trim);
                    if (!oneValue.contains("合") && !oneValue.contains("会")) {
                        View add = LayoutInflater.from(this.activity).inflate(R.layout.view_item_chong, null);
                        ((TextView) add.findViewById(R.id.tvChong)).setText(trim);
                        llLyDizhi.addView(add);
                        continue;
                    }
                    View add = LayoutInflater.from(this.activity).inflate(R.layout.view_item_he, null);
                    ((TextView) add.findViewById(R.id.tvHe)).setText(trim);
                    llLyDizhi.addView(add);
                }
            }
        }
        llLyDizhi.setOnClickListener(new TextClickListener(this, relsSb2, 1));

        //年柱
        llNianzhu.addView(buildPillarView("年柱",
                com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder(), solarParts[0], ""),
                com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder(), this.lunarParts[0], ""),
                eightChar.getYearGan() + eightChar.getYearZhi()));
        //月柱
        this.llYuezhu.addView(buildPillarView("月柱",
                com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder(), solarParts[1], "月"),
                com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder(), this.lunarParts[1], "月"),
                eightChar.getMonthGan() + eightChar.getMonthZhi()));
        //日柱
        llRizhu.addView(buildPillarView("日柱",
                com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder(), solarParts[2], "日"),
                com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder(), this.lunarParts[2], ""),
                eightChar.getDayGan() + eightChar.getDayZhi()));
        //时柱
        llShizhu.addView(buildPillarView("时柱",
                com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder(), solarParts[3], "时"),
                com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder(), this.lunarParts[3], "时"),
                eightChar.getTimeGan() + eightChar.getTimeZhi()));

        //大运
        tvDayun.setText("起运：出生后" + yun.getStartYear() + "年" + yun.getStartMonth() + "月" + yun.getStartDay() + "天"
                + yun.getStartHour() + "时起运？\n时间：" + yun.getStartSolar().toYmdHms());
        tvDayun.setOnClickListener(new TipsClickListener(7));

        // 填充大运流年流月流日流时
        daYuns = yun.getDaYun();
        fillDaYun(inflater, daYuns);

        imgZysmToday.setOnClickListener(new ClickRouter(this, inflater, 18));

        // Uses the chart's lunar month number. The text must split on '，' into more than four
        // parts, each starting with an element character that picks its box's background colour.
        // With fewer parts all five boxes keep their layout values.
        String[] monthElements = ZodiacUtils.getMonthElements(this.lunar.getMonth()).split("，");
        if (monthElements != null && monthElements.length > 4) {
            tvWuxing1.setText(monthElements[0]);
            tvWuxing1.setBackgroundColor(Color.parseColor(ZodiacUtils.getHexColor(monthElements[0].substring(0, 1))));
            tvWuxing2.setText(monthElements[1]);
            tvWuxing2.setBackgroundColor(Color.parseColor(ZodiacUtils.getHexColor(monthElements[1].substring(0, 1))));
            tvWuxing3.setText(monthElements[2]);
            tvWuxing3.setBackgroundColor(Color.parseColor(ZodiacUtils.getHexColor(monthElements[2].substring(0, 1))));
            tvWuxing4.setText(monthElements[3]);
            tvWuxing4.setBackgroundColor(Color.parseColor(ZodiacUtils.getHexColor(monthElements[3].substring(0, 1))));
            tvWuxing5.setText(monthElements[4]);
            tvWuxing5.setBackgroundColor(Color.parseColor(ZodiacUtils.getHexColor(monthElements[4].substring(0, 1))));
        }

        // The panel starts with btn04 selected.
        btn01.setSelected(false);
        btn03.setSelected(false);
        btn04.setSelected(true);

        return view;
    }

    /**
     * 四柱格局
     */
    public final View buildGeJuView(FragmentActivity activity, LayoutInflater inflater, EightChar eightChar) {
        // Classifies the chart's 格局 and writes a coloured HTML summary into view_geju. Checks run
        // in a fixed order inside the resolved block, and the first match decides: 壬骑龙背, 井栏叉,
        // 六乙鼠贵, 归禄, 拱禄, then either 伤官配印 or the 专旺, 从 and 普通 group. Each path sets the pattern
        // name, category, 用神 text, success and level, which the output section reads.
        this.activity = activity;
        View view = inflater.inflate(R.layout.view_geju, null);
        TextView tvGeju = (TextView) view.findViewById(R.id.tvGeju);

        // gans holds the four stems and zhis the four branches, both in year, month, day, hour
        // order. Many later checks search these two arrays.
        String[] gans = new String[4];
        String yg = gans[0] = eightChar.getYearGan();
        String yz = eightChar.getYearZhi();
        String mg = gans[1] = eightChar.getMonthGan();
        String mz = eightChar.getMonthZhi();
        String dg = eightChar.getDayGan();
        gans[2] = dg;
        String dz = eightChar.getDayZhi();
        String tg = gans[3] = eightChar.getTimeGan();
        String tz = eightChar.getTimeZhi();
        HashMap stemElements = BaziCalculator.stemElements;
        String[] zhis = {yz, mz, dz, tz};

        StringBuilder yamd = new StringBuilder();
        yamd.append(yg);
        yamd.append(yz);
        yamd.append(" ");
        yamd.append(mg);
        yamd.append(mz);
        TextFormatter.appendFour(yamd, " ", dg, dz, " ");
        // sizhu is the four pillars separated by single spaces, for example 庚午 己卯 丙戌 癸巳. The
        // output section splits it back into pillars.
        String sizhu = com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(yamd, tg, tz);

        String riZhi = zhis[2];
        String shiGan = gans[3];
        String shiZhi = zhis[3];
        HashSet<String> zhiSet = new HashSet<>(Arrays.asList(zhis));
        String riPair = com.tencent.mm.opensdk.modelbiz.AppUtils.concat(dg, riZhi);
        boolean isRen = dg.equals("壬");
        // 等级
        String level = "贵显";
        String brokenLevel = "破损";
        String geJuResult;
        boolean success;
        String xiyongShen;
        PatternCategory category;
        String specialName;
        // Breaking out of resolved skips every later check. The two paths that do not break, 归禄
        // and 伤官配印, reach the level copy at the end of the outer else before leaving.
        resolved:
        {
            // 壬骑龙背格 needs a 壬辰 day with no 戊 or 己 among the stems. It also needs either 寅 among
            // the branches or at least three distinct branches; 辰 is always present here. If any
            // of this fails, the later checks still run.
            if (isRen && riZhi.equals("辰")) {
                boolean noGuanSha = !BaziCalculator.containsValue("戊", gans) && !BaziCalculator.containsValue("己", gans);
                boolean manyChen = zhiSet.contains("辰") && (zhiSet.contains("寅") || zhiSet.size() >= 3);
                if (noGuanSha && manyChen) {
                    // The pattern is broken by 戌, 巳 or 午 among the branches, or by 丁 or 乙 among
                    // the stems.
                    boolean isBroken = zhiSet.contains("戌") || BaziCalculator.containsValue("丁", gans)
                            || BaziCalculator.containsValue("乙", gans) || zhiSet.contains("巳") || zhiSet.contains("午");
                    category = PatternCategory.特殊格;
                    success = !isBroken;
                    if (isBroken) {
                        level = "破损";
                    }
                    geJuResult = isBroken
                            ? "壬骑龙背格见戌冲/丁合/乙伤/巳午，破格"
                            : "壬辰日柱，无戊己官杀，多辰寅，成格";
                    specialName = "壬骑龙背格";
                    xiyongShen = "壬水";
                    break resolved;
                }
            }
            // 井栏叉格 needs a 庚子, 庚申 or 庚辰 day pillar and a full 水 triad among the branches. Any 火 or
            // 土 found by hasElementMatch, or any of 巳, 午, 未, 戌 or 寅 among the branches, breaks it.
            // Its level is 清贵 when formed and 破损 when broken.
            if (Arrays.asList(new String[]{"庚子", "庚申", "庚辰"}).contains(riPair)
                    && BaziCalculator.hasFullTriad("水", zhis)) {
                boolean isBroken = BaziCalculator.hasElementMatch("火", gans, zhis) || BaziCalculator.hasElementMatch("土", gans, zhis)
                        || zhiSet.contains("巳") || zhiSet.contains("午") || zhiSet.contains("未")
                        || zhiSet.contains("戌") || zhiSet.contains("寅");
                category = PatternCategory.特殊格;
                geJuResult = isBroken
                        ? "井栏叉格见官杀/克水五行/忌地支，破格"
                        : "庚子/庚申/庚辰日柱+申子辰水局，成格";
                specialName = "井栏叉格";
                success = !isBroken;
                xiyongShen = "金水";
                level = !isBroken ? "清贵" : brokenLevel;
            } else if (Arrays.asList(new String[]{"乙丑", "乙卯", "乙巳", "乙未", "乙酉", "乙亥"}).contains(riPair)
                    && shiGan.equals("丙") && shiZhi.equals("子")) {
                boolean hasInteraction = zhiSet.contains("午") || zhiSet.contains("丑") || zhiSet.contains("卯");
                category = PatternCategory.特殊格;
                success = !hasInteraction;
                if (hasInteraction) {
                    level = "破损";
                }
                geJuResult = hasInteraction
                        ? "六乙鼠贵格见午破/丑合/卯刑，破格"
                        : "六乙日柱+丙子时，无子午破合，成格";
                specialName = "六乙鼠贵格";
                xiyongShen = "子水";
            } else {
                // 归禄格 applies when the hour branch equals the 禄 entry of luRenTable for the day
                // stem. Otherwise the 拱禄 and remaining checks run.
                if (shiZhi.equals((String) ((Map) BaziCalculator.luRenTable.get(dg)).get("禄"))) {
                    // 官杀透干
                    boolean hasGuanSha = BaziCalculator.hasTenGod(dg, "正官", gans)
                            || BaziCalculator.hasTenGod(dg, "七杀", gans);
                    // 地支藏官杀
                    boolean zhiHasGuanSha = false;
                    // Scans the hidden stems of all four branches and stops both loops at the
                    // first 正官 or 七杀, so a single hit is enough to break the pattern.
                    for (int i = 0; i < 4; i++) {
                        String zhi = zhis[i];
                        for (String cg : BaziCalculator.hiddenStems.get(zhi)) {
                            if (cg != null && (BaziCalculator.getTenGod(dg, cg).equals("正官")
                                    || BaziCalculator.getTenGod(dg, cg).equals("七杀"))) {
                                zhiHasGuanSha = true;
                                break;
                            }
                        }
                        if (zhiHasGuanSha) {
                            break;
                        }
                    }
                    boolean breakLu = hasGuanSha || zhiHasGuanSha;
                    category = PatternCategory.特殊格;
                    success = !breakLu;
                    // brokenLevel doubles as the result: it becomes 富足 when the pattern forms and
                    // stays 破损 otherwise. The copy after this if/else moves it into level.
                    if (!breakLu) {
                        brokenLevel = "富足";
                    }
                    geJuResult = breakLu
                            ? "归禄格见官杀，破格"
                            : "时支为日主禄位，四柱无官杀，成格";
                    specialName = "归禄格";
                    xiyongShen = dg;
                } else {
                    // 拱禄格：日柱与时柱夹拱禄位
                    HashMap pattern = new HashMap<>();
                    HashMap dingPattern = com.tencent.mm.opensdk.modelbiz.AppUtils.putAndCreate(pattern, "癸",
                            TextFormatter.hashMapOf("癸亥 癸丑", "子", "癸丑 癸亥", "子"), "丁巳 丁未", "午");
                    dingPattern.put("丁未 丁巳", "午");
                    HashMap jiPattern = com.tencent.mm.opensdk.modelbiz.AppUtils.putAndCreate(pattern, "丁", dingPattern,
                            "己未 己巳", "午");
                    jiPattern.put("己巳 己未", "午");
                    HashMap wuPattern = com.tencent.mm.opensdk.modelbiz.AppUtils.putAndCreate(pattern, "己", jiPattern,
                            "戊辰 戊午", "巳");
                    wuPattern.put("戊午 戊辰", "巳");
                    pattern.put("戊", wuPattern);
                    Map dayPattern = (Map) pattern.get(dg);
                    // Only 癸, 丁, 己 and 戊 have entries. For other day stems, or keys not in the
                    // table, the search moves on to the checks below.
                    if (dayPattern != null) {
                        String key = TextFormatter.join(riPair, " ", shiGan + shiZhi);
                        if (dayPattern.containsKey(key)) {
                            String fillZhi = (String) dayPattern.get(key);
                            // The pattern breaks when the enclosed branch itself appears among the
                            // four branches.
                            boolean isBroken = zhiSet.contains(fillZhi);
                            category = PatternCategory.特殊格;
                            success = !isBroken;
                            if (isBroken) {
                                level = "破损";
                            }
                            geJuResult = isBroken
                                    ? "拱禄格见填实禄位，破格"
                                    : com.tencent.mm.opensdk.modelbiz.AppUtils.concat4(key, "夹拱", fillZhi, "禄，无填实，成格");
                            xiyongShen = dg;
                            specialName = "拱禄格";
                            break resolved;
                        }
                    }
                    // 伤官配印格 is chosen only when there is a 伤官 stem, an 印 stem, and a 弱, 极弱 or 中和
                    // day master. If any of these is missing, the branch below chooses among the
                    // 专旺, 从 and 普通 patterns.
                    boolean hasShangGuan = BaziCalculator.hasTenGod(dg, "伤官", gans);
                    boolean hasYin = BaziCalculator.hasTenGod(dg, "正印", gans)
                            || BaziCalculator.hasTenGod(dg, "偏印", gans);
                    String strength = BaziCalculator.evaluateStrength(dg, gans, zhis);
                    boolean ruo = strength.equals("弱") || strength.equals("极弱") || strength.equals("中和");
                    long tenGodCount = 0L;
                    if (!hasShangGuan || !hasYin || !ruo) {
                        String dayElement = BaziCalculator.stemElements.get(dg);
                        String strengthLevel = BaziCalculator.evaluateStrength(dg, gans, zhis);
                        xiyongShen = "木";
                        // 日主五行对应的三会方
                        String[] sanHui;
                        switch (dayElement) {
                            case "木":
                                sanHui = new String[]{"寅", "卯", "辰"};
                                break;
                            case "水":
                                sanHui = new String[]{"亥", "子", "丑"};
                                break;
                            case "火":
                                sanHui = new String[]{"巳", "午", "未"};
                                break;
                            case "金":
                                sanHui = new String[]{"申", "酉", "戌"};
                                break;
                            default:
                                sanHui = new String[0];
                                break;
                        }
                        boolean fullHui = new HashSet<>(Arrays.asList(zhis)).containsAll(Arrays.asList(sanHui));
                        boolean formsJu = BaziCalculator.hasFullTriad(dayElement, zhis);
                        new HashSet<>(Arrays.asList(zhis));
                        boolean isMu = dayElement.equals("木");
                        HashMap prosperous = BaziCalculator.triadByElement;
                        // Each 专旺 check needs the month branch in the matching triadByElement '旺'
                        // list, plus a full seasonal set, a full triad, or strength 极旺. For 木 the
                        // 用神 stays the 木 set just before this chain.
                        if (isMu && Arrays.asList((String[]) prosperous.get("木旺")).contains(zhis[1])
                                && (fullHui || formsJu || strengthLevel.equals("极旺"))) {
                            boolean isBroken = BaziCalculator.hasElementMatch("金", gans, zhis);
                            category = PatternCategory.专旺格;
                            success = !isBroken;
                            if (isBroken) {
                                level = "破损";
                            }
                            geJuResult = isBroken ? "曲直格见金克木，破格"
                                    : "甲/乙木生于春季，成木局，无金克，成格";
                            specialName = "曲直格";
                        } else if (dayElement.equals("火") && (Arrays.asList((String[]) prosperous.get("火旺"))
                                .contains(zhis[1]) && (fullHui || formsJu || strengthLevel.equals("极旺")))) {
                            boolean isBroken = BaziCalculator.hasElementMatch("水", gans, zhis);
                            category = PatternCategory.专旺格;
                            success = !isBroken;
                            if (isBroken) {
                                level = "破损";
                            }
                            geJuResult = isBroken ? "炎上格见水克火，破格"
                                    : "丙/丁火生于夏季，成火局，无水克，成格";
                            specialName = "炎上格";
                            xiyongShen = "火";
                        } else if (dayElement.equals("土") && (Arrays.asList((String[]) prosperous.get("土旺"))
                                .contains(zhis[1]) && (fullHui || formsJu || strengthLevel.equals("极旺")))) {
                            // 稼穑格 is broken by any 木 or any 水 found by hasElementMatch.
                            boolean isBroken = BaziCalculator.hasElementMatch("木", gans, zhis)
                                    || BaziCalculator.hasElementMatch("水", gans, zhis);
                            category = PatternCategory.专旺格;
                            success = !isBroken;
                            if (isBroken) {
                                level = "破损";
                            }
                            specialName = "稼穑格";
                            xiyongShen = "土";
                            geJuResult = isBroken ? "稼穑格见木克/水耗，破格"
                                    : "戊/己土生于四季土月，成土局，无木水，成格";
                        } else if (dayElement.equals("金")
                                && Arrays.asList((String[]) prosperous.get("金旺")).contains(zhis[1])
                                && (fullHui || formsJu || strengthLevel.equals("极旺"))) {
                            // 从革格 is broken by any 火 or 水. Its 用神 is 金.
                            boolean isBroken = BaziCalculator.hasElementMatch("火", gans, zhis)
                                    || BaziCalculator.hasElementMatch("水", gans, zhis);
                            category = PatternCategory.专旺格;
                            success = !isBroken;
                            if (isBroken) {
                                level = "破损";
                            }
                            xiyongShen = "金";
                            geJuResult = isBroken ? "从革格见火克/水耗，破格"
                                    : "庚/辛金生于秋季，成金局，无火水，成格";
                            specialName = "从革格";
                        } else if (!dayElement.equals("水")
                                || !Arrays.asList((String[]) prosperous.get("水旺")).contains(zhis[1])
                                || !fullHui && !formsJu && !strengthLevel.equals("极旺")) {
                            // The 从格 checks apply only at strength 极弱. Here success means no 正印,
                            // 偏印, 比肩 or 劫财 among the stems. Each 从 pattern also needs at least two
                            // stems of its own kind.
                            if (BaziCalculator.evaluateStrength(dg, gans, zhis).equals("极弱")) {
                                boolean hasCai = BaziCalculator.hasTenGod(dg, "正财", gans)
                                        || BaziCalculator.hasTenGod(dg, "偏财", gans);
                                // Counts the four stem slots, the day stem's own slot included,
                                // whose ten-god against dg is 正财 or 偏财.
                                long caiCount = 0L;
                                for (int i = 0; i < 4; i++) {
                                    String tenGod = BaziCalculator.getTenGod(dg, gans[i]);
                                    if ("正财".equals(tenGod) || "偏财".equals(tenGod)) {
                                        caiCount += 1L;
                                    }
                                }
                                // 无印比扶身
                                success = !BaziCalculator.hasTenGod(dg, "正印", gans)
                                        && !BaziCalculator.hasTenGod(dg, "偏印", gans)
                                        && (!BaziCalculator.hasTenGod(dg, "比肩", gans)
                                        && !BaziCalculator.hasTenGod(dg, "劫财", gans));
                                if (hasCai && caiCount >= 2L && success) {
                                    category = PatternCategory.从格;
                                    xiyongShen = "财星";
                                    level = success ? "富足" : brokenLevel;
                                    specialName = "弃命从财格";
                                    geJuResult = !success ? "从财格见印比扶身，破格"
                                            : "日主极弱，财星独旺，无印比，从财成格";
                                    break resolved;
                                }
                                boolean hasGuanSha = BaziCalculator.hasTenGod(dg, "七杀", gans)
                                        || BaziCalculator.hasTenGod(dg, "正官", gans);
                                long guanShaCount = 0L;
                                for (int i = 0; i < 4; i++) {
                                    String tenGod = BaziCalculator.getTenGod(dg, gans[i]);
                                    if ("七杀".equals(tenGod) || "正官".equals(tenGod)) {
                                        guanShaCount += 1L;
                                    }
                                }
                                boolean noShiShang = !BaziCalculator.hasTenGod(dg, "食神", gans)
                                        && !BaziCalculator.hasTenGod(dg, "伤官", gans);
                                // 从杀格 needs at least two 官杀 stems, no 印 or 比劫, and no 食神 or 伤官
                                // among the stems.
                                if (hasGuanSha && guanShaCount >= 2L && success && noShiShang) {
                                    boolean isBroken = !(success && noShiShang);
                                    category = PatternCategory.从格;
                                    success = !isBroken;
                                    geJuResult = isBroken ? "从杀格见印比扶身/食伤制杀，破格"
                                            : "日主极弱，官杀独旺，无印比食伤，从杀成格";
                                    xiyongShen = "官杀";
                                    level = !isBroken ? "权贵" : brokenLevel;
                                    specialName = "弃命从杀格";
                                    break resolved;
                                }
                                boolean hasShiShang = BaziCalculator.hasTenGod(dg, "食神", gans)
                                        || BaziCalculator.hasTenGod(dg, "伤官", gans);
                                for (int i = 0; i < 4; i++) {
                                    String tenGod = BaziCalculator.getTenGod(dg, gans[i]);
                                    if ("食神".equals(tenGod) || "伤官".equals(tenGod)) {
                                        tenGodCount += 1L;
                                    }
                                }
                                // 从儿格 needs at least two 食神 or 伤官 stems, no 印 or 比劫, and no 官杀
                                // stem.
                                if (hasShiShang && tenGodCount >= 2L && success && !hasGuanSha) {
                                    boolean isBroken = !(success && !hasGuanSha);
                                    category = PatternCategory.从格;
                                    geJuResult = isBroken ? "从儿格见印比扶身/官杀克身，破格"
                                            : "日主极弱，食伤独旺，无印比官杀，从儿成格";
                                    xiyongShen = "食伤";
                                    level = !isBroken ? "才华出众" : brokenLevel;
                                    success = !isBroken;
                                    specialName = "从儿格";
                                    break resolved;
                                }
                            }
                            // 普通格：以月令藏干透出者取格
                            HashMap hiddenStems = BaziCalculator.hiddenStems;
                            String[] monthHidden = (String[]) hiddenStems.get(mz);
                            HashSet<String> dizhiSet = new HashSet<>(Arrays.asList(zhis));
                            String found = null;
                            for (String cg : monthHidden) {
                                if (cg != null && cg.equals(gans[1])) {
                                    found = cg;
                                    break;
                                }
                            }
                            // xiyongShen doubles as the chosen stem here, so for ordinary patterns
                            // the 用神 line shows a stem character.
                            xiyongShen = found;
                            if (found == null) {
                                for (String cg : monthHidden) {
                                    if (cg != null && (cg.equals(gans[0]) || cg.equals(gans[3]))) {
                                        xiyongShen = cg;
                                        break;
                                    }
                                }
                            }
                            if (xiyongShen == null) {
                                String targetTg = gans[1]; // 月柱天干
                                for (int i = 0; i < 4; i++) {
                                    for (String cg : (String[]) hiddenStems.get(zhis[i])) {
                                        if (cg != null && cg.equals(targetTg)) {
                                            xiyongShen = targetTg;
                                            break;
                                        }
                                    }
                                    if (xiyongShen != null) {
                                        break;
                                    }
                                }
                            }
                            if (xiyongShen == null) {
                                xiyongShen = monthHidden[0];
                            }
                            // 劫财 maps to 阳刃格 and 比肩 to 建禄格. Any ten-god value not listed gives 杂格.
                            switch (BaziCalculator.getTenGod(dg, xiyongShen)) {
                                case "七杀":
                                    specialName = "七杀格";
                                    break;
                                case "伤官":
                                    specialName = "伤官格";
                                    break;
                                case "偏印":
                                    specialName = "偏印格";
                                    break;
                                case "偏财":
                                    specialName = "偏财格";
                                    break;
                                case "劫财":
                                    specialName = "阳刃格";
                                    break;
                                case "正印":
                                    specialName = "正印格";
                                    break;
                                case "正官":
                                    specialName = "正官格";
                                    break;
                                case "正财":
                                    specialName = "正财格";
                                    break;
                                case "比肩":
                                    specialName = "建禄格";
                                    break;
                                case "食神":
                                    specialName = "食神格";
                                    break;
                                default:
                                    specialName = "杂格";
                                    break;
                            }
                            category = PatternCategory.普通格;
                            // Only 七杀格 and 正官格 get further checks. Every other ordinary pattern is
                            // reported as formed with level 平淡.
                            if (!specialName.equals("七杀格")) {
                                if (!specialName.equals("正官格")) {
                                    level = "平淡";
                                    geJuResult = "普通格无明显破格因素，成格";
                                    success = true;
                                } else {
                                    boolean hasSha = BaziCalculator.hasTenGod(dg, "七杀", gans);
                                    boolean hasCaiYin = BaziCalculator.hasTenGod(dg, "正财", gans)
                                            || BaziCalculator.hasTenGod(dg, "偏财", gans)
                                            || BaziCalculator.hasTenGod(dg, "正印", gans)
                                            || BaziCalculator.hasTenGod(dg, "偏印", gans);
                                    boolean hasShangGuanGan = BaziCalculator.hasTenGod(dg, "伤官", gans);
                                    // Only a month branch clashing 卯 with 酉 or 子 with 午, in either
                                    // direction, counts as 刑冲 here.
                                    boolean monthXingChong = zhis[1].equals("卯") && dizhiSet.contains("酉")
                                            || zhis[1].equals("酉") && dizhiSet.contains("卯")
                                            || zhis[1].equals("子") && dizhiSet.contains("午")
                                            || zhis[1].equals("午") && dizhiSet.contains("子");
                                    success = !hasSha && hasCaiYin && !hasShangGuanGan && !monthXingChong;
                                    // The reason names the first failing test in this order: 七杀
                                    // present, no 财 or 印, 伤官 present, then the month clash. For
                                    // example, a chart with both 七杀 and 伤官 reports 官杀混杂.
                                    geJuResult = success ? "正官格官星纯一，有财印相生，无伤官/刑冲，成格"
                                            : !hasSha
                                            ? hasCaiYin
                                            ? !hasShangGuanGan ? "月令刑冲，破格"
                                            : "伤官见官，破格"
                                            : "无财印相生，破格"
                                            : "官杀混杂，破格";
                                    level = success ? "清贵" : brokenLevel;
                                }
                            } else {
                                boolean hasShiShen = BaziCalculator.hasTenGod(dg, "食神", gans);
                                boolean hasYinXing = BaziCalculator.hasTenGod(dg, "正印", gans)
                                        || BaziCalculator.hasTenGod(dg, "偏印", gans);
                                boolean hasCaiXing = BaziCalculator.hasTenGod(dg, "正财", gans)
                                        || BaziCalculator.hasTenGod(dg, "偏财", gans);
                                // 七杀格 forms when there is a 食神 stem or an 印 stem, and 食神 is
                                // preferred in the reason. Otherwise the reason depends on whether
                                // a 财 stem feeds the 七杀. level is 权贵 when formed and 多艰 when
                                // broken.
                                success = hasShiShen || hasYinXing;
                                geJuResult = success ? hasShiShen ? "七杀格食神制杀，成格"
                                        : "七杀格印绶化杀，成格"
                                        : hasCaiXing ? "财星生杀无制，破格"
                                        : "七杀无制化，破格";
                                level = success ? "权贵" : "多艰";
                            }
                        } else {
                            // 润下格 is broken by any 土 or any 木, and the reason names whichever of
                            // them were found, or both.
                            boolean hasTu = BaziCalculator.hasElementMatch("土", gans, zhis);
                            boolean hasMu = BaziCalculator.hasElementMatch("木", gans, zhis);
                            boolean isBroken = hasTu || hasMu;
                            if (isBroken) {
                                StringBuilder reason = new StringBuilder("润下格见");
                                if (hasTu && hasMu) {
                                    reason.append("土克、木耗，破格");
                                } else if (hasTu) {
                                    reason.append("土克，破格");
                                } else {
                                    reason.append("木耗，破格");
                                }
                                geJuResult = reason.toString();
                            } else {
                                geJuResult = "壬/癸水生于冬季，成水局，无土木，成格";
                            }
                            category = PatternCategory.专旺格;
                            success = !isBroken;
                            if (isBroken) {
                                level = "破损";
                            }
                            specialName = "润下格";
                            xiyongShen = "水";
                        }
                        break resolved;
                    }
                    // 伤官配印格
                    for (int i = 0; i < 4; i++) {
                        // tenGodCount is still 0 on this path, because the 食伤 count above runs
                        // only inside the branch that always leaves the block. Here it counts 印
                        // stems. Two or more 印 stems, or any 财 stem, break the pattern.
                        String tenGod = BaziCalculator.getTenGod(dg, gans[i]);
                        if ("正印".equals(tenGod) || "偏印".equals(tenGod)) {
                            tenGodCount += 1L;
                        }
                    }
                    boolean hasCai = BaziCalculator.hasTenGod(dg, "正财", gans)
                            || BaziCalculator.hasTenGod(dg, "偏财", gans);
                    boolean isBroken = tenGodCount >= 2L || hasCai;
                    category = PatternCategory.特殊格;
                    success = !isBroken;
                    if (!isBroken) {
                        brokenLevel = "才华出众";
                    }
                    geJuResult = isBroken ? "伤官配印格见印多/财破印，破格"
                            : "伤官旺+印星制伤+日主弱，成格";
                    specialName = "伤官配印格";
                    xiyongShen = "印星";
                }
                // Reached only by 归禄格 and 伤官配印格. A formed 归禄格 ends at 富足, a formed 伤官配印格 at 才华出众,
                // and a broken one of either at 破损.
                level = brokenLevel;
            }
        }
        StringBuffer sb = new StringBuffer();
        // The summary is written only when sizhu splits into exactly four pillars. Each pillar's
        // first character is the stem and the rest is the branch, and each is coloured by its own
        // getHexColor.
        if (!TextUtils.isEmpty(sizhu)) {
            String[] split = sizhu.split(" ");
            if (split != null && split.length == 4) {
                String part1 = split[0].substring(0, 1);
                String part2 = split[0].substring(1);
                String part3 = split[1].substring(0, 1);
                String part4 = split[1].substring(1);
                String part5 = split[2].substring(0, 1);
                String part6 = split[2].substring(1);
                String part7 = split[3].substring(0, 1);
                String part8 = split[3].substring(1);
                String hexColor1 = ZodiacUtils.getHexColor(part1);
                String hexColor2 = ZodiacUtils.getHexColor(part2);
                String hexColor3 = ZodiacUtils.getHexColor(part3);
                String hexColor4 = ZodiacUtils.getHexColor(part4);
                String hexColor5 = ZodiacUtils.getHexColor(part5);
                String hexColor6 = ZodiacUtils.getHexColor(part6);
                String hexColor7 = ZodiacUtils.getHexColor(part7);
                String hexColor8 = ZodiacUtils.getHexColor(part8);
                StringBuilder baziBuilder = com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder5("八字：<font  color=", hexColor1,
                        ">", part1, "</font><font  color=");
                TextFormatter.appendFour(baziBuilder, hexColor2, ">", part2, "</font>&emsp;<font  color=");
                TextFormatter.appendFour(baziBuilder, hexColor3, ">", part3, "</font><font  color=");
                TextFormatter.appendFour(baziBuilder, hexColor4, ">", part4, "</font>&emsp;<font  color=");
                TextFormatter.appendFour(baziBuilder, hexColor5, ">", part5, "</font><font  color=");
                TextFormatter.appendFour(baziBuilder, hexColor6, ">", part6, "</font> &emsp;<font  color=");
                TextFormatter.appendFour(baziBuilder, hexColor7, ">", part7, "</font><font  color=");
                sb.append(baziBuilder.append(hexColor8).append(">").append(part8).append("</font>&emsp;").toString());

                sb.append("<br>");
                // The next lines add the day stem and month branch, the pattern with its category
                // name, the 用神, whether the pattern formed with its level, and the reason text.
                sb.append("日主：" + dg + " | 月令：" + mz);
                sb.append("<br>");
                sb.append(TextFormatter.builderOf("格局：", specialName, "（").append(category.name()).append("）")
                        .toString());
                sb.append("<br>");
                sb.append("用神：" + xiyongShen);
                sb.append("<br>");
                sb.append(new StringBuilder("成格：").append(success ? "是" : "否")
                        .append(" | 等级：").append(level).toString());
                sb.append("<br>");
                sb.append("原因：" + geJuResult);
                sb.append("<br>参考：《渊海子平》《三命通会》子平取格理论");
            }
        }
        // If the split did not give four pillars, tvGeju receives an empty HTML text.
        TextFormatter.setHtmlText(sb, tvGeju);
        return view;
    }

    /**
     * 填充大运数据
     */
    public final void fillDaYun(LayoutInflater inflater, DaYun[] daYuns) {
        // A null array returns at once and leaves the 大运 row as it was.
        if (daYuns == null) {
            return;
        }
        hlDayun.removeAllViews();

        // Picks the first cycle whose start and end years include currentYear. If none does, for
        // example when today is before the first cycle, the cycle at index 0 is selected.
        int currentPosition = 0;
        // 根据当前年份找到在大运的位置
        for (int i = 0; i < daYuns.length; i++) {
            DaYun item = daYuns[i];
            int startYear = item.getStartYear();
            int endYear = item.getEndYear();
            if (currentYear >= startYear && currentYear <= endYear) {
                currentPosition = i;
                break;
            }
        }

        // A one-element array shared by every item's click listener, so all of them read and write
        // one selected index.
        int[] param = new int[1];
        param[0] = currentPosition;

        for (int position = 0; position < daYuns.length; position++) {
            final DaYun one = daYuns[position];
            // Null cycles are skipped without a view, so the row's child positions can differ from
            // the array positions.
            if (one == null) {
                continue;
            } else {

                final View view = inflater.inflate(R.layout.list_item_dayun, null);

                RelativeLayout llItem = (RelativeLayout) view.findViewById(R.id.llItem);
                TextView tvNian = (TextView) view.findViewById(R.id.tvNian);
                TextView tvSui = (TextView) view.findViewById(R.id.tvSui);
                TextView tvShiSheng = (TextView) view.findViewById(R.id.tvShiSheng);
                TextView tvShiShengZhi = (TextView) view.findViewById(R.id.tvShiShengZhi);
                LinearLayout llBazi = (LinearLayout) view.findViewById(R.id.llBazi);
                TextView tvTiangan = (TextView) view.findViewById(R.id.tvTiangan);
                TextView tvDizhi = (TextView) view.findViewById(R.id.tvDizhi);
                LinearLayout llShiSheng = (LinearLayout) view.findViewById(R.id.llShiSheng);
                TextView tvDishi = (TintTextView) view.findViewById(R.id.tvDishi);
                String shiSheng;
                String shiShengZhi;

                // The selected cycle is outlined, fills the 大运 column and calls fillLiuNian, which
                // cascades down to 流时.
                if (position == param[0]) {
                    llItem.setBackgroundResource(
                            R.drawable.shape_mengchen_redline
                    );
                    // 大运无干支时显示小运
                    if (!TextUtils.isEmpty(one.getGanZhi())) {
                        llDayun.removeAllViews();
                        llDayun.addView(buildPillarView("大运", one.getStartYear() + "起", "到" + one.getEndYear(),
                                one.getGanZhi()));

                    } else {
                        // The cycle's 小运 array is stored in xiaoYuns for fillLiuNian. Only the
                        // first 小运 is shown here, and only when it has a stem and branch.
                        XiaoYun[] minorCycles = one.getXiaoYun();
                        xiaoYuns = minorCycles;                                                           // 小运

                        if (minorCycles != null && minorCycles.length > 0) {

                            XiaoYun minorCycle = minorCycles[0];

                            if (!TextUtils.isEmpty(minorCycle.getGanZhi())) {
                                llDayun.removeAllViews();
                                llDayun.addView(buildPillarView("小运", "" + minorCycle.getYear(),
                                        "" + minorCycle.getYear(), minorCycle.getGanZhi()));
                            }
                        }
                    }
                    // fillLiuNian runs before this item's own texts are set, and it rebuilds the
                    // whole 流年 row with its own selection.
                    fillLiuNian(inflater, one.getLiuNian(), one.getXiaoYun(), one);
                } else {
                    llItem.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this.activity, android.R.color.transparent));
                }

                tvNian.setText(String.valueOf(one.getStartYear()));
                tvSui.setText(one.getStartAge() + "岁");

                int black = androidx.core.content.ContextCompat.getColor(this.activity, R.color.txtcolor);
                tvNian.setTextColor(black);
                tvSui.setTextColor(black);

                tvShiSheng.setTextColor(black);
                tvShiShengZhi.setTextColor(black);

                // Ten-gods and the growth stage are taken against the chart's day stem. A cycle
                // without a stem and branch gets empty texts, and its listener gets empty
                // ten-gods.
                String gan_zhi = one.getGanZhi();
                if (!TextUtils.isEmpty(gan_zhi) && gan_zhi.length() > 1) {
                    shiSheng = android.support.v4.media.session.BaziThemeHelpers.tenGod(eightChar.getDayGan(), gan_zhi.substring(0, 1));
                    shiShengZhi = android.support.v4.media.session.BaziThemeHelpers.branchTenGod(eightChar.getDayGan(), gan_zhi.substring(1, 2));

                    tvTiangan.setText(gan_zhi.substring(0, 1));
                    tvDizhi.setText(gan_zhi.substring(1, 2));
                    tvTiangan.setTextColor(ZodiacUtils.getGanColor((FragmentActivity) this.activity,
                            gan_zhi.substring(0, 1)));
                    tvDizhi.setTextColor(ZodiacUtils.getGanColor((FragmentActivity) this.activity,
                            gan_zhi.substring(1, 2)));
                    tvDishi.setText(android.support.v4.media.session.BaziThemeHelpers.growthStage(eightChar.getDayGan(),
                            gan_zhi.substring(1, 2))
                    );
                } else {
                    tvTiangan.setText("");
                    tvDizhi.setText("");
                    tvDishi.setText("");
                    shiSheng = "";
                    shiShengZhi = "";
                }

                tvShiSheng.setText(shiSheng);
                tvShiShengZhi.setText(shiShengZhi);

                // The listener receives the position, the shared index array, this cycle's
                // ten-gods, all cycles, this cycle and the inflater.
                llItem.setOnClickListener(new LuckCycleClickListener(this, position, param, shiSheng, shiShengZhi,
                        daYuns, one, inflater, 0));
                hlDayun.addView(view);
            }
        }

    }

    /**
     * 显示两个干支之间的关系
     */
    public final void showRelation(TextView tvRelation, TextView tvArrow1, TextView tvArrow2, String first,
            String second) {
        // Describes how two stems or branches relate. It colours the label and two arrow views by
        // the outcome and adds to supportCount or conflictCount. The relation text is read from
        // relation.target.
        HashMap stemElements = ElementRules.stemElements;
        boolean isGan1 = stemElements.containsKey(first);
        boolean isGan2 = stemElements.containsKey(second);
        HashMap branchElements = ElementRules.branchElements;
        boolean isZhi1 = branchElements.containsKey(first);
        boolean isZhi2 = branchElements.containsKey(second);
        HashMap overcomeRelation = ElementRules.elementOvercome; // 克关系（克→被克）
        HashMap generateRelation = ElementRules.elementGenerate; // 生关系（父→子）
        FamilyController relation;
        // 分析干与干的关系
        if (isGan1 && isGan2) {
            HashMap stemFlow = ElementRules.stemFlow;
            if (stemFlow.get(first) != null && ((String) stemFlow.get(first)).equals(second)) {
                relation = new FamilyController(com.tencent.mm.opensdk.modelbiz.AppUtils.concat4(first, "生", second, "\n相生"), true, 6);
            } else if (stemFlow.get(second) != null && ((String) stemFlow.get(second)).equals(first)) {
                relation = new FamilyController(com.tencent.mm.opensdk.modelbiz.AppUtils.concat4(second, "生", first, "\n相生"), true, 6);
            } else {
                WuXing wx1 = (WuXing) stemElements.get(first);
                WuXing wx2 = (WuXing) stemElements.get(second);
                if (wx1 != null && wx2 != null && generateRelation.get(wx1) == wx2) {
                    relation = new FamilyController(com.tencent.mm.opensdk.modelbiz.AppUtils.concat4(first, "生", second, "\n相生"), true, 6);
                } else if (wx1 != null && wx2 != null && generateRelation.get(wx2) == wx1) {
                    relation = new FamilyController(com.tencent.mm.opensdk.modelbiz.AppUtils.concat4(second, "生", first, "\n相生"), true, 6);
                } else if (wx1 != null && wx2 != null && wx1 == wx2) {
                    relation = new FamilyController(com.tencent.mm.opensdk.modelbiz.AppUtils.concat4(first, "与", second, "\n相助"), true, 6);
                } else if (wx1 != null && wx2 != null && overcomeRelation.get(wx1) == wx2) {
                    relation = new FamilyController(com.tencent.mm.opensdk.modelbiz.AppUtils.concat4(first, "克", second, "\n相克"), false, 6);
                } else if (wx1 != null && wx2 != null && overcomeRelation.get(wx2) == wx1) {
                    relation = new FamilyController(com.tencent.mm.opensdk.modelbiz.AppUtils.concat4(second, "克", first, "\n相克"), false, 6);
                } else {
                    // 天干五合
                    HashMap fiveCombine = ElementRules.stemCombine;
                    relation = fiveCombine.get(first) != null && ((String) fiveCombine.get(first)).equals(second)
                            ? new FamilyController(com.tencent.mm.opensdk.modelbiz.AppUtils.concat4(first, "与", second, "\n五合"),
                            true, 6)
                            : new FamilyController(com.tencent.mm.opensdk.modelbiz.AppUtils.concat4(first, "与", second,
                            "\n无特殊关系"), false, 6);
                }
            }
        } else if (isZhi1 && isZhi2) {
            // 分析支与支的关系
            HashMap branchCombine = ElementRules.branchCombine;
            if (branchCombine.get(first) != null && ((String) branchCombine.get(first)).equals(second)) {
                relation = new FamilyController(com.tencent.mm.opensdk.modelbiz.AppUtils.concat4(first, "与", second, "\n六合"), true, 6);
            } else {
                HashMap sixChong = ElementRules.branchClash;
                if (sixChong.get(first) != null && ((String) sixChong.get(first)).equals(second)) {
                    relation = new FamilyController(com.tencent.mm.opensdk.modelbiz.AppUtils.concat4(first, "与", second, "\n相冲"), false, 6);
                } else {
                    WuXing wx1 = (WuXing) branchElements.get(first);
                    WuXing wx2 = (WuXing) branchElements.get(second);
                    if (wx1 != null && wx2 != null && wx1 == wx2) {
                        relation = new FamilyController(com.tencent.mm.opensdk.modelbiz.AppUtils.concat4(first, "与", second, "\n相助"),
                                true, 6);
                    } else {
                        HashMap branchHarm = ElementRules.branchHarm;
                        boolean contains;
                        if (branchHarm.containsKey(first)) {
                            contains = ((List) branchHarm.get(first)).contains(second);
                        } else {
                            contains = false;
                        }
                        // True when either branch lists the other in branchHarm. A hit on first's
                        // list is used directly; otherwise second's list is checked for first if
                        // second has an entry.
                        if (!contains && branchHarm.containsKey(second) ? ((List) branchHarm.get(second)).contains(first)
                                : contains) {
                            relation = new FamilyController(com.tencent.mm.opensdk.modelbiz.AppUtils.concat4(first, "与", second,
                                    "\n相合"), true, 6);
                        } else {
                            HashMap sixXing = ElementRules.branchPunish;
                            relation = sixXing.get(first) != null && ((String) sixXing.get(first)).equals(second)
                                    ? first.equals(second)
                                    ? new FamilyController(com.tencent.mm.opensdk.modelbiz.AppUtils.concat4(first, "与", second,
                                    "\n自刑"), false, 6)
                                    : new FamilyController(com.tencent.mm.opensdk.modelbiz.AppUtils.concat4(first, "刑", second,
                                    "\n相刑"), false, 6)
                                    : wx1 != null && wx2 != null && generateRelation.get(wx1) == wx2
                                    ? new FamilyController(com.tencent.mm.opensdk.modelbiz.AppUtils.concat4(first, "生", second,
                                    "\n相生"), true, 6)
                                    : wx1 != null && wx2 != null && generateRelation.get(wx2) == wx1
                                    ? new FamilyController(com.tencent.mm.opensdk.modelbiz.AppUtils.concat4(second, "生", first,
                                    "\n相生"), true, 6)
                                    : wx1 != null && wx2 != null && overcomeRelation.get(wx1) == wx2
                                    ? new FamilyController(com.tencent.mm.opensdk.modelbiz.AppUtils.concat4(first, "克", second,
                                    "\n相克"), false, 6)
                                    : wx1 != null && wx2 != null && overcomeRelation.get(wx2) == wx1
                                    ? new FamilyController(com.tencent.mm.opensdk.modelbiz.AppUtils.concat4(second, "克", first,
                                    "\n相克"), false, 6)
                                    : new FamilyController(com.tencent.mm.opensdk.modelbiz.AppUtils.concat4(first, "与", second,
                                    "\n无特殊关系"), false, 6);
                        }
                    }
                }
            }
        } else {
            // 干支混合：按（地支, 天干）求关系
            relation = isZhi1 && isGan2 ? ElementRules.getRelation(first, second)
                    : isGan1 && isZhi2 ? ElementRules.getRelation(second, first)
                    : new FamilyController("无效干支组合：" + first + " & " + second, false, 6);
        }
        // Views with ids tv1 to tv6 get ASCII arrows ('>', '<', '='); all others get the two
        // escaped characters and '||'. In both cases the outcome is read from the text in this
        // order: 生, then 合, then 助. Anything else, including 克, 冲, 刑, none or invalid, counts as
        // conflict and clears the arrows.
        int id = tvRelation.getId();
        String text = (String) relation.target;
        if (id != R.id.tv1 && tvRelation.getId() != R.id.tv2
                && tvRelation.getId() != R.id.tv3 && tvRelation.getId() != R.id.tv4
                && tvRelation.getId() != R.id.tv5 && tvRelation.getId() != R.id.tv6) {
            if (text.contains("生")) {
                tvRelation.setTextColor(androidx.core.content.ContextCompat.getColor(ZFiveApplication.context, R.color.mu));
                tvArrow1.setTextColor(androidx.core.content.ContextCompat.getColor(ZFiveApplication.context, R.color.mu));
                tvArrow2.setTextColor(androidx.core.content.ContextCompat.getColor(ZFiveApplication.context, R.color.mu));
                // A text starting with first means the first argument is the generating side, as
                // in '甲生丙' when first is 甲. Otherwise the arrows point the other way.
                if (text.startsWith(first)) {
                    tvArrow1.setText("\u142f");
                    tvArrow2.setText("\u142f");
                } else {
                    tvArrow1.setText("\u1431");
                    tvArrow2.setText("\u1431");
                }
                // The counters accumulate on the shared instance across every call.
                supportCount++;
            } else if (text.contains("合")) {
                tvRelation.setTextColor(androidx.core.content.ContextCompat.getColor(ZFiveApplication.context, R.color.mu));
                tvArrow1.setTextColor(androidx.core.content.ContextCompat.getColor(ZFiveApplication.context, R.color.mu));
                tvArrow2.setTextColor(androidx.core.content.ContextCompat.getColor(ZFiveApplication.context, R.color.mu));
                tvArrow1.setText("\u142f");
                tvArrow2.setText("\u1431");
                supportCount++;
            } else if (text.contains("助")) {
                tvRelation.setTextColor(androidx.core.content.ContextCompat.getColor(ZFiveApplication.context, R.color.mu));
                tvArrow1.setTextColor(androidx.core.content.ContextCompat.getColor(ZFiveApplication.context, R.color.mu));
                tvArrow2.setTextColor(androidx.core.content.ContextCompat.getColor(ZFiveApplication.context, R.color.mu));
                tvArrow1.setText("||");
                tvArrow2.setText("||");
                supportCount++;
            } else {
                tvRelation.setTextColor(androidx.core.content.ContextCompat.getColor(ZFiveApplication.context, R.color.huo));
                tvArrow1.setTextColor(androidx.core.content.ContextCompat.getColor(ZFiveApplication.context, R.color.huo));
                tvArrow2.setTextColor(androidx.core.content.ContextCompat.getColor(ZFiveApplication.context, R.color.huo));
                tvArrow1.setText("");
                tvArrow2.setText("");
                conflictCount++;
            }
        } else if (text.contains("生")) {
            tvRelation.setTextColor(androidx.core.content.ContextCompat.getColor(ZFiveApplication.context, R.color.mu));
            tvArrow1.setTextColor(androidx.core.content.ContextCompat.getColor(ZFiveApplication.context, R.color.mu));
            tvArrow2.setTextColor(androidx.core.content.ContextCompat.getColor(ZFiveApplication.context, R.color.mu));
            if (text.startsWith(first)) {
                tvArrow1.setText(">");
                tvArrow2.setText(">");
            } else {
                tvArrow1.setText("<");
                tvArrow2.setText("<");
            }
            supportCount++;
        } else if (text.contains("合")) {
            tvRelation.setTextColor(androidx.core.content.ContextCompat.getColor(ZFiveApplication.context, R.color.mu));
            tvArrow1.setTextColor(androidx.core.content.ContextCompat.getColor(ZFiveApplication.context, R.color.mu));
            tvArrow2.setTextColor(androidx.core.content.ContextCompat.getColor(ZFiveApplication.context, R.color.mu));
            tvArrow1.setText(">");
            tvArrow2.setText("<");
            supportCount++;
        } else if (text.contains("助")) {
            tvRelation.setTextColor(androidx.core.content.ContextCompat.getColor(ZFiveApplication.context, R.color.mu));
            tvArrow1.setTextColor(androidx.core.content.ContextCompat.getColor(ZFiveApplication.context, R.color.mu));
            tvArrow2.setTextColor(androidx.core.content.ContextCompat.getColor(ZFiveApplication.context, R.color.mu));
            tvArrow1.setText("=");
            tvArrow2.setText("=");
            supportCount++;
        } else {
            tvRelation.setTextColor(androidx.core.content.ContextCompat.getColor(ZFiveApplication.context, R.color.huo));
            tvArrow1.setTextColor(androidx.core.content.ContextCompat.getColor(ZFiveApplication.context, R.color.huo));
            tvArrow2.setTextColor(androidx.core.content.ContextCompat.getColor(ZFiveApplication.context, R.color.huo));
            tvArrow1.setText("");
            tvArrow2.setText("");
            conflictCount++;
        }
        // Drops the first four characters. For a text shaped as a character, a verb, a character
        // and a newline, such as '甲生丙\n相生', that leaves 相生.
        tvRelation.setText("" + text.substring(4).trim());
    }

    // type类型的数字
    // 1：年柱标签
    // 2：月柱标签
    // 3：日柱标签
    // 4：时柱标签
    // 0：大运及流年、流月、流日、流时

    public final View buildPillarView(String type_str, String gongli, String nongli, String bazi) {
        // Builds one pillar column for a stem-plus-branch bazi of at least two characters. The
        // column holds the title, dates, the stem's ten-god, hidden stems with their ten-gods, the
        // growth stage, 空亡, 纳音 and 神煞. It uses the instance's inflater, eightChar, gender and
        // tvShengShaLeft, so buildPanel must have run.
        View view = inflater.inflate(R.layout.view_pan2_bazi_item, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);                  // 类型
        TextView tvGongli = (TextView) view.findViewById(R.id.tvGongli);                // 公历
        TextView tvNongli = (TextView) view.findViewById(R.id.tvNongli);                // 农历
        TextView tvshishenggan = (TextView) view.findViewById(R.id.tvshishenggan);      // 十神干
        TextView tvGan = (TextView) view.findViewById(R.id.tvGan);                      // 天干
        View imgGanwuxing = (ImageView) view.findViewById(R.id.imgGanwuxing);           // 天干五行
        TextView tvZhi = (TextView) view.findViewById(R.id.tvZhi);                      // 地支
        View imgZhiwuxing = (ImageView) view.findViewById(R.id.imgZhiwuxing);           // 地支五行
        TextView tvZanggan = (TextView) view.findViewById(R.id.tvZanggan);              // 地支藏干
        TextView tvZhisheng = (TextView) view.findViewById(R.id.tvZhisheng);            // 地支十神
        TextView tvDishi = (TextView) view.findViewById(R.id.tvDishi);                  // 地势
        TextView tvKongwang = (TextView) view.findViewById(R.id.tvKongwang);            // 空亡
        TextView tvNayin = (TextView) view.findViewById(R.id.tvNayin);                  // 纳音
        TextView tvShengsha = (TextView) view.findViewById(R.id.tvShengsha);            // 神煞

        tvTitle.setText(type_str.concat(""));
        // Titles other than the four natal pillars, such as 大运 or 流年, get a fixed colour; the
        // natal titles are black.
        if (!type_str.contains("年柱") && !type_str.contains("月柱")
                && !type_str.contains("日柱") && !type_str.contains("时柱")) {
            tvTitle.setTextColor(-9486075);
        } else {
            tvTitle.setTextColor(Color.BLACK);
        }

        // 计算十神
        String shiSheng = android.support.v4.media.session.BaziThemeHelpers.tenGod(this.eightChar.getDayGan(), bazi.substring(0, 1));
        tvshishenggan.setText(shiSheng);
        tvshishenggan.setOnClickListener(new ResultItemClickListener(this, shiSheng, 3));

        // 计算地支藏干
        String[] ganArr = android.support.v4.media.session.BaziThemeHelpers.hiddenStems(bazi.substring(1, 2));
        StringBuffer ganBuilder = new StringBuffer();
        StringBuffer shiStrB = new StringBuffer();
        for (int i = 0; i < 3; i++) {
            if (!TextUtils.isEmpty(ganArr[i])) {
                com.tencent.mm.opensdk.modelbiz.AppUtils.appendAndCopy(new StringBuilder("<font color= '")
                        .append(ZodiacUtils.getHexColor(ganArr[i])).append("'>"), ganArr[i], "</font><br>", ganBuilder);
                shiStrB.append(android.support.v4.media.session.BaziThemeHelpers.tenGod(this.eightChar.getDayGan(), ganArr[i])
                        .concat("<br>"));
            }
        }
        tvZanggan.setText(AppUtils.fromHtml(ganBuilder.toString().substring(0, ganBuilder.toString().lastIndexOf("<br>"))));
        tvZhisheng.setText(AppUtils.fromHtml(shiStrB.toString().substring(0, shiStrB.toString().lastIndexOf("<br>"))));
        tvZhisheng.setOnClickListener(new BaziInfoClickListener(this, ganArr, 0));

        // 设置天干地支
        if (!TextUtils.isEmpty(type_str) && type_str.contains("日柱")) {
            tvGan.setTypeface(null, Typeface.BOLD_ITALIC);
            tvZhi.setTypeface(null, Typeface.BOLD_ITALIC);
        } else {
            tvGan.setTypeface(null, Typeface.BOLD);
            tvZhi.setTypeface(null, Typeface.BOLD);
        }
        tvGan.setText(bazi.substring(0, 1));                                            // 天干
        tvZhi.setText(bazi.substring(1, 2));                                            // 地支
        tvGan.setTextColor(ZodiacUtils.getGanColor(this.activity, bazi.substring(0, 1)));
        tvZhi.setTextColor(ZodiacUtils.getGanColor(this.activity, bazi.substring(1, 2)));
        imgGanwuxing.setBackgroundResource(ZodiacUtils.getIconRes(
                ZodiacUtils.elementOf(bazi.substring(0, 1))
        ));        // 天干五行
        imgZhiwuxing.setBackgroundResource(ZodiacUtils.getIconRes(
                ZodiacUtils.elementOf(bazi.substring(1, 2))
        ));      // 地支五行
        tvGan.setOnClickListener(new ResultItemClickListener(this, shiSheng, 4));
        tvZhi.setOnClickListener(new BaziInfoClickListener(this, ganArr, 1));
        tvDishi.setText(android.support.v4.media.session.BaziThemeHelpers.growthStage(this.eightChar.getDayGan(), bazi.substring(1, 2))); // 地势
        // 按所在旬取空亡
        String emptyAround;
        // Every pillar within one 旬 shares the same void pair. For example, 甲子 through 癸酉 give 戌亥,
        // and 甲戌 through 癸未 give 申酉. A string outside the sixty pairs gives an empty text.
        switch (bazi) {
            case "丁丑":
            case "乙亥":
            case "丙子":
            case "壬午":
            case "己卯":
            case "庚辰":
            case "戊寅":
            case "甲戌":
            case "癸未":
            case "辛巳":
                emptyAround = "申酉";
                break;
            case "丁亥":
            case "丙戌":
            case "乙酉":
            case "壬辰":
            case "己丑":
            case "庚寅":
            case "戊子":
            case "甲申":
            case "癸巳":
            case "辛卯":
                emptyAround = "午未";
                break;
            case "丁卯":
            case "乙丑":
            case "丙寅":
            case "壬申":
            case "己巳":
            case "庚午":
            case "戊辰":
            case "甲子":
            case "癸酉":
            case "辛未":
                emptyAround = "戌亥";
                break;
            case "丙午":
            case "丁未":
            case "乙巳":
            case "壬子":
            case "庚戌":
            case "己酉":
            case "戊申":
            case "癸丑":
            case "甲辰":
            case "辛亥":
                emptyAround = "寅卯";
                break;
            case "丁巳":
            case "乙卯":
            case "丙辰":
            case "壬戌":
            case "己未":
            case "庚申":
            case "戊午":
            case "甲寅":
            case "癸亥":
            case "辛酉":
                emptyAround = "子丑";
                break;
            case "丙申":
            case "丁酉":
            case "乙未":
            case "壬寅":
            case "己亥":
            case "庚子":
            case "戊戌":
            case "甲午":
            case "癸卯":
            case "辛丑":
                emptyAround = "辰巳";
                break;
            default:
                emptyAround = "";
                break;
        }
        tvKongwang.setText(emptyAround);                                                // 空亡
        // 纳音 comes from the library's NAYIN map, keyed by the two-character pillar.
        tvNayin.setText((CharSequence) com.nlf.calendar.util.LunarUtil.NAYIN.get(bazi));                            // 纳音
        tvGongli.setText(gongli);                                                       // 公历
        tvNongli.setText(nongli);

        // 类型 0=大运及流年等，1=年，2=月，3=日，4=时
        int type;

        // type is 1 to 4 for the natal pillars and 0 for any other title. It is passed to
        // ShenShaRules.getStars.
        if (type_str.equals("年柱")) {
            type = 1;
        } else if (type_str.equals("月柱")) {
            type = 2;
        } else if (type_str.equals("日柱")) {
            // On the day pillar the ten-god slot shows 元女 when gender is 0 and 元男 otherwise, and
            // tapping it goes to ChenguClickListener index 9.
            tvshishenggan.setText(gender != 1 && gender == 0 ? "元女" : "元男");
            tvshishenggan.setOnClickListener(new ChenguClickListener(this, 9));
            type = 3;
        } else if (type_str.equals("时柱")) {
            type = 4;
        } else {
            if (!type_str.equals("大运") && !type_str.equals("流年") && !type_str.equals("流月")
                    && !type_str.equals("流日")) {
                type_str.equals("流时");
            }
            type = 0;
        }
        /*
            处理神煞
         */
        EightChar chart = this.eightChar;
        if (chart != null) {
            // The eight natal stems and branches go into slots 0 to 7 of a nine-slot array.
            // getStars receives the pillar, this array, whether gender is 1, the type and the year
            // 纳音.
            String[] ganZhi = new String[9];
            ganZhi[0] = chart.getYearGan();
            ganZhi[1] = this.eightChar.getYearZhi();
            ganZhi[2] = this.eightChar.getMonthGan();
            ganZhi[3] = this.eightChar.getMonthZhi();
            ganZhi[4] = this.eightChar.getDayGan();
            ganZhi[5] = this.eightChar.getDayZhi();
            ganZhi[6] = this.eightChar.getTimeGan();
            ganZhi[7] = this.eightChar.getTimeZhi();
            ArrayList result = ShenShaRules.getStars(bazi, ganZhi, this.gender == 1, type,
                    this.eightChar.getYearNaYin());
            StringBuffer xingyao = new StringBuffer();
            if (result.size() > 0) {
                for (String oneStar : (ArrayList<String>) result) {
                    TextFormatter.append(oneStar, " ", xingyao);
                }
            }

            // Applies when stars exist and the toggle label exists. A '↑' in tvShengShaLeft means
            // expanded (wrap content); otherwise the list is capped at itemHeight. Stars are shown
            // one per line by turning the separating spaces into newlines.
            if (!TextUtils.isEmpty(xingyao.toString())) {
                TextView toggle = tvShengShaLeft;
                if (toggle != null && toggle.getText() != null) {
                    if (tvShengShaLeft.getText().toString().contains("↑")) {
                        tvShengsha.setLayoutParams(
                                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT)
                        );
                    } else {
                        tvShengsha.setLayoutParams(
                                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
                        );
                    }
                    tvShengsha.setText(xingyao.toString().trim().replace(" ", "\n"));
                    tvShengsha.setOnClickListener(new TextClickListener(this, xingyao, 2));
                }
            }

        }

        return view;
    }

    /**
     * 填入流年
     */
    public final void fillLiuNian(LayoutInflater inflater, LiuNian[] liuNianX, XiaoYun[] minorCycles, DaYun daYun) {
        // Records daYun first, so liuNianDaYun holds the cycle even when the method returns early.
        // It returns early only when both the year array and xiaoYuns are null.
        liuNianDaYun = daYun;
        if (liuNianX == null && this.xiaoYuns == null) {
            return;
        }

        hlLiuNian.removeAllViews();
        // The highlighted year is the first whose year equals currentYear, or index 0 when no year
        // matches.
        int currentPosition = 0;
        for (int i = 0; i < liuNianX.length; i++) {
            LiuNian oneYear = liuNianX[i];
            if (oneYear != null && oneYear.getYear() == currentYear) {
                currentPosition = i;
                break;
            }
        }

        int[] param = new int[1];
        param[0] = currentPosition;

        for (int position = 0; position < liuNianX.length; position++) {
            final LiuNian one = liuNianX[position];
            if (one == null) {
                continue;
            } else {
                View viewByPosition = inflater.inflate(R.layout.list_item_liunian, null);

                RelativeLayout llItem = (RelativeLayout) viewByPosition.findViewById(R.id.llItem);
                TextView tvNian = (TextView) viewByPosition.findViewById(R.id.tvNian);
                TextView tvSui = (TextView) viewByPosition.findViewById(R.id.tvSui);
                TextView tvShiSheng = (TextView) viewByPosition.findViewById(R.id.tvShiSheng);
                TextView tvShiShengZhi = (TextView) viewByPosition.findViewById(R.id.tvShiShengZhi);
                LinearLayout llBazi = (LinearLayout) viewByPosition.findViewById(R.id.llBazi);
                TextView tvTiangan = (TextView) viewByPosition.findViewById(R.id.tvTiangan);
                TextView tvDizhi = (TextView) viewByPosition.findViewById(R.id.tvDizhi);
                LinearLayout llShiSheng = (LinearLayout) viewByPosition.findViewById(R.id.llShiSheng);
                TextView tvDishi = (TintTextView) viewByPosition.findViewById(R.id.tvDishi);

                TintTextView tvXiaoYun = (TintTextView) viewByPosition.findViewById(R.id.tvXiaoYun);

                // 显示小运
                if (minorCycles != null && minorCycles.length > position) {
                    String gan_zhi = minorCycles[position].getGanZhi();
                    if (!TextUtils.isEmpty(gan_zhi) && gan_zhi.length() > 1) {
                        tvXiaoYun.setVisibility(View.VISIBLE);
                        String hex1 = ZodiacUtils.getHexColor(gan_zhi.substring(0, 1));
                        String hex2 = ZodiacUtils.getHexColor(gan_zhi.substring(1, 2));
                        StringBuilder sb = TextFormatter.builderOf("(<font  color=", hex1, ">");
                        com.tencent.mm.opensdk.modelbiz.AppUtils.appendSubstring(gan_zhi, 0, 1, sb, "</font><font  color=");
                        tvXiaoYun.setText(AppUtils.fromHtml(sb.append(hex2).append(">").append(gan_zhi.substring(1, 2))
                                .append("</font>)").toString()));
                    }
                } else {
                    tvXiaoYun.setVisibility(View.GONE);
                }

                tvNian.setText("" + one.getYear());
                tvSui.setText(one.getAge() + "岁");

                llItem.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this.activity, android.R.color.transparent));
                tvNian.setTextColor(androidx.core.content.ContextCompat.getColor(this.activity, R.color.txtcolor));
                tvSui.setTextColor(androidx.core.content.ContextCompat.getColor(this.activity, R.color.txtcolor));
                tvShiSheng.setTextColor(androidx.core.content.ContextCompat.getColor(this.activity, R.color.txtcolor));
                tvShiShengZhi.setTextColor(androidx.core.content.ContextCompat.getColor(this.activity, R.color.txtcolor));

                String gan_zhi = one.getGanZhi();
                String shiSheng;
                String shiShengZhi;

                // Ten-gods are taken against the chart's day stem. A year without a stem and
                // branch gets empty ten-gods and keeps its layout texts.
                if (!TextUtils.isEmpty(gan_zhi) && gan_zhi.length() > 1) {
                    shiSheng = android.support.v4.media.session.BaziThemeHelpers.tenGod(eightChar.getDayGan(), gan_zhi.substring(0, 1));
                    shiShengZhi = android.support.v4.media.session.BaziThemeHelpers.branchTenGod(eightChar.getDayGan(), gan_zhi.substring(1, 2));
                } else {
                    shiSheng = "";
                    shiShengZhi = "";
                }

                if (!TextUtils.isEmpty(gan_zhi) && gan_zhi.length() > 1) {
                    tvTiangan.setText(gan_zhi.substring(0, 1));
                    tvDizhi.setText(gan_zhi.substring(1, 2));
                    tvTiangan.setTextColor(ZodiacUtils.getGanColor((FragmentActivity) this.activity,
                            gan_zhi.substring(0, 1)));
                    tvDizhi.setTextColor(ZodiacUtils.getGanColor((FragmentActivity) this.activity,
                            gan_zhi.substring(1, 2)));
                    tvDishi.setText(android.support.v4.media.session.BaziThemeHelpers.growthStage(eightChar.getDayGan(),
                            gan_zhi.substring(1, 2))
                    );
                }

                tvShiSheng.setText(shiSheng.concat(""));
                tvShiShengZhi.setText(shiShengZhi.concat(""));

                // The selected year sets the age label, the 流年 column and possibly the 大运 column,
                // then fills 流月 through fillLiuYue.
                if (position == param[0]) {
                    llItem.setBackgroundResource(
                            R.drawable.shape_mengchen_redline
                    );

                    tvZysmSui.setText(one.getAge() + "岁");

                    if (!TextUtils.isEmpty(one.getGanZhi())) {
                        llLiunian.removeAllViews();
                        llLiunian.addView(buildPillarView(
                                "流年",
                                "" + one.getYear(),
                                "" + one.getYear(),
                                one.getGanZhi())
                        );
                    }
                    // 大运无干支时显示对应小运
                    if (TextUtils.isEmpty(liuNianDaYun.getGanZhi())) {
                        // Uses the xiaoYuns set by fillDaYun and the year's position as the index,
                        // so each year and its 小运 line up by order.
                        XiaoYun[] minorCycle = this.xiaoYuns;

                        if (minorCycle != null && minorCycle.length > position) {

                            XiaoYun minorCycle2 = minorCycle[position];

                            String ganZhi_02 = minorCycle2.getGanZhi();
                            if (!TextUtils.isEmpty(ganZhi_02) && ganZhi_02.length() > 1) {
                                llDayun.removeAllViews();
                                llDayun.addView(buildPillarView("小运", "" + minorCycle2.getYear(),
                                        "" + minorCycle2.getYear(), ganZhi_02));
                            }
                        }
                    }
                    fillLiuYue(inflater, one.getYear(), one.getLiuYue());
                }

                // ChartClickListener mode 0 handles years; fillLiuYue uses mode 1 for months with
                // the same listener class.
                llItem.setOnClickListener(new ChartClickListener(this, position, param, shiSheng, shiShengZhi, liuNianX,
                        inflater, 0));
                hlLiuNian.addView(viewByPosition);

            }

        }
    }

    /**
     * 填入流日的数据
     */
    public final void fillLiuRi(LayoutInflater inflater, LiuYueBean bean) {
        // A null bean returns without touching the 流日 row.
        if (bean == null) {
            return;
        }

        hlLiuRi.removeAllViews();

        // 获取当前流月的月份
        Lunar month_solar_date = bean.getJieQiSolar().getLunar();
        // Lists the days of one 节气 month. Starting at the bean's 节气 date, it steps one day at a
        // time while the month 干支, which follows 节气 boundaries in this library, stays the same.
        // The loop stops on the first day whose month 干支 differs.
        String month_gan_zhi = month_solar_date.getMonthInGanZhi();
        ArrayList<LiuRiBean> liuRiBeans = new ArrayList<>();
        // 处理流日
        while (true) {
            Lunar lunarDay = month_solar_date;
            if (lunarDay.getMonthInGanZhi().equals(month_gan_zhi)) {
                LiuRiBean liuRiBean = new LiuRiBean();
                String dayBazi = lunarDay.getDayInGanZhi();
                // An empty day 干支 leaves the bean's ten-gods unset, and the row later shows them
                // through string concatenation.
                if (!TextUtils.isEmpty(dayBazi)) {
                    String shiSheng = android.support.v4.media.session.BaziThemeHelpers.tenGod(ganZhiPillars[2].substring(0, 1),
                            dayBazi.substring(0, 1));
                    String shiShengZh = android.support.v4.media.session.BaziThemeHelpers.branchTenGod(ganZhiPillars[2].substring(0, 1),
                            dayBazi.substring(1, 2));
                    liuRiBean.setShiSheng(shiSheng);
                    liuRiBean.setShiShengZhi(shiShengZh);
                }
                // 阳历，设置月份和日期
                liuRiBean.setmSolar(lunarDay.getSolar());
                liuRiBean.setRiN(lunarDay.getDayInChinese());
                liuRiBean.setBazi(dayBazi);
                liuRiBeans.add(liuRiBean);
                month_solar_date = lunarDay.next(1);

            } else {
                break;
            }
        }

        // Today's lunar month (absolute value) and day pick the highlighted day. If today is not
        // in this month, index 0 is used.
        int currPosi = 0;
        for (int index = 0; index < liuRiBeans.size(); index++) {
            Lunar lunar11 = liuRiBeans.get(index).getmSolar().getLunar();

            if (lunar11 != null && Math.abs(lunar11.getMonth()) == this.currentMonth
                    && lunar11.getDay() == this.currentDay) {
                currPosi = index;
                break;
            }
        }

        int[] param = new int[1];
        param[0] = currPosi;

        for (int position = 0; position < liuRiBeans.size(); position++) {
            LiuRiBean one = liuRiBeans.get(position);
            if (one == null) {
                continue;
            } else {
                View view_liuri = inflater.inflate(R.layout.list_item_liuri, null);

                RelativeLayout llItem = (RelativeLayout) view_liuri.findViewById(R.id.llItem);
                TextView tvRiG = (TintTextView) view_liuri.findViewById(R.id.tvRiG);
                TextView tvRiN = (TintTextView) view_liuri.findViewById(R.id.tvRiN);
                LinearLayout llBazi = (LinearLayout) view_liuri.findViewById(R.id.llBazi);
                TextView tvTiangan = (TextView) view_liuri.findViewById(R.id.tvTiangan);
                TextView tvDizhi = (TextView) view_liuri.findViewById(R.id.tvDizhi);
                LinearLayout llShiSheng = (LinearLayout) view_liuri.findViewById(R.id.llShiSheng);
                TextView tvShiSheng = (TextView) view_liuri.findViewById(R.id.tvShiSheng);
                TextView tvShiShengZhi = (TextView) view_liuri.findViewById(R.id.tvShiShengZhi);
                TextView tvDishi = (TextView) view_liuri.findViewById(R.id.tvDishi);
                String bazi1 = one.getBazi();
                String shiSheng = one.getShiSheng();
                String shiShengZhi = one.getShiShengZhi();
                if (!TextUtils.isEmpty(bazi1) && bazi1.length() > 1) {
                    tvTiangan.setText(bazi1.substring(0, 1));
                    tvDizhi.setText(bazi1.substring(1, 2));
                    tvTiangan.setTextColor(ZodiacUtils.getGanColor((FragmentActivity) this.activity,
                            bazi1.substring(0, 1)));
                    tvDizhi.setTextColor(ZodiacUtils.getGanColor((FragmentActivity) this.activity,
                            bazi1.substring(1, 2)));

                    tvDishi.setText(android.support.v4.media.session.BaziThemeHelpers.growthStage(eightChar.getDayGan(),
                            bazi1.substring(1, 2))
                    );
                }
                tvRiG.setText(one.getmSolar().getMonth() + "月" + one.getmSolar().getDay());                    //公历
                tvRiN.setText(one.getRiN());                                                                //农历
                tvShiSheng.setText("" + shiSheng);

                TextFormatter.appendAndSet(new StringBuilder(), shiShengZhi, "", tvShiShengZhi);

                if (position == param[0]) {
                    llItem.setBackgroundResource(
                            R.drawable.shape_mengchen_redline
                    );
                    Solar solarDay = one.getmSolar();
                    Lunar lunar1 = solarDay.getLunar();
                    // A negative lunar month marks a leap month. The 流月 label then gets 闰, and the
                    // 流日 label shows the day number instead of its Chinese name.
                    if (lunar1.getMonth() < 0) {
                        // 闰月
                        if (!TextUtils.isEmpty(bean.getBazi())) {
                            llLiuyue.setVisibility(View.VISIBLE);
                            llLiuyue.removeAllViews();
                            llLiuyue.addView(buildPillarView("流月", "", "闰" + Math.abs(lunar1.getMonth()) + "月",
                                    bean.getBazi()));
                        }
                        if (!TextUtils.isEmpty(one.getBazi())) {
                            llLiuri.setVisibility(View.VISIBLE);
                            llLiuri.removeAllViews();
                            llLiuri.addView(buildPillarView("流日", solarDay.getMonth() + "月" + solarDay.getDay(),
                                    "" + lunar1.getDay(), one.getBazi()));
                        }
                    } else {
                        if (!TextUtils.isEmpty(bean.getBazi())) {
                            llLiuyue.setVisibility(View.VISIBLE);
                            llLiuyue.removeAllViews();
                            llLiuyue.addView(buildPillarView("流月", "", Math.abs(lunar1.getMonth()) + "月",
                                    bean.getBazi()));
                        }
                        if (!TextUtils.isEmpty(one.getBazi())) {
                            llLiuri.setVisibility(View.VISIBLE);
                            llLiuri.removeAllViews();
                            llLiuri.addView(buildPillarView("流日", solarDay.getMonth() + "月" + solarDay.getDay(),
                                    one.getRiN(), one.getBazi()));
                        }
                    }

                    // The selected day fills the 流时 row for that day.
                    fillLiuShi(inflater, one);

                }

                llItem.setOnClickListener(new LiuClickListener(this, position, param, shiSheng, shiShengZhi,
                        liuRiBeans, bean, inflater, 0));
                hlLiuRi.addView(view_liuri);

            }

        }

        // After layout, ScrollPositionListener in mode 1 receives the shared index, presumably to
        // scroll the strip to it.
        hlLiuRi.getViewTreeObserver().addOnGlobalLayoutListener(
                new ScrollPositionListener(this, param, 1)
        );
    }

    // 流时填充
    public final void fillLiuShi(LayoutInflater inflater, LiuRiBean one) {
        // Clears the 流时 row and builds 13 slots for the selected day. Slot 0 is at hour 0 and
        // slots 1 to 12 are at the odd hours 1, 3, ..., 23, so hours 0 and 23 both fall in the 子
        // double-hour. Each slot's 干支 and ten-gods come from Lunar.fromYmdHms on the day's lunar
        // date.
        hlLiuShi.removeAllViews();

        Lunar lunar_calendar = one.getmSolar().getLunar();         //转为农历时间
        int year = lunar_calendar.getYear();
        int month = lunar_calendar.getMonth();
        int day = lunar_calendar.getDay();
        ArrayList<LiuShiBean> liuShiBeans = new ArrayList<>();
        for (int i10 = 0; i10 < 13; i10++) {
            LiuShiBean timeBean = new LiuShiBean();
            //处理12时辰的时间
            int time;
            // Maps the slot number to a clock hour. For example, slot 4 gives hour 7, in the 辰
            // double-hour.
            switch (i10) {
                case 1:
                    time = 1;
                    break;
                case 2:
                    time = 3;
                    break;
                case 3:
                    time = 5;
                    break;
                case 4:
                    time = 7;
                    break;
                case 5:
                    time = 9;
                    break;
                case 6:
                    time = 11;
                    break;
                case 7:
                    time = 13;
                    break;
                case 8:
                    time = 15;
                    break;
                case 9:
                    time = 17;
                    break;
                case 10:
                    time = 19;
                    break;
                case 11:
                    time = 21;
                    break;
                case 12:
                    time = 23;
                    break;
                default:
                    time = 0;
                    break;
            }
            // month may be negative for a leap month, the same way the library's getMonth returns
            // it.
            Lunar lunarCalendar3 = Lunar.fromYmdHms(year, month, day, time, 0, 0);
            //时柱干支
            String timeInGanZhi = lunarCalendar3.getTimeInGanZhi();
            if (!TextUtils.isEmpty(timeInGanZhi)) {
                String shiSheng1 = android.support.v4.media.session.BaziThemeHelpers.tenGod(ganZhiPillars[2].substring(0, 1),
                        timeInGanZhi.substring(0, 1));
                String shiShengZhi1 = android.support.v4.media.session.BaziThemeHelpers.branchTenGod(ganZhiPillars[2].substring(0, 1),
                        timeInGanZhi.substring(1, 2));
                timeBean.setShiSheng(shiSheng1);
                timeBean.setShiShengZhi(shiShengZhi1);
            }
            timeBean.setLunar(lunarCalendar3);
            timeBean.setTime(i10);
            timeBean.setBazi(timeInGanZhi);
            liuShiBeans.add(timeBean);
        }

        //通过12时辰定位
        int clickTime = AppUtils.getShiChenIndex(AppUtils.getCurrentHour());

        int currPosi = 0;
        for (int index = 0; index < liuShiBeans.size(); index++) {
            LiuShiBean liuShiBeans1 = liuShiBeans.get(index);
            Lunar lunar11 = liuShiBeans1.getLunar();
            if (lunar11 != null && Math.abs(lunar11.getMonth()) == this.currentMonth
                    && lunar11.getDay() == this.currentDay && liuShiBeans1.getTime() == clickTime) {
                currPosi = index;
                break;
            }
        }
        int[] param = new int[1];
        param[0] = currPosi;

        //处理界面
        for (int position = 0; position < liuShiBeans.size(); position++) {
            LiuShiBean oneBean = liuShiBeans.get(position);                         //当前要处理的流时数据
            View viewByPosition = inflater.inflate(R.layout.list_item_liushi, null);

            RelativeLayout llItem = (RelativeLayout) viewByPosition.findViewById(R.id.llItem);
            TextView tvTime1 = (TintTextView) viewByPosition.findViewById(R.id.tvTime1);
            TextView tvTime2 = (TintTextView) viewByPosition.findViewById(R.id.tvTime2);
            LinearLayout llBazi = (LinearLayout) viewByPosition.findViewById(R.id.llBazi);
            TextView tvTiangan = (TextView) viewByPosition.findViewById(R.id.tvTiangan);
            TextView tvDizhi = (TextView) viewByPosition.findViewById(R.id.tvDizhi);
            LinearLayout llShiSheng = (LinearLayout) viewByPosition.findViewById(R.id.llShiSheng);
            TextView tvShiSheng = (TextView) viewByPosition.findViewById(R.id.tvShiSheng);
            TextView tvShiShengZhi = (TextView) viewByPosition.findViewById(R.id.tvShiShengZhi);
            TextView tvDishi = (TextView) viewByPosition.findViewById(R.id.tvDishi);
            String bazi1 = oneBean.getBazi();
            String shiSheng = oneBean.getShiSheng();
            String shiShengZhi = oneBean.getShiShengZhi();
            if (!TextUtils.isEmpty(bazi1) && bazi1.length() > 1) {
                tvTiangan.setText(bazi1.substring(0, 1));
                tvDizhi.setText(bazi1.substring(1, 2));
                tvTiangan.setTextColor(ZodiacUtils.getGanColor((FragmentActivity) this.activity,
                        bazi1.substring(0, 1)));
                tvDizhi.setTextColor(ZodiacUtils.getGanColor((FragmentActivity) this.activity,
                        bazi1.substring(1, 2)));

                tvDishi.setText(android.support.v4.media.session.BaziThemeHelpers.growthStage(eightChar.getDayGan(),
                        bazi1.substring(1, 2))
                );
            }
            // The slot's labels are the start and end times of its double-hour, taken from
            // LunarTime.
            LunarTime time2 = oneBean.getLunar().getTime();
            tvTime1.setText(time2.getMinHm());                    //起始时间
            tvTime2.setText(time2.getMaxHm());                    //结束时间
            tvShiSheng.setText("" + shiSheng);
            tvShiShengZhi.setText("" + shiShengZhi);

            // The selected slot fills the 流时 column when it has a 干支.
            if (position == param[0]) {
                llItem.setBackgroundResource(
                        R.drawable.shape_mengchen_redline
                );
                if (!TextUtils.isEmpty(oneBean.getBazi())) {
                    llLiushi.setVisibility(View.VISIBLE);
                    llLiushi.removeAllViews();
                    LunarTime time = oneBean.getLunar().getTime();
                    llLiushi.addView(buildPillarView("流时", time.getMinHm() + "到", time.getMaxHm(), oneBean.getBazi()));
                }
            }

            llItem.setOnClickListener(new TimeSlotClickListener(this, position, param, shiSheng, shiShengZhi,
                    liuShiBeans, oneBean, 0));

            hlLiuShi.addView(viewByPosition);

        }
        // After layout, ScrollPositionListener runs in mode 2 for the 流时 strip with the shared
        // index.
        hlLiuShi.getViewTreeObserver().addOnGlobalLayoutListener(
                new ScrollPositionListener(this, param, 2)
        );
    }

    /**
     * 处理流月界面的显示
     */
    public final void fillLiuYue(LayoutInflater inflater, int year, LiuYue[] liuYue) {
        // A null array returns without touching the 流月 row.
        if (liuYue == null) {
            return;
        }
        hlLiuYue.removeAllViews();
        // 找出当前日期所在的节气月
        Solar now = new Solar();
        int currentIndex = 0;
        // Finds today's 节气 month. Entry i spans from the date of JIE_QI[i] in that lunar year's 节气
        // table to the date of the next name. Past the last entry the index wraps to 0 and uses
        // the following year's table. Today must be on or after the start and before the end.
        // Without a match, index 0 is highlighted.
        for (int i11 = 0; i11 < liuYue.length; i11++) {
            if (liuYue[i11] == null) {
                continue;
            }

            Map<String, Solar> map = Lunar.fromYmd(year, 1, 1).getJieQiTable();
            String[] jieqi = LiuYueBean.JIE_QI;
            Solar startSolar = map.get(jieqi[i11]);
            int nextIndex = (i11 + 1) % liuYue.length;
            Solar endSolar = Lunar.fromYmd(nextIndex == 0 ? year + 1 : year, 1, 1).getJieQiTable()
                    .get(jieqi[nextIndex]);
            boolean afterStart = now.subtract(startSolar) >= 0;
            boolean beforeEnd = now.subtract(endSolar) < 0;
            if (afterStart && beforeEnd) {
                currentIndex = i11;
                break;
            }
        }
        int[] param = new int[1];
        param[0] = currentIndex;

        ArrayList<LiuYueBean> liuYueBeans_full = new ArrayList<>();
        for (int i = 0; i < liuYue.length; i++) {
            LiuYue liuYueItem2 = liuYue[i];
            if (liuYueItem2 == null) {
                continue;
            }
            LiuYueBean liuYueBean2 = new LiuYueBean();
            // Each bean's 节气 date comes from the same table and name index as the search above, so
            // the highlighted position and the beans line up.
            liuYueBean2.setJieQiSolar(Lunar.fromYmd(year, 1, 1).getJieQiTable().get(LiuYueBean.JIE_QI[i]));

            String locationGanZhi2 = liuYueItem2.getGanZhi();
            if (!TextUtils.isEmpty(locationGanZhi2)) {
                String shiSheng1 = android.support.v4.media.session.BaziThemeHelpers.tenGod(ganZhiPillars[2].substring(0, 1),
                        locationGanZhi2.substring(0, 1));
                String shiShengZhi1 = android.support.v4.media.session.BaziThemeHelpers.branchTenGod(ganZhiPillars[2].substring(0, 1),
                        locationGanZhi2.substring(1, 2));
                liuYueBean2.setShiSheng(shiSheng1);
                liuYueBean2.setShiShengZhi(shiShengZhi1);
            }
            liuYueBean2.setYue("" + liuYueItem2.getMonthInChinese());
            liuYueBean2.setBazi(locationGanZhi2);
            liuYueBeans_full.add(liuYueBean2);
        }

        // 处理流月界面
        for (int position = 0; position < liuYueBeans_full.size(); position++) {
            LiuYueBean bean = liuYueBeans_full.get(position);
            if (bean == null) {
                continue;
            }
            final View view = inflater.inflate(R.layout.list_item_liuyue, null);
            RelativeLayout llItem = (RelativeLayout) view.findViewById(R.id.llItem);
            TextView tvYue = (TintTextView) view.findViewById(R.id.tvYue);
            LinearLayout llBazi = (LinearLayout) view.findViewById(R.id.llBazi);
            TextView tvTiangan = (TextView) view.findViewById(R.id.tvTiangan);
            TextView tvDizhi = (TextView) view.findViewById(R.id.tvDizhi);
            LinearLayout llShiSheng = (LinearLayout) view.findViewById(R.id.llShiSheng);
            TextView tvShiSheng = (TextView) view.findViewById(R.id.tvShiSheng);
            TextView tvShiShengZhi = (TextView) view.findViewById(R.id.tvShiShengZhi);
            TextView tvDishi = (TintTextView) view.findViewById(R.id.tvDishi);
            TextView tvJieqi = (TintTextView) view.findViewById(R.id.tvJieqi);                                                      //节气
            String bazi1 = bean.getBazi();
            String shiSheng = bean.getShiSheng();
            String shiShengZhi = bean.getShiShengZhi();
            Solar jieQiSolar = bean.getJieQiSolar();
            if (!TextUtils.isEmpty(bazi1) && bazi1.length() > 1) {
                tvTiangan.setText(bazi1.substring(0, 1));
                tvDizhi.setText(bazi1.substring(1, 2));
                tvTiangan.setTextColor(ZodiacUtils.getGanColor((FragmentActivity) this.activity,
                        bazi1.substring(0, 1)));
                tvDizhi.setTextColor(ZodiacUtils.getGanColor((FragmentActivity) this.activity,
                        bazi1.substring(1, 2)));

                tvDishi.setText(android.support.v4.media.session.BaziThemeHelpers.growthStage(eightChar.getDayGan(),
                        bazi1.substring(1, 2))
                );
            }
            tvYue.setText(bean.getYue() + "月");
            tvShiSheng.setText("" + shiSheng);
            tvShiShengZhi.setText("" + shiShengZhi);
            //具体设置节气
            if (jieQiSolar != null) {
                // Shows the 节气 name of that date, with its solar month and day in brackets on a
                // second line.
                tvJieqi.setText(jieQiSolar.getLunar().getJieQi() + "\n(" + jieQiSolar.getMonth() + "月"
                        + jieQiSolar.getDay() + ")");
            }
            if (position == param[0]) {
                llItem.setBackgroundResource(
                        R.drawable.shape_mengchen_redline
                );
                // The selected month fills the 流月 column and then the 流日 row through fillLiuRi.
                if (!TextUtils.isEmpty(bean.getBazi())) {
                    llLiuyue.setVisibility(View.VISIBLE);
                    llLiuyue.removeAllViews();
                    llLiuyue.addView(buildPillarView("流月", "", bean.getYue() + "月", bean.getBazi()));
                }
                fillLiuRi(inflater, bean);
            }
            llItem.setOnClickListener(
                    new ChartClickListener(this, position, param, shiSheng, shiShengZhi, liuYueBeans_full,
                            inflater,
                            1)
            );
            hlLiuYue.addView(view);
        }
        // After layout, ScrollPositionListener runs in mode 0 for the 流月 strip with the shared
        // index.
        hlLiuYue.getViewTreeObserver().addOnGlobalLayoutListener(
                new ScrollPositionListener(this, param, 0)
        );
    }

    /**
     * 五行分析界面
     */
    public final View buildWuXingView() {
        // Builds the five-element analysis. It copies the chart's eight characters into the static
        // pillar fields, recounts the elements, scores them with sumScores, derives the strength
        // split and a favourable element, and fills percentages, scores and texts. It needs
        // inflater and eightChar from buildPanel. Any exception leaves the view filled only up to
        // that point, and the view is still returned.
        String explain = "";
        View wuXingItemView = this.inflater.inflate(R.layout.view_pan2_wuxing_item, null);
        ViewGroup llWuxing = (LinearLayout) wuXingItemView.findViewById(R.id.ll_wuxing);
        TextView tvRiganWuxing = (TextView) wuXingItemView.findViewById(R.id.tv_riganwuxing);
        TextView tvJinScore = (TextView) wuXingItemView.findViewById(R.id.tv_jinscore);
        TextView tvMuScore = (TextView) wuXingItemView.findViewById(R.id.tv_muscore);
        TextView tvShuiScore = (TextView) wuXingItemView.findViewById(R.id.tv_shuiscore);
        TextView tvHuoScore = (TextView) wuXingItemView.findViewById(R.id.tv_huoscore);
        TextView tvTuScore = (TextView) wuXingItemView.findViewById(R.id.tv_tuscore);
        TextView tvTiangan = (TextView) wuXingItemView.findViewById(R.id.tv_tiangan);
        TextView tvWuxing = (TextView) wuXingItemView.findViewById(R.id.tv_wuxing);
        TextView tvWuxingNum = (TextView) wuXingItemView.findViewById(R.id.tv_wuxingnum);
        TextView tvSimilarWuxing = (TextView) wuXingItemView.findViewById(R.id.tv_tongleiwuxing);
        TextView tvDiffWuxing = (TextView) wuXingItemView.findViewById(R.id.tv_yileiwuxing);
        TextView tvSimilarScore = (TextView) wuXingItemView.findViewById(R.id.tv_tongleifen);
        TextView tvDiffScore = (TextView) wuXingItemView.findViewById(R.id.tv_yileifen);
        TextView tvZhonghefen = (TextView) wuXingItemView.findViewById(R.id.tv_zhonghefen);
        TextView tvXiyongshen1 = (TextView) wuXingItemView.findViewById(R.id.tv_xiyongshen1);
        TextView tvXiyongshen2 = (TextView) wuXingItemView.findViewById(R.id.tv_xiyongshen2);
        ProgressBar proBar = (ProgressBar) wuXingItemView.findViewById(R.id.pb_1);
        ProgressBar proBar2 = (ProgressBar) wuXingItemView.findViewById(R.id.pb_2);
        ProgressBar proBar3 = (ProgressBar) wuXingItemView.findViewById(R.id.pb_3);
        ProgressBar proBar4 = (ProgressBar) wuXingItemView.findViewById(R.id.pb_4);
        ProgressBar proBar5 = (ProgressBar) wuXingItemView.findViewById(R.id.pb_5);
        TextView tvFen1 = (TextView) wuXingItemView.findViewById(R.id.tv_1);
        TextView tvFen2 = (TextView) wuXingItemView.findViewById(R.id.tv_2);
        TextView tvFen3 = (TextView) wuXingItemView.findViewById(R.id.tv_3);
        TextView tvFen4 = (TextView) wuXingItemView.findViewById(R.id.tv_4);
        TextView tvFen5 = (TextView) wuXingItemView.findViewById(R.id.tv_5);
        TextView tvYong = (TextView) wuXingItemView.findViewById(R.id.tv_yong);
        TextView tvXi = (TextView) wuXingItemView.findViewById(R.id.tv_xi);
        TextView tvXian = (TextView) wuXingItemView.findViewById(R.id.tv_xian);
        TextView tvChou = (TextView) wuXingItemView.findViewById(R.id.tv_chou);
        TextView tvJi = (TextView) wuXingItemView.findViewById(R.id.tv_ji);

        //计算强度
        String wuXingValue = eightChar.getYearWuXing() + eightChar.getMonthWuXing() +
                eightChar.getDayWuXing() + eightChar.getTimeWuXing();
        String ganZhiValue = eightChar.getYearGan() + eightChar.getYearZhi() +
                eightChar.getMonthGan() + eightChar.getMonthZhi() + eightChar.getDayGan() + eightChar.getDayZhi() +
                eightChar.getTimeGan() + eightChar.getTimeZhi();
        char[] wuXingChars = wuXingValue.toCharArray();
        char[] ganZhiArr = ganZhiValue.toCharArray();

        try {
            // These static fields are what sumScores reads, so they must be set before any
            // scoring.
            yearGan = "" + ganZhiArr[0];
            yearZhi = "" + ganZhiArr[1];
            monthGan = "" + ganZhiArr[2];
            monthZhi = "" + ganZhiArr[3];
            dayGan = "" + ganZhiArr[4];
            dayZhi = "" + ganZhiArr[5];
            timeGan = "" + ganZhiArr[6];
            timeZhi = "" + ganZhiArr[7];

            dayMaster = dayGan;

            // The shared panel kept the counts of every chart built before: this one counts alone.
            huoCount = jinCount = muCount = shuiCount = tuCount = 0;
            for (int i = 0; i < wuXingChars.length; i++) {
                String oneWuXing = "" + wuXingChars[i];
                if (oneWuXing.equals("火")) {
                    huoCount++;
                } else if (oneWuXing.equals("金")) {
                    jinCount++;
                } else if (oneWuXing.equals("木")) {
                    muCount++;
                } else if (oneWuXing.equals("水")) {
                    shuiCount++;
                } else if (oneWuXing.equals("土")) {
                    tuCount++;
                }
            }

            // 计算评分
            float muScoreF = sumScores(0, 1);
            float huoScoreF = sumScores(2, 3);
            float tuScoreF = sumScores(4, 5);
            float jinScoreF = sumScores(6, 7);
            String xiyongShen = "火";
            float shuiScoreF = sumScores(8, 9);

            Float muValue = new Float(muScoreF);                                //木
            Float huoValue = new Float(huoScoreF);                              //火
            Float tuValue = new Float(tuScoreF);                                //土
            Float jinValue = new Float(jinScoreF);                              //金
            Float shuiValue = new Float(shuiScoreF);                            //水

            // The scores are stored in the static fields before computeStrengthScores and
            // compareStrength run, because both read only these fields.
            muScore = new BigDecimal(Float.toString(muScoreF));
            huoScore = new BigDecimal(Float.toString(huoScoreF));
            tuScore = new BigDecimal(Float.toString(tuScoreF));
            jinScore = new BigDecimal(Float.toString(jinScoreF));
            shuiScore = new BigDecimal(Float.toString(shuiScoreF));

            // 计算日主强度
            float[] fens = computeStrengthScores(dayMaster);
            // 比较日主旺弱
            int fen = compareStrength(dayMaster);

            // 计算百分比
            float sum = new Float(muScore.add(huoScore).add(tuScore).add(jinScore)
                    .add(shuiScore).floatValue());                                      // 总值
            int fenmu = (int) (muScore.floatValue() / sum * 100.0F);                    // 木
            int fenhuo = (int) (huoScore.floatValue() / sum * 100.0F);                  // 火
            int fentu = (int) (tuScore.floatValue() / sum * 100.0F);                    // 土
            int fenjin = (int) (jinScore.floatValue() / sum * 100.0F);                  // 金
            int fenshui = (int) (shuiScore.floatValue() / sum * 100.0F);                // 水

            // Bars and labels 1 to 5 go in the order 金, 木, 水, 火, 土, which differs from the scoring
            // order.
            proBar.setProgress(fenjin);
            proBar2.setProgress(fenmu);
            proBar3.setProgress(fenshui);
            proBar4.setProgress(fenhuo);
            proBar5.setProgress(fentu);

            tvFen1.setText(fenjin + "%");
            tvFen2.setText(fenmu + "%");
            tvFen3.setText(fenshui + "%");
            tvFen4.setText(fenhuo + "%");
            tvFen5.setText(fentu + "%");

            tvSimilarScore.setText(fens[0] + "分");
            tvDiffScore.setText(fens[1] + "分");
            tvZhonghefen.setText(fens[2] + "分");

            tvJinScore.setText("" + jinScore);
            tvMuScore.setText("" + muScore);
            tvShuiScore.setText("" + shuiScore);
            tvHuoScore.setText("" + huoScore);
            tvTuScore.setText("" + tuScore);
            tvTiangan.setText("日主天干：      " + dayMaster);
            tvWuxing.setText("八字五行：      " + wuXingValue);
            tvWuxingNum.setText("五行个数：      "
                    + jinCount + "个金," + muCount + "个木," + shuiCount + "个水," + huoCount + "个火," + tuCount + "个土"
            );

            // 按日主五行确定同类、异类及喜用
            switch (dayMaster) {
                case "甲":
                case "乙":
                    tvRiganWuxing.setText(dayMaster + "木");
                    llWuxing.addView(this.inflater.inflate(R.layout.wuxing_mu, llWuxing, false));
                    tvSimilarWuxing.setText("同类五行：      木" + muScore + "；水" + shuiScore);
                    tvDiffWuxing.setText("异类五行：      火" + huoScore + "；金" + jinScore + "；土" + tuScore);
                    // Weak 甲/乙: 水 if it scores below 木, otherwise 木, so a tie goes to 木.
                    if (fen <= 0) {
                        int compareTo = shuiValue.compareTo(muValue);
                        explain = "<font color=\"#d04040\">“同类”比“异类”数值小，日主身弱</font>，应已<font color=\"#d04040\">木、水</font>为平衡用神。";
                        if (compareTo < 0) {
                            xiyongShen = "水";
                        } else {
                            xiyongShen = "木";
                        }
                    } else {
                        // Strong 甲/乙: tuValue becomes the smaller of 土 and 火, keeping the initial
                        // 火 on a tie. 金 then wins only if it is strictly below that value.
                        if (tuValue.compareTo(huoValue) < 0) {
                            xiyongShen = "土";
                        } else {
                            tuValue = huoValue;
                        }
                        int compareTo = jinValue.compareTo(tuValue);
                        explain = "“<font color=\"#d04040\">同类”比“异类”数值大，日主身强</font>，应已<font color=\"#d04040\">火、金、土</font>为平衡用神。";
                        if (compareTo < 0) {
                            xiyongShen = "金";
                        }
                    }
                    break;

                case "丙":
                case "丁":
                    tvRiganWuxing.setText(dayMaster + "火");
                    xiyongShen = "火";
                    llWuxing.addView(this.inflater.inflate(R.layout.wuxing_huo, llWuxing, false));
                    tvSimilarWuxing.setText("同类五行：      木" + muScore + "；火" + huoScore);
                    tvDiffWuxing.setText("异类五行：      水" + shuiScore + "；金" + jinScore + "；土" + tuScore);
                    // Strong 丙/丁: the smaller of 金 and 土 (土 on a tie), then 水 if strictly below.
                    // Weak: 木 when 火 is not below 木, else the 火 set above stays.
                    if (fen > 0) {
                        if (jinValue.compareTo(tuValue) < 0) {
                            xiyongShen = "金";
                        } else {
                            jinValue = tuValue;
                            xiyongShen = "土";
                        }
                        int compareTo = shuiValue.compareTo(jinValue);
                        explain = "<font color=\"#d04040\">“同类”比“异类”数值大，日主身强</font>，应已<font color=\"#d04040\">水、金、土</font>为平衡用神。";
                        if (compareTo < 0) {
                            xiyongShen = "水";
                        }
                    } else {
                        explain = "<font color=\"#d04040\">“同类”比“异类”数值小，日主身弱</font>，应已<font color=\"#d04040\">木、火</font>为平衡用神。";
                        if (huoValue.compareTo(muValue) >= 0) {
                            explain = "<font color=\"#d04040\">“同类”比“异类”数值小，日主身弱</font>，应已<font color=\"#d04040\">木、火</font>为平衡用神。";
                            xiyongShen = "木";
                        }
                    }
                    break;

                case "戊":
                case "己":
                    tvRiganWuxing.setText(dayMaster + "土");
                    llWuxing.addView(this.inflater.inflate(R.layout.wuxing_tu, llWuxing, false));
                    tvSimilarWuxing.setText("同类五行：      土" + tuScore + "；火" + huoScore);
                    tvDiffWuxing.setText("异类五行：      水" + shuiScore + "；金" + jinScore + "；木" + muScore);
                    // Weak 戊/己: 土 only if it is below 火, otherwise the initial 火 stays. Strong:
                    // the smaller of 金 and 木 (木 on a tie), then 水 if strictly below.
                    if (fen <= 0) {
                        explain = "<font color=\"#d04040\">“同类”比“异类”数值小，日主身弱</font>，应已<font color=\"#d04040\">土、火</font>为平衡用神。";
                        if (tuValue.compareTo(huoValue) < 0) {
                            xiyongShen = "土";
                        }
                    } else {
                        explain = "<font color=\"#d04040\">“同类”比“异类”数值大，日主身强</font>，应已<font color=\"#d04040\">水、金、木</font>为平衡用神。";
                        if (jinValue.compareTo(muValue) < 0) {
                            xiyongShen = "金";
                        } else {
                            jinValue = muValue;
                            xiyongShen = "木";
                        }
                        if (shuiValue.compareTo(jinValue) < 0) {
                            xiyongShen = "水";
                        }
                    }
                    break;

                case "庚":
                case "辛":
                    tvRiganWuxing.setText(dayMaster + "金");
                    llWuxing.addView(this.inflater.inflate(R.layout.wuxing_jin, llWuxing, false));
                    tvSimilarWuxing.setText("同类五行：      土" + tuScore + "；金" + jinScore);
                    tvDiffWuxing.setText("异类五行：      水" + shuiScore + "；火" + huoScore + "；木" + muScore);
                    // Weak 庚/辛: 金 if below 土, else 土. Strong: the smaller of 火 and 木 (木 on a tie),
                    // then 水 if strictly below.
                    if (fen <= 0) {
                        explain = "<font color=\"#d04040\">“同类”比“异类”数值小，日主身弱</font>，应已<font color=\"#d04040\">土、金</font>为平衡用神。";
                        if (jinValue.compareTo(tuValue) < 0) {
                            explain = "<font color=\"#d04040\">“同类”比“异类”数值小，日主身弱</font>，应已<font color=\"#d04040\">土、金</font>为平衡用神。";
                            xiyongShen = "金";
                        } else {
                            xiyongShen = "土";
                        }
                    } else {
                        explain = "<font color=\"#d04040\">“同类”比“异类”数值大，日主身强</font>，应已<font color=\"#d04040\">水、火、木</font>为平衡用神。";
                        if (huoValue.compareTo(muValue) < 0) {
                            xiyongShen = "火";
                        } else {
                            huoValue = muValue;
                            xiyongShen = "木";
                        }
                        if (shuiValue.compareTo(huoValue) < 0) {
                            xiyongShen = "水";
                        }
                    }
                    break;

                case "壬":
                case "癸":
                    tvRiganWuxing.setText(dayMaster + "水");
                    llWuxing.addView(this.inflater.inflate(R.layout.wuxing_shui, llWuxing, false));
                    tvSimilarWuxing.setText("同类五行：      水" + shuiScore + "；金" + jinScore);
                    tvDiffWuxing.setText("异类五行：      土" + tuScore + "；火" + huoScore + "；木" + muScore);
                    // Strong 壬/癸: the initial 火 stays unless 木 is not above it, and then 土 wins if
                    // strictly below the running minimum. Weak: 水 if below 金, else 金.
                    if (fen > 0) {
                        explain = "<font color=\"#d04040\">“同类”比“异类”数值大，日主身强</font>，应已<font color=\"#d04040\">土、火、木</font>为平衡用神。";
                        if (huoValue.compareTo(muValue) >= 0) {
                            huoValue = muValue;
                            xiyongShen = "木";
                        }
                        if (tuValue.compareTo(huoValue) < 0) {
                            xiyongShen = "土";
                        }
                    } else {
                        explain = "<font color=\"#d04040\">“同类”比“异类”数值小，日主身弱</font>，应已<font color=\"#d04040\">水、金</font>为平衡用神。";
                        if (shuiValue.compareTo(jinValue) < 0) {
                            xiyongShen = "水";
                        } else {
                            xiyongShen = "金";
                        }
                    }
                    break;

                default:
                    // An unrecognised day stem gets 木 and no explanation text.
                    xiyongShen = "木";
                    break;
            }

            // 设置显示喜用忌等
            tvXiyongshen1.setText("喜用五行：" + xiyongShen);
            tvXiyongshen2.setText(AppUtils.fromHtml(explain
                    + "经过对命局中五行力量及季节力量的综合分析，本着抑强扶弱、化敌为友、平衡命局的原则，同时考虑到特殊命局，本命局取【<font color=\"#d04040\">"
                    + xiyongShen
                    + "</font>】为喜用五行，起名时建议带五行属性为【<font color=\"#d04040\">"
                    + xiyongShen + "</font>】的汉字。"));

            // ZodiacUtils.godsFor gives five labels for the chosen element, written in view order:
            // tv_yong, tv_xi, tv_xian, tv_chou, tv_ji.
            String[] strings = ZodiacUtils.godsFor(xiyongShen);
            tvYong.setText(strings[0]);
            tvXi.setText(strings[1]);
            tvXian.setText(strings[2]);
            tvChou.setText(strings[3]);
            tvJi.setText(strings[4]);
            // 日主天干
            SpannableStringBuilder day_str = new SpannableStringBuilder(tvTiangan.getText().toString());
            // Colours the first five characters with a fixed ARGB colour: the four-character label
            // and its full-width colon, as in '日主天干：'. The next four labels are coloured the same
            // way.
            day_str.setSpan(new ForegroundColorSpan(0xFF64625E), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTiangan.setText(day_str);

            // 八字五行
            SpannableStringBuilder wuxing_str = new SpannableStringBuilder(tvWuxing.getText().toString());
            wuxing_str.setSpan(new ForegroundColorSpan(0xFF64625E), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvWuxing.setText(wuxing_str);

            // 五行个数
            SpannableStringBuilder wuxing_num_str = new SpannableStringBuilder(tvWuxingNum.getText().toString());
            wuxing_num_str.setSpan(new ForegroundColorSpan(0xFF64625E), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvWuxingNum.setText(wuxing_num_str);

            // 同类五行
            SpannableStringBuilder tongleiwuxing_str = new SpannableStringBuilder(tvSimilarWuxing.getText().toString());
            tongleiwuxing_str.setSpan(new ForegroundColorSpan(0xFF64625E), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSimilarWuxing.setText(tongleiwuxing_str);

            // 异类五行
            SpannableStringBuilder yileiwuxing_str = new SpannableStringBuilder(tvDiffWuxing.getText().toString());
            yileiwuxing_str.setSpan(new ForegroundColorSpan(0xFF64625E), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDiffWuxing.setText(yileiwuxing_str);
            return wuXingItemView;
        } catch (Exception e) {
        }
        // Reached only after an exception, and returns the partly filled view.
        return wuXingItemView;
    }

}
