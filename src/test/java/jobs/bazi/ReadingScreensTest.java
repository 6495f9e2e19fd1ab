/*
 * Robolectric tests that open the reading menu with one fixed birth chart, follow a menu cell to
 * the screen it starts, and check the text that screen lays out. menu builds the birth Intent, and
 * reading chains tab tap, cell lookup, started-Intent check and launch of the result screen.
 * assertShows, laidOut and cell walk the view tree and skip any view that is hidden or has zero
 * size, so they only see what is actually laid out. UserSession.instance is static, so the before
 * and after hooks set and reset its activation around every test.
 */
package jobs.bazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.ui.ActivityXingshenDetail;
import com.torlevo.five.ui.ActivityXingshenDetail2;
import com.torlevo.five.ui.ActivityZY_Wuxing;
import com.torlevo.five.ui.ActivityZiwei2;
import com.torlevo.five.ui.zysm.ActivityZysmCore;
import com.torlevo.five.ui.zysm.ActivityZysmCoreResult;
import com.torlevo.five.ui.zysm.online.ActivityLndyResult;
import com.torlevo.five.ui.zysm.online.ActivityRglmResult;
import com.torlevo.five.ui.zysm.online.ActivityScbzResult;
import com.torlevo.five.ui.zysm.online.ActivitySsjsResult;
import com.torlevo.five.ui.zysm.online.ActivityXmcsResult;
import com.torlevo.five.ui.zysm.online.ActivityXtmpResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.toast.ToastUtil;
import app.user.UserSession;

/** The readings of 周易算命's menu (ActivityZysmCore): each menu cell opens its screen with the birth data. */
public class ReadingScreensTest extends JobTestBase {

    /**
     * Runs before every test so each reading starts from the same session state.
     */
    @Before
    public void member() {
        // The name reading keeps the last answer for the next screen; a fresh install has none.
        ToastUtil.userInfoCache = null;
        // Activation "0" is the state these tests treat as membership; the 五行分析 tab test relies on
        // it.
        UserSession.instance.setActivation("0");
    }

    /**
     * Sets the static session back to "1" so later test classes do not inherit the member state.
     */
    @After
    public void endMembership() {
        // The store keeps the flag past the test's application.
        UserSession.instance.setActivation("1");
    }

    /** The menu for person, born 1990-5-3 14:30 (庚午 庚辰 戊辰 己未). */
    private static Activity menu(String person) {
        // Every birth field goes in as a String extra; 14:30 falls in the 未 hour, which gives the
        // chart's last pillar 己未.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityZysmCore.class);
        intent.putExtra("syear", "1990");
        intent.putExtra("smonth", "5");
        intent.putExtra("sday", "3");
        intent.putExtra("shour", "14");
        intent.putExtra("sminute", "30");
        // An empty person is how the name-origin test simulates a name that was never entered.
        intent.putExtra("mName", person);
        intent.putExtra("mSex", "男");
        return start(ActivityZysmCore.class, intent);
    }

    /** Opens the menu for 王子涵, taps the cell and opens what it starts. */
    private static Activity reading(String name, Class<? extends Activity> expected) {
        // Uses the default person; the three-argument overload lets a test compare a second name
        // on the same birth chart.
        return reading("王子涵", name, expected);
    }

    private static Activity reading(String person, String name, Class<? extends Activity> expected) {
        // Order matters here: the category tab must be tapped and laid out before the cell exists
        // with a non-zero size that cell() can find.
        Activity menu = menu(person);
        click(menu.getWindow().getDecorView(), "分类精批");
        idle(500);
        // If no laid-out cell matches, cell returns null and this call fails the test with a
        // NullPointerException.
        cell(menu.getWindow().getDecorView(), name).performClick();
        // getNextStartedActivity consumes the recorded Intent, so a later call in the same test
        // sees only newer starts.
        Intent next = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Starts the expected screen with the menu's own Intent, so it receives exactly the extras
        // the menu sent.
        Activity shown = start(expected, next);
        // The longer wait gives the result screen time to fill its text before the assertions read
        // it.
        idle(1500);
        return shown;
    }

    /** Each part is among the words the screen lays out with their size (a page reached by scrolling). */
    private static void assertShows(Activity screen, String... parts) {
        StringBuilder laidOut = new StringBuilder();
        laidOut(screen.getWindow().getDecorView(), laidOut);
        String shown = laidOut.toString();
        for (String part : parts) {
            // The message carries the whole laid-out text so a failure shows what the screen did
            // contain.
            assertTrue(part + " not in:\n" + shown, shown.contains(part));
        }
    }

