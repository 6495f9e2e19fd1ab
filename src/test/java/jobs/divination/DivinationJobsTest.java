/*
 * Robolectric tests that open divination screens the way the app does, tap views by the text they
 * show, and then check the started intents, shown texts, toasts and dialogs. A draw needs a fixed
 * order of steps: clear the queue of started activities, open the screen, pick a category, submit,
 * idle, then tap the showing result popup. Only after that can the intent the draw started be
 * read. dialogs, collect and tapJie read and tap dialogs, because the result, pay and reading
 * popups live in dialog windows rather than in the activity. UserSession.instance is shared by all
 * tests, so the before-method resets its stores and every test starts as a guest who has not
 * drawn.
 */
package jobs.divination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespSystemSet;
import com.torlevo.five.util.SystemSetLoader;
import com.torlevo.five.ui.ActivityQianResult;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.ActivityLuoPan;
import com.torlevo.five.ui.ActivityNormalFragment;
import com.torlevo.five.ui.ActivityZY_Gua;
import com.torlevo.five.ui.ActivityQianResultGua;
import com.torlevo.five.ui.ActivityQianResultGuanyin;
import com.torlevo.five.ui.QianTabFragment;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.mianxiang.ActivityZY_Mianxiang;
import com.torlevo.five.ui.mianxiang.ActivityZY_MianxiangResult;
import com.torlevo.five.ui.mole.ActivityBodyZhi;
import com.torlevo.five.ui.mole.ActivityBodyZhiGril;
import com.torlevo.five.ui.PreferenceStore;
import com.torlevo.five.ui.dalroza.ActivityZDalroza;
import com.torlevo.five.ui.dalroza.MagicDetail;
import com.torlevo.five.ui.lorletro.shengxiao.ActivityShengxiao;

import app.user.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** Jobs of the divination part, opened as the app opens them. */
public class DivinationJobsTest extends JobTestBase {

    /** The store outlives one test: start as a user who has not drawn today. */
    @Before
    public void noDrawToday() {
        ((PreferenceStore) UserSession.instance.configStore).putPreference("", "lingqian");
        ((ConfigStore) UserSession.instance.store).putPreference("1", "activation");
    }

