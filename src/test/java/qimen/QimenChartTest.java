package qimen;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

public class QimenChartTest {

    /** 2024-01-01 noon: 冬至, day 甲子 opens 上元, so 阳遁一局; hour 庚午 in 甲子旬 puts 戊 and the duty on 坎. */
    @Test
    public void winterSolsticeDayOpeningTheCycleIsYangDunFirstJu() {
        QimenChart chart = new QimenChart(settings(2024, 1, 1));
        assertEquals("冬至 阳遁 甲子 上元 1", summary(chart));
        assertEquals("甲子 戊 坎一宫 天蓬 休门", duty(chart));
    }

    /**
     * 元 from the 符头's branch and 局 from the 节气: 己巳 (巳) is 中元 of 夏至, 阴遁三局; 甲戌 (戌) is
     * 下元 of 小寒, 阳遁五局, where 戊 sits in the centre and the duty gate lodges in 坤 (死门).
     */
    @Test
    public void yuanFollowsTheFuTouBranchAndTheCentreLodgesInKun() {
        QimenChart summer = new QimenChart(settings(2024, 7, 4));
        assertEquals("夏至 阴遁 己巳 中元 3", summary(summer));
        QimenChart yin = new QimenChart(settings(2024, 7, 1));
        assertEquals("夏至 阴遁 甲子 上元 9", summary(yin));
        assertEquals("甲午 辛 乾六宫 天心 开门", duty(yin));

        QimenChart centre = new QimenChart(settings(2024, 1, 11));
        assertEquals("小寒 阳遁 甲戌 下元 5", summary(centre));
        assertEquals("甲子 戊 中五宫 天禽 死门", duty(centre));
    }

    private static QimenSettings settings(int year, int month, int day) {
        // The calendar library reads a Date in China time.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        calendar.clear();
        calendar.set(year, month - 1, day, 12, 0, 0);
        QimenSettings settings = new QimenSettings();
        settings.date = calendar.getTime();
        return settings;
    }

    private static String summary(QimenChart chart) {
        return chart.jieqi + " " + chart.dunType + " " + chart.futou + " " + chart.jieqiYuan + " " + chart.juNumber;
    }

    private static String duty(QimenChart chart) {
        return chart.xunshou + " " + chart.xunshouYi + " " + chart.xunshouPalace + " " + chart.zhifu + " " + chart.zhishi;
    }
}
