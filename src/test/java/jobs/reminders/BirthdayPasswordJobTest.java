/*
 * Opens ActivityNormalFragment on the 生日密码 flag with a param extra and checks the reading shown
 * for that day. The param comes in three shapes: an event's name-MM-dd, a bare MM-dd, and null,
 * which falls back to today's date from Calendar. Each test reads the screen's text through texts.
 * It looks for the title M月d日生日密码, written without leading zeros, along with words from the
 * reading itself.
 */
package jobs.reminders;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.ui.ActivityNormalFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 生日密码: the reading for a birthday's month and day, fetched from the server stand-in. */
public class BirthdayPasswordJobTest extends JobTestBase {

    /** As AdMsgRouter.startNormalFragmentWithParam opens it. */
    private static Activity openWithParam(String param) {
        // flag selects the page and param carries the day; a null param is still put, so the
        // screen must cope with no day.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityNormalFragment.class);
        intent.putExtra("flag", "生日密码");
        intent.putExtra("param", param);
        return start(ActivityNormalFragment.class, intent);
    }

    @Test
    public void readingOfAnEventsBirthdayIsShown() {
        // An event's "name-MM-dd", as the birthday detail screen passes it.
        String shown = texts(openWithParam("妈妈-06-01"));
        // 06-01 must be shown as 6月1日: the leading zeros of month and day are dropped in the
        // title.
        assertTrue(shown, shown.contains("6月1日生日密码"));
        assertTrue(shown.contains("充满童心的梦想家"));
    }

    @Test
    public void monthDayFromTheProfileIsReadToo() {
        String shown = texts(openWithParam("01-01"));
        assertTrue(shown, shown.contains("积极进取的领导者"));
    }

    @Test
    public void withoutADayTodaysReadingIsShown() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        String shown = texts(openWithParam(null));
        // Calendar.MONTH is zero-based, hence the + 1; on 1 June MONTH is 5 and the expected title
        // is 6月1日生日密码.
        String title = (today.get(java.util.Calendar.MONTH) + 1) + "月" + today.get(java.util.Calendar.DAY_OF_MONTH) + "日生日密码";
        assertTrue(shown, shown.contains(title));
    }

    @Test
    public void daysTheSeedLacksGetTheirOwnPages() {
        String april = texts(openWithParam("04-12")), november = texts(openWithParam("11-30"));
        // 04-12 falls in 白羊座 and 11-30 in 射手座. The negative check on November makes sure each day
        // gets its own page rather than one fixed page for every day.
        assertTrue(april, april.contains("4月12日生日密码") && april.contains("白羊座"));
        assertTrue(november, november.contains("11月30日生日密码") && november.contains("射手座") && !november.contains("白羊座"));
    }
}
