/*
 * Runs the naming and horoscope screens under Robolectric and checks their shown text, toasts,
 * dialogs and the activities each tap starts. It covers pairings by star sign, blood type and
 * zodiac animal, horoscope tabs and sharing, name readings and naming, and zodiac lookups. Each
 * test starts with activation "1" and an empty queue of started activities, so
 * getNextStartedActivity only returns launches from that test. The helpers pick spinner items the
 * way a user would, run a pairing screen through to its result, collect the text of every dialog
 * that is showing, and open screens by their "flag" and "param" extras. The expected texts are the
 * readings the server sends back.
 */
package jobs.naminghoroscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.ActivityNormalFragment;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.lorletro.ActivityStarDetail;
import com.torlevo.five.ui.lorletro.ActivityStarDetails;
import com.torlevo.five.ui.lorletro.ActivityStarFeature;
import com.torlevo.five.ui.lorletro.shengxiao.ActivityShengxiao;
import com.torlevo.five.ui.lorletro.shengxiao.ActivityShengxiaoResult;
import com.torlevo.five.ui.lorletro.star.ActivityLorletro;
import com.torlevo.five.ui.lorletro.star.ActivityLorletroResult;
import com.torlevo.five.ui.lorletro.xuexing.ActivityXuexing;
import com.torlevo.five.ui.lorletro.xuexing.ActivityXuexingResult;
import com.torlevo.five.ui.nameTx.ActivityGoodName;
import com.torlevo.five.ui.nameTx.ActivityMakeName;
import com.torlevo.five.ui.nameTx.ActivityMakeNameResult;
import com.torlevo.five.ui.shengxiao.ActivityShengxiaoHe;
import com.torlevo.five.ui.nameTx.ActvityNameDetail;
import com.torlevo.five.ui.starluckTx.FragmentDayHome;
import com.torlevo.five.ui.starluckTx.StarLuckFragment;
import com.torlevo.five.util.AdMsgRouter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import app.base.BottomDialog;
import app.horoscope.StarChoiceFragment;
import app.picker.WheelPickerDialog;
import app.ui2.ShareDialog;
import app.ui2.DateTimePickerDialog;
import app.user.UserSession;

/** Jobs of the naming-horoscope part, opened as the app opens them. */
public class NamingHoroscopeJobsTest extends JobTestBase {
    /** One of the stand-in's day readings (which one follows the sign and the date). */
    private static final String DAY_READING = "(?s).*\n今天[^\n]+\n.*";

