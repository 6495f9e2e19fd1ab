/*
 * Computes a chart from a birth date, time and gender, filling the public fields in place and
 * overwriting them on each calculate call. The pillar string from FortuneCalculator.pillars is
 * split into year, month, day and hour pillars: the first character of each is its stem and the
 * second its branch. A run of pillars is taken after or before the month pillar, and each gets a
 * start year from a LocalTimeCorrector offset. Ten-god labels come from the String[][] grids in
 * table, indexed by the day stem, and the hidden-stem lines are also written into summary.
 */
package app.bazi2;

import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.dispatch.ActionDispatcher;
import app.base2.TextFormatter;
import app.ui2.CallbackHandler;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 排盘核心计算器。
 *
 * 调用 {@link #calculate(int, int, int, int, int, Gender)} 后，各字段将被填充：
 * <ul>
 *   <li>年、月、日、时四柱天干十神</li>
 *   <li>地支藏干与对应十神</li>
 *   <li>大运（起运年份、起运岁数）</li>
 * </ul>
 */
public final class BaziChart {

    /** 四柱天干十神 */
    public String yearStem;
    public String monthStem;
    public String dayStem;
    public String hourStem;

    /** 由月柱按年干阴阳与性别顺推或逆推得到的干支 */
    public String[] hiddenStems;
    /**
     * Entry i is read from table.target row 0, at the column where the i-th derived pillar's
     * second character sits in the day stem's row.
     */
    public String[] hiddenStemGods;
    /**
     * Entry i is the ten-god label of the i-th derived pillar's first character, looked up like
     * the four pillar stems.
     */
    public String[] hiddenStemStars;

    /** 藏干 */
    public String[] yearHidden;
    public String[] monthHidden;
    public String[] dayHidden;
    public String[] hourHidden;

    //藏干对应的十神
    public final String[] yearHiddenGods;
    public final String[] monthHiddenGods;
    public final String[] dayHiddenGods;
    public final String[] hourHiddenGods;

    public Gender gender;
    /** 摘要信息 */
    public final StringBuffer summary;
    public String lunarInfo;
    /** 大运 */
    public String[] fortuneYears;
    /**
     * Same length as hiddenStems. Entry i is the start value plus 10*i, so it equals
     * fortuneYears[i] minus the birth year.
     */
    public String[] fortuneMonths;

    /**
     * Supplies the derived pillar run when getFollowingItems or getPrecedingItems is called with
     * the month pillar.
     */
    public final ActionDispatcher stemLookup = new ActionDispatcher();
    /**
     * In payload, row 0 is searched for a stem and row nzhii1 gives the label. In target, row
     * ngani1 is searched and row 0 gives the result.
     */
    public final Dispatcher table = new Dispatcher(20);
    public final CallbackHandler timeAdjuster = new CallbackHandler();

    /**
     * Starts with empty strings and length-4 arrays so the fields can be read before calculate.
     * hiddenStems, the fortune arrays and gender stay null until then.
     */
    public BaziChart() {
        yearStem = "";
        monthStem = "";
        dayStem = "";
        hourStem = "";
        summary = new StringBuffer();
        lunarInfo = "";
        yearHidden = new String[4];
        monthHidden = new String[4];
        dayHidden = new String[4];
        hourHidden = new String[4];
        yearHiddenGods = new String[4];
        monthHiddenGods = new String[4];
        dayHiddenGods = new String[4];
        hourHiddenGods = new String[4];
    }

    /**
     * 根据出生时间与性别计算命盘各项数据
     */
    public void calculate(int year, int month, int day, int hour, int minute, Gender sex) {
        // Gender is stored first because the direction and offset branches below read this.gender,
        // not the parameter. Each call clears summary before appending the hidden-stem lines.
        gender = sex;
        summary.setLength(0);
        // 四柱干支计算
        new FortuneCalculator(year, month, day, hour);
        // Each of the four comma-separated parts is used as a two-character pillar: substring(0,1)
        // is the stem and substring(1,2) the branch.
        String pillarStr = FortuneCalculator.pillars(year, month, day, hour, minute);
        String[] ss = pillarStr.split(",");
        String year1 = ss[0];
        String month1 = ss[1];
        String day1 = ss[2];
        String hour1 = ss[3];

        timeAdjuster.splitParts(year, month, day, hour, minute);

        // 日干在天干序列中的位置
        String[] ngan = {
                "甲", "丙", "戊", "庚", "壬", "乙", "丁", "己", "辛", "癸"
        };

        // Position of the day stem in ngan, which lists the yang stems and then the yin ones. For
        // example, 丙 gives 1 and 乙 gives 5, and the +1 below steps past row 0 of table.target.
        String branch = day1.substring(0, 1);
        int ngani = ActionDispatcher.indexOf(branch, ngan);
        // Index of the same day-stem character in FortuneCalculator.stems. nzhii1 picks the day
        // master's row of table.payload and steps past header row 0.
        int nzhii = ActionDispatcher.indexOf(day1.substring(0, 1), FortuneCalculator.stems);
        int ngani1 = ngani + 1;
        int nzhii1 = nzhii + 1;

        // 阳年男、阴年女顺推，阴年男、阳年女逆推
        Gender sex1 = this.gender;
        // A man with a 甲/丙/戊/庚/壬 year stem, or a woman with any other year stem, gets the pillars
        // following the month pillar. The other two cases get the preceding ones.
        if (sex1 == Gender.man) {
            // A month pillar that is null or not two characters leaves hiddenStems null, and the
            // array sizing below then throws NullPointerException.
            if (month1 == null || month1.length() != 2) {
                hiddenStems = null;
            } else if (year1.startsWith("甲") || year1.startsWith("丙") || year1.startsWith("戊")
                    || year1.startsWith("庚") || year1.startsWith("庚") || year1.startsWith("壬")) {
                hiddenStems = stemLookup.getFollowingItems(month1);
            } else {
                hiddenStems = stemLookup.getPrecedingItems(month1);
            }
        } else {
            if (month1 == null || month1.length() != 2) {
                hiddenStems = null;
            } else if (year1.startsWith("甲") || year1.startsWith("丙") || year1.startsWith("戊")
                    || year1.startsWith("庚") || year1.startsWith("庚") || year1.startsWith("壬")) {
                hiddenStems = stemLookup.getPrecedingItems(month1);
            } else {
                hiddenStems = stemLookup.getFollowingItems(month1);
            }
        }
        fortuneYears = new String[hiddenStems.length];
        fortuneMonths = new String[hiddenStems.length];
        String substr = year1.substring(0, 1);
        Gender sex3 = this.gender;
        {
            // Month, day and hour are not zero-padded, but SimpleDateFormat still parses a value
            // such as 1990-3-5 7. On a parse failure the trace is printed and d stays null for the
            // correction call.
            String str = year + "-" + month + "-" + day + " " + hour;
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH");
            Date d = null;
            try {
                d = df.parse(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long offset;
            // This pairing matches the direction choice above: a yang year with a man, or a yin
            // year with a woman, takes forwardCorrection.
            if (LocalTimeCorrector.yinYang(substr).equals("阳")) {
                if (sex3 == Gender.man) {
                    offset = LocalTimeCorrector.forwardCorrection(d, year);
                } else {
                    offset = LocalTimeCorrector.backwardCorrection(d, year);
                }
            } else {
                if (sex3 == Gender.man) {
                    offset = LocalTimeCorrector.backwardCorrection(d, year);
                } else {
                    offset = LocalTimeCorrector.forwardCorrection(d, year);
                }
            }
            // Integer division truncates. An offset of 25 gives start 8, so entry 0 is the birth
            // year plus 8 with fortuneMonths[0] holding 8, and entry 1 uses 18.
            long start = offset / 3;
            for (int i = 0; i < hiddenStems.length; i++) {
                long step = i * 10;
                fortuneYears[i] = TextFormatter.appendNumber(new StringBuilder(), year + start + step, "");
                fortuneMonths[i] = TextFormatter.appendNumber(new StringBuilder(), start + step, "");
            }
        }

        // 年、月、日、时的天干十神
        // 以日主为本位
        yearStem = ((String[][]) table.payload)[nzhii1][ActionDispatcher.indexOf(year1.substring(0, 1), ((String[][]) table.payload)[0])];
        monthStem = ((String[][]) table.payload)[nzhii1][ActionDispatcher.indexOf(month1.substring(0, 1), ((String[][]) table.payload)[0])];
        dayStem = ((String[][]) table.payload)[nzhii1][ActionDispatcher.indexOf(day1.substring(0, 1), ((String[][]) table.payload)[0])];
        hourStem = ((String[][]) table.payload)[nzhii1][ActionDispatcher.indexOf(hour1.substring(0, 1), ((String[][]) table.payload)[0])];

        // 年、月、日、时的藏干十神
        summary.append("年藏干：");
        // Hidden stems come from the pillar's branch character, and null entries are skipped. Each
        // stem and its label are followed by two spaces, a newline separates pillars, and there is
        // none after the hour line.
        yearHidden = LocalTimeCorrector.hiddenStemsOf(year1.substring(1, 2));
        for (int i = 0; i < yearHidden.length; i++) {
            if (yearHidden[i] != null) {
                summary.append(yearHidden[i]);
                yearHiddenGods[i] = ((String[][]) table.payload)[nzhii1][ActionDispatcher.indexOf(yearHidden[i], ((String[][]) table.payload)[0])];
                summary.append(yearHiddenGods[i]);
                summary.append("  ");
            }
        }
        summary.append("\n");
        monthHidden = LocalTimeCorrector.hiddenStemsOf(month1.substring(1, 2));
        summary.append("月藏干：");
        for (int i = 0; i < monthHidden.length; i++) {
            if (monthHidden[i] != null) {
                summary.append(monthHidden[i]);
                monthHiddenGods[i] = ((String[][]) table.payload)[nzhii1][ActionDispatcher.indexOf(monthHidden[i], ((String[][]) table.payload)[0])];
                summary.append(monthHiddenGods[i]);
                summary.append("  ");
            }
        }
        summary.append("\n");
        summary.append("日藏干：");
        dayHidden = LocalTimeCorrector.hiddenStemsOf(day1.substring(1, 2));
        for (int i = 0; i < dayHidden.length; i++) {
            if (dayHidden[i] != null) {
                summary.append(dayHidden[i]);
                dayHiddenGods[i] = ((String[][]) table.payload)[nzhii1][ActionDispatcher.indexOf(dayHidden[i], ((String[][]) table.payload)[0])];
                summary.append(dayHiddenGods[i]);
                summary.append("  ");
            }
        }
        summary.append("\n");
        summary.append("时藏干：");
        hourHidden = LocalTimeCorrector.hiddenStemsOf(hour1.substring(1, 2));
        for (int i = 0; i < hourHidden.length; i++) {
            if (hourHidden[i] != null) {
                summary.append(hourHidden[i]);
                hourHiddenGods[i] = ((String[][]) table.payload)[nzhii1][ActionDispatcher.indexOf(hourHidden[i], ((String[][]) table.payload)[0])];
                summary.append(hourHiddenGods[i]);
                summary.append("  ");
            }
        }

        // 推得各柱的地支与天干查表结果
        hiddenStemGods = new String[hiddenStems.length];
        hiddenStemStars = new String[hiddenStems.length];
        for (int i = 0; i < hiddenStems.length; i++) {
            if (hiddenStems[i] != null) {
                hiddenStemGods[i] =
                        ((String[][]) table.target)[0][ActionDispatcher.indexOf(hiddenStems[i].substring(1, 2), ((String[][]) table.target)[ngani1])];
                hiddenStemStars[i] =
                        ((String[][]) table.payload)[nzhii1][ActionDispatcher.indexOf(hiddenStems[i].substring(0, 1), ((String[][]) table.payload)[0])];
            }
        }

        // 再次按年干阴阳与性别计算起运偏移，结果不保存
        String substr1 = year1.substring(0, 1);
        Gender sex2 = this.gender;
        DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH");
        String str1 = year + "-" + month + "-" + day + " " + hour;
        Date d1 = null;
        try {
            d1 = df1.parse(str1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (LocalTimeCorrector.yinYang(substr1).equals("阳")) {
            if (sex2 == Gender.man) {
                LocalTimeCorrector.forwardCorrection(d1, year);
            } else {
                LocalTimeCorrector.backwardCorrection(d1, year);
            }
        } else {
            if (sex2 == Gender.man) {
                LocalTimeCorrector.backwardCorrection(d1, year);
            } else {
                LocalTimeCorrector.forwardCorrection(d1, year);
            }
        }
        // If getTabooText throws, lunarInfo is left empty.
        DispatchHolder ecAll = new DispatchHolder(14);
        try {
            lunarInfo = ecAll.getTabooText(year, month, day, hour, minute);
        } catch (Exception e) {
            // 静默处理
            lunarInfo = "";
        }
    }
}
