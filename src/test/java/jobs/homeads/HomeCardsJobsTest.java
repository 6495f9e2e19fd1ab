/*
 * Drives the home pages' cards, tabs and menu through the JobTestBase helpers (open, start, texts,
 * click, idle) and checks what a user would see: the text on screen, the dialogs that come up, and
 * the intent each tap starts, read back with shadowOf(...).getNextStartedActivity(). Every test
 * begins as a guest, with login id 0, activation "1" and no StartTime preference. Several tests
 * then set StartTime three days back to turn on what the app only offers after its first days of
 * use. A guest is sent to ActivityLogin, and setting login id 1001 makes the same tap go through,
 * which shows the login check runs at tap time. The helpers find a view by its exact text, join a
 * tab strip's labels, and fetch the AlmanacFragment of a freshly started ActivityHome.
 */
package jobs.homeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespJieri;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.ActivityNormalFragment;
import com.torlevo.five.ui.AdWebFragment;
import com.torlevo.five.ui.ActivityWeb2;
import com.torlevo.five.ui.ActivityWeb2Native;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.PaipanFragment;
import com.torlevo.five.ui.ShiguangTabFragment;
import com.torlevo.five.ui.emui.EmuiActivityEveryDay;
import com.torlevo.five.ui.emui.EmuiActivitySign;
import com.torlevo.five.ui.emui.EmuiFragmentHomeJieri;
import com.torlevo.five.ui.emui.JieriCallback;
import com.torlevo.five.ui.slidingmenu.ActivityHome;
import com.torlevo.five.ui.wish.themeGroup.ActivityAddNote;
import com.torlevo.five.ui.wish.themeGroup.ActvityNoteTab;
import com.torlevo.five.util.AdMsgRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import ad.home.HomeModuleFragment;
import ad.home.ModuleAdapter;
import app.home.AdFragment;
import app.home.AlmanacFragment;
import app.user.UserSession;

/** The home pages' cards and tabs: choosing the modules, the daily quote, the circle, the time page's tabs, and adverts without a screen of their own. */
public class HomeCardsJobsTest extends JobTestBase {

    /** Each test starts as a guest who started the app just now (the store outlives a test). */
    @Before
    public void startAsGuest() {
        // Login id 0 is the guest here, since the tests expect a guest to be sent to ActivityLogin
        // until the id is set to 1001. Activation "1" is the state without membership; tests that
        // need membership switch it to "0".
        UserSession.instance.setLoginId(0);
        UserSession.instance.setActivation("1");
        ((ConfigStore) UserSession.instance.store).putPreference(null, "StartTime");
    }

    /**
     * The store is shared, so the start time is cleared after each test as well, and a backdated
     * start never reaches later tests, including those of other classes.
     */
    @After
    public void forgetTheStart() {
        ((ConfigStore) UserSession.instance.store).putPreference(null, "StartTime");
    }

