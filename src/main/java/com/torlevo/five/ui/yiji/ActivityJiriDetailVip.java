/*
 * Lets the user choose an almanac event, a date range and a birth date, then rates every day in
 * that range for that person and shows the rated days in a two-column grid. onCreate binds the
 * views, sets the range to today through 60 days ahead, and creates the empty results list. The
 * static handleClick switches on the clicked view id: it opens the event list, a date picker for
 * either end of the range, or the birth-date picker, and on submit it builds one DayFortune per
 * day from six factor scores. updateResults then filters those days by the weekend switch and the
 * minimum score, and passes the kept days to the adapter.
 */
package com.torlevo.five.ui.yiji;

import com.torlevo.five.R;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.ui.CallbackDispatcher;
import com.torlevo.five.ui.MultiActionCallback;
import com.torlevo.five.ui.SwitchClickListener;
import com.torlevo.five.util.AppUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.work.impl.HostListener;

import app.adapter.MultiTypeAdapter;

import com.torlevo.five.model.resp.RespWnljs;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.widget.SmartDragLayout;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.suke.widget.SwitchButton;

import app.almanac.ui.SearchActionListener;

import app.base.BaseActivity;

import app.toast.ToastUtil;

import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.ui2.DateTimePickerDialog;
import app.ui2.LunarTimePickerDialog;

import app.bazi2.DayFortune;
import app.bazi2.DayRules;

import app.calc.ZodiacUtils;

/**
 * State lives in public fields, and the static handleClick reads and writes them through the
 * activity reference it is given.
 */
public class ActivityJiriDetailVip extends BaseActivity {

    /**
     * Header line that shows how many days passed the filters; updateResults sets its text.
     */
    public TextView alertText;

    /**
     * Grid of DayFortune items, with headerView added as its header.
     */
    public WrapRecyclerView resultList;

    public TextView headerNameText;
    public TextView scoreHintText;

    public Button submitButton;

    /**
     * Set to "start" or "end" just before the matching date picker opens, so it records which end
     * of the range is being edited.
     */
    public String timeMode = "start";//开始/结束

    /**
     * Range strings for today and today plus 60 days, filled in onCreate; the submit branch builds
     * its range from the int fields below instead.
     */
    public String startDate;
    public String endDate;
    /**
     * updateResults reads its trimmed text as the minimum total score.
     */
    public EditText minScoreEdit;
    public View headerView;
    public SwitchButton switchButton;

    /**
     * Copied from the event label on submit; "搬家" is replaced by "移徙" before it is matched against
     * the day's yi and ji lists.
     */
    public String eventType;
    public RespWnljs response;

    /**
     * Raw text of the birth label, read when the label is clicked; the birth fields below are cut
     * out of it by marker characters.
     */
    public String birthDayInput;
    /**
     * In this class only the tvBirthDay branch assigns this field, and submit refuses to run while
     * it is empty.
     */
    public String birthYear;
    public String birthMonth;
    public String birthDate;
    public String birthHour;

    /**
     * Only overwritten when the birth text contains "分", so it keeps its last value, starting at
     * "30".
     */
    public String birthMinute = "30";
    /**
     * Created in onCreate, replaced wholesale by each submit, and filtered without change by
     * updateResults.
     */
    public ArrayList<DayFortune> results;

    /**
     * One shared Calendar; each user clears it and then sets it to the current time before reading
     * fields.
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * Months here are 1-based (Calendar.MONTH + 1), which is the form the date pickers and Solar
     * receive.
     */
    public int startYear;
    public int startMonth;
    public int startDay;
    public int startHour;
    public int endYear;
    public int endMonth;
    public int endDay;
    public int endHour;
    /**
     * Set to 1 when the birth text contains "农历", otherwise 0, and passed to the birth picker.
     */
    public int birthIsLunarFlag = 0; // 1表示农历
    /**
     * -1 means no score filter; updateResults recomputes it on each call.
     */
    public int minScore = -1;
    public MultiTypeAdapter adapter;
    /**
     * When true, updateResults keeps only days whose week index is 6 or 0.
     */
    public boolean weekendOnly;
    public TextView eventText;
    public LinearLayout startTimeLayout;
    public TextView startTimeText;
    public LinearLayout endTimeLayout;
    public TextView endTimeText;
    public TextView birthDayText;

    @Override
    public final int getLayoutId() {
        return R.layout.yidetailfragmentvip;
    }

    /**
     * Default element; the submit branch overwrites it with the first entry of
     * ZodiacUtils.getFieldTexts.
     */
    public String favorableElement = "金"; // 默认喜用神

    // 日历事件类型常量
    public static final String[] EVENT_NAMES = {
            "嫁娶", "入宅", "搬家", "会亲友", "开市", "动土", "出行", "订盟", "盖屋", "祭祀", "安葬", "祈福", "求医", "治病", "纳采", "纳婿", "安床",
            "问名", "合账", "扫舍", "入学", "理发", "伐木", "解除", "栽种", "纳畜", "捕捉", "牧养", "进人口", "词讼", "开仓", "出货财", "纳财", "立券",
            "交易", "订盟", "挂匾", "拆卸", "谢土", "入宅", "盖屋", "修造", "安床", "作灶", "造仓", "作梁", "竖柱", "上梁", "补垣", "破土", "掘井", "求嗣",
            "开光", "裁衣", "安香", "破土", "入殓", "移柩", "出火", "修坟", "立牌"};

