/*
 * Fills the marriage-matching form as a user would, typing names and choosing birth times on the
 * wheel picker dialog, then follows submit into the result tabs. The first test walks the form's
 * refusals in order, then checks both charts' pillars and favoured elements. The second loops over
 * two couples and reads the zodiac tab. The third starts the tab activity straight from an intent
 * of ten extras and has the chart counted again.
 */
package com.torlevo.five.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.ui.zysm.telsatra.ActivityTelsatraTab;
import com.torlevo.five.widget.wheelview.WheelView;

import org.junit.Test;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 合婚分析: both partners' names and birth times, then the matching of their two charts. */
public class ActivityZY_TelsatraTest extends JobTestBase {

    /**
     * Opens the picker for one field and sets its wheels by index. The year wheel starts at 1600,
     * month and day are reduced by one, and the hour index is the hour itself. For 1990-5-3 at
     * 14h, the indexes are 390, 4, 2 and 14.
     */
    private static void pick(Activity screen, int field, int year, int month, int day, int hour) {
        screen.findViewById(field).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(year - 1600);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(month - 1);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(day - 1);
        ((WheelView) picker.findViewById(R.id.hour)).setCurrentItem(hour);
        picker.findViewById(R.id.sure).performClick();
    }

    @Test
    public void bothPartnersOpenTheMatchingOfTheirCharts() {
        Activity screen = start(ActivityZY_Telsatra.class, new Intent(RuntimeEnvironment.getApplication(), ActivityZY_Telsatra.class));
        ((EditText) screen.findViewById(R.id.et_boy)).setText("张三");
        pick(screen, R.id.tv_time_boy, 1990, 5, 3, 14);
        // The boy's side is complete, so the first refusal is the girl's missing name. Once her
        // name is added, the next refusal is her birth time, which shows the checks run in that
        // order.
        screen.findViewById(R.id.submit).performClick();
        assertEquals("请输入女方姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_gril)).setText("李梅");
        screen.findViewById(R.id.submit).performClick();
        assertEquals("请输入女方出生时间", ShadowToast.getTextOfLatestToast());

        pick(screen, R.id.tv_time_gril, 1992, 8, 9, 10);
        screen.findViewById(R.id.submit).performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityTelsatraTab.class.getName(), next.getComponent().getClassName());
        // Extras travel as strings, so the year is compared as the text 1992.
        assertEquals("1992", next.getStringExtra("year2"));

        // Starting the tab activity with the very intent the form produced checks the form and the
        // tabs together.
        String shown = texts(start(ActivityTelsatraTab.class, next));
        // 张三 庚午 庚辰 戊辰 己未, 李梅 壬申 戊申 丁巳 乙巳
        assertTrue(shown, shown.contains("庚午\n庚辰\n戊辰\n己未\n"));
        assertTrue(shown, shown.contains("壬申\n戊申\n丁巳\n乙巳\n"));
        assertTrue(shown, shown.contains("张三的命格分析；喜用五行水"));
        assertTrue(shown, shown.contains("李梅的命格分析；喜用五行木"));
    }

    /** The zodiac tab (夫妻缘分指数) reads each partner's animal of the lunar birth year and matches the pair. */
    @Test
    public void zodiacTabMatchesTheAnimalsOfBothPartners() {
        // Each row holds the boy's name, year, month and day, then the girl's name, year, month
        // and day, then the expected animals of boy and girl. The hour is fixed at 12 below.
        String[][] couples = {{"王子涵", "1990", "5", "3", "李小红", "1992", "8", "8", "马", "猴"},
                {"张伟", "2000", "2", "29", "刘诗婷", "1999", "12", "31", "龙", "兔"}};
        for (String[] c : couples) {
            Activity screen = start(ActivityZY_Telsatra.class, new Intent(RuntimeEnvironment.getApplication(), ActivityZY_Telsatra.class));
            ((EditText) screen.findViewById(R.id.et_boy)).setText(c[0]);
            pick(screen, R.id.tv_time_boy, Integer.parseInt(c[1]), Integer.parseInt(c[2]), Integer.parseInt(c[3]), 12);
            ((EditText) screen.findViewById(R.id.et_gril)).setText(c[4]);
            pick(screen, R.id.tv_time_gril, Integer.parseInt(c[5]), Integer.parseInt(c[6]), Integer.parseInt(c[7]), 12);
            screen.findViewById(R.id.submit).performClick();
            ActivityTelsatraTab tabs = start(ActivityTelsatraTab.class, Shadows.shadowOf(screen).getNextStartedActivity());
            // click returns whether a tab with that text was found, so a renamed tab fails here
            // rather than at the text check.
            assertTrue(click(tabs.tabLayout, "夫妻缘分指数"));
            idle(1000);
            String shown = texts(tabs.fourthPageFragment.getView());
            // The \S* allows any word before the animal on each line, and the two partners' lines
            // must follow one another.
            assertTrue(shown, shown.matches("(?s).*" + c[0] + "：生肖 \\S*" + c[8] + "\n" + c[4] + "：生肖 \\S*" + c[9] + "\n.*"));
            assertTrue(shown, shown.contains("测算结果：" + c[8] + "VS" + c[9] + "\n"));
        }
    }

    /** The chart page counts the elements afresh when it counts again, as when its view is made anew. */
    @Test
    public void elementCountsStayTheSameWhenTheChartIsCountedAgain() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityTelsatraTab.class);
        // Ten extras, suffixed 1 and 2 for the two partners, carrying the same birth data as the
        // first test, so the expected pillars match.
        String[] keys = {"year1", "month1", "day1", "hour1", "minute1", "year2", "month2", "day2", "hour2", "minute2"};
        String[] values = {"1990", "5", "3", "14", "0", "1992", "8", "9", "10", "0"};
        for (int i = 0; i < keys.length; i++) {
            in.putExtra(keys[i], values[i]);
        }
        ActivityTelsatraTab tabs = start(ActivityTelsatraTab.class, in);
        String first = tabs.firstPageFragment.tvBzwxgs.getText() + "|" + tabs.firstPageFragment.tvBzwxgsSecond.getText();
        // 庚午 庚辰 戊辰 己未 and 壬申 戊申 丁巳 乙巳, eight elements each
        assertTrue(first, first.contains("1个火,2个金,0个木,0个水,5个土") && first.contains("3个火,2个金,1个木,1个水,1个土"));
        // Counts again on the same page. Equal text before and after shows the counts start from
        // zero each time instead of adding to the first result.
        tabs.firstPageFragment.calculate();
        assertEquals(first, tabs.firstPageFragment.tvBzwxgs.getText() + "|" + tabs.firstPageFragment.tvBzwxgsSecond.getText());
    }
}
