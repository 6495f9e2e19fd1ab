/*
 * Builds the Bazi (eight-character) chart screen for a BaziResultFragment by reading and writing
 * that fragment's public fields and views directly. With kind 0 it only rebuilds the stem and
 * branch relation chips from the fragment's eightChar plus any 大运, 流年 and 流月 values, so it needs a
 * prior full render to have set eightChar. With any other kind it parses the birth inputs and,
 * when a longitude is present, moves them to corrected solar time. It then derives Solar, Lunar
 * and EightChar and fills the head, flow, pattern, strength, five-element and yearly-detail
 * sections in order. The BaziPanel singleton is shared state here: its activity and counters are
 * set by this code before its methods are called.
 */
package app.divination;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.api.ApiClient;
import app.bazi2.LocalTimeCorrector;
import app.calc.ZodiacUtils;
import app.relation.HeTongUtil;
import app.user.UserSession;

import com.google.android.flexbox.FlexboxLayout;
import com.torlevo.five.R;
import com.torlevo.five.util.BaziPanel;
import com.torlevo.five.util.TabClickListener;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 在 {@link BaziResultFragment} 上执行的排盘任务：kind 为 0 时刷新天干地支的合冲，
 * 其余情况渲染完整的命盘结果。
 */
public final class BaziRenderer implements Runnable {

    /**
     * Selects the branch in run: 0 means relation chips only, every other value means the full
     * chart render.
     */
    public final int kind;
    /**
     * Target whose fields are both read and overwritten; run assumes its views and inputs were set
     * up beforehand.
     */
    public final BaziResultFragment fragment;