    // 各控件的点击处理
    public static void handleClick(ActivityJiriDetailVip activity, View view) {
        // Each case handles one control; any other view id falls through to default and nothing
        // happens.
        switch (view.getId()) {
            case R.id.tvEvent:
                // 点击事件类型
                PopupInfo options = new PopupInfo();
                // The same Boolean enables dismissal on back press, on an outside touch, and after
                // a selection.
                Boolean enabled = Boolean.TRUE;
                options.dismissOnBackPressed = enabled;
                options.dismissOnTouchOutside = enabled;
                options.autoDismiss = enabled;
                options.atView = null;
                options.touchPoint = null;
                options.xPopupCallback = null;
                options.isCenterHorizontal = false;
                // Caps the list at 60 pixels less than the screen height in pixels.
                options.maxHeight = activity.getResources().getDisplayMetrics().heightPixels - 60;
                String[] names = EVENT_NAMES;
                // The chosen name is delivered to this callback, which holds the activity.
                MultiActionCallback callback = new MultiActionCallback(activity);
                BottomListPopupView popView = new BottomListPopupView(activity);
                // The container is looked up and the inner content added before title, data,
                // selection and options are assigned, so show runs with all of them in place.
                popView.bottomPopupContainer = (SmartDragLayout) popView.findViewById(com.lxj.xpopup.R.id.bottomPopupContainer);
                popView.checkedPosition = -1;
                popView.addInnerContent();
                popView.title = "";
                popView.data = names;
                // The selection ends at index 0, the first event name.
                popView.checkedPosition = 0;
                popView.selectListener = callback;
                popView.popupInfo = options;
                popView.show();
                break;
            case R.id.starttimell:
                // Both pickers use the same CallbackAdapter2 type, so timeMode is the only thing
                // that tells which bound the chosen date belongs to.
                activity.timeMode = "start";
                // The picker opens on the current start fields; the end case below does the same
                // with the end fields.
                DateTimePickerDialog startDialog = new DateTimePickerDialog(activity, activity.startYear, activity.startMonth,
                        activity.startDay, activity.startHour, 0);
                startDialog.listener = new CallbackAdapter2(activity);
                startDialog.build().show();
                break;
            case R.id.endtimell:
                activity.timeMode = "end";
                DateTimePickerDialog endDialog = new DateTimePickerDialog(activity, activity.endYear, activity.endMonth,
                        activity.endDay, activity.endHour, 0);
                endDialog.listener = new CallbackAdapter2(activity);
                endDialog.build().show();
                break;
            case R.id.tvBirthDay:
                // The text is cut at markers. Example: "农历1990年5月12日8时30分" gives flag 1, year
                // "1990" (after 历, before 年), month "5", date "12", hour "8" and minute "30". If
                // "历" is absent, indexOf returns -1 and the year starts at index 0. If 年, 月, 日 or
                // 时 is missing, substring throws.
                activity.birthDayInput = activity.birthDayText.getText().toString();

                if (!TextUtils.isEmpty(activity.birthDayInput)) {
                    activity.birthIsLunarFlag = activity.birthDayInput.contains("农历") ? 1 : 0;
                    activity.birthYear = activity.birthDayInput.substring(activity.birthDayInput.indexOf("历") + 1, activity.birthDayInput.indexOf("年"));
                    if (activity.birthDayInput.contains("闰")) {
                        // For a leap month the number sits before "闰月". For example "…年4闰月10日…"
                        // gives "4", and the later search for "月" finds the 月 of 闰月, so the date
                        // is "10".
                        activity.birthMonth = activity.birthDayInput.substring(activity.birthDayInput.indexOf("年") + 1, activity.birthDayInput.indexOf("闰月"));
                    } else {
                        activity.birthMonth = activity.birthDayInput.substring(activity.birthDayInput.indexOf("年") + 1, activity.birthDayInput.indexOf("月"));
                    }
                    activity.birthDate = activity.birthDayInput.substring(activity.birthDayInput.indexOf("月") + 1, activity.birthDayInput.indexOf("日"));
                    activity.birthHour = activity.birthDayInput.substring(activity.birthDayInput.indexOf("日") + 1, activity.birthDayInput.indexOf("时"));
                    // Without "分", birthMinute is left as it was.
                    if (activity.birthDayInput.contains("分")) {
                        activity.birthMinute = activity.birthDayInput.substring(activity.birthDayInput.indexOf("时") + 1, activity.birthDayInput.indexOf("分"));
                    }
                } else {
                    // With no birth text the picker starts on the current solar date and hour;
                    // birthMinute is not touched.
                    activity.birthIsLunarFlag = 0;
                    Calendar date = activity.calendar;
                    // clear() first because the Calendar is shared, and no field set by an earlier
                    // user should carry over.
                    date.clear();
                    date.setTimeInMillis(System.currentTimeMillis());

                    activity.birthYear = String.valueOf(date.get(Calendar.YEAR));
                    activity.birthMonth = String.valueOf(date.get(Calendar.MONTH) + 1);
                    activity.birthDate = String.valueOf(date.get(Calendar.DATE));
                    activity.birthHour = String.valueOf(date.get(Calendar.HOUR_OF_DAY));
                }
                // Seeds the picker's leap-month option; it is false when the text is empty.
                boolean showLeap = activity.birthDayInput.contains("闰");
                // Each part that is missing or not numeric becomes 0, except the minute, which
                // becomes 30.
                LunarTimePickerDialog birthDialog = new LunarTimePickerDialog(activity, parseIntOr(0, activity.birthYear),
                        parseIntOr(0, activity.birthMonth),
                        parseIntOr(0, activity.birthDate),
                        parseIntOr(0, activity.birthHour),
                        parseIntOr(30, activity.birthMinute),
                        activity.birthIsLunarFlag,
                        showLeap);
                birthDialog.listener = new CallbackDispatcher(activity);
                birthDialog.build().show();
                // 点击日期选择
                break;
                // Submit checks the event and the birth year, derives the favorable element and
                // the strength from the birth data, scores each day in the range, and then
                // refreshes the list.
                case R.id.btnSubmit:
                    // Reads the visible label text, so the event is whatever the event list
                    // callback last wrote there.
                    activity.eventType = activity.eventText.getText().toString();
                    if (TextUtils.isEmpty(activity.eventType)) {
                        ToastUtil.show("请选择择吉事项");
                        return;
                    }
                    // 搬家按移徙查询
                    if (activity.eventType.equals("搬家")) {
                        activity.eventType = "移徙";
                    }


                    // Stops here if the birth picker branch never ran, because only that branch
                    // fills birthYear in this class.
                    if (TextUtils.isEmpty(activity.birthYear)) {
                        ToastUtil.show("请输入出生日期");

                        return;
                    }

                    // 调用 ZodiacUtils.calculateBazi 获取喜用神
                    String[] fortuneInfo = ZodiacUtils.getFieldTexts(activity.birthYear, activity.birthMonth, activity.birthDate, activity.birthHour, activity.birthMinute);
                    // Entry 0 becomes the favorable element and entry 6 is the strength text
                    // tested below.
                    String tempElement = fortuneInfo[0];
                    String birthWeakStrongDetail = fortuneInfo[6];
                    activity.favorableElement = tempElement; // 更新喜用神
                    // True only for non-empty strength text containing "强"; factor 2 gives up a
                    // restrained day only when this is false.
                    final boolean isStrong = !TextUtils.isEmpty(birthWeakStrongDetail) && birthWeakStrongDetail.contains("强");

                    // today is the loop cursor; this local endDate hides the String field of the
                    // same name.
                    Solar today = new Solar(activity.startYear, activity.startMonth, activity.startDay);
                    Solar endDate = new Solar(activity.endYear, activity.endMonth, activity.endDay);

                    // 根据birthYear对应的生肖算
                    Lunar birthday = new Lunar(new Solar(parseIntOr(0, activity.birthYear), parseIntOr(0, activity.birthMonth), parseIntOr(0, activity.birthDate)));

                    // The birth zodiac is the lunar year's animal for the Solar built from the
                    // birth fields.
                    String birthZodiac = birthday.getYearShengXiao();
                    birthday.getEightChar();
                    // ZHI_SHENGXIAO maps a day-branch char to a zodiac name, so dayZhiWuXing below
                    // holds a zodiac despite its name.
                    Map<Character, ?> compatibilityTable = DayRules.ZHI_SHENGXIAO;

                    // Factor 3 reads this local copy of the element just computed.
                    String favorableElement = tempElement;

                    // Days collect here, and results is replaced only after the whole range has
                    // been scored.
                    ArrayList<DayFortune> currentScheduleArrayList = new ArrayList<>();

                    // The end date is inclusive: the loop breaks only once today is after endDate.
                    // Equal dates score one day, and a start after the end scores none and leaves
                    // results empty.
                    while (true) {
                        boolean flag = today.isAfter(endDate);
                        if (flag) {
                            break;
                        }
                        // This day's Lunar supplies the pillars, yi and ji lists, duty god and
                        // building star used by the factors.
                        Lunar lunar = today.getLunar();

                        DayFortune DayFortune = new DayFortune();

                        // 因素1：个人生肖与日支生肖、当日生肖是否相冲
                        DayFortune.solar = lunar.getSolar();
                        DayFortune.lunarText = lunar.toString();

                        EightChar baziChars = lunar.getEightChar();

                        // The day pillar is two chars: the heavenly stem first, then the earthly
                        // branch.
                        char dayGanChar = baziChars.getDay().charAt(0);
                        char dayZhiChar = baziChars.getDay().charAt(1);



                        // A branch missing from the table gives an empty string.
                        String dayZhiWuXing = compatibilityTable.containsKey(dayZhiChar) ? (String) compatibilityTable.get(dayZhiChar) : "";
                        Map<String, Object> zodiacScore = new HashMap<>();
                        String person_ = birthZodiac;
                        String day_ = lunar.getShengxiao();

                        // Zodiacs that clash with the person's; with no entry the list is empty
                        // and nothing clashes.
                        List<String> xiangChongZodiac = DayRules.SHENGXIAO_CHONG.get(person_);
                        if (xiangChongZodiac == null) {
                            xiangChongZodiac = Collections.emptyList();
                        }
                        // The day-branch zodiac is tested first: a clash gives 0 and marks the day
                        // for abandoning. Otherwise a clash with the lunar day zodiac gives 15,
                        // and no clash gives 35.
                        if (xiangChongZodiac.contains(dayZhiWuXing)) {
                            zodiacScore.put("score", 0);
                            zodiacScore.put("desc", "个人生肖" + person_ + "与日支生肖" + dayZhiWuXing + "相冲，不符合择日原则。");
                            zodiacScore.put("abandon", Boolean.TRUE);
                        } else if (xiangChongZodiac.contains(day_)) {
                            zodiacScore.put("score", 15);
                            zodiacScore.put("desc", "个人生肖" + person_ + "与当日生肖" + day_ + "相冲，需谨慎选择。");
                            zodiacScore.put("abandon", Boolean.FALSE);
                        } else {
                            zodiacScore.put("score", 35);
                            zodiacScore.put("desc", "个人生肖" + person_ + "与日支生肖" + dayZhiWuXing + "及当日生肖" + day_ + "均不相冲，符合择日原则。");
                            zodiacScore.put("abandon", Boolean.FALSE);
                        }
                        // Only score and text go onto the day; the abandon flag is read again when
                        // the total is built.
                        DayFortune.zodiacScore  = (Integer) zodiacScore.get("score");
                        DayFortune.zodiacDesc =  (String) zodiacScore.get("desc");

                        // 因素2：日干与年干、月干、时干的相克、相合
                        char dayGan = dayGanChar;
                        // Compares the year, month and hour stems, the first char of each pillar,
                        // with the day stem.
                        List<Character> otherGan = new ArrayList<>();
                        StringBuilder reason = new StringBuilder();
                        otherGan.add(baziChars.getYear().charAt(0));
                        otherGan.add(baziChars.getMonth().charAt(0));
                        otherGan.add(baziChars.getTime().charAt(0));
                        List<Character> keGan = new ArrayList<>();
                        List<Character> heGan = new ArrayList<>();
                        // GAN_KE gives stems that restrain the day stem and GAN_HE stems that
                        // combine with it; a missing entry means none.
                        Set<Character> keSet = DayRules.GAN_KE.get(dayGan);
                        if (keSet == null) {
                            keSet = Collections.emptySet();
                        }
                        Set<Character> heSet = DayRules.GAN_HE.get(dayGan);
                        if (heSet == null) {
                            heSet = Collections.emptySet();
                        }
                        Iterator<Character> ganIterator = otherGan.iterator();

                        // One stem can land in both lists, and repeats are kept. For example,
                        // equal year and month stems are listed twice.
                        while(ganIterator.hasNext()) {
                            char g = ganIterator.next();
                            if (keSet.contains(g)) {
                                keGan.add(g);
                            }

                            if (heSet.contains(g)) {
                                heGan.add(g);
                            }
                        }

                        Map<String, Object> dayGanScore_ = new HashMap<>();
                        // Restraint takes priority over combining: any restraining stem gives 0,
                        // and abandons the day when the person is not strong. Otherwise combining
                        // gives 10, and neither gives 5.
                        if (!keGan.isEmpty()) {
                            String keGan_ = DayRules.joinChars(keGan);
                            reason.append("日主天干").append(dayGan).append("被").append(keGan_).append("相克。");
                            dayGanScore_.put("desc", reason.toString());
                            dayGanScore_.put("score", 0);
                            dayGanScore_.put("abandon", !isStrong);
                        } else if (!heGan.isEmpty()) {
                            String heGan_ = DayRules.joinChars(heGan);
                            reason.append("日主天干").append(dayGan).append("与").append(heGan_).append("相合，对运势有调和作用。");
                            dayGanScore_.put("desc", reason.toString());
                            dayGanScore_.put("score", 10);
                            dayGanScore_.put("abandon", Boolean.FALSE);
                        } else {
                            reason.append("日主天干").append(dayGan).append("与年干、月干、时干无克无合，状态稳定。");
                            dayGanScore_.put("desc", reason.toString());
                            dayGanScore_.put("score", 5);
                            dayGanScore_.put("abandon", Boolean.FALSE);
                        }
                        // Kept in a local so the total can combine it with the zodiac abandon
                        // flag.
                        boolean dayGanScoreAbandon = (Boolean)dayGanScore_.get("abandon");
                        int dayGanScore = (Integer) dayGanScore_.get("score");
                        DayFortune.dayGanScore = dayGanScore;
                        DayFortune.dayGanDesc = (String) dayGanScore_.get("desc");

                        // 因素3：喜用神与日干、日支的五行匹配
                        Map<String, Object> favorableElementScore_ = new HashMap<>();
                        // A blank element skips matching and gives a default 8.
                        if (favorableElement != null && !favorableElement.trim().isEmpty()) {
                            // The day stem and day branch, as one-char strings, are both checked
                            // against each element's favored and avoided sets.
                            List<String> dayPillars = Arrays.asList(String.valueOf(dayGanChar), String.valueOf(dayZhiChar));
                            String wuxingTian = DayRules.GAN_WUXING.get(dayGanChar);
                            String wuxingDi = DayRules.ZHI_WUXING.get(dayZhiChar);
                            Set<String> favorable = new HashSet<>();
                            // Each char is a separate element: "金水" becomes {"金","水"}. The set is
                            // a HashSet, so the order of the detail phrases is not fixed.
                            for (char elementChar : favorableElement.toCharArray()) {
                                favorable.add(String.valueOf(elementChar));
                            }
                            int favorableScore = 0;
                            Set<String> tiangan;
                            Set<String> dizhi;
                            int goodCount = 0;
                            int badCount = 0;
                            StringBuilder resultDesc = new StringBuilder();
                            resultDesc.append("喜用神为：").append(favorableElement).append("；日干").append(dayGanChar).append("五行属").append(wuxingTian).append("；日支").append(dayZhiChar).append("五行属").append(wuxingDi).append("。");

                            List<String> matchedFavorables = new ArrayList<>();
                            List<String> matchedAvoids = new ArrayList<>();
                            for(String el : favorable) {
                                // ELEMENT_FAVORED maps an element to the stem and branch strings
                                // it favors; a missing entry counts as an empty set.
                                tiangan = (Set)DayRules.ELEMENT_FAVORED.get(el);
                                if (tiangan == null) {
                                    tiangan = Collections.emptySet();
                                }

                                List<String> ganHits = new ArrayList<>();

                                // goodCount adds up hits over all elements, at most two per
                                // element since there are two pillars.
                                for (String p : dayPillars) {
                                    if (tiangan.contains(p)) {
                                        ganHits.add(p);
                                        ++goodCount;
                                    }
                                }
                                // ELEMENT_AVOIDED works the same way and feeds badCount.
                                dizhi = (Set)DayRules.ELEMENT_AVOIDED.get(el);
                                if (dizhi == null) {
                                    dizhi = Collections.emptySet();
                                }
                                List<String> zhiHits = new ArrayList<>();

                                for (String p : dayPillars) {
                                    if (dizhi.contains(p)) {
                                        zhiHits.add(p);
                                        ++badCount;
                                    }
                                }
                                if (!ganHits.isEmpty()) {
                                    String goodDetail = "喜用神" + el + "宜选" + DayRules.join(ganHits, "、") + "，";
                                    resultDesc.append(goodDetail);
                                    matchedFavorables.add(goodDetail);
                                }
                                if (!zhiHits.isEmpty()) {
                                    String badDetail = "喜用神" + el + "忌选" + DayRules.join(zhiHits, "、") + "，";
                                    resultDesc.append(badDetail);
                                    matchedAvoids.add(badDetail);
                                }
                            }

                            // With any bad hit the score is 6 per good hit minus 3 per bad hit,
                            // raised to at least 5 (1 good and 1 bad gives 3, so 5). With none it
                            // is 8 per good hit capped at 20: 0→0, 1→8, 2→16, 3→20.
                            if (badCount > 0) {
                                int baseScore = (int)((double)goodCount * 6.0F - (double)badCount * (double)3.0F);
                                favorableScore = Math.max(5, baseScore);
                            } else {
                                int baseScore = (int)((double)goodCount * 8.0F);
                                favorableScore = Math.min(20, baseScore);
                            }

                            // Turns the trailing comma of the last detail phrase into a full stop;
                            // with no hits the header already ends in "。" and stays as it is.
                            if (resultDesc.length() > 0) {
                                char lastChar = resultDesc.charAt(resultDesc.length() - 1);
                                if (lastChar == '，') {
                                    resultDesc.setCharAt(resultDesc.length() - 1, '。');
                                }
                            }

                            String matchLevel;

                            // Bands run from the top down. "差" is reached only with no good and no
                            // bad hits, because any bad hit gives at least 5 and any good hit
                            // without bad gives at least 8.
                            if (favorableScore >= 16) {
                                matchLevel = "五行匹配度极高";
                            } else if (favorableScore >= 12) {
                                matchLevel = "五行匹配度高";
                            } else if (favorableScore >= 8) {
                                matchLevel = "五行匹配度一般";
                            } else if (favorableScore >= 5) {
                                matchLevel = "五行匹配度较低";
                            } else {
                                matchLevel = "五行匹配度差";
                            }

                            resultDesc.append(" ").append(matchLevel).append("。五行匹配得分：");


                            // The text always ends with the score over "/20分".
                            String finalDesc = resultDesc.append(favorableScore).append("/20分").toString();
                            favorableElementScore_.put("score" , (Integer)favorableScore);
                            favorableElementScore_.put("desc" , finalDesc);
                            favorableElementScore_.put("matches", matchedFavorables);
                            favorableElementScore_.put("avoids", matchedAvoids);
                        } else {
                            // Unknown element: a fixed 8 with a note and no match lists.
                            favorableElementScore_.put("score", 8);
                            favorableElementScore_.put("desc","喜用神未知，给予较高默认分数。");

                        }

                        DayFortune.elementScore =(Integer)favorableElementScore_.get("score");
                        DayFortune.elementDesc = (String)favorableElementScore_.get("desc");

                        // 因素4：当日宜忌与所选事项
                        Map<String, Object> yijiScore = new HashMap<>();
                        // Matching is by substring, so a yi or ji item that contains the event
                        // name counts.
                        List<String> yiItems = lunar.getDayYi();
                        List<String> jiItems = lunar.getDayJi();
                        String evenType = activity.eventType;
                        int yiScore;
                        String yiJiDesc;
                        if (evenType != null && !evenType.trim().isEmpty()) {
                            boolean hasYi = false;
                            boolean hasJi = false;
                            if (yiItems != null && !yiItems.isEmpty()) {
                                for (String item : yiItems) {
                                    if (item.contains(evenType)) {
                                        hasYi = true;
                                        break;
                                    }
                                }
                            }

                            if (jiItems != null && !jiItems.isEmpty()) {
                                for (String item : jiItems) {
                                    if (item.contains(evenType)) {
                                        hasJi = true;
                                        break;
                                    }
                                }
                            }

                            // Four cases: yi only gives 15, both gives 8, neither gives 10, and ji
                            // only gives 3.
                            if (hasYi && !hasJi) {
                                yiScore = 15;
                                yiJiDesc = "此日宜" + evenType + "且无忌，非常适合选择。当日宜事项：" + DayRules.join(yiItems, ", ");
                            } else if (hasYi && hasJi) {
                                yiScore = 8;
                                yiJiDesc = "此日既宜又忌" + evenType + "，需权衡选择。当日宜事项：" + DayRules.join(yiItems, ", ") + "；忌事项：" + DayRules.join(jiItems, ", ");
                            } else if (!hasYi && !hasJi) {
                                yiScore = 10;
                                yiJiDesc = "此日无特别宜忌" + evenType + "，可以选择。当日宜事项：" + (yiItems == null || yiItems.isEmpty() ? "无" : DayRules.join(yiItems, ", "));
                            } else {
                                yiScore = 3;
                                yiJiDesc = "此日忌" + evenType + "，需谨慎选择。当日忌事项：" + DayRules.join(jiItems, ", ");
                            }
                        } else {
                            // Reached only when the event is whitespace, because empty text
                            // already stopped submit earlier.
                            int defaultScore = 10;
                            StringBuilder defaultDesc = new StringBuilder("未指定查询内容，给予较高默认分数。当日宜事项：");
                            String yiText;
                            if (yiItems == null) {
                                yiText = "无";
                            } else {
                                yiText = DayRules.join(yiItems, ", ");
                            }

                            yiJiDesc = defaultDesc.append(yiText).toString();
                            yiScore = defaultScore;
                        }

                        // The item lists stored here are not read back; only score and desc go
                        // onto the day.
                        yijiScore.put("score", yiScore);
                        yijiScore.put("desc", yiJiDesc);
                        yijiScore.put("yiItems", yiItems);
                        yijiScore.put("jiItems", jiItems);
                        DayFortune.yiJiScore = (Integer)yijiScore.get("score");
                        DayFortune.yiJiDesc = (String)yijiScore.get("desc");

                        // 因素5：每日值天神
                        Map<String, Object> tianShenScore = new HashMap<>();
                        // The day's duty god decides the score: a yellow-path god gives 15, a
                        // black-path god gives 6, and any other gives 8.
                        String tianShen = lunar.getDayTianShen();
                        String desc = null;
                        int score = 8;
                        if (DayRules.HUANGDAO_TIANSHEN.contains(tianShen)) {
                            desc = com.tencent.mm.opensdk.modelbiz.AppUtils.concat3("此日值", tianShen, "，属于大黄道吉日，所值之日宜兴众务，不避太岁、将军、月刑，一切凶恶自然避之。");
                            score = 15;
                        } else if (DayRules.HEIDAO_TIANSHEN.contains(tianShen)) {
                            desc = com.tencent.mm.opensdk.modelbiz.AppUtils.concat3("此日值", tianShen, "，属于黑道日，所值之日不宜兴土功、营屋舍、远行、嫁娶等重要活动。");
                            score = 6;
                        } else {
                            desc = com.tencent.mm.opensdk.modelbiz.AppUtils.concat3("此日值", tianShen, "，神煞属性不明确，需结合其他因素综合判断。");
                            score = 8;
                        }

                        tianShenScore.put("score", score);
                        tianShenScore.put("desc", desc);
                        tianShenScore.put("tianShen", tianShen);
                        DayFortune.tianShenScore = (Integer)tianShenScore.get("score");
                        DayFortune.tianShenDesc = (String)tianShenScore.get("desc");

                    // 因素6：十二建星，及日支与月支、年支的冲害
                    Map<String, Object> zhiXingScore = new HashMap<>();
                    // Building star: the six good stars give 15, the four neutral ones give 7, and
                    // any other gives 0. In every case the text comes from
                    // DayRules.describeZhiXing.
                    String zhiXing2 = lunar.getZhiXing();
                    score = 0;
                    Set<String> goodJianXing = new HashSet<>(Arrays.asList("开", "除", "定", "执", "危", "成"));
                    Set<String> neutralJianXing = new HashSet<>(Arrays.asList("建", "满", "平", "收"));
                    if (goodJianXing.contains(zhiXing2)) {
                        score = 15;
                        desc = DayRules.describeZhiXing(zhiXing2);
                    } else if (neutralJianXing.contains(zhiXing2)) {
                        score = 7;
                        desc = DayRules.describeZhiXing(zhiXing2);
                    } else {
                        score = 0;
                        desc = DayRules.describeZhiXing(zhiXing2);
                    }


                    StringBuilder xingShaDesc = new StringBuilder();
                    // The day branch's first char is looked up in the clash map and then the harm
                    // map, and the result is compared with the month branch, then with the year
                    // branch. Clash is tested before harm, and month and year are tested on their
                    // own, so up to two notes can be added.
                    String dayZhi = lunar.getDayZhi();
                    String monthZhi = lunar.getMonthZhi();
                    String yearZhi = lunar.getYearZhi();
                    // liuHe3 holds ZHI_HAI, the harm table, despite its name.
                    Map<Character, ?> liuHe3 = DayRules.ZHI_HAI;
                    Map<Character, ?> CHONG4 = DayRules.ZHI_CHONG;
                    if (dayZhi != null && monthZhi != null && CHONG4.containsKey(dayZhi.charAt(0)) && String.valueOf(CHONG4.get(dayZhi.charAt(0))).equals(monthZhi)) {
                        xingShaDesc.append("日支与月支相冲，需谨慎。");
                    } else if (dayZhi != null && monthZhi != null && liuHe3.containsKey(dayZhi.charAt(0)) && String.valueOf(liuHe3.get(dayZhi.charAt(0))).equals(monthZhi)) {
                        xingShaDesc.append("日支与月支相害，需注意。");
                    }

                    if (dayZhi != null && yearZhi != null && CHONG4.containsKey(dayZhi.charAt(0)) && String.valueOf(CHONG4.get(dayZhi.charAt(0))).equals(yearZhi)) {
                        xingShaDesc.append("日支与年支相冲，需特别谨慎。");
                    } else if (dayZhi != null && yearZhi != null && liuHe3.containsKey(dayZhi.charAt(0)) && String.valueOf(liuHe3.get(dayZhi.charAt(0))).equals(yearZhi)) {
                        xingShaDesc.append("日支与年支相害，宜避开。");
                    }

                    String xingShaDesc_ = xingShaDesc.toString();
                    int adjustedScore = score;
                    // Every note contains 相冲 or 相害, so any note lowers the star score by 2 with a
                    // floor of 3: 15→13, 7→5, and 0 is raised to 3.
                    if (!xingShaDesc_.isEmpty()) {
                        desc = desc + " " + xingShaDesc_;
                        if (xingShaDesc_.contains("相冲") || xingShaDesc_.contains("相害")) {
                            adjustedScore = Math.max(3, score - 2);
                        }
                    }
                    zhiXingScore.put("score", adjustedScore);
                    zhiXingScore.put("desc", desc);
                    zhiXingScore.put("zhiXing", zhiXing2);
                    DayFortune.zhiXingScore = (Integer)zhiXingScore.get("score");
                    DayFortune.zhiXingDesc = (String)zhiXingScore.get("desc");

                        // 六项得分之和为总分
                        int baseScore = DayFortune.zodiacScore + DayFortune.dayGanScore + DayFortune.elementScore
                                + DayFortune.yiJiScore + DayFortune.tianShenScore + DayFortune.zhiXingScore;
                        // A rejected day scores 0 with the note to give it up; otherwise this sum is
                        // used. With the element score at 20, the maximum is 35+10+20+15+15+15 = 110. The bands below
                        // test from the highest threshold down, so the first match wins.
                        boolean abandonDay = (Boolean) zodiacScore.get("abandon") || dayGanScoreAbandon;
                        // Abandon comes from factor 1 (a clash with the day-branch zodiac) or from
                        // factor 2 (the day stem is restrained and the person is not strong).
                        DayFortune.totalScore = abandonDay ? 0 : baseScore;
                        if (abandonDay) {
                            DayFortune.totalDesc = "因生肖相冲或日主被克且身弱，建议放弃此日。";
                        } else if (DayFortune.totalScore >= 95) {
                            DayFortune.totalDesc = "极佳选择，各项条件均非常有利！";
                        } else if (DayFortune.totalScore >= 85) {
                            DayFortune.totalDesc = "优秀选择，大部分条件有利。";
                        } else if (DayFortune.totalScore >= 75) {
                            DayFortune.totalDesc = "良好选择，条件较为有利。";
                        } else if (DayFortune.totalScore >= 65) {
                            DayFortune.totalDesc = "合格选择，基本条件满足。";
                        } else if (DayFortune.totalScore >= 55) {
                            DayFortune.totalDesc = "谨慎选择，部分条件不利。";
                        } else {
                            DayFortune.totalDesc = "不推荐选择，多项条件不利。";
                        }

                        currentScheduleArrayList.add(DayFortune);
                        // Moves the cursor one solar day ahead, so month and year ends are handled
                        // by Solar.
                        today = today.next(1);

                    }
                    // The list is swapped only after the whole range is scored; updateResults then
                    // applies the display filters.
                    activity.results.clear();
                    activity.results.addAll(currentScheduleArrayList);

                    activity.updateResults();
                    break;
            default:
                break;
                }

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle("结合生辰专业择日");
        TintLinearLayout toolbar = findViewById(R.id.ll_toolbar);



        eventText = findViewById(R.id.tvEvent);
        startTimeLayout = findViewById(R.id.starttimell);
        startTimeText = findViewById(R.id.tv_startTime);
        endTimeLayout = findViewById(R.id.endtimell);
        endTimeText = findViewById(R.id.tv_endTime);
        switchButton = findViewById(R.id.btn_switch);
        birthDayText = findViewById(R.id.tvBirthDay);
        resultList = findViewById(R.id.rcv_view);
        submitButton = findViewById(R.id.btnSubmit);
        minScoreEdit = findViewById(R.id.et_min_score);
        scoreHintText = findViewById(R.id.tv_score_hint);

        // All five clickable views get a SwitchClickListener built with the same arguments.
        eventText.setOnClickListener(new SwitchClickListener(8, this));
        startTimeLayout.setOnClickListener(new SwitchClickListener(8, this));
        endTimeLayout.setOnClickListener(new SwitchClickListener(8, this));
        birthDayText.setOnClickListener(new SwitchClickListener(8, this));
        submitButton.setOnClickListener(new SwitchClickListener(8, this));
        adapter = new MultiTypeAdapter(this, this, 9);
        // Two columns; the header view is added to the same list below.
        resultList.setLayoutManager(new GridLayoutManager(this, 2));
        resultList.setAdapter(adapter);
        // Inflated against the list for layout params but not attached (false); it stays hidden
        // until updateResults first shows it.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_yijidetail, resultList, false);
        headerNameText = headerView.findViewById(R.id.tv_name);
        alertText = headerView.findViewById(R.id.tv_alert);
        headerView.setVisibility(View.GONE);
        resultList.addHeaderView(headerView);

        // Starts unchecked, matching weekendOnly's default of false.
        switchButton.setChecked(false);
        switchButton.setShadowEffect(true);
        switchButton.setEnabled(true);
        switchButton.setEnableEffect(true);
        switchButton.setOnCheckedChangeListener(new HostListener(10,this));
        // The min-score field's editor action goes to SearchActionListener.
        minScoreEdit.setOnEditorActionListener(new SearchActionListener(this));

        // 初始化默认时间：今天至60天后
        startDate = AppUtils.addDays(0, AppUtils.today());
        endDate = AppUtils.addDays(60, AppUtils.today());

        startTimeText.setText(AppUtils.formatDisplayDate(0, AppUtils.today()));
        endTimeText.setText(AppUtils.formatDisplayDate(60, AppUtils.today()));
        scoreHintText.setText("最低分数筛选：");

        // 获取当前日期
        Calendar currentDate = calendar;
        // The start fields come from the current time with a 1-based month; the end hour copies
        // the current hour as well.
        currentDate.clear();
        currentDate.setTimeInMillis(System.currentTimeMillis());
        startYear = currentDate.get(Calendar.YEAR);
        startMonth = currentDate.get(Calendar.MONTH) + 1;
        startDay = currentDate.get(Calendar.DAY_OF_MONTH);
        startHour = currentDate.get(Calendar.HOUR_OF_DAY);
        
        // 把结束日期字符串拆成年、月、日
        String tempEndDate = AppUtils.addDays(60, AppUtils.today());
        if (!TextUtils.isEmpty(tempEndDate)) {
            // The end string is split on "-" as year, month and day. Each part that is not numeric
            // falls back to the matching start value, and fewer than three parts makes the end
            // equal the start.
            String[] dateParts = tempEndDate.split("-");
            if (dateParts != null && dateParts.length > 2) {
                endYear = parseIntOr(startYear, dateParts[0]);
                endMonth = parseIntOr(startMonth, dateParts[1]);
                endDay = parseIntOr(startDay, dateParts[2]);
            } else {
                // 如果解析失败，使用默认值
                endYear = startYear;
                endMonth = startMonth;
                endDay = startDay;
            }
        } else {
            // 如果endDate为空，使用默认值
        endYear = startYear;
        endMonth = startMonth;
        endDay = startDay;
        }
        endHour = currentDate.get(Calendar.HOUR_OF_DAY);

        // Created last; submit and updateResults both use this list without a null check on
        // submit.
        this.results = new ArrayList<>();


      }