    /**
     * Depth-first walk: an invisible or zero-size view drops its whole subtree, and each TextView
     * adds its text plus a newline, so expectations such as "王\n子\n涵\n" match one character per
     * consecutive TextView.
     */
    private static void laidOut(View view, StringBuilder out) {
        if (view.getVisibility() == View.VISIBLE && view.getWidth() > 0 && view.getHeight() > 0) {
            out.append(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
            // The instanceof test sits in the loop condition, so a plain View ends the loop before
            // any cast.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                laidOut(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void birthCharactersReadingShowsTheElementsTheChartLacks() {
        // Same birth under two names: the chart and the elements it lacks must not depend on the
        // name.
        assertShows(reading("生辰八字", ActivityScbzResult.class), "八字：庚午 庚辰 戊辰 己未", "五行缺木", "五行缺水");
        assertShows(reading("李小红", "生辰八字", ActivityScbzResult.class), "八字：庚午 庚辰 戊辰 己未", "五行缺木");
    }

    @Test
    public void dayStemReadingShowsTheReadingOfTheDayStem() {
        assertShows(reading("日干论命", ActivityRglmResult.class), "日干：戊土", "戊土为城墙厚土");
        assertShows(reading("李小红", "日干论命", ActivityRglmResult.class), "日干：戊土", "戊土为城墙厚土");
    }

    @Test
    public void nameReadingShowsTheFiveGridsOfTheName() {
        // Expected grids for the default person's name; each grid pairs its number with its
        // element in brackets.
        assertShows(reading("姓名分析", ActivityXmcsResult.class), "天格:5(土)", "人格:7(金)", "地格:15(土)", "总格:19(水)",
                "三才配置为：土金土", "(大吉)", "福寿之数", "王\n子\n涵\n");
        // The second name must change 人格 and the 三才 pattern, and no element label may come out
        // empty or as null.
        String other = texts(reading("李小红", "姓名分析", ActivityXmcsResult.class));
        assertTrue(other, other.contains("人格:10(水)") && other.contains("总格:19(水)") && other.contains("三才配置为：金水木")
                && !other.contains("(null)") && !other.contains("()"));
    }

    @Test
    public void nameOriginBeforeANameIsEnteredAsksForTheName() {
        // Offline the menu draws its own 姓名起源 cell.
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity manager report that the device is offline.
        Shadows.shadowOf(net).setActiveNetworkInfo(null);
        Activity menu = menu("");
        click(menu.getWindow().getDecorView(), "分类精批");
        idle(500);
        cell(menu.getWindow().getDecorView(), "姓名起源").performClick();
        // The cell shows a toast instead of starting a screen, so the test reads the latest toast
        // and not a started Intent.
        assertEquals("您还未输入姓名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void classicBooksShowTheExtractsForTheChart() {
        Activity menu = menu("王子涵");
        menu.findViewById(R.id.rtSjck).performClick();
        idle(1500);
        // The books open in a dialog, so their text is read from the latest dialog's window and
        // not from the menu.
        View books = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String shown = texts(books);
        assertTrue(shown, shown.contains("戊日生人") && shown.contains("纳音大林木") && shown.contains("时逢比劫"));
        cell(books, "喜神用神").performClick();
        idle(1500);
        shown = texts(books);
        // The same dialog view is read again: the 喜神用神 tab replaces the first extracts, so the old
        // text must be gone.
        assertTrue(shown, shown.contains("辰,戊") && shown.contains("日主当令而旺") && !shown.contains("戊日生人"));
    }

    @Test
    public void luckPillarsListTheStarGodsOfEachPillarAndYear() {
        Activity screen = reading("流年大运", ActivityLndyResult.class);
        // The year rows of the luck table end with their own star-god list after "神煞：".
        assertShows(screen, "庚午年柱\n神煞：天乙 福星 羊刃", "2088戊申  神煞：");
        // A pillar's row explains its star gods.
        cell(screen.getWindow().getDecorView(), "庚午年柱").performClick();
        idle(1500);
        // Tapping a pillar row opens a dialog; its text must explain exactly that pillar's stars.
        String stars = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(stars, stars.contains("《 天乙 》") && stars.contains("《 羊刃 》") && stars.contains("逢凶化吉"));
    }

    @Test
    public void tenGodsReadingExplainsEachStemsGod() {
        assertShows(reading("十神解说", ActivitySsjsResult.class), "年天干：庚金 食神", "月天干：庚金 食神");
    }

    @Test
    public void innateChartListsTheLuckPillars() {
        Activity screen = reading("先天命盘", ActivityXtmpResult.class);
        assertShows(screen, "2021\n32岁\n甲申");
        // A luck pillar explains the star gods listed under it (甲申: 文昌, 驿马, 丧门).
        cell(screen.getWindow().getDecorView(), "2021\n32岁\n甲申\n").performClick();
        idle(1500);
        String stars = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(stars, stars.contains("《 文昌 》") && stars.contains("《 丧门 》") && !stars.contains("《 天乙 》"));
        // Below the chart, a pillar's star row and a year card (2029, a decade a row) list theirs too.
        cell(screen.getWindow().getDecorView(), "年柱神煞：").performClick();
        idle(1500);
        stars = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(stars, stars.contains("《 将星 》") && stars.contains("《 丧门 》"));
        // The search is limited to gv_dayuns so that the "2029" match comes from the year grid and
        // not from another view.
        cell(screen.findViewById(R.id.gv_dayuns), "2029").performClick();
        idle(1500);
        stars = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(stars, stars.contains("《 劫财 》") && stars.contains("《 伤官 》"));
    }

    @Test
    public void zhouyiReadingShowsThePalacesOfTheChart() {
        assertShows(reading("周易论命", ActivityZysmCoreResult.class), "八字：庚午 庚辰 戊辰 己未", "命宫：壬午");
    }

    @Test
    public void todaysFortuneShowsTheZiweiChartAndFourPillars() {
        assertShows(reading("今日运势", ActivityZiwei2.class), "命宫\n丙戌\n", "土五局", "庚午  庚辰  戊辰  己未");
    }

    @Test
    public void fiveElementsReadingCountsAndWeighsTheElements() {
        // The chart's 五行分析 tab, open to a member, counts the elements of this chart alone.
        Activity menu = menu("王子涵");
        // click returns whether it found the text; the tab shows its counts inside the menu
        // itself.
        assertTrue(click(menu.getWindow().getDecorView(), "五行分析"));
        idle(500);
        assertShows(menu, "五行个数：      2个金,0个木,0个水,1个火,5个土", "喜用五行：水");
        assertShows(reading("五行详解", ActivityZY_Wuxing.class), "八字五行：      金火金土土土土土",
                "五行个数：      2个金,0个木,0个水,1个火,5个土", "喜用五行：水");
    }

    @Test
    public void favourableAndUnfavourableStarGodsOfTheChart() {
        assertShows(reading("有利星神", ActivityXingshenDetail.class), "天乙\n", "福星\n", "国印\n");
        String bad = texts(reading("不利星神", ActivityXingshenDetail.class));
        // The unfavourable list must not show 天乙, which the favourable list showed.
        assertTrue(bad, bad.contains("羊刃\n") && bad.contains("寡宿\n") && !bad.contains("天乙\n"));
    }

    @Test
    public void tappedYearOfTheLuckTableListsThatYearsStarGods() {
        Activity luck = reading("流年大运", ActivityLndyResult.class);
        cell(luck.getWindow().getDecorView(), "2088戊申  神煞：").performClick();
        // The year row starts another activity instead of opening a dialog; its Intent is checked
        // and then launched.
        Intent next = Shadows.shadowOf(luck).getNextStartedActivity();
        assertEquals(ActivityXingshenDetail2.class.getName(), next.getComponent().getClassName());
        Activity stars = start(ActivityXingshenDetail2.class, next);
        assertShows(stars, "福星\n", "驿马\n");
    }

    /** The clickable view whose text starts with the given text (a menu cell or a table row), as laid out: not 0 px. */
    private static View cell(View view, String text) {
        // Invisible or zero-size views cannot be tapped by a user, so they and their children are
        // never matched.
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        // The first TextView in depth-first order whose text starts with the prefix wins, so a
        // shorter prefix may match an earlier view.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            View cell = view;
            // The text itself may have no listener; the walk goes up to the nearest ancestor that
            // handles clicks, such as a grid cell or a row.
            while (!cell.hasOnClickListeners()) {
                cell = (View) cell.getParent();
            }
            return cell;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = cell(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // No match in this subtree; the caller keeps searching the next sibling.
        return null;
    }
}