    /**
     * Writes activation "1" straight into the store. It also empties the app's queue of started
     * activities, so a launch left over from an earlier test cannot answer getNextStartedActivity.
     */
    @Before
    public void guest() {
        ((ConfigStore) UserSession.instance.store).putPreference("1", "activation");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Goes through every dialog Robolectric has recorded as shown, skips those already closed, and
     * joins the text of the rest, one line per TextView.
     */
    private static String dialogs() {
        StringBuilder out = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), out);
            }
        }
        return out.toString();
    }

    /**
     * Visits the parent before its children. Buttons and EditTexts are TextViews too, so their
     * text is collected as well.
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

    /**
     * Picks an item from the spinner's drop-down as a user would; the shown item is left out of
     * the drop-down, so a user first picks another to reach it.
     */
    private static void pick(MaterialSpinner spinner, String item) {
        spinner.expand();
        ListView list = spinner.getListView();
        // at stays 0 when the item is not in the list, as happens when it is the item already
        // shown. The first entry is then picked, and the recursive call below looks again.
        int at = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                at = i;
            }
        }
        // The view comes from the adapter, so the list's item-click listener sees the same
        // position and id as a real tap.
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        idle(100);
        if (!item.equals(spinner.getText().toString())) {
            pick(spinner, item);
        }
    }

    /** Picks the two sides on a pairing screen, submits, and opens the result it starts. */
    private static String pair(Class<? extends Activity> screen, Class<? extends Activity> result,
            String boy, String girl) {
        // Each pairing screen is started on its own intent. Its submit starts the result screen,
        // and that screen's text is returned.
        Activity picker = start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
        pick(picker.findViewById(R.id.boyspinner), boy);
        pick(picker.findViewById(R.id.grilspinner), girl);
        picker.findViewById(R.id.submit).performClick();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(result.getName(), next.getComponent().getClassName());
        return texts(start(result, next));
    }

    private static String pairAnimals(String boy, String girl) {
        return pair(ActivityShengxiao.class, ActivityShengxiaoResult.class, boy, girl);
    }

    @Test
    public void starPairingReadsTheServerTable() {
        String result = pair(ActivityLorletro.class, ActivityLorletroResult.class, "狮子座", "白羊座");
        assertTrue(result, result.contains("同为火象星座，热情相投"));
    }

    @Test
    public void bloodPairingReadsTheServerTable() {
        String result = pair(ActivityXuexing.class, ActivityXuexingResult.class, "O型血", "A型血");
        assertTrue(result, result.contains("O型的大度包容能安抚A型的细腻敏感。"));
    }

    @Test
    public void zodiacPairingReadsTheServerTable() {
        String result = pairAnimals("寅虎", "申猴");
        assertTrue(result, result.contains("寅申相冲，需要磨合。"));
    }

    @Test
    public void zodiacPairingIgnoresOrderAndReadsEachPairsRelation() {
        // With the animals given in the reverse order, the shared relation is still found, so the
        // lookup does not depend on which side is which.
        String swapped = pairAnimals("丑牛", "子鼠");
        assertTrue(swapped, swapped.contains("子丑六合，天作之合。"));
        // Besides 六合 and 相冲, a 相害 pair reads its own line.
        String harm = pairAnimals("辰龙", "卯兔");
        assertTrue(harm, harm.contains("卯辰相害，易生误会。"));
    }

    @Test
    public void zodiacHarmoniesOfOneAnimal() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityShengxiaoHe.class);
        // The animal goes in the "shengxiao" extra, as a single character.
        intent.putExtra("shengxiao", "鼠");
        String shown = texts(start(ActivityShengxiaoHe.class, intent));
        assertTrue(shown, shown.contains("羊相害,羊为自动，鼠处被逼"));
    }

    @Test
    public void horoscopeShowsTodaysFortune() {
        // 分享 shows to users with over 200 points.
        UserSession.instance.setPoint(300);
        Activity activity = open("星座运势");
        String shown = texts(activity);
        assertTrue(shown, shown.matches(DAY_READING));
        // The week's 分享 titles the captured reading.
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        // The idle gives the week tab time to load before its 分享 is looked for.
        idle(1000);
        // The click is made inside the week fragment's view, so it reaches that tab's 分享 and not
        // another tab's.
        assertTrue(click(((StarLuckFragment) ((ActivityNormalFragment) activity).currentFragment).weekFragment.getView(), "分享"));
        idle(100);
        // The share dialog is a BottomDialog whose builder is the ShareDialog. A bitmap there
        // means the reading was captured.
        assertNotNull(((ShareDialog) ((BottomDialog) ShadowDialog.getLatestDialog()).builder).shareBitmap);
    }

    @Test
    public void horoscopeScreenShowsTheYearOnItsTab() {
        Activity activity = open("星座运势");
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(4).select();
        idle(1000);
        String shown = texts(activity);
        // Either of the two year readings is accepted, since which one appears depends on the sign
        // and the date.
        assertTrue(shown, shown.matches("(?s).*本年(整体运势向好|宜守不宜攻).*"));
    }

    /** The server's 年度运势 advert, opened as the year page over 星座运势. */
    private static Fragment yearModule() {
        // The fragment that createAdFragment returns for a message with only the "年度运势" code
        // replaces the whole content of 星座运势. commitNow builds its view at once, and the idle lets
        // its reading load.
        FragmentActivity host = (FragmentActivity) open("星座运势");
        Fragment year = AdMsgRouter.createAdFragment(new Gson().fromJson("{\"code\":\"年度运势\"}", RespAd.AdMsg.class));
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, year).commitNow();
        idle(1500);
        return year;
    }

    @Test
    public void yearFortuneModuleSharesItsReading() {
        // The server's 年度运势 advert opens as the year page; its 分享 titles the captured reading.
        Fragment year = yearModule();
        assertTrue(texts(year.getView()), click(year.getView(), "分享"));
        idle(100);
        assertNotNull(((ShareDialog) ((BottomDialog) ShadowDialog.getLatestDialog()).builder).shareBitmap);
    }

    /**
     * NATIVE graphics draw real pixels, so getPixel reads what was painted.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void yearFortuneShareShowsTheReadingOnWhite() {
        // The reading is captured without a background of its own and titled over white, not black.
        Fragment year = yearModule();
        assertTrue(click(year.getView(), "分享"));
        idle(100);
        Bitmap shared = ((ShareDialog) ((BottomDialog) ShadowDialog.getLatestDialog()).builder).shareBitmap;
        // x = 5 at half the height is in the left margin beside the reading. The hex strings make
        // a failure show the ARGB value, white being "ffffffff".
        assertEquals(Integer.toHexString(Color.WHITE), Integer.toHexString(shared.getPixel(5, shared.getHeight() / 2)));
    }

    @Test
    public void yearFortuneModuleShowsEachBestMonthOnItsOwnLine() {
        Fragment year = yearModule();
        String shown = texts(year.getView());
        // The leading newline checks that each heading starts a line of its own.
        assertTrue(shown, shown.contains("\n【爱情最旺月份】") && shown.contains("\n【事业最旺月份】") && shown.contains("\n【财富最旺月份】"));
    }

    @Test
    public void dayLuckFailingAfterItsPageClosedOnlyTellsOfTheNetwork() {
        FragmentActivity host = (FragmentActivity) open("星座运势");
        String standIn = System.getProperty("five.server");
        // Port 1 on the local machine is used so the day request fails with a network error.
        System.setProperty("five.server", "http://127.0.0.1:1");
        try {
            FragmentDayHome day = new FragmentDayHome();
            // The day page is added and then removed at once, so its request fails after the page
            // has closed.
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, day).commitNow();
            host.getSupportFragmentManager().beginTransaction().remove(day).commitNow();
            idle(1500);
        } finally {
            System.setProperty("five.server", standIn);
        }
        // The only toast left is the network error message.
        assertEquals(host.getString(R.string.http_network_error), ShadowToast.getTextOfLatestToast());
    }

    /** The day reading a screen shows: its line that begins with 今天. */
    private static String dayReading(String shown) {
        // The lazy .*? stops at the first line that starts with 今天, and $1 keeps just that line.
        // If no line matches, the text is returned unchanged.
        return shown.replaceFirst("(?s).*?\n(今天[^\n]+)\n.*", "$1");
    }

    @Test
    public void dailyHoroscopeOfTheGivenSign() {
        String shown = texts(dailyHoroscope("白羊座"));
        assertTrue(shown, shown.contains("白羊座运势") && shown.matches(DAY_READING));
    }

    private static Activity askNameReading(String surname, String name) {
        // Fills in both fields, taps mcircle to ask, and waits for the answer.
        Activity activity = open("易解名");
        ((EditText) activity.findViewById(R.id.et_surname)).setText(surname);
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        activity.findViewById(R.id.mcircle).performClick();
        idle(300);
        return activity;
    }

    @Test
    public void nameReadingOpensDetailForAMember() {
        ((ConfigStore) UserSession.instance.store).putPreference("0", "activation");
        Activity activity = askNameReading("李", "明");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActvityNameDetail.class.getName(), next.getComponent().getClassName());
        String detail = texts(start(ActvityNameDetail.class, next));
        // The detail shows each character with its pinyin on the line above it.
        assertTrue(detail, detail.contains("lĭ\n李") && detail.contains("míng\n明"));
    }

    @Test
    public void nameReadingChecksInputAndMembership() {
        // The surname is checked first and then the name, each with its own toast.
        askNameReading("", "明");
        assertEquals("请输入姓氏", ShadowToast.getTextOfLatestToast());
        askNameReading("李", "");
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
        Activity guest = askNameReading("李", "明");
        // A guest with both fields filled in is shown the unlock dialog, and no page opens.
        assertTrue(dialogs().contains("立即解锁"));
        assertNull(shadowOf(guest).getNextStartedActivity());
    }

    /**
     * On this form et_name holds the surname. Tapping the first child of rcv_type picks a name
     * type and submits.
     */
    private static Activity chooseNameType(String surname) {
        Activity activity = open("易起名");
        ((EditText) activity.findViewById(R.id.et_name)).setText(surname);
        ViewGroup types = activity.findViewById(R.id.rcv_type);
        types.getChildAt(0).performClick();
        idle(300);
        return activity;
    }

    @Test
    public void namingListsGoodNamesOfTheChosenType() {
        Activity activity = chooseNameType("王");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityGoodName.class.getName(), next.getComponent().getClassName());
        assertEquals("王", next.getStringExtra("surname"));
        ActivityGoodName list = start(ActivityGoodName.class, next);
        String names = texts(list);
        // "王若英" must be absent, so only names of the chosen type are listed.
        assertTrue(names, names.contains("王思齐") && names.contains("王静姝") && !names.contains("王若英"));
        // The second row starts where the first ends, not a screen lower.
        RecyclerView grid = list.findViewById(R.id.rcv_name);
        assertTrue(grid.getChildCount() > 3);
        // Child 3 starts the second row, since the rows are three wide. Its decorated top must
        // equal the first row's bottom, so no gap is left between the rows.
        assertEquals(grid.getChildAt(0).getBottom(), grid.getLayoutManager().getDecoratedTop(grid.getChildAt(3)));
    }

    @Test
    public void namingWantsASurname() {
        Activity activity = chooseNameType("");
        assertEquals("请输入姓氏", ShadowToast.getTextOfLatestToast());
        // With no surname the form only shows a toast and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void zodiacCalculatorListsTheBirthYearsAndAgesOfAnAnimal() {
        Activity activity = open("生肖推算");
        activity.findViewById(R.id.imgShengxiao).performClick();
        // The picker is the builder of a BottomDialog. Setting the wheel's value and pressing OK
        // picks 马.
        WheelPickerDialog picker = (WheelPickerDialog) ((BottomDialog) ShadowDialog.getLatestDialog()).builder;
        picker.wheelLayout.wheelView.setDefaultValue("马");
        picker.okView.performClick();
        idle(300);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Gives the latest horse year no later than this year. floorMod keeps the offset between 0
        // and 11. For example, in 2025 the offset is 11, so last is 2014, shown as 12岁, and the
        // line before it is 2002 at 24岁.
        int last = year - Math.floorMod(year - 2014, 12);
        String shown = texts(activity);
        // The more recent year must come first, and the year before last must not be listed, since
        // it is not a horse year.
        assertTrue(shown, shown.contains("马\n") && shown.indexOf(last + "年出生\n" + (year - last + 1) + "岁\n")
                < shown.indexOf((last - 12) + "年出生\n" + (year - last + 13) + "岁\n") && !shown.contains((last - 1) + "年出生"));
        // The birth date field is 生日查生肖's: it shows on that tab only.
        View birth = activity.findViewById(R.id.tvBirth2);
        // tvBirth2 is hidden on the opening tab and shown once 生日查生肖 is clicked.
        assertTrue(!birth.isShown() && click(activity.getWindow().getDecorView(), "生日查生肖") && birth.isShown());
    }

    /**
     * Opens the one-sign horoscope screen with flag "星座每日运势" and the sign in "param".
     */
    private static Activity dailyHoroscope(String sign) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityNormalFragment.class);
        intent.putExtra("flag", "星座每日运势");
        intent.putExtra("param", sign);
        return start(ActivityNormalFragment.class, intent);
    }

    @Test
    public void horoscopeTabsShowTheWeekMonthAndYear() {
        Activity activity = dailyHoroscope("白羊座");
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Tabs 2, 3 and 4 hold the week, month and year, and each pattern accepts either of two
        // readings.
        String[] readings = {"本周(运势稳步上升|需要耐心)", "本月(整体运势良好|宜稳扎稳打)", "本年(整体运势向好|宜守不宜攻)"};
        for (int i = 0; i < readings.length; i++) {
            tabs.getTabAt(i + 2).select();
            idle(1000);
            String shown = texts(activity);
            assertTrue(shown, shown.matches("(?s).*" + readings[i] + ".*"));
        }
    }

    @Test
    public void starChoiceSwitchesTheSignAndItsDetails() {
        Activity activity = dailyHoroscope("白羊座");
        // img_change brings up the StarChoiceFragment popup of signs.
        activity.findViewById(R.id.img_change).performClick();
        StarChoiceFragment choice = (StarChoiceFragment) ((ActivityNormalFragment) activity).currentFragment;
        assertTrue(choice.popup.isShowing());
        // getView builds a fresh item view, and clicking it runs that item's own listener.
        // Position 4 gives 狮子座.
        choice.starGrid.getAdapter().getView(4, null, choice.starGrid).performClick();
        idle(1000);
        String leo = texts(activity);
        assertTrue(leo, leo.contains("狮子座运势") && leo.matches(DAY_READING));
        activity.findViewById(R.id.btn2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityStarDetail.class.getName(), next.getComponent().getClassName());
        String detail = texts(start(ActivityStarDetail.class, next));
        assertTrue(detail, detail.contains("狮子座的人热情、阳光、大方") && detail.contains("狮子座是黄道第五宫"));

        activity.findViewById(R.id.img_change).performClick();
        // Position 6 gives 天秤座. Its detail must not show Leo's text, so the detail follows the
        // latest choice.
        choice.starGrid.getAdapter().getView(6, null, choice.starGrid).performClick();
        idle(1000);
        activity.findViewById(R.id.btn2).performClick();
        detail = texts(start(ActivityStarDetail.class, shadowOf(activity).getNextStartedActivity()));
        assertTrue(detail, detail.contains("天秤座是黄道第七宫") && detail.contains("金星") && !detail.contains("狮子座是黄道第五宫"));
        String libra = texts(activity);
        assertTrue(libra, libra.contains("天秤座运势") && libra.matches(DAY_READING));
        // Different signs must show different day readings.
        assertNotEquals(dayReading(leo), dayReading(libra));

        // The grids (开运, 约会, 关键字 ...) show only with zysm access, which 300 points grant.
        assertTrue(detail, !detail.contains("天秤座关键字") && !detail.contains("粉色饰品"));
        // The point change is read when the detail opens, so the same screen now shows the grids.
        UserSession.instance.setPoint(300);
        activity.findViewById(R.id.btn2).performClick();
        detail = texts(start(ActivityStarDetail.class, shadowOf(activity).getNextStartedActivity()));
        assertTrue(detail, detail.contains("天秤座关键字\n平衡") && detail.contains("粉色饰品"));
    }

    @Test
    public void starFeatureDescribesTheDefaultSignOfAGuest() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityStarFeature.class);
        intent.putExtra("type", "星座分析");
        String shown = texts(start(ActivityStarFeature.class, intent));
        // A guest with no sign of their own is described as 天蝎座.
        assertTrue(shown, shown.contains("天蝎座的人精力旺盛"));
    }

    @Test
    public void starFeatureTitleBarSwitchesTheSign() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityStarFeature.class);
        intent.putExtra("type", "星座分析");
        Activity feature = start(ActivityStarFeature.class, intent);
        assertTrue(click(feature.getWindow().getDecorView(), "选择星座"));
        GridView signs = ShadowDialog.getLatestDialog().findViewById(R.id.starGridView);
        // The grid's item listener does not need a view, so null is passed. Position 4 is 狮子座.
        signs.performItemClick(null, 4, 4);
        idle(300);
        String shown = texts(feature);
        assertTrue(shown, shown.contains("狮子座\n") && shown.contains("狮子座的人热情"));
    }

    @Test
    public void zodiacTopicOpensItsText() {
        Activity activity = open("生肖详解");
        View screen = activity.getWindow().getDecorView();
        ViewGroup topics = activity.findViewById(R.id.ll_topics);
        // Every topic in ll_topics must open ActivityStarDetails when clicked.
        for (int i = 0; i < topics.getChildCount(); i++) {
            String title = ((TextView) topics.getChildAt(i)).getText().toString();
            assertTrue(title, click(screen, title));
            assertEquals(title, ActivityStarDetails.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        assertTrue(click(screen, "属鼠爱情婚姻"));
        String shown = texts(start(ActivityStarDetails.class, shadowOf(activity).getNextStartedActivity()));
        assertTrue(shown, shown.contains("属鼠的人在感情中温柔体贴"));

        // After switching to 狗, the topic titles change to that animal, and each one opens its own
        // text.
        assertTrue(click(screen, "切换生肖"));
        WheelPickerDialog picker = (WheelPickerDialog) ((BottomDialog) ShadowDialog.getLatestDialog()).builder;
        picker.wheelLayout.wheelView.setDefaultValue("狗");
        picker.okView.performClick();
        idle(100);
        assertTrue(click(screen, "属狗爱情婚姻"));
        shown = texts(start(ActivityStarDetails.class, shadowOf(activity).getNextStartedActivity()));
        assertTrue(shown, shown.contains("属狗的人对伴侣忠贞不渝"));
        assertTrue(click(screen, "属狗属相婚配表"));
        shown = texts(start(ActivityStarDetails.class, shadowOf(activity).getNextStartedActivity()));
        // The pairing table lists, for example, 兔 as 六合 and 龙 as 相冲 for 狗.
        assertTrue(shown, shown.contains("属狗婚配表") && shown.contains("属兔（六合）") && shown.contains("属龙（相冲）"));
    }

    @Test
    public void nameDetailShowsTheFiveGridsAndStrokes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActvityNameDetail.class);
        intent.putExtra("surname", "李");
        intent.putExtra("name", "明");
        Activity activity = start(ActvityNameDetail.class, intent);
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        idle(1000);
        String shown = texts(activity);
        // Tab 1 shows the five grids with their elements, and the characters with their pinyin.
        assertTrue(shown, shown.contains("天格:8(金)") && shown.contains("人格:15(土)") && shown.contains("李\n明\nlĭ\nmíng\n"));
        // "null" and "()" must not appear, so no empty value shows on screen.
        assertTrue(shown, shown.contains("您的姓名的三才配置为：金土水") && shown.contains("福寿之数")
                && !shown.contains("null") && !shown.contains("()"));

        // The same intent is reused with a two-character name, so both a one- and a two-character
        // name are covered.
        intent.putExtra("name", "小红");
        activity = start(ActvityNameDetail.class, intent);
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        idle(1000);
        shown = texts(activity);
        assertTrue(shown, shown.contains("人格:10(水)") && shown.contains("地格:12(木)") && shown.contains("掘井无泉")
                && !shown.contains("null") && !shown.contains("()"));
    }

    @Test
    public void homeHoroscopeCardShowsTheDayOnlyPastTheMembershipGate() {
        Activity guest = open("首页星座");
        // A guest's card hides ll_top altogether.
        assertEquals(View.GONE, guest.findViewById(R.id.ll_top).getVisibility());
        UserSession.instance.setPoint(300);
        String shown = texts(open("首页星座"));
        // With 300 points the card shows a percentage line and then a colour line.
        assertTrue(shown, shown.matches("(?s).*\\d+%\n[^\n]+色\n.*"));
    }

    @Test
    public void namingSuggestsNamesForTheSurnameAndOpensOne() {
        Activity form = open("易起名");
        ((EditText) form.findViewById(R.id.et_name)).setText("王");
        form.findViewById(R.id.mcircle).performClick();
        // The long idle waits for the suggestions before the result screen's intent is read.
        idle(2000);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(ActivityMakeNameResult.class.getName(), next.getComponent().getClassName());
        Activity result = start(ActivityMakeNameResult.class, next);
        String names = texts(result);
        assertTrue(names, names.contains("好名推荐") && names.contains("姓氏：王") && names.contains("王\n姓\n"));
        assertTrue(click(result.getWindow().getDecorView(), "简约视图"));
        // The view toggle's label switches to 详细视图.
        assertTrue(texts(result).contains("详细视图"));
        ((GridView) result.findViewById(R.id.gv)).performItemClick(null, 0, 0);
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(ActvityNameDetail.class.getName(), detail.getComponent().getClassName());
        // The first name opens its detail with surname 王, and a name whose first character appears
        // on the list.
        assertTrue(names, "王".equals(detail.getStringExtra("surname")) && names.contains(detail.getStringExtra("name").substring(0, 1)));
    }

    @Test
    public void namingMasterListsNamesForTheSurnameAndBirth() {
        Activity form = start(ActivityMakeName.class, new Intent(RuntimeEnvironment.getApplication(), ActivityMakeName.class));
        form.findViewById(R.id.mcircle).performClick();
        // A submit with an empty surname is stopped with a toast.
        assertEquals("请输入姓氏", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_name)).setText("王");
        ((RadioGroup) form.findViewById(R.id.radioGroup_sex)).getChildAt(0).performClick();
        form.findViewById(R.id.timell).performClick();
        idle(100);
        DateTimePickerDialog picker = (DateTimePickerDialog) ((BottomDialog) ShadowDialog.getLatestDialog()).builder;
        // The wheels hold indexes: 2020 − 1600 = 420 gives the year 2020, 4 gives May, 9 gives the
        // 10th and 8 gives 8时, which together make the "2020年5月10日8时" expected below.
        picker.yearWheel.currentItem = 2020 - 1600;
        picker.monthWheel.currentItem = 4;
        picker.dayWheel.currentItem = 9;
        picker.hourWheel.currentItem = 8;
        picker.sureButton.performClick();
        form.findViewById(R.id.mcircle).performClick();
        idle(2500);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(ActivityMakeNameResult.class.getName(), next.getComponent().getClassName());
        String names = texts(start(ActivityMakeNameResult.class, next));
        // The result repeats the surname, the sex picked by the first radio button (男), and the
        // birth time.
        assertTrue(names, names.contains("姓氏：王        性别：男") && names.contains("公历生日：2020年5月10日8时") && names.contains("王\n姓\n"));
    }
}