    /**
     * Returns the default for null, empty or non-numeric text: parseIntOr(30, "") gives 30,
     * parseIntOr(0, "12") gives 12, and parseIntOr(0, " 5") gives 0 because surrounding spaces
     * make parseInt throw.
     */
    public static int parseIntOr(int defaultValue, String str) {
        try {
            return !TextUtils.isEmpty(str) ? Integer.parseInt(str) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static String formatDate(int year, int month, int day) {
        // Pads month and day to two digits, for example (7, 3, 5) gives "7-03-05"; the year is not
        // padded.
        return String.format("%d-%02d-%02d", year, month, day);
    }

    /**
     * 按周末和最低分数筛选后更新结果列表
     */

    public final void updateResults() {
        // With nothing scored, the grid is cleared and the header is left as it was.
        if (results == null || results.isEmpty()) {
            adapter.setItems(new ArrayList());
            return;
        }


        

        String minScoreEditString = com.tencent.mm.opensdk.modelbiz.AppUtils.getTrimmedText(minScoreEdit);
        // Non-numeric text also gives -1, which means no score filter.
        minScore = TextUtils.isEmpty(minScoreEditString) ? -1 : parseIntOr(-1, minScoreEditString);
        // 只显示评分大于（或等于）输入分数的结果
        ArrayList<DayFortune> results1 = new ArrayList<>();
        for (DayFortune result : results) {
            // 周末筛选
            boolean inWeekend = true;
            if (weekendOnly) {
                try {
                    Solar solar = result.solar;
                    // Saturday is 6 and Sunday is 0 here. If reading the week throws, the day is
                    // left out.
                    inWeekend = solar.getWeek() == 6 || solar.getWeek() == 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    inWeekend = false;
                }
            }
            // 最低分数筛选，minScore为-1表示不筛选
            boolean matchScore = minScore == -1 || result.totalScore >= minScore;
            if (inWeekend && matchScore) {
                results1.add(result);
            }
        }
        // The count uses the event label, so a "搬家" search shows that name even though it was
        // scored as "移徙".
        alertText.setText(AppUtils.fromHtml("查询到" + eventText.getText().toString() + "的日子共有<font color='#d04040'>" + results1.size() + "</font>天"));
        headerView.setVisibility(View.VISIBLE);
        // The adapter gets a new filtered list, and results stays unchanged, so the filters can be
        // applied again later.
        adapter.setItems(results1);
    }

}