    /**
     * Searches depth first, parent before children, and returns the first TextView whose text
     * equals the given text exactly. contentEquals compares the characters of any CharSequence, so
     * styled text still matches. It returns null when nothing matches, and the callers use the
     * result without a check, so a missing label fails the test with a NullPointerException.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void moduleEditorHidesAModuleFromTheHomePage() {
        Activity editor = open("编辑模块");
        // The label's parent is the whole editor row, and the row holds the imgCheck toggle for
        // that module.
        View row = (View) withText(editor.getWindow().getDecorView(), "每日语录").getParent();
        View check = row.findViewById(R.id.imgCheck);
        // A height above zero means the tick has been laid out where a user could tap it.
        // performClick returns true only when a click listener ran.
        assertTrue(check.getHeight() > 0 && check.performClick());
        // The "首页箴言" flag records whether the daily quote module is shown, and unticking it clears
        // the flag.
        assertFalse(UserSession.instance.getFlag("首页箴言"));

        String home = texts(open("首页"));
        // "实用工具" must still be there, so only the unticked module left the home page.
        assertTrue(home, home.contains("实用工具") && !home.contains("每日语录"));

        // Ticking it again brings it back.
        editor = open("编辑模块");
        row = (View) withText(editor.getWindow().getDecorView(), "每日语录").getParent();
        check = row.findViewById(R.id.imgCheck);
        assertTrue(check.getHeight() > 0 && check.performClick());
        assertTrue(texts(open("首页")).contains("每日语录"));
    }

    @Test
    public void almanacModuleSwipedAwayStaysAway() {
        UserSession.instance.setActivation("0");
        Activity editor = open("黄历编辑模块");
        // Reaches the editor's HomeModuleFragment and the ModuleAdapter whose items back the rows.
        ModuleAdapter modules = ((HomeModuleFragment) ((ActivityNormalFragment) editor).currentFragment).adapter;
        for (int i = 0; i < modules.items.size(); i++) {
            if ("民俗相关".equals(((RespAd.AdMsg) modules.items.get(i)).getTitle())) {
                // What a swipe of the row does.
                modules.onItemDismiss(i);
            }
        }
        // 保存 brings up a confirmation dialog, and only its sure button commits the new module
        // list.
        assertTrue(click(editor.getWindow().getDecorView(), "保存"));
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();

        // Opening the editor again reads back the saved list. "民俗相关" staying gone shows the
        // removal was stored, and "时辰养生" shows the other modules were kept.
        String shown = texts(open("黄历编辑模块"));
        assertTrue(shown, shown.contains("时辰养生") && !shown.contains("民俗相关"));
    }

    @Test
    public void dailyQuoteCardOpensTheQuotePage() {
        Activity card = open("首页箴言");
        // A Solar built with no arguments is today, and getLunar converts it, so the card must
        // show today's lunar month and day in Chinese.
        Lunar lunar = new Solar().getLunar();
        String shown = texts(card);
        assertTrue(shown, shown.contains(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese()));
        card.findViewById(R.id.llContent).performClick();
        // getNextStartedActivity returns the intent the tap started and takes it off the queue, so
        // each later call sees only newer launches.
        Intent next = shadowOf(card).getNextStartedActivity();
        assertEquals(EmuiActivityEveryDay.class.getName(), next.getComponent().getClassName());

        // The page is started with the intent the card sent, so it gets the same extras.
        EmuiActivityEveryDay page = start(EmuiActivityEveryDay.class, next);
        String title = page.tv_title.getText().toString();
        // The page's title must also be on the card, which ties the two to the same quote.
        assertTrue(shown, shown.contains(title));
        assertTrue(texts(page), texts(page).contains(lunar.getDayInChinese()));

        // 签到 opens its own activity, while 习惯打卡 is routed through the "flag" extra.
        assertTrue(click(card.getWindow().getDecorView(), "签到"));
        assertEquals(EmuiActivitySign.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        assertTrue(click(card.getWindow().getDecorView(), "习惯打卡"));
        assertEquals("习惯打卡", shadowOf(card).getNextStartedActivity().getStringExtra("flag"));
    }

    @Test
    public void advertsWithoutTheirOwnScreenOpenAsPages() {
        // Gson builds AdMsg objects from the JSON the server sends, so routing is tested on the
        // same field names.
        Gson gson = new Gson();
        // A link without a picture is a web page, one with a picture an advert page.
        RespAd.AdMsg link = gson.fromJson("{\"code\":\"新品\",\"url\":\"http://h5.example/new.html\"}", RespAd.AdMsg.class);
        // The two messages differ only in picUrl, so that field alone decides between
        // AdWebFragment and AdFragment.
        assertTrue(AdMsgRouter.createAdFragment(link) instanceof AdWebFragment);
        RespAd.AdMsg picture = gson.fromJson("{\"code\":\"新品\",\"url\":\"http://h5.example/new.html\",\"picUrl\":\"http://h5.example/a.png\"}", RespAd.AdMsg.class);
        assertTrue(AdMsgRouter.createAdFragment(picture) instanceof AdFragment);

        // The app's own agreements open in the plain page, other links in the full one.
        Activity home = open("首页");
        // openWebPage picks the activity from the address it is given, and the title is passed on
        // to the page it opens.
        AdMsgRouter.openWebPage(home, "http://h5.calendar.example:8182/m/user/privacy-app.html", "隐私政策");
        Intent agreement = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityWeb2Native.class.getName(), agreement.getComponent().getClassName());
        ActivityWeb2Native page = start(ActivityWeb2Native.class, agreement);
        // The plain page loads exactly the address it was given.
        assertEquals("http://h5.calendar.example:8182/m/user/privacy-app.html", shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(texts(page), texts(page).contains("隐私政策"));
        // The same address with "?x=1" added goes to ActivityWeb2, so only the exact address
        // counts as an agreement, not any address that starts with it.
        AdMsgRouter.openWebPage(home, "http://h5.calendar.example:8182/m/user/privacy-app.html?x=1", "隐私政策");
        assertEquals(ActivityWeb2.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void circleCardOpensAThemeAndAsksAGuestToLogInBeforePosting() {
        Activity card = open("首页圈子");
        String shown = texts(card);
        assertTrue(shown, shown.contains("许愿祈福") && shown.contains("八字交流"));
        RecyclerView themes = card.findViewById(R.id.rcv_view);
        // Returns null if the first row has not been laid out yet, and .itemView would then throw.
        View first = themes.findViewHolderForAdapterPosition(0).itemView;

        assertTrue(click(first, "许愿祈福"));
        Intent notes = shadowOf(card).getNextStartedActivity();
        assertEquals(ActvityNoteTab.class.getName(), notes.getComponent().getClassName());
        String posts = texts(start(ActvityNoteTab.class, notes));
        // The theme opens ActvityNoteTab, and its posts come from the server.
        assertTrue(posts, posts.contains("愿家人平安健康，今年诸事顺遂。"));

        assertTrue(click(first, "参与"));
        assertEquals(ActivityLogin.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        // The card is not reopened, so the login check runs on each tap rather than when the card
        // is built.
        UserSession.instance.setLoginId(1001);
        assertTrue(click(first, "参与"));
        assertEquals(ActivityAddNote.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Joins the text of every tab's custom view. texts ends each label with a newline, so a single
     * 黄历 tab gives "黄历\n".
     */
    private static String tabs(ShiguangTabFragment page) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < page.tabLayout.getTabCount(); i++) {
            names.append(texts(page.tabLayout.getTabAt(i).getCustomView()));
        }
        return names.toString();
    }

    @Test
    public void timePageAddsTheOtherCalendarsOnceTheyOpen() {
        ActivityHome home = start(ActivityHome.class, new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class));
        // Page 1 of the home pager holds the time page, and the idle lets the pager build its
        // fragment.
        home.viewPager.setCurrentItem(1);
        idle(1000);
        // Finds the page by its type among the fragments the activity manages; get() throws if it
        // was not created.
        ShiguangTabFragment page = (ShiguangTabFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShiguangTabFragment).findFirst().get();
        assertEquals("黄历\n", tabs(page));

        // Three days after the first start the other calendars open.
        ((ConfigStore) UserSession.instance.store).putPreference(System.currentTimeMillis() - 3 * 24 * 3600 * 1000L, "StartTime");
        // A new home is started so the tabs are built again, this time with the backdated start.
        home = start(ActivityHome.class, new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class));
        home.viewPager.setCurrentItem(1);
        idle(1000);
        page = (ShiguangTabFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShiguangTabFragment).findFirst().get();
        assertEquals("黄历\n运势\n佛历\n道历\n藏历\n", tabs(page));
    }

    @Test
    public void homeMenuOpensItsEntriesAndShowsMembersTheirRecords() {
        ActivityHome home = start(ActivityHome.class, new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class));
        home.findViewById(R.id.imgMore).performClick();
        idle(500);
        Dialog menu = ShadowDialog.getLatestDialog();
        String shown = texts(menu.getWindow().getDecorView());
        // A guest in the first days sees 日期推算 and 择日查询, but not 测算记录.
        assertTrue(shown, shown.contains("日期推算") && shown.contains("择日查询") && !shown.contains("测算记录"));
        // The label itself may have no click listener, so the loop climbs its parents to the first
        // one that has one, which is the whole entry.
        View entry = (View) withText(menu.getWindow().getDecorView(), "日期推算");
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        // Choosing an entry closes the menu.
        assertFalse(menu.isShowing());
        assertEquals("日期推算", shadowOf(home).getNextStartedActivity().getStringExtra("flag"));

        // Three days after the first start the records join the menu.
        ((ConfigStore) UserSession.instance.store).putPreference(System.currentTimeMillis() - 3 * 24 * 3600 * 1000L, "StartTime");
        // The same home activity is used, so the menu is built again each time it opens and picks
        // up the backdated start.
        home.findViewById(R.id.imgMore).performClick();
        idle(500);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("测算记录"));
    }

    /**
     * Starts a new ActivityHome on every call, so the page reads the session as it is at that
     * moment.
     */
    private static AlmanacFragment homePage() {
        ActivityHome home = start(ActivityHome.class, new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class));
        return (AlmanacFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AlmanacFragment).findFirst().get();
    }

    @Test
    public void homeTickerRunsTheServersNewsAndInvitesUsersToJoin() {
        // In the first days the ticker has only the one server item.
        assertEquals(Arrays.asList("易友圈"), homePage().hotNewsView.textList);

        // Three days after the first start a user who has not joined is invited; the invitation opens the membership page.
        ((ConfigStore) UserSession.instance.store).putPreference(System.currentTimeMillis() - 3 * 24 * 3600 * 1000L, "StartTime");
        AlmanacFragment page = homePage();
        String invitation = "加入会员，尊享更多会员特权！";
        assertTrue(page.hotNewsView.textList.toString(), page.hotNewsView.textList.contains(invitation));
        // The ticker turns every five seconds; the user taps while the invitation is on show.
        while (!invitation.equals(page.hotNewsView.textList.get(page.hotNewsView.currentIndex % page.hotNewsView.textList.size()))) {
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        }
        page.hotNewsView.performClick();
        // A tap while the invitation shows opens the page with flag "我的会员".
        assertEquals("我的会员", shadowOf(page.getActivity()).getNextStartedActivity().getStringExtra("flag"));

        UserSession.instance.setActivation("0");
        // Once activation is "0" the invitation is no longer added, so only users without
        // membership get it.
        assertFalse(homePage().hotNewsView.textList.contains(invitation));
    }

    /** A tall screen, so the whole card is laid out. */
    @Test
    public void holidayCardCountsDownToTheSixNextHolidays() {
        // The card's text is read once, and every holiday below is checked against it.
        String shown = texts(open("首页节日"));
        // The stand-in serves its eight holidays soonest first; the card lists the first six with their days to go.
        LocalDate today = LocalDate.now();
        // Each row holds a name, a month and a day, all fixed solar dates.
        String[][] seed = {{"元旦", "1", "1"}, {"情人节", "2", "14"}, {"妇女节", "3", "8"}, {"劳动节", "5", "1"},
                {"儿童节", "6", "1"}, {"教师节", "9", "10"}, {"国庆节", "10", "1"}, {"圣诞节", "12", "25"}};
        long[] days = new long[seed.length];
        for (int i = 0; i < seed.length; i++) {
            LocalDate next = LocalDate.of(today.getYear(), Integer.parseInt(seed[i][1]), Integer.parseInt(seed[i][2]));
            // A date already past this year moves to next year, and today counts as 0. For
            // example, on 1 March of a non-leap year, 劳动节 is 61 days away, and 元旦 moves to the
            // next 1 January, 306 days away.
            days[i] = ChronoUnit.DAYS.between(today, next.isBefore(today) ? next.plusYears(1) : next);
        }
        long[] sorted = days.clone();
        Arrays.sort(sorted);
        for (int i = 0; i < seed.length; i++) {
            // sorted[5] is the sixth smallest count, so a holiday is listed when it is among the
            // six soonest.
            boolean listed = days[i] <= sorted[5];
            assertEquals(shown, listed, shown.contains(seed[i][0] + "\n"));
            if (listed) {
                // (?s) lets .* run across lines. The name, one line of date text, and then the day
                // count must each be on a line of their own.
                assertTrue(shown, shown.matches("(?s).*" + seed[i][0] + "\n[^\n]*\n" + days[i] + "\n.*"));
            }
        }
    }

    @Test
    public void holidayCardListsAShortAnswerWhole() {
        Activity card = open("首页节日");
        EmuiFragmentHomeJieri page = (EmuiFragmentHomeJieri) ((ActivityNormalFragment) card).currentFragment;
        // Calls the callback directly with a one-item answer, so the card is filled without asking
        // the server. The idle then lets the list draw.
        new JieriCallback(page).onResult3(new Gson().fromJson("{\"ret\":0,\"data\":[{\"name\":\"腊八节\",\"timedesc\":\"腊月初八\",\"haveday\":\"9\"}]}", RespJieri.class));
        idle(100);
        String shown = texts(card);
        // A short answer is still shown in full: name, date text and days to go.
        assertTrue(shown, shown.contains("腊八节\n腊月初八\n9\n"));
    }

    @Test
    public void zhouyiCardListsItsReadingsAndOpensEach() {
        Activity card = open("首页周易");
        String shown = texts(card);
        // Each reading shows its title with its prompt line, and each tap sends that title as the
        // "flag" extra.
        assertTrue(shown, shown.contains("每日一卦\n心中默念所问之事，起卦求解") && shown.contains("每日一签"));
        assertTrue(click(card.getWindow().getDecorView(), "每日一卦"));
        assertEquals("每日一卦", shadowOf(card).getNextStartedActivity().getStringExtra("flag"));
        assertTrue(click(card.getWindow().getDecorView(), "每日一签"));
        assertEquals("每日一签", shadowOf(card).getNextStartedActivity().getStringExtra("flag"));
    }

    @Test
    public void discountCardOpensTheReadingItsItemNames() {
        Activity card = open("测算折扣");
        String shown = texts(card);
        assertTrue(shown, shown.contains("测算八折") && shown.contains("周易算命") && shown.contains("紫微斗数"));

        // A guest is asked to log in; a member who taps the first item gets the reading it names.
        View first = ((RecyclerView) card.findViewById(R.id.rcv_wnlad)).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(click(first, "周易算命"));
        assertEquals(ActivityLogin.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        // Both login and activation "0" are set before the same tap opens the reading.
        UserSession.instance.setLoginId(1001);
        UserSession.instance.setActivation("0");
        assertTrue(click(first, "周易算命"));
        Intent reading = shadowOf(card).getNextStartedActivity();
        assertEquals("周易算命", reading.getStringExtra("flag"));
        // The reading's intent opens ActivityNormalFragment, which shows a PaipanFragment.
        assertTrue(start(ActivityNormalFragment.class, reading).currentFragment instanceof PaipanFragment);
    }

    @Test
    public void wishCardShowsItsLampsAndATapShowsTheWish() {
        Activity card = open("首页许愿");
        View lamp = ((RecyclerView) card.findViewById(R.id.rvContent)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_content);
        // The lamp must be shown and have a real size, so a user could tap it.
        assertTrue(lamp.isShown() && lamp.getWidth() > 0 && lamp.getHeight() > 0);
        lamp.performClick();
        idle(300);
        String wish = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Either server wish is accepted, since either one may be on the first lamp.
        assertTrue(wish, wish.contains("愿父母身体健康，万事如意。") || wish.contains("希望今年考研顺利上岸！"));
        // The newest wish, above the lamps, opens in full.
        String newest = ((TextView) card.findViewById(R.id.tvTopContent)).getText().toString();
        assertTrue(click(card.getWindow().getDecorView(), "查看愿望"));
        idle(300);
        wish = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The emptiness check is needed because contains("") is always true, so an empty top text
        // would pass without it.
        assertTrue(wish, !newest.isEmpty() && wish.contains(newest));
        assertTrue(click(card.getWindow().getDecorView(), "我要许愿"));
        // 我要许愿 routes through the "flag" extra, with the value 填写愿望.
        assertEquals("填写愿望", shadowOf(card).getNextStartedActivity().getStringExtra("flag"));
    }

    @Test
    public void guestWhoLogsInFromTheWishCanBlessIt() {
        Activity card = open("首页许愿");
        ((RecyclerView) card.findViewById(R.id.rvContent)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_content).performClick();
        idle(300);
        // The dialog's view is kept, so the same open dialog is tapped again after login.
        View wish = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(click(wish, "送祝福"));
        assertEquals(ActivityLogin.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        UserSession.instance.setLoginId(1001);
        assertTrue(click(wish, "送祝福"));
        idle(300);
        // After a logged-in tap, the button's text in the same dialog becomes 已祝福.
        assertTrue(texts(wish), texts(wish).contains("已祝福"));
    }
}
