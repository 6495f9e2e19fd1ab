package app.bazi2;

import com.nlf.calendar.Solar;

/**
 * One day of the VIP date search with its six scores, their explanations and the total.
 */
public final class DayFortune {
    public Solar solar;
    public String lunarText;
    public int zodiacScore;
    public String zodiacDesc;
    public int dayGanScore;
    public String dayGanDesc;
    public int elementScore;
    public String elementDesc;
    public int yiJiScore;
    public String yiJiDesc;
    public int tianShenScore;
    public String tianShenDesc;
    public int zhiXingScore;
    public String zhiXingDesc;
    public int totalScore;
    public String totalDesc;

    /**
     * The detailed reading shown for one day: the date, each factor with its score and reason, and
     * the total.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (solar != null) {
            sb.append("公历：").append(solar.toYmd()).append(" 星期").append(solar.getWeekInChinese()).append("\n");
        }
        if (lunarText != null) {
            sb.append("农历：").append(lunarText).append("\n");
        }
        sb.append("【生肖】").append(zodiacScore).append("分：").append(zodiacDesc).append("\n");
        sb.append("【日干】").append(dayGanScore).append("分：").append(dayGanDesc).append("\n");
        sb.append("【五行】").append(elementScore).append("分：").append(elementDesc).append("\n");
        sb.append("【宜忌】").append(yiJiScore).append("分：").append(yiJiDesc).append("\n");
        sb.append("【值神】").append(tianShenScore).append("分：").append(tianShenDesc).append("\n");
        sb.append("【建星】").append(zhiXingScore).append("分：").append(zhiXingDesc).append("\n");
        sb.append("【总分】").append(totalScore).append("分：").append(totalDesc);
        return sb.toString();
    }
}
