/*
 * Shows a lunar year's month list and a panel of yearly almanac values, rebuilding both for one
 * year at a time through loadYear. The year comes from the fragment arguments and is first loaded
 * when the fragment becomes visible for the first time. Later changes arrive through
 * StepClickListener instances on the two arrows and the current-year label. loadYear fills the
 * adapter with one LunarMonthDTO per lunar month, each carrying the solar terms inside its solar
 * date range. It then derives stem, zodiac and direction values from lookup tables and writes them
 * into the TextViews.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.adapter.MultiTypeAdapter;
import app.base.LazyLoadFragment;
import app.bazi2.GeneralTable;
import app.bazi2.HeavenlyStemTable;
import app.bazi2.LocalTimeCorrector;
import app.bazi2.LunarMonthDTO;
import app.bazi2.SolarTerm;
import app.bazi2.TaiSuiTable;
import app.bazi2.ZodiacBuddha;
import app.bazi2.ZodiacDirections;
import app.calc.ZodiacUtils;
import common.SortComparator;
import decoration.GridSpacingDecoration;

public class TaiSuiFragment extends LazyLoadFragment {
    /**
     * Year to display; read from the arguments in initView and passed to loadYear on first
     * visibility.
     */
    public int year;
    public WrapRecyclerView recyclerView;
    public ImageView leftArrow;
    public ImageView rightArrow;
    public MultiTypeAdapter jieRiAdapter;
    public TextView zhiView;
    public TextView chongView;
    public TextView haiView;
    public TextView poView;
    public TextView xingView;
    public TextView taoHuaView;
    public TextView sanHeView;
    public TextView liuHeView;
    public TextView wenChangView;
    public TextView positionTaiSuiView;
    public TextView taiSuiShengView;
    public TextView shouHuShengView;
    public TextView xiView;
    public TextView fuView;
    public TextView caiView;
    public TextView yangGuiView;
    public TextView yinGuiView;
    public TextView yearInfoView;
    public TintTextView currentYearText;
    public Lunar lunarDate;
    public LunarYear lunarYear;
    public LinearLayout topLayout;
    /**
     * Today's lunar year, refreshed on each loadYear and compared with the shown year to decide
     * whether the current-year label appears.
     */
    public int currentYear;
    public String currentMonthInChinese;
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_guli;
    }

    @Override
    public final void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // year is assigned only when arguments exist; without them it stays 0, which loadYear
            // rejects by throwing. A bundle lacking the key defaults to today's lunar year.
            year = bundle.getInt("year", new Lunar().getYear());
        }
        recyclerView = getViewById(R.id.rcv_jieri);
        zhiView = getViewById(R.id.tvZhi);


        chongView = getViewById(R.id.tvChong);
        haiView = getViewById(R.id.tvHai);
        poView = getViewById(R.id.tvPo);
        xingView = getViewById(R.id.tvXing);
        taoHuaView = getViewById(R.id.tvTaohua);
        sanHeView = getViewById(R.id.tvSanhe);
        liuHeView = getViewById(R.id.tvLiuhe);
        wenChangView = getViewById(R.id.tvWencang);
        positionTaiSuiView = getViewById(R.id.tvTaisui);
        taiSuiShengView = getViewById(R.id.tvTaisuisheng);
        shouHuShengView = getViewById(R.id.tvShouhusheng);
        xiView = getViewById(R.id.tvXi);
        fuView = getViewById(R.id.tvFu);
        caiView = getViewById(R.id.tvCai);
        yangGuiView = getViewById(R.id.tvYang);
        yinGuiView = getViewById(R.id.tvYing);

        yearInfoView = getViewById(R.id.tvYear);

        leftArrow = getViewById(R.id.imgLeft);
        rightArrow = getViewById(R.id.imgRight);
        topLayout = getViewById(R.id.llTop);

        currentYearText = getViewById(R.id.tvCurrentYear);

        // Single-column vertical grid; spanCount also serves as the dp amount converted for the
        // spacing decoration.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        int spanCount = 1;
        int spacing = AppUtils.dpToPx(getContext(), spanCount);
        GridSpacingDecoration itemDividerDecoration = new GridSpacingDecoration(spacing, 0);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDividerDecoration);

        // The adapter is created with type code 3 and later receives the month list built in
        // loadYear.
        jieRiAdapter = new MultiTypeAdapter(this, getActivity(), 3);
        recyclerView.setAdapter(jieRiAdapter);
        // The arrows get codes 0 and 1, and the current-year label gets code 2 inside loadYear.
        leftArrow.setOnClickListener(new StepClickListener(this, 0));
        rightArrow.setOnClickListener(new StepClickListener(this, 1));
    }

    @Override
    public final void onLazyVisible(boolean isFirst) {
        // Only the first visible pass loads data and checks the membership gate for the top panel;
        // later visibility changes leave the shown year as it is.
        if (isFirst) {
            loadYear(year);
            if (MemberUtils.canAccessZysm()) {
                topLayout.setVisibility(View.VISIBLE);
            } else {
                topLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Throws IllegalArgumentException for years outside 1900 to 2100, and also when a lookup table
     * lacks the derived stem or zodiac key, so callers stepping through years must stay in range.
     */
    public final void loadYear(int year) {
        // 算法框架支持1900-2100年，这里限制范围（避免超出框架能力）
        if (year < 1900 || year > 2100) {
            throw new IllegalArgumentException("年份支持范围：1900-2100年（框架限制）");
        }

        // 生成全年的月份信息（处理闰月，最多13个月）
        ArrayList<LunarMonthDTO> monthDTOS = new ArrayList<>(13);
        LunarYear yearInfo = new LunarYear(year);
        // Months come from the lunar library in year order, including any leap month, which is why
        // the list is sized for 13.
        List<LunarMonth> months = yearInfo.getMonthsInYear();

        // 缓存全年节气信息
        LinkedHashMap<String, SolarTerm> solarTermMap = new LinkedHashMap<>();
        // Solar terms come from the table of the lunar year's first day; a term that falls outside
        // every month range below is attached to no month.
        Lunar newYearDay = new Lunar(year, 1, 1); // 取春节（正月初一）的年信息
        Map<String, Solar> termsMap = newYearDay.getJieQiTable();
        if (termsMap != null && !termsMap.isEmpty()) {
            for (Map.Entry<String, Solar> entry : termsMap.entrySet()) {
                String solarDateStr = entry.getKey();
                Solar termCalendar = entry.getValue();

                // 格式化节气时间（yyyy-MM-dd HH:mm）
                String termTime = String.format("%d-%02d-%02d %02d:%02d",
                        termCalendar.getYear(),
                        termCalendar.getMonth(),
                        termCalendar.getDay(),
                        termCalendar.getHour(),
                        termCalendar.getMinute()
                );

                // 获取农历信息（处理负数月份为闰月）
                Lunar solarTermLunar = termCalendar.getLunar();
                // A negative lunar month marks a leap month, so the sign is dropped for the month
                // name and a leap prefix is added.
                String termLunarMonth = solarTermLunar.getMonth() < 0 ?
                        "闰" + LocalTimeCorrector.monthToChinese(Math.abs(solarTermLunar.getMonth())) :
                        LocalTimeCorrector.monthToChinese(Math.abs(solarTermLunar.getMonth()));
                String lunarDesc = termLunarMonth + "月" + solarTermLunar.getDayInChinese();

                // 存储节气对象
                SolarTerm term = new SolarTerm();
                // The map key is kept as termCode; as a LinkedHashMap the map keeps the library's
                // table order, and the sort below decides the final order within each month.
                term.termCode = solarDateStr;
                term.solarDate = termTime;     // 具体时间
                term.lunarDate = lunarDesc;    // 农历描述
                solarTermMap.put(solarDateStr, term);
            }
        }

        // 处理每个月份，关联节气
        for (int i = 0; i < months.size(); i++) {
            LunarMonth month = months.get(i);
            LunarMonthDTO monthDTO = new LunarMonthDTO();

            // 填充月份基本信息
            monthDTO.dayCount = month.getDayCount();
            // month.getMonth() is passed unchanged, so a leap month is converted using whatever
            // month value the library reports for it.
            Lunar monthLunarStart = new Lunar(month.getYear(), month.getMonth(), 1);
            Solar monthStartSolar = monthLunarStart.getSolar();
            String solarStr = String.format("%d-%02d-%02d",
                    monthStartSolar.getYear(),
                    monthStartSolar.getMonth(),
                    monthStartSolar.getDay()
            );

            monthDTO.lunarDate = solarStr; // 阳历开始日期
            StringBuilder sb = new StringBuilder();
            if (month.isLeap()) {
                sb.append("闰");
            }

            sb.append(LocalTimeCorrector.monthToChinese(Math.abs(month.getMonth())));
            sb.append("月");
            // A 30-day month is labelled big, any other length small.
            sb.append(month.getDayCount() == 30 ? "大" : "小");
            monthDTO.monthDescription = sb.toString();

            // 计算当前月的阳历日期范围（开始日期-结束日期）
            Lunar lunarStart = new Lunar(month.getYear(), month.getMonth(), 1);
            Solar solarStart = lunarStart.getSolar(); // 月开始的阳历日期

            // 结束日期：取下个月的开始日期（若为最后一个月，取次年正月初一）
            Solar solarEnd;
            // Month i spans from its first day to the first day of month i+1, and the last month
            // ends at the first day of the next lunar year's first month, so consecutive ranges
            // meet without gaps.
            if (i < months.size() - 1) {
                // 非最后一个月：下个月的开始日期
                LunarMonth nextMonth = months.get(i + 1);
                Lunar nextLunarStart = new Lunar(
                        nextMonth.getYear(),
                        nextMonth.getMonth(),
                        1
                );
                solarEnd = nextLunarStart.getSolar();
            } else {
                // 最后一个月：次年1月的开始日期
                LunarYear nextYear = new LunarYear(month.getYear() + 1);
                LunarMonth firstMonthNextYear = nextYear.getMonthsInYear().get(0);
                Lunar nextYearLunarStart = new Lunar(
                        firstMonthNextYear.getYear(),
                        firstMonthNextYear.getMonth(),
                        1
                );
                solarEnd = nextYearLunarStart.getSolar();
            }

            // 筛选当前月内的节气（使用SolarTerm的日期判断）
            ArrayList<SolarTerm> monthTerms = new ArrayList<>();
            for (SolarTerm term : solarTermMap.values()) {
                // 从节气的日期(yyyy-MM-dd)生成Solar对象进行比较
                try {
                    // Only the date part is compared, so a term's hour and minute never move it to
                    // another month; a string that fails to parse skips that term instead of
                    // aborting the year.
                    String dateStr = term.solarDate.split(" ")[0]; // 从"yyyy-MM-dd HH:mm"中提取日期部分
                    String[] dateParts = dateStr.split("-");
                    int termYear = Integer.parseInt(dateParts[0]);
                    int termMonth = Integer.parseInt(dateParts[1]);
                    int termDay = Integer.parseInt(dateParts[2]);

                    // Each range end equals the next month's start, so how isBetween treats its
                    // bounds decides which month gets a term that falls on a first day.
                    Solar termCalendar = new Solar(termYear, termMonth, termDay);

                    // 判断节气是否在当前月内
                    if (LocalTimeCorrector.isBetween(termCalendar, solarStart, solarEnd)) {
                        monthTerms.add(term);
                    }
                } catch (Exception e) {
                    // 日期解析异常，跳过该节气
                    continue;
                }
            }

            // 节气排序
            Collections.sort(monthTerms, new SortComparator(14));

            monthDTO.solarTerms = monthTerms;
            monthDTOS.add(monthDTO);
        }

        // The month list is pushed before the panel values are computed, so a later exception in
        // this method still leaves the list updated.
        jieRiAdapter.setItems(monthDTOS);


        Lunar today = new Lunar();
        currentYear = today.getYear();
        currentMonthInChinese = today.getMonthInChinese();

        // A sixth-month date is used so the year pillar and zodiac are read from a day well inside
        // the requested lunar year.
        lunarDate = new Lunar(year, 6, 1);
        lunarYear = LunarYear.fromYear(year);

        // The label appears only when another year is shown, and it gets a fresh code 2 listener
        // on each load.
        if (currentYear != year) {
            currentYearText.setVisibility(View.VISIBLE);
            currentYearText.setOnClickListener(new StepClickListener(this, 2));
        } else {
            currentYearText.setVisibility(View.GONE);
        }
        int leapMonth = lunarYear.getLeapMonth();
        String leapMonthStr = "";
        if (leapMonth > 0) {
            String[] chineseNumbers = {"", "正", "二", "三", "四", "五", "六", "七", "八", "九",
                    "十", "十一", "十二"};
            // A leap month from 1 to 12 indexes the numeral array directly, e.g. 4 picks the fifth
            // entry since index 0 is empty; any other positive value falls back to its digits.
            leapMonthStr = "闰" + (leapMonth >= 1 && leapMonth <= 12 ? chineseNumbers[leapMonth] : String.valueOf(leapMonth)) + "月";
        }
        String shengXiao = lunarDate.getYearShengXiaoByLiChun(); // 本年的属相
        String liuHe = ZodiacUtils.getLiuHe(shengXiao).replace("为六合", "、"); // 六合
        String sanHe = ZodiacUtils.getSanHe(shengXiao).replace("为三合", ""); // 三合

        // 按年份推算天干，再查文昌
        int yearOffset = year - 1984;
        // Stem index counts from 1984 modulo 10 with negatives wrapped: 2025 gives offset 41 and
        // index 1, while 1983 gives -1, wrapped to 9.
        int stemIndex = yearOffset % 10;
        if (stemIndex < 0) {
            stemIndex += 10;
            stemIndex %= 10;
        }
        String yearStem = HeavenlyStemTable.stems[stemIndex];
        if (!HeavenlyStemTable.wenChangBranch.containsKey(yearStem)) {
            throw new IllegalArgumentException("无效的天干: " + yearStem
                    + "，必须是甲、乙、丙、丁、戊、己、庚、辛、壬、癸之一");
        }
        String wenChangKey = HeavenlyStemTable.wenChangBranch.get(yearStem);
        String wenChang = HeavenlyStemTable.wenChangDesc.get(wenChangKey);

        String yearInGanZhi = lunarDate.getYearInGanZhi();
        // The year-general lookup runs only for a two-character pillar; otherwise the value stays
        // null.
        String taiSuishen = yearInGanZhi != null && yearInGanZhi.length() == 2
                ? (String) GeneralTable.generalByPillar.get(yearInGanZhi) : null;

        // Same 1984 base, modulo 12: 2025 gives 41 % 12 = 5, and 1983 gives -1, wrapped to 11.
        int zodiacIndex = yearOffset % 12;
        if (zodiacIndex < 0) {
            zodiacIndex = (zodiacIndex + 12) % 12;
        }
        String zodiac = ZodiacBuddha.zodiacAnimals[zodiacIndex];
        if (!ZodiacBuddha.zodiacBuddhas.containsKey(zodiac)) {
            throw new IllegalArgumentException("无效的生肖: " + zodiac);
        }
        String shouHuShen = (String) ZodiacBuddha.zodiacBuddhas.get(zodiac);
        String xiFang = lunarYear.getPositionXiDesc();
        String fuFang = lunarYear.getPositionFuDesc();
        String caiFang = lunarYear.getPositionCaiDesc();
        String yangFang = lunarYear.getPositionYangGuiDesc();
        String yinFang = lunarYear.getPositionYinGuiDesc();

        // 九年一轮
        int starOffset = (year - 2025) % 9;
        // Nine-year cycle anchored at 2025: 2024 gives -1, wrapped to 8, so fu reads
        // DIRECTIONS[(8+8)%9], index 7, and cai reads index 6.
        if (starOffset < 0) {
            starOffset += 9;
            starOffset %= 9;
        }
        String fu = ZodiacDirections.DIRECTIONS[(8 + starOffset) % 9];
        String cai = ZodiacDirections.DIRECTIONS[(7 + starOffset) % 9];
        // The peach-blossom direction is keyed by the LiChun-based zodiac from lunarDate, not by
        // the table-derived zodiac above.
        if (!ZodiacDirections.animalSides.containsKey(shengXiao)) {
            throw new IllegalArgumentException("无效的生肖: ".concat(shengXiao));
        }
        String tao = (String) ZodiacDirections.animalSides.get(shengXiao);

        yearInfoView.setText("岁次" + year + lunarDate.getYearInGanZhi() + shengXiao + "年，共" + lunarYear.getDayCount() + "天 " + leapMonthStr);

        // Based on 1900 modulo 12: 2025 gives 125 % 12 = 5, matching the 1984-based zodiac index
        // because the two bases differ by 84, a multiple of 12.
        int branchOffset = (year - 1900) % 12;
        int branchIndex = branchOffset < 0 ? branchOffset + 12 : branchOffset;
        String zhiTaiSui = TaiSuiTable.zodiacs[branchIndex];
        // The five relations are gathered under their labels and read back by the same labels for
        // the five TextViews.
        HashMap<String, String> taiSuiMap = new HashMap<>(5);
        taiSuiMap.put("值太岁", zhiTaiSui);
        taiSuiMap.put("冲太岁", (String) TaiSuiTable.chongMap.get(zhiTaiSui));
        taiSuiMap.put("刑太岁", TaiSuiTable.xingMap.get(zhiTaiSui));
        taiSuiMap.put("害太岁", TaiSuiTable.haiMap.get(zhiTaiSui));
        taiSuiMap.put("破太岁", TaiSuiTable.poMap.get(zhiTaiSui));
        haiView.setText("害太岁\n" + taiSuiMap.get("害太岁"));
        zhiView.setText("值太岁\n" + taiSuiMap.get("值太岁"));
        xingView.setText("刑太岁\n" + taiSuiMap.get("刑太岁"));
        chongView.setText("冲太岁\n" + taiSuiMap.get("冲太岁"));
        poView.setText("破太岁\n" + taiSuiMap.get("破太岁"));
        // Each title is rendered as orange HTML through AppUtils.fromHtml, with the value on the
        // next line.
        sanHeView.setText(AppUtils.fromHtml("<font color=\"#FE9727\">三合贵人</font><br>" + sanHe));
        liuHeView.setText(AppUtils.fromHtml("<font color=\"#FE9727\">六合贵人</font><br>" + liuHe));
        wenChangView.setText(AppUtils.fromHtml("<font color=\"#FE9727\">文昌贵人</font><br>" + wenChang));
        taiSuiShengView.setText(AppUtils.fromHtml("<font color=\"#FE9727\">岁神</font><br>" + taiSuishen));
        shouHuShengView.setText(AppUtils.fromHtml("<font color=\"#FE9727\">守护神</font><br>" + shouHuShen));
        xiView.setText(AppUtils.fromHtml("<font color=\"#FE9727\">喜神</font><br>" + xiFang));
        fuView.setText(AppUtils.fromHtml("<font color=\"#FE9727\">福神</font><br>" + fuFang));
        caiView.setText(AppUtils.fromHtml("<font color=\"#FE9727\">财神</font><br>" + caiFang));
        yangGuiView.setText(AppUtils.fromHtml("<font color=\"#FE9727\">阳贵</font><br>" + yangFang));
        yinGuiView.setText(AppUtils.fromHtml("<font color=\"#FE9727\">阴贵</font><br>" + yinFang));
        taoHuaView.setText(AppUtils.fromHtml("<font color=\"#FE9727\">桃花位</font><br>" + tao));

        // A second LunarYear for the same year supplies the tai sui direction and its description.
        LunarYear taiSuiYear = LunarYear.fromYear(year);
        positionTaiSuiView.setText("太岁方位\n" + taiSuiYear.getPositionTaiSui() + taiSuiYear.getPositionTaiSuiDesc());
    }
}