    /** The texts of the dialogs now showing (XPopup and ChoiceDialog show in dialogs). */
    private static String dialogs() {
        // Only dialogs still showing are read, because ShadowDialog also keeps dialogs that were
        // dismissed earlier in the test; with none showing the result is the empty string.
        StringBuilder out = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), out);
            }
        }
        return out.toString();
    }

    /**
     * Walks the tree depth first, parent before children, ending each TextView's text with a
     * newline so callers can match a whole entry with contains. Subclasses such as EditText and
     * Button are read too.
     */
    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the 解 button of the showing result popup by the word it shows. */
    private static void tapJie(String word) {
        // Picks the first showing dialog that holds btnJie and taps the view showing the word
        // inside it, rather than btnJie itself. The assertion message is the dialog text, so a
        // failed tap shows what was on screen.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View jie = dialog.isShowing() ? dialog.findViewById(R.id.btnJie) : null;
            if (jie != null) {
                assertTrue(dialogs(), click(dialog.getWindow().getDecorView(), word));
                // The short idle lets the tap's work finish, such as starting the reading or
                // showing a pay dialog, before the caller looks at the result.
                idle(500);
                return;
            }
        }
        // Reached when no showing dialog has btnJie, for example when the draw's idle was too
        // short for the popup to appear.
        throw new AssertionError("no popup with btnJie: " + dialogs());
    }

    private static Activity drawLot() {
        // Without clearing, an intent left by an earlier draw would be the first one
        // getNextStartedActivity returns, and the caller would check the wrong screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity activity = open("每日一签");
        // The category chosen here comes back as the items extra of the reading intent.
        assertTrue(click(activity.getWindow().getDecorView(), "财富"));
        activity.findViewById(R.id.btnSubmit).performClick();
        // The long idle gives the draw time to finish so that the result popup is showing when
        // tapJie looks for it.
        idle(3500);
        tapJie("立即解签");
        return activity;
    }

    @Test
    public void dailyLotDrawsFromServerAndOpensReading() {
        Activity activity = drawLot();
        // After drawLot the only queued start is the one made by tapping 立即解签.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityQianResult.class.getName(), next.getComponent().getClassName());
        assertEquals("财富", next.getStringExtra("items"));
        String reading = texts(start(ActivityQianResult.class, next));
        // (?s) lets . match the newlines that join the texts; any of the three lot names is
        // accepted because the draw comes from the server.
        assertTrue(reading, reading.matches("(?s).*(仙人指路|枯木逢春|镜花水月).*"));
    }

    @Test
    public void secondLotTheSameDayAsksAGuestToPay() {
        drawLot();
        // The first draw spends the day's free lot. The second goes through the same steps, but
        // its 立即解签 tap shows a pay dialog instead of opening a reading.
        Activity again = drawLot();
        assertTrue(dialogs().contains("支付1元解签"));
        // null means nothing was started after the queue was cleared at the start of the second
        // draw.
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void dailyHexagramOpensOneOfTheSixtyFour() {
        Activity activity = open("每日一卦");
        activity.findViewById(R.id.btnSubmit).performClick();
        idle(3500);
        tapJie("立即解卦");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityQianResultGua.class.getName(), next.getComponent().getClassName());
        String reading = texts(start(ActivityQianResultGua.class, next));
        // The pattern needs a number after 第, then 卦, two spaces and a name in 《》, for example
        // 第12卦  《…》.
        assertTrue(reading, reading.matches("(?s).*第\\d+卦  《.+》.*"));
    }

    /** Opens the lot tabs as an advert or flag "每日灵签" does, and picks the tab with this title. */
    private static View lotTab(ActivityNormalFragment activity, String title) {
        // The open screen's fragment is assumed to be a QianTabFragment; any other fragment fails
        // here with a ClassCastException.
        QianTabFragment tabs = (QianTabFragment) activity.currentFragment;
        for (int i = 0; i < tabs.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.tabLayout.getTabAt(i);
            // Matches title plus one newline, so only a tab whose custom view holds exactly that
            // one text counts. The loop goes on after a match, so the last matching tab ends up
            // selected.
            if (texts(tab.getCustomView()).equals(title + "\n")) {
                tab.select();
            }
        }
        idle(500);
        // Reads the page the pager now shows, so the tab selection has to take effect during the
        // idle above.
        return tabs.pagerAdapter.getItem(tabs.viewPager.getCurrentItem()).getView();
    }

    private static Activity drawGuanyin() {
        // Cleared for the same reason as in drawLot: the caller reads the first started intent
        // after this draw.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ActivityNormalFragment activity = (ActivityNormalFragment) open("每日灵签");
        View page = lotTab(activity, "观音灵签");
        assertTrue(click(page, "事业"));
        assertTrue(click(page, "摇签"));
        // This draw waits 2500 ms rather than the daily lot's 3500 ms before tapJie looks for the
        // popup.
        idle(2500);
        tapJie("立即解签");
        return activity;
    }

    @Test
    public void guanyinTabDrawsALotAndOpensItsReading() {
        Activity activity = drawGuanyin();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityQianResultGuanyin.class.getName(), next.getComponent().getClassName());
        assertEquals("事业", next.getStringExtra("items"));
        String reading = texts(start(ActivityQianResultGuanyin.class, next));
        // 第 is followed by exactly one character, then 签, a space, a name, and later a line
        // holding 签诗 followed by at least one more character.
        assertTrue(reading, reading.matches("(?s).*第.签 .+\n.*签诗\n.+"));
    }

    @Test
    public void secondGuanyinLotTheSameDayAsksAGuestToPay() {
        drawGuanyin();
        Activity again = drawGuanyin();
        // The Guanyin lot has its own pay text and price, separate from the daily lot's 支付1元解签.
        assertTrue(dialogs().contains("支付8.8元解观音签"));
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void homeLotCardOpensTheDailyLot() {
        Activity card = open("首页一签");
        // llContent is the card's content area, and tapping it starts a screen with the flag 每日一签.
        card.findViewById(R.id.llContent).performClick();
        Intent next = shadowOf(card).getNextStartedActivity();
        assertEquals("每日一签", next.getStringExtra("flag"));
    }

    @Test
    public void moreReadingsListsTheServersMenusAndOpensEachByName() {
        Activity more = open("更多测算");
        String shown = texts(more);
        assertTrue(shown, shown.contains("常用工具") && shown.contains("周公解梦") && shown.contains("趣味测算"));
        // Each menu row spans the screen, its four cells side by side.
        ViewGroup rows = more.findViewById(R.id.rcv_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // A row narrower than the list would mean the four cells did not spread across the
            // screen.
            assertEquals(rows.getWidth(), rows.getChildAt(i).getWidth());
        }
        assertTrue(click(more.getWindow().getDecorView(), "老黄历"));
        // Each getNextStartedActivity call takes one intent off the queue, so the next check reads
        // the intent from the 生肖配对 tap.
        assertEquals("黄历", shadowOf(more).getNextStartedActivity().getStringExtra("flag"));
        assertTrue(click(more.getWindow().getDecorView(), "生肖配对"));
        assertEquals(ActivityShengxiao.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMenuGroupWithoutALineCountStillShows() {
        // Gson's fromJson reads this JSON leniently, so unquoted names and single quotes parse.
        // The only menu entry has just a name, which exercises a group that has no line count.
        SystemSetLoader.cachedItems = new Gson().fromJson("{dataList:[{name:'常用工具',menu:[{name:'老黄历'}]}]}",
                RespSystemSet.class).getDataList();
        try {
            assertTrue(texts(open("更多测算")).contains("老黄历"));
        } finally {
            // Resetting in finally keeps the injected list from leaking into later tests even when
            // the assertion fails.
            SystemSetLoader.cachedItems = null;
        }
    }

    @Test
    public void homeFengShuiListsSha() {
        Activity activity = open("阳宅化煞");
        assertTrue(texts(activity).contains("路冲煞"));
    }

    private static Activity dream(String key) {
        // Builds the intent a tapped dream would start, with flag 解梦详情 and the dream's key,
        // without going through the dream list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityNormalFragment.class);
        intent.putExtra("flag", "解梦详情");
        intent.putExtra("key", key);
        return start(ActivityNormalFragment.class, intent);
    }

    @Test
    public void dreamCategoryOpensItsSearch() {
        Activity activity = open("周公解梦");
        ViewGroup grid = activity.findViewById(R.id.rcvJiemeng);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // The cell label is 动物篇, while the intent's cate extra is the bare 动物; the test checks
            // both forms.
            if (texts(grid.getChildAt(i)).equals("动物篇\n")) {
                grid.getChildAt(i).performClick();
            }
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("解梦查询", next.getStringExtra("flag"));
        assertEquals("动物", next.getStringExtra("cate"));

        // The category lists its dreams, three to a row, from the dream database the app copies.
        Activity search = start(ActivityNormalFragment.class, next);
        assertEquals(3, ((GridView) search.findViewById(R.id.listView)).getNumColumns());
        String shown = texts(search);
        // Surrounding a name with newlines matches whole entries only: \n花\n does not match an
        // entry such as 花生.
        assertTrue(shown, shown.contains("\n蛇\n") && shown.contains("\n老虎\n") && !shown.contains("\n花\n"));

        View screen = search.getWindow().getDecorView();
        // Searching with an empty field gives a toast and keeps the list unchanged.
        click(screen, "搜索");
        assertEquals("请输入梦境", ShadowToast.getTextOfLatestToast());
        EditText word = search.findViewById(R.id.editText);
        word.setText("竹");
        // With 竹 the list is filtered to entries containing it: 竹子 stays and 蛇 drops out.
        click(screen, "搜索");
        idle(500);
        shown = texts(search);
        assertTrue(shown, shown.contains("\n竹子\n") && !shown.contains("\n蛇\n"));
        word.setText("飞机");
        // A word with no match gives a toast and also clears the field, which the check below
        // confirms.
        click(screen, "搜索");
        assertEquals("没有查询到该梦境，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("", word.getText().toString());

        // 孕妇解梦 lists two to a row.
        click(activity.getWindow().getDecorView(), "孕妇解梦");
        // This taps a second category on the first screen, so the queue holds that intent next.
        Activity pregnant = start(ActivityNormalFragment.class, shadowOf(activity).getNextStartedActivity());
        assertEquals(2, ((GridView) pregnant.findViewById(R.id.listView)).getNumColumns());
        assertTrue(texts(pregnant).contains("孕妇梦见桃子"));
    }

    @Test
    public void dreamDetailReadsTheServer() {
        String shown = texts(dream("游泳"));
        assertTrue(shown, shown.contains("梦见游泳，多与近来的处境和心情有关") && shown.contains("人做过相同的梦"));
        // A dream tapped in its category reads its own text, 孕妇梦见鱼 not 鱼's.
        for (String[] tap : new String[][] {{"动物篇", "狗", "梦见狗，"}, {"孕妇解梦", "孕妇梦见鱼", "孕妇梦见鱼，"}}) {
            Activity home = open("周公解梦");
            // Each tap row gives the category button, the dream in its list, and the start of the
            // text that dream's detail must show.
            click(home.getWindow().getDecorView(), tap[0]);
            Activity list = start(ActivityNormalFragment.class, shadowOf(home).getNextStartedActivity());
            assertTrue(click(list.getWindow().getDecorView(), tap[1]));
            shown = texts(start(ActivityNormalFragment.class, shadowOf(list).getNextStartedActivity()));
            // The detail is titled 梦到 plus the tapped name. Checking its own text catches a detail
            // that looks up a shorter key, such as 鱼 for 孕妇梦见鱼.
            assertTrue(shown, shown.contains("梦到" + tap[1]) && shown.contains(tap[2]));
        }
    }

    @Test
    public void dreamReadingsBeyondTheFirstAreForMembers() {
        Activity guest = dream("游泳");
        // zyjm is the further-readings button; for a guest it shows a pay dialog instead of the
        // text.
        guest.findViewById(R.id.zyjm).performClick();
        assertTrue(dialogs().contains("支付1元解梦"));
        ((ConfigStore) UserSession.instance.store).putPreference("0", "activation");
        Activity member = dream("游泳");
        member.findViewById(R.id.zyjm).performClick();
        // The guest's pay dialog may still be showing, but contains only needs the member's
        // reading to appear somewhere.
        assertTrue(dialogs().contains("梦见在清水中游泳，预示事业顺利"));
    }

    @Test
    public void charmTabsListOnlyTheirType() {
        Activity activity = open("祈福开运");
        String first = texts(activity);
        assertTrue(first, first.contains("千手观音") && !first.contains("平安符"));
        // The second row starts where the first ends, not a screen lower.
        RecyclerView grid = activity.findViewById(R.id.rvDalroza);
        // The row check below needs at least four children, because child 3 is taken as the first
        // cell of the second row when each row holds three.
        assertTrue(grid.getChildCount() > 3);
        // getDecoratedTop includes the item's decoration, so the second row must start exactly at
        // the first row's bottom edge, with no gap.
        assertEquals(grid.getChildAt(0).getBottom(), grid.getLayoutManager().getDecoratedTop(grid.getChildAt(3)));
        assertTrue(click(activity.getWindow().getDecorView(), "护身符"));
        idle(1500);
        String shown = texts(activity);
        assertTrue(shown, shown.contains("平安符") && shown.contains("文昌符") && !shown.contains("招财符"));
        // Each pair gives a tab and one charm that must be listed under it; 暂无数据 would mean the
        // tab loaded no data.
        String[][] tabs = {{"姻缘符", "和合符"}, {"健康符", "祛病符"}, {"事业符", "升职符"}};
        for (String[] tab : tabs) {
            assertTrue(click(activity.getWindow().getDecorView(), tab[0]));
            idle(1500);
            shown = texts(activity);
            assertTrue(shown, shown.contains(tab[1]) && !shown.contains("平安符") && !shown.contains("暂无数据"));
        }
    }

    @Test
    public void charmIsNotGivenWithoutPayment() {
        // A logged-in user is needed to reach the pay step.
        UserSession.instance.setLoginId(1003);
        Activity list = open("祈福开运");
        // tvType02 is the tab that lists 平安符, as the list check below shows.
        list.findViewById(R.id.tvType02).performClick();
        idle(1500);
        ViewGroup grid = list.findViewById(R.id.rvDalroza);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains("平安符")) {
                // The click goes to llItem inside the row, since that is the view that opens the
                // detail.
                grid.getChildAt(i).findViewById(R.id.llItem).performClick();
            }
        }
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MagicDetail.class.getName(), next.getComponent().getClassName());
        // The detail's glow turns again each time it ends: frames come only as the clock moves on.
        ShadowChoreographer.setPaused(true);
        MagicDetail detail = start(MagicDetail.class, next);
        // clearButton opens a pay dialog showing the charm's name and price on consecutive lines.
        detail.clearButton.performClick();
        assertTrue(dialogs(), dialogs().contains("平安符\n¥ 30"));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.btnPay) != null) {
                // Only the showing dialog that holds btnPay is tapped, so an older dismissed
                // dialog is never clicked.
                dialog.findViewById(R.id.btnPay).performClick();
            }
        }
        idle(1500);
        assertEquals("支付服务不可用，订单未支付", ShadowToast.getTextOfLatestToast());
        // setButton stays GONE, so the failed payment did not grant the charm on the detail
        // screen.
        assertEquals(View.GONE, detail.setButton.getVisibility());
        // The server was not asked either: the charm is still unbought when the list loads again.
        list = open("祈福开运");
        list.findViewById(R.id.tvType02).performClick();
        idle(1500);
        grid = list.findViewById(R.id.rvDalroza);
        assertTrue(texts(grid).contains("平安符"));
        for (int i = 0; i < grid.getChildCount(); i++) {
            // The check covers every row on the reloaded tab, 平安符's row included.
            assertEquals(View.VISIBLE, grid.getChildAt(i).findViewById(R.id.mContent).getVisibility());
        }
    }

    @Test
    public void diagramBookListsTheDiagrams() {
        String shown = texts(open("易学图解宝典"));
        assertTrue(shown, shown.contains("河图") && shown.contains("后天八卦图") && !shown.contains("平安符"));
    }

    @Test
    public void charmTabsScreenShowsEachTabsCharms() {
        ActivityZDalroza tabs = start(ActivityZDalroza.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityZDalroza.class));
        // Tab index 1 is the one that lists 平安符 and not 招财符.
        tabs.tabLayout.getTabAt(1).select();
        idle(1500);
        String shown = texts(tabs.amuletData.getView());
        assertTrue(shown, shown.contains("平安符") && !shown.contains("招财符"));
    }

    @Test
    public void faceReadingExplainsTheChosenShapes() {
        Activity activity = start(ActivityZY_Mianxiang.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityZY_Mianxiang.class));
        ViewGroup grid = activity.findViewById(R.id.lv_data);
        // Picks the first shape of the first question, which is enough for btn_result to produce a
        // reading.
        grid.getChildAt(0).performClick();
        activity.findViewById(R.id.btn_result).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityZY_MianxiangResult.class.getName(), next.getComponent().getClassName());
        String shown = texts(start(ActivityZY_MianxiangResult.class, next));
        assertTrue(shown, shown.contains("性格温和，人缘好"));
    }

    @Test
    public void faceReadingWantsAChoiceAndStaysInItsSteps() {
        Activity activity = start(ActivityZY_Mianxiang.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityZY_Mianxiang.class));
        activity.findViewById(R.id.btn_pre).performClick();
        assertEquals("前面没有题目了", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_result).performClick();
        assertEquals("请选择至少一种面相", ShadowToast.getTextOfLatestToast());
        // Stepping forward needs no choice on each question: four taps from the first question
        // reach the fifth.
        for (int i = 0; i < 4; i++) {
            activity.findViewById(R.id.btn_next).performClick();
        }
        assertTrue(texts(activity).contains("五、请选择对应的嘴型"));
        activity.findViewById(R.id.btn_next).performClick();
        // A next tap on the last question stays on the page and starts nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void compassFollowsTheSensorsAndShowsTheChosenGod() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        // The sensors are added before the compass starts, so the defaults it asks for already
        // exist.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        ActivityLuoPan compass = start(ActivityLuoPan.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityLuoPan.class));
        // img_xi selects 喜神, and the page then shows that god's text.
        compass.findViewById(R.id.img_xi).performClick();
        assertTrue(texts(compass).contains("喜神所在的方位有利于增强人的情感运"));
        // Lying flat with the top edge to the east: north lies along the device's -x axis.
        for (int i = 0; i < 3; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                    .setValues(new float[]{0f, 0f, 9.8f}).build());
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD))
                    .setValues(new float[]{-30f, 0f, -40f}).build());
        }
        idle(300);
        assertTrue(texts(compass).contains("正东90° [坐酉向卯]"));
    }

    @Test
    public void compassOffersTheHouseCharmsToAUser() {
        UserSession.instance.setLoginId(1003);
        ActivityLuoPan compass = start(ActivityLuoPan.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityLuoPan.class));
        // selectText opens the house-charm choice. For a logged-in user it loads that list into a
        // dialog, so only 镇宅符-type charms should appear.
        compass.selectText.performClick();
        idle(1500);
        String shown = dialogs();
        assertTrue(shown, shown.contains("镇宅符") && !shown.contains("平安符"));
    }

    @Test
    public void compassSendsAGuestToLogInForTheHouseCharms() {
        ActivityLuoPan compass = start(ActivityLuoPan.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityLuoPan.class));
        compass.selectText.performClick();
        // A guest goes to ActivityLogin with a toast instead of the dialog.
        assertEquals(ActivityLogin.class.getName(), shadowOf(compass).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    private static String lifeTrigram(String sex) {
        // The birth date and time are passed as separate string extras. Only mSex differs between
        // the two calls in the test below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityZY_Gua.class);
        intent.putExtra("syear", "1990");
        intent.putExtra("smonth", "6");
        intent.putExtra("sday", "1");
        intent.putExtra("shour", "12");
        intent.putExtra("sminute", "0");
        intent.putExtra("mName", "张三");
        intent.putExtra("mSex", sex);
        ActivityZY_Gua gua = start(ActivityZY_Gua.class, intent);
        // The 凶 directions, below the chart, are laid out: the page scrolls.
        assertTrue(gua.xiongLayout.getHeight() > 0);
        return texts(gua);
    }

    @Test
    public void lifeTrigramFollowsBirthYearAndSex() {
        // 1990: a man's trigram is 坎 (生气 in the south-east), a woman's 艮 (生气 in the south-west).
        assertTrue(lifeTrigram("男").contains("生气\n东南\n最大吉"));
        assertTrue(lifeTrigram("女").contains("生气\n西南\n最大吉"));
    }

    @Test
    public void moleOnTheBodyIsExplained() {
        Activity menu = open("痣相图解");
        menu.findViewById(R.id.mBody_boy).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(ActivityBodyZhi.class.getName(), next.getComponent().getClassName());
        ActivityBodyZhi body = start(ActivityBodyZhi.class, next);
        // The point (250, 117) goes through the activity's own toScaledX and toScaledY with the
        // image view's laid-out size. The tap therefore lands where the activity itself maps that
        // point, whatever size the view has.
        float x = body.toScaledX(250f, body.bodyImage.getWidth());
        float y = body.toScaledY(117f, body.bodyImage.getHeight());
        long now = SystemClock.uptimeMillis();
        // One ACTION_DOWN event is enough for the activity to pick the mole area and fill
        // infoText.
        body.bodyImage.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(300);
        assertEquals("1、劲侧（左或右）：物质生活充裕，自信", body.infoText.getText().toString());
    }

    @Test
    public void moleOnTheWomansBodyIsExplained() {
        Activity menu = open("痣相图解");
        menu.findViewById(R.id.mBody_gril).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(ActivityBodyZhiGril.class.getName(), next.getComponent().getClassName());
        ActivityBodyZhiGril body = start(ActivityBodyZhiGril.class, next);
        // The woman's drawing uses its own point (256, 122), and its entry text is numbered 2
        // rather than 1.
        float x = body.toScaledX(256f, body.bodyImage.getWidth());
        float y = body.toScaledY(122f, body.bodyImage.getHeight());
        long now = SystemClock.uptimeMillis();
        body.bodyImage.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(300);
        assertEquals("2、劲侧（左或右）：物质生活充裕，自信", body.infoText.getText().toString());
    }
}
