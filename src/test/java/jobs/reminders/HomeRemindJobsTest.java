/*
 * Robolectric tests that log in as user 1001, open the home memo and life-progress screens with
 * the inherited open and texts helpers, and compare what is shown with values worked out here from
 * the stored birthday. The login id and the Birthday preference are set before each screen is
 * opened, and logOut clears both after every test.
 */
package jobs.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.ui.MultiActionCallback;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDateTime;

import app.AppContext;
import app.user.UserSession;

/** 首页备忘 / 每日提醒 (the user's coming events) and 人生进度 (the share of life lived). */
public class HomeRemindJobsTest extends JobTestBase {

    /** The session's preferences outlive a test: leave the next one logged out, with no birthday. */
    @After
    public void logOut() {
        // Login id 0 logs the user out. putPreference takes the value first and the key second, so
        // this writes a null Birthday.
        AppContext.instance.setLoginId(0);
        ((MultiActionCallback) UserSession.current.target).putPreference(null, "Birthday");
    }

    @Test
    public void homeMemoShowsTheUsersComingBirthday() {
        AppContext.instance.setLoginId(1001);
        String shown = texts(open("首页备忘"));
        assertTrue(shown, shown.contains("妈妈生日的"));
    }

    @Test
    public void lifeProgressCountsFromTheStoredBirthday() {
        AppContext.instance.setLoginId(1001);
        ((MultiActionCallback) UserSession.current.target).putPreference("公历1990年11月2日8时", "Birthday");
        Activity life = open("人生进度");
        assertTrue(texts(life).contains("公历1990年11月2日8时"));
        LocalDateTime birth = LocalDateTime.of(1990, 11, 2, 8, 0);
        // Worked case: from 1990-11-02 08:00, the hundred years to 2090 hold 25 leap days. That
        // makes the span 36525 days, or 876600 hours. With 300000 hours lived the test would
        // expect 34.22, and the screen's figure, with its % sign dropped, must fall within 0.01 of
        // that.
        double lived = Duration.between(birth, LocalDateTime.now()).toHours();
        double span = Duration.between(birth, birth.plusYears(100)).toHours();
        String percent = ((TextView) life.findViewById(R.id.tvLifePro)).getText().toString();
        assertEquals(lived / span * 100, Double.parseDouble(percent.replace("%", "")), 0.01);
        int years = (int) Duration.between(birth, LocalDateTime.now()).toDays() / 365;
        String yearsOfSpan = ((TextView) life.findViewById(R.id.tvLifeDes)).getText().toString();
        // days / 365 overcounts near a birthday because leap days add up. On 2024-11-01 about
        // 12418 days have passed, and 12418 / 365 gives 34 although only 33 full years are done,
        // so either count is accepted.
        assertTrue(yearsOfSpan, yearsOfSpan.equals(years + "/100") || yearsOfSpan.equals((years - 1) + "/100"));

        // The birthday saved again from its picker keeps the years lived.
        life.findViewById(R.id.tvBrith).performClick();
        // The picker dialog needs a moment to show. Saving it unchanged then waits longer for the
        // update that ends in the success toast, and the years figure must not change.
        idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        idle(1500);
        assertEquals("生日星座更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals(yearsOfSpan, ((TextView) life.findViewById(R.id.tvLifeDes)).getText().toString());
    }

    @Test
    public void lifeProgressTakesALeapDayBirthday() {
        // A 29 February birthday has no matching date in most years, so the test only asks that
        // the screen still shows an x/100 figure.
        AppContext.instance.setLoginId(1001);
        ((MultiActionCallback) UserSession.current.target).putPreference("公历2000年2月29日8时", "Birthday");
        Activity life = open("人生进度");
        String yearsOfSpan = ((TextView) life.findViewById(R.id.tvLifeDes)).getText().toString();
        assertTrue(yearsOfSpan, yearsOfSpan.endsWith("/100"));
    }
}