    public BaziRenderer(BaziResultFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /**
     * Touches Android views throughout, so it must be posted to the main thread, for example
     * through a Handler or View.post.
     */
    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // 天干地支地支合，冲解析
                String allganzhi = "";
                allganzhi += fragment.eightChar.getYearGan();
                allganzhi += fragment.eightChar.getMonthGan();
                allganzhi += fragment.eightChar.getDayGan();
                allganzhi += fragment.eightChar.getTimeGan();

                // Each later cycle is added only when the earlier one was present and exactly two
                // characters long, so 流年 is ignored without 大运 and 流月 without 流年. From a
                // two-character 干支 such as 甲子, substring(0, 1) takes the stem 甲.
                if (!TextUtils.isEmpty(fragment.daYunGanZhi) && fragment.daYunGanZhi.length() == 2) {
                    allganzhi += fragment.daYunGanZhi.substring(0, 1);
                    if (!TextUtils.isEmpty(fragment.liuNianGanZhi) && fragment.liuNianGanZhi.length() == 2) {
                        allganzhi += fragment.liuNianGanZhi.substring(0, 1);
                        if (!TextUtils.isEmpty(fragment.liuYueGanZhi) && fragment.liuYueGanZhi.length() == 2) {
                            allganzhi += fragment.liuYueGanZhi.substring(0, 1);
                        }
                    }
                }

                //获取天干合的列表
                ArrayList<String> arrTianGan = HeTongUtil.getRelations(allganzhi, "tg");//天干
                StringBuffer ganBuffer = new StringBuffer();
                // Clears old chips so repeated runs do not stack duplicates.
                fragment.llLyTianGanYs.removeAllViews();
                HashSet<String> hset = new HashSet<String>();
                for (String hg : arrTianGan) {
                    String[] arr = hg.split("：");
                    // Skips entries with no colon or with blank text after it, so arr[1] is always
                    // non-empty below.
                    if (arr.length >= 2 && arr[1] != null && !arr[1].trim().isEmpty()) {
                        String dz = arr[1].trim();
                        // Keeps only relations that involve a luck or flow cycle. Relations purely
                        // among the four natal pillars never reach the note or the chips.
                        if (hg.contains("大运") || hg.contains("流年") || hg.contains("流月") || hg.contains("流日")) {
                            // Added before the duplicate check, so the note text keeps every
                            // qualifying line, each followed by <br>, even when its chip is
                            // skipped.
                            ganBuffer.append(hg + "<br>");
                            // hset removes duplicates by relation text. The first entry with a
                            // given text gets a chip, and later entries with the same text are
                            // skipped.
                            if (!hset.contains(dz)) {
                                hset.add(dz);
                            } else {
                                continue;
                            }
                            // Text containing 合 or 会 gets the combination layout. Everything else,
                            // clashes included, gets the clash layout.
                            if (hg.contains("合") || hg.contains("会")) {
                                View he = LayoutInflater.from(fragment.getContext()).inflate(R.layout.view_item_he, null);
                                TextView tvHe = (TextView) he.findViewById(R.id.tvHe);
                                tvHe.setText(dz);
                                fragment.llLyTianGanYs.addView(he);
                            } else {
                                View chong = LayoutInflater.from(fragment.getContext()).inflate(R.layout.view_item_chong, null);
                                TextView tvChong = chong.findViewById(R.id.tvChong);
                                tvChong.setText(dz);
                                fragment.llLyTianGanYs.addView(chong);
                            }
                        }
                    }
                }
                // The last argument tells the listener which list this is: 0 for stems here, 1 for
                // branches below.
                fragment.llLyTianGanYs.setOnClickListener(new NoteClickListener(this, ganBuffer, 0));

                //获取地支合的列表
                String allzhi = "";
                allzhi += fragment.eightChar.getYearZhi();
                allzhi += fragment.eightChar.getMonthZhi();
                allzhi += fragment.eightChar.getDayZhi();
                allzhi += fragment.eightChar.getTimeZhi();
                if (!TextUtils.isEmpty(fragment.daYunGanZhi) && fragment.daYunGanZhi.length() == 2) {
                    allzhi += fragment.daYunGanZhi.substring(1, 2);
                    if (!TextUtils.isEmpty(fragment.liuNianGanZhi) && fragment.liuNianGanZhi.length() == 2) {
                        allzhi += fragment.liuNianGanZhi.substring(1, 2);
                        if (!TextUtils.isEmpty(fragment.liuYueGanZhi) && fragment.liuYueGanZhi.length() == 2) {
                            allzhi += fragment.liuYueGanZhi.substring(1, 2);
                        }
                    }
                }

                // Branch relations use the same "label：text" format and the same cycle-only
                // filter, note buffer and de-duplication as the stem loop above.
                ArrayList<String> arr = HeTongUtil.getRelations(allzhi, "dz");//地支
                StringBuffer strb = new StringBuffer();
                HashSet<String> set = new HashSet<String>();
                fragment.llLyDizhiYs.removeAllViews();
                for (String hz : arr) {
                    String[] arrhz = hz.split("：");
                    if (arrhz.length >= 2 && arrhz[1] != null && !arrhz[1].trim().isEmpty()) {
                        String dz = arrhz[1].trim();
                        if (hz.contains("大运") || hz.contains("流年") || hz.contains("流月") || hz.contains("流日")) {
                            strb.append(hz + "<br>");
                            if (!set.contains(dz)) {
                                set.add(dz);
                            } else {
                                continue;
                            }
                            if (hz.contains("合") || hz.contains("会")) {
                                View he = LayoutInflater.from(fragment.getContext()).inflate(R.layout.view_item_he, null);
                                TextView tvHe = (TextView) he.findViewById(R.id.tvHe);
                                tvHe.setText(dz);
                                fragment.llLyDizhiYs.addView(he);
                            } else {
                                View chong = LayoutInflater.from(fragment.getContext()).inflate(R.layout.view_item_chong, null);
                                TextView tvChong = chong.findViewById(R.id.tvChong);
                                tvChong.setText(dz);
                                fragment.llLyDizhiYs.addView(chong);
                            }
                        }
                    }
                }
                fragment.llLyDizhiYs.setOnClickListener(new NoteClickListener(this, strb, 1));

                break;
            }
            default: {
                // Before any rendering, user info is requested through RefreshLoginCallback; the
                // request is skipped when the session id is 0.
                int userId = UserSession.INSTANCE.getUserId();
                if (userId != 0) {
                    ApiClient.getInstance().getUserInfo(userId, userId, new RefreshLoginCallback(fragment));
                }
                // Only mYears is tested for emptiness. Month, day, hour and minute must also be
                // numeric strings, or Integer.parseInt throws NumberFormatException out of run.
                if (!TextUtils.isEmpty(fragment.mYears)) {
                    int iYear = Integer.parseInt(fragment.mYears);
                    int iMonth = Integer.parseInt(fragment.mMonths);
                    int iDay = Integer.parseInt(fragment.mDays);
                    int iHour = Integer.parseInt(fragment.mHours);
                    int iMinute = Integer.parseInt(fragment.mMinutes);

                    // mSex must be non-null here. Any value other than 男 gives sexType 0.
                    if (fragment.mSex.equals("男")) {
                        //1 男 0 女
                        fragment.sexType = 1;
                    } else {
                        fragment.sexType = 0;
                    }
                    // The head view receives the clock time as entered, plus mLon, before any
                    // correction is applied below.
                    fragment.llBaziHead.removeAllViews();
                    fragment.llBaziHead.addView(
                            BaziPanel.getInstance().buildHeadView(fragment.hostActivity,
                                    fragment.inflater, fragment.mDanfu, fragment.mName,
                                    iYear, iMonth, iDay, iHour, iMinute, fragment.sexType, fragment.mLon));
                    // With a longitude, the five returned slots (year, month, day, hour, minute in
                    // that order) replace the locals, so every later step uses the corrected time.
                    // Without one, extraDateText is left as it was.
                    if (!TextUtils.isEmpty(fragment.mLon)) {
                        int[] arr = LocalTimeCorrector.correctTime(iYear, iMonth, iDay, iHour, iMinute,
                                fragment.mLon);
                        iYear = arr[0];
                        iMonth = arr[1];
                        iDay = arr[2];
                        iHour = arr[3];
                        iMinute = arr[4];
                        StringBuilder birthPlaceDate = new StringBuilder("真太阳时：")
                                .append(iYear).append("年").append(iMonth).append("月")
                                .append(iDay).append("日")
                                .append(iHour).append("时");
                        fragment.extraDateText = birthPlaceDate.append(iMinute).append("分").toString();
                    }
                    // Seconds are fixed at 0. The order Solar, then Lunar, then EightChar matters:
                    // every section below, and later kind-0 runs, read fragment.eightChar.
                    fragment.mSolar = new Solar(iYear, iMonth, iDay, iHour, iMinute, 0);
                    fragment.mLunar = fragment.mSolar.getLunar();
                    fragment.eightChar = fragment.mLunar.getEightChar();
                    fragment.llBaziLiutong.removeAllViews();
                    ViewGroup liutongContainer = fragment.llBaziLiutong;
                    BaziPanel panel = BaziPanel.getInstance();
                    FragmentActivity liutongActivity = fragment.hostActivity;
                    LayoutInflater liutongInflater = fragment.inflater;
                    EightChar liutongEight = fragment.eightChar;
                    // panel.activity must be assigned before the getGanColor calls below, which
                    // pass panel.activity as their context.
                    panel.activity = liutongActivity;
                    // Flow panel: each of the eight characters gets a cell and a ten-god label.
                    // Numbered cells tv1 to tv10 sit between pairs of characters, each with a left
                    // and a right helper view.
                    View view = liutongInflater.inflate(R.layout.view_liutong, null);
                    TextView tvNianGanSs = (TextView) view.findViewById(R.id.tvNianGanSs);
                    TextView tvNianGan = (TextView) view.findViewById(R.id.tvNianGan);
                    TextView tv7 = (TextView) view.findViewById(R.id.tv7);
                    TextView tvNianZhi = (TextView) view.findViewById(R.id.tvNianZhi);
                    TextView tvNianZhiSs = (TextView) view.findViewById(R.id.tvNianZhiSs);
                    TextView tv1 = (TextView) view.findViewById(R.id.tv1);
                    TextView tv4 = (TextView) view.findViewById(R.id.tv4);

                    TextView tvYueGanSs = (TextView) view.findViewById(R.id.tvMonthGanSs);
                    TextView tvYueGan = (TextView) view.findViewById(R.id.tvMonthGan);
                    TextView tv8 = (TextView) view.findViewById(R.id.tv8);
                    TextView tvYueZhi = (TextView) view.findViewById(R.id.tvMonthZhi);
                    TextView tvYueZhiSs = (TextView) view.findViewById(R.id.tvMonthZhiSs);
                    TextView tv2 = (TextView) view.findViewById(R.id.tv2);
                    TextView tv5 = (TextView) view.findViewById(R.id.tv5);

                    TextView tvRiGanSs = (TextView) view.findViewById(R.id.tvDayGanSs);
                    TextView tvRiGan = (TextView) view.findViewById(R.id.tvDayGan);
                    TextView tv9 = (TextView) view.findViewById(R.id.tv9);
                    TextView tvRiZhi = (TextView) view.findViewById(R.id.tvDayZhi);
                    TextView tvRiZhiSs = (TextView) view.findViewById(R.id.tvDayZhiSs);
                    TextView tv3 = (TextView) view.findViewById(R.id.tv3);
                    TextView tv6 = (TextView) view.findViewById(R.id.tv6);

                    TextView tvShiGanSs = (TextView) view.findViewById(R.id.tvTimeGanSs);
                    TextView tvShiGan = (TextView) view.findViewById(R.id.tvTimeGan);
                    TextView tv10 = (TextView) view.findViewById(R.id.tv10);
                    TextView tvShiZhi = (TextView) view.findViewById(R.id.tvTimeZhi);
                    TextView tvShiZhiSs = (TextView) view.findViewById(R.id.tvTimeZhiSs);
                    //通
                    TextView tvTongNum = (TextView) view.findViewById(R.id.tvTongNum);
                    //阻
                    TextView tvZuNum = (TextView) view.findViewById(R.id.tvZuNum);

                    TextView tv1Left = (TextView) view.findViewById(R.id.tv1Left);
                    TextView tv1Right = (TextView) view.findViewById(R.id.tv1Right);
                    TextView tv12 = (TextView) view.findViewById(R.id.tv2Left);
                    TextView tv21 = (TextView) view.findViewById(R.id.tv2Right);
                    TextView tv23 = (TextView) view.findViewById(R.id.tv3Left);
                    TextView tv30 = (TextView) view.findViewById(R.id.tv3Right);
                    TextView tv34 = (TextView) view.findViewById(R.id.tv4Left);
                    TextView tv43 = (TextView) view.findViewById(R.id.tv4Right);
                    TextView tv45 = (TextView) view.findViewById(R.id.tv5Left);
                    TextView tv54 = (TextView) view.findViewById(R.id.tv5Right);
                    TextView tv56 = (TextView) view.findViewById(R.id.tv6Left);
                    TextView tv65 = (TextView) view.findViewById(R.id.tv6Right);
                    TextView tv67 = (TextView) view.findViewById(R.id.tv7Left);
                    TextView tv76 = (TextView) view.findViewById(R.id.tv7Right);
                    TextView tv78 = (TextView) view.findViewById(R.id.tv8Left);
                    TextView tv87 = (TextView) view.findViewById(R.id.tv8Right);
                    TextView tv89 = (TextView) view.findViewById(R.id.tv9Left);
                    TextView tv98 = (TextView) view.findViewById(R.id.tv9Right);
                    TextView tv910 = (TextView) view.findViewById(R.id.tv10Left);
                    TextView tv109 = (TextView) view.findViewById(R.id.tv10Right);

                    // The day stem is the reference point: every tenGod and branchTenGod call
                    // compares its character against rigan.
                    String rigan = liutongEight.getDayGan();
                    tvNianGan.setText(liutongEight.getYearGan());
                    // Branch cells use the same getGanColor lookup as stem cells, keyed by the
                    // branch character.
                    tvNianGan.setTextColor(ZodiacUtils.getGanColor(panel.activity, liutongEight.getYearGan()));
                    tvNianZhi.setText(liutongEight.getYearZhi());
                    tvNianZhi.setTextColor(ZodiacUtils.getGanColor(panel.activity, liutongEight.getYearZhi()));
                    tvNianGanSs.setText(android.support.v4.media.session.BaziThemeHelpers.tenGod(rigan, liutongEight.getYearGan()));
                    tvNianZhiSs.setText(android.support.v4.media.session.BaziThemeHelpers.branchTenGod(rigan, liutongEight.getYearZhi()));
                    tvYueGan.setText(liutongEight.getMonthGan());
                    tvYueGan.setTextColor(ZodiacUtils.getGanColor(panel.activity, liutongEight.getMonthGan()));
                    tvYueZhi.setText(liutongEight.getMonthZhi());
                    tvYueZhi.setTextColor(ZodiacUtils.getGanColor(panel.activity, liutongEight.getMonthZhi()));
                    tvYueGanSs.setText(android.support.v4.media.session.BaziThemeHelpers.tenGod(rigan, liutongEight.getMonthGan()));
                    tvYueZhiSs.setText(android.support.v4.media.session.BaziThemeHelpers.branchTenGod(rigan, liutongEight.getMonthZhi()));
                    tvRiGan.setText(liutongEight.getDayGan());
                    tvRiGan.setTextColor(ZodiacUtils.getGanColor(panel.activity, liutongEight.getDayGan()));
                    tvRiZhi.setText(liutongEight.getDayZhi());
                    tvRiZhi.setTextColor(ZodiacUtils.getGanColor(panel.activity, liutongEight.getDayZhi()));
                    tvRiGanSs.setText(android.support.v4.media.session.BaziThemeHelpers.tenGod(rigan, liutongEight.getDayGan()));
                    tvRiZhiSs.setText(android.support.v4.media.session.BaziThemeHelpers.branchTenGod(rigan, liutongEight.getDayZhi()));
                    tvShiGan.setText(liutongEight.getTimeGan());
                    tvShiGan.setTextColor(ZodiacUtils.getGanColor(panel.activity, liutongEight.getTimeGan()));
                    tvShiZhi.setText(liutongEight.getTimeZhi());
                    tvShiZhi.setTextColor(ZodiacUtils.getGanColor(panel.activity, liutongEight.getTimeZhi()));
                    tvShiGanSs.setText(android.support.v4.media.session.BaziThemeHelpers.tenGod(rigan, liutongEight.getTimeGan()));
                    tvShiZhiSs.setText(android.support.v4.media.session.BaziThemeHelpers.branchTenGod(rigan, liutongEight.getTimeZhi()));

                    // The singleton's counters are zeroed so the totals shown at tvTongNum and
                    // tvZuNum cover only the ten pairs below, not an earlier render.
                    panel.supportCount = 0;
                    panel.conflictCount = 0;

                    // Ten pairs in all: three adjacent stems, three adjacent branches, then the
                    // four stem-over-branch pairs, one per pillar.
                    panel.showRelation(tv1, tv1Left, tv1Right, liutongEight.getYearGan(), liutongEight.getMonthGan());
                    panel.showRelation(tv2, tv12, tv21, liutongEight.getMonthGan(), liutongEight.getDayGan());
                    panel.showRelation(tv3, tv23, tv30, liutongEight.getDayGan(), liutongEight.getTimeGan());
                    panel.showRelation(tv4, tv34, tv43, liutongEight.getYearZhi(), liutongEight.getMonthZhi());
                    panel.showRelation(tv5, tv45, tv54, liutongEight.getMonthZhi(), liutongEight.getDayZhi());
                    panel.showRelation(tv6, tv56, tv65, liutongEight.getDayZhi(), liutongEight.getTimeZhi());
                    panel.showRelation(tv7, tv67, tv76, liutongEight.getYearGan(), liutongEight.getYearZhi());
                    panel.showRelation(tv8, tv78, tv87, liutongEight.getMonthGan(), liutongEight.getMonthZhi());
                    panel.showRelation(tv9, tv89, tv98, liutongEight.getDayGan(), liutongEight.getDayZhi());
                    panel.showRelation(tv10, tv910, tv109, liutongEight.getTimeGan(), liutongEight.getTimeZhi());

                    // Read only after all ten showRelation calls, so the order of these steps
                    // cannot be swapped.
                    tvTongNum.setText("" + panel.supportCount);
                    tvZuNum.setText(panel.conflictCount + "");
                    liutongContainer.addView(view);

                    // The pattern section is built by BaziPanel from the same eightChar.
                    fragment.llBaziGeju.removeAllViews();
                    fragment.llBaziGeju.addView(
                            BaziPanel.getInstance().buildGeJuView(fragment.hostActivity, fragment.inflater, fragment.eightChar));

                    fragment.llBaziWangshuai.removeAllViews();
                    ViewGroup wangshuaiContainer = fragment.llBaziWangshuai;
                    BaziPanel wangshuaiPanel = BaziPanel.getInstance();
                    FragmentActivity wangshuaiActivity = fragment.hostActivity;
                    LayoutInflater wangshuaiInflater = fragment.inflater;
                    EightChar wangshuaiEight = fragment.eightChar;
                    String wangshuaiSex = fragment.mSex;
                    // Strength section: four tab buttons share one FlexboxLayout of years.
                    View wangshuaiView = wangshuaiInflater.inflate(R.layout.view_wangshuai, null);
                    TextView btn01 = (TextView) wangshuaiView.findViewById(R.id.btn01);
                    TextView btn02 = (TextView) wangshuaiView.findViewById(R.id.btn02);
                    TextView btn03 = (TextView) wangshuaiView.findViewById(R.id.btn03);
                    TextView btn04 = (TextView) wangshuaiView.findViewById(R.id.btn04);
                    FlexboxLayout flYears = (FlexboxLayout) wangshuaiView.findViewById(R.id.flYears);
                    // The initial state is tab 0 selected and filled with 正财. The listeners below
                    // get all four buttons and an index from 0 to 3, so tab switching is handled
                    // by TabClickListener.
                    btn01.setSelected(true);
                    btn02.setSelected(false);
                    btn03.setSelected(false);
                    btn04.setSelected(false);
                    // 默认选中第一个标签，显示正财
                    BaziPanel.fillLiuNianByShiShen(flYears, wangshuaiActivity, wangshuaiEight, wangshuaiSex, "正财");
                    btn01.setOnClickListener(new TabClickListener(wangshuaiPanel, btn01, btn02, btn03, btn04,
                            flYears, wangshuaiActivity, wangshuaiEight, wangshuaiSex, 0));
                    btn02.setOnClickListener(new TabClickListener(wangshuaiPanel, btn01, btn02, btn03, btn04,
                            flYears, wangshuaiActivity, wangshuaiEight, wangshuaiSex, 1));
                    btn03.setOnClickListener(new TabClickListener(wangshuaiPanel, btn01, btn02, btn03, btn04,
                            flYears, wangshuaiActivity, wangshuaiEight, wangshuaiSex, 2));
                    btn04.setOnClickListener(new TabClickListener(wangshuaiPanel, btn01, btn02, btn03, btn04,
                            flYears, wangshuaiActivity, wangshuaiEight, wangshuaiSex, 3));
                    wangshuaiContainer.addView(wangshuaiView);


                    ///////五行能量分析/////////
                    String[] res = ZodiacUtils.getFieldTexts("" + fragment.mSolar.getYear(), "" + fragment.mSolar.getMonth(),
                            "" + fragment.mSolar.getDay(), "" + fragment.mSolar.getHour(), "" + fragment.mSolar.getMinute());
                    String wuxing = res[0];
                    String str = "";
                    // Maps the element to lucky colors. A value outside the five cases leaves str
                    // empty, and the label then shows an empty string.
                    switch (wuxing) {
                        case "金":
                            str = "白色、金色、银色";
                            break;
                        case "水":
                            str = "黑色、蓝色、灰色";
                            break;
                        case "木":
                            str = "绿色、青色、翠色";
                            break;
                        case "火":
                            str = "红色、紫色";
                            break;
                        case "土":
                            str = "黄色、咖啡色、褐色";
                            break;
                    }
                    // Longer text gets a smaller font. For example, "白色、金色、银色" has 8 characters
                    // and gets 10dp, while "红色、紫色" has exactly 5, fails the > 5 test and gets
                    // 14dp.
                    if (!TextUtils.isEmpty(str) && str.length() > 5) {
                        fragment.tvWuxingColor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f);
                    } else {
                        fragment.tvWuxingColor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                    }
                    fragment.tvWuxingColor.setText(str + "");

                    String num = "";
                    // Same element key, mapped to a pair of lucky numbers. An unmatched element
                    // leaves num empty.
                    switch (wuxing) {
                        case "金":
                            num = "4、9";
                            break;
                        case "水":
                            num = "1、6";
                            break;
                        case "木":
                            num = "3、8";
                            break;
                        case "火":
                            num = "2、7";
                            break;
                        case "土":
                            num = "0、5";
                            break;
                    }
                    fragment.tvWuxingNumber.setText(num + "");
                    String colorWuxing = ZodiacUtils.getHexColor(wuxing);
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse, so getHexColor must return a valid color for whatever res[0] holds.
                    fragment.llWuxingColor.setBackgroundColor(Color.parseColor(colorWuxing));

                    // Direction and personality are keyed by the first character of the day
                    // pillar's element, not by res[0]. A null or one-character value leaves both
                    // sections untouched.
                    if (!TextUtils.isEmpty(fragment.eightChar.getDayWuXing()) && fragment.eightChar.getDayWuXing().length() > 1) {
                        String keyWuxing = fragment.eightChar.getDayWuXing().substring(0, 1);
                        //*********判断五行方位********
                        String strWuxing = "";
                        // An element outside the five cases leaves the direction label empty.
                        switch (keyWuxing) {
                            case "金":
                                strWuxing = "东方";
                                break;
                            case "水":
                                strWuxing = "南方";
                                break;
                            case "木":
                                strWuxing = "出生地";
                                break;
                            case "火":
                                strWuxing = "西方";
                                break;
                            case "土":
                                strWuxing = "北方";
                                break;
                        }
                        fragment.tvWuxingFangwei.setText(strWuxing + "");


                        /*******获取性格*******/
                        String content = "";
                        // Each case is a 、-separated list of traits, and each trait becomes one
                        // chip.
                        switch (keyWuxing) {
                            case "金":
                                content = "会照顾、森女系、占有欲强、有艺术感、内敛、忠实、唯物主义、多拜金、顽固、怀旧";
                                break;
                            case "水":
                                content = "性感、高傲、抑制情绪、独立能力强、多重性格、支配欲强、顾家、任性、言语犀利、争强好胜";
                                break;
                            case "木":
                                content = "愤青、缺乏耐心、主动、不果断、霸道、好斗、浮夸、浮躁、易受骗、精力充沛";
                                break;
                            case "火":
                                content = "外冷内热、心思深沉、适应能力强、脆弱并偏执、独占欲强、爱吃醋、闷骚、坚定、精力旺盛、自信";
                                break;
                            case "土":
                                content = "乐观、热情、乐观主义、花心、外热内冷、一根筋、冲动、随和、缺乏自制力、尊重他人";
                                break;
                        }
                        // Cleared even when no chips follow, so an unmatched element empties the
                        // trait area.
                        fragment.llXingge.removeAllViews();
                        if (!TextUtils.isEmpty(content) && content.contains("、")) {
                            String[] arr = content.split("、");
                            for (int i = 0; i < arr.length; i++) {
                                View v = fragment.inflater.inflate(R.layout.list_item_keyword, null);
                                TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                                LinearLayout llContent = (LinearLayout) v.findViewById(R.id.ll_content);
                                // Backgrounds cycle through four colors by index. With 10 traits,
                                // items 0, 4 and 8 share the first color and items 3 and 7 share
                                // the fourth.
                                if (i % 4 == 0) {
                                    llContent.setBackgroundColor(0xFFEFF5F3);
                                } else if (i % 4 == 1) {
                                    llContent.setBackgroundColor(0xFFF5F1E8);
                                } else if (i % 4 == 2) {
                                    llContent.setBackgroundColor(0xFFFCF4F2);
                                } else if (i % 4 == 3) {
                                    llContent.setBackgroundColor(0xFFF2F2FC);
                                }
                                tvTitle.setText(arr[i]);
                                fragment.llXingge.addView(v);
                            }
                        }
                    }


                    //取得月干支
                    String gzyue = ZodiacUtils.getMonthElements(fragment.mLunar.getMonth());
                    String[] yueArr = gzyue.split("，");
                    // At least five parts are required. With fewer, the five boxes keep whatever
                    // they showed before.
                    if (yueArr != null && yueArr.length > 4) {
                        fragment.tvWuxing1.setText(yueArr[0]);
                        // Each box's color comes from the first character of its part, which must
                        // be an element getHexColor maps to a parseable color.
                        fragment.tvWuxing1.setBackgroundColor(Color.parseColor(ZodiacUtils.getHexColor(yueArr[0].substring(0, 1))));
                        fragment.tvWuxing2.setText(yueArr[1]);
                        fragment.tvWuxing2.setBackgroundColor(Color.parseColor(ZodiacUtils.getHexColor(yueArr[1].substring(0, 1))));
                        fragment.tvWuxing3.setText(yueArr[2]);
                        fragment.tvWuxing3.setBackgroundColor(Color.parseColor(ZodiacUtils.getHexColor(yueArr[2].substring(0, 1))));
                        fragment.tvWuxing4.setText(yueArr[3]);
                        fragment.tvWuxing4.setBackgroundColor(Color.parseColor(ZodiacUtils.getHexColor(yueArr[3].substring(0, 1))));
                        fragment.tvWuxing5.setText(yueArr[4]);
                        fragment.tvWuxing5.setBackgroundColor(Color.parseColor(ZodiacUtils.getHexColor(yueArr[4].substring(0, 1))));
                    }
                    // Receives the corrected date and time, unlike the head view, which got the
                    // time as entered.
                    fragment.showResult(
                            fragment.hostActivity, fragment.inflater, fragment.mName,
                            iYear, iMonth, iDay, iHour, iMinute, fragment.sexType, fragment.mLon);


                    // 流年明细
                    androidx.fragment.app.FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    Fragment fragmentYears = new ResultYearFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("years", fragment.mYears);
                    bundle.putSerializable("months", fragment.mMonths);
                    bundle.putSerializable("days", fragment.mDays);
                    bundle.putSerializable("hours", fragment.mHours);
                    bundle.putSerializable("minutes", fragment.mMinutes);
                    bundle.putSerializable("mName", fragment.mName);
                    // The only value stored with putInt; all the others are stored with
                    // putSerializable.
                    bundle.putInt("danfu", fragment.mDanfu);
                    bundle.putSerializable("mSex", fragment.mSex);
                    bundle.putSerializable("lon", fragment.mLon);
                    bundle.putSerializable("lat", fragment.mLat);
                    fragmentYears.setArguments(bundle);
                    // Replaces whatever child is in llYears. Each full render also adds a back
                    // stack entry, so repeated renders add up.
                    transaction.replace(R.id.llYears, fragmentYears);
                    transaction.addToBackStack(null);
                    // Unlike commit, commitAllowingStateLoss does not throw after the host has
                    // saved its state; the transaction may then be lost on restore.
                    transaction.commitAllowingStateLoss();
                }
                break;
            }
        }
    }
}
