/*
 * Robolectric tests of the home pages, the router that sends an advert to its screen, the web
 * page, and the Me page. Each test resets the shared UserSession to a guest who is not a member. A
 * test then turns on a login id, membership or points to show how the gates change what opens.
 * advert builds a router input from JSON. opened takes started intents off the activity's queue
 * one at a time, so each call reads the start made by the click just before it.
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
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torlevo.five.JobTestBase;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.ActivityNormalFragment;
import com.torlevo.five.ui.ActivityWeb2;
import com.torlevo.five.ui.emui.EmuiActivitySign;
import com.torlevo.five.ui.lorletro.ActivityStarDetail;
import com.torlevo.five.ui.slidingmenu.old.ActivityHomeOld;
import com.torlevo.five.util.AdMsgRouter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.home.MineFragment;
import app.user.UserSession;

/** Home jobs: the advert-driven pages, AdMsgRouter sending an advert to its screen, and the web page. */
public class HomeAdsJobsTest extends JobTestBase {

    /** The session object outlives a test; each test starts as a guest who is not a member. */
    @Before
    public void startAsGuest() {
        UserSession.instance.setLoginId(0);
        UserSession.instance.setActivation("1");
    }

    /**
     * Fields the JSON leaves out keep whatever defaults the AdMsg class gives them; needAmout, for
     * example, is only set where a test passes it.
     */
    private static RespAd.AdMsg advert(String json) {
        return new Gson().fromJson(json, RespAd.AdMsg.class);
    }

    /** The screen the activity asked to open last. */
    private static Intent opened(Activity activity) {
        // Each call removes the intent it returns from Robolectric's queue, so a later call sees
        // the next start, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homePageShowsTheServersModulesAndMembersGetTheirOwn() {
        String guest = texts(open("首页"));
        // Guests and members get different module sets: 实用工具 only for guests and 专属运势 only for
        // members, while 每日语录 shows for both.
        assertTrue(guest, guest.contains("实用工具") && guest.contains("每日语录") && !guest.contains("专属运势"));

        UserSession.instance.setActivation("0");
        String member = texts(open("首页"));
        assertTrue(member, member.contains("专属运势") && member.contains("每日语录") && !member.contains("实用工具"));
    }

    @Test
    public void findTabShowsItsAdverts() {
        String shown = texts(open("发现"));
        assertTrue(shown, shown.contains("投票") && shown.contains("排行榜") && shown.contains("视频专区"));
    }

    @Test
    public void toolboxGridOpensTheAdvertsScreen() {
        Activity toolbox = open("工具箱");
        assertTrue(texts(toolbox).contains("心理测试"));
        // find returns a RecyclerView from the decor view; its first cell is expected to be 心理测试.
        RecyclerView grid = find(toolbox.getWindow().getDecorView(), RecyclerView.class);
        grid.getChildAt(0).performClick();
        Intent next = opened(toolbox);
        assertEquals("心理测试", next.getStringExtra("flag"));
    }

    @Test
    public void routerSendsAnAdvertToItsScreenBehindItsGates() {
        Activity home = open("首页");
        // A code with an extra &from=home part still routes to the sign screen.
        AdMsgRouter.handleAdClick(home, advert("{\"code\":\"每日签到&from=home\"}"));
        assertEquals(EmuiActivitySign.class.getName(), opened(home).getComponent().getClassName());

        // A web advert opens ActivityWeb2 and passes its url through unchanged as the url extra.
        AdMsgRouter.handleAdClick(home, advert("{\"code\":\"专栏\",\"title\":\"专栏\",\"url\":\"http://h5.example/a.html\"}"));
        Intent web = opened(home);
        assertEquals(ActivityWeb2.class.getName(), web.getComponent().getClassName());
        assertEquals("http://h5.example/a.html", web.getStringExtra("url"));

        AdMsgRouter.handleAdClick(home, advert("{\"code\":\"易友圈\"}"));
        assertEquals("易友圈", opened(home).getStringExtra("flag"));

        // A code with needAmout 100 sends a guest (login id 0) to ActivityLogin.
        AdMsgRouter.handleAdClick(home, advert("{\"code\":\"八字排盘\",\"needAmout\":100}"));
        assertEquals(ActivityLogin.class.getName(), opened(home).getComponent().getClassName());

        UserSession.instance.setLoginId(1001);
        // Once logged in, the same advert opens its own screen, flag 八字排盘.
        AdMsgRouter.handleAdClick(home, advert("{\"code\":\"八字排盘\",\"needAmout\":100}"));
        assertEquals("八字排盘", opened(home).getStringExtra("flag"));

        // With needAmout 200 the router opens the 我的会员 page instead of the advert's screen.
        AdMsgRouter.handleAdClick(home, advert("{\"code\":\"八字排盘\",\"needAmout\":200}"));
        Intent gate = opened(home);
        assertEquals(ActivityNormalFragment.class.getName(), gate.getComponent().getClassName());
        assertEquals("我的会员", gate.getStringExtra("flag"));
    }

    @Test
    public void webPageLoadsTheAdvertsUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWeb2.class);
        // The url points at the test server's port, so the page is served locally.
        intent.putExtra("url", "http://127.0.0.1:" + server.port() + "/h5/help.html");
        intent.putExtra("title", "帮助");
        Activity web = start(ActivityWeb2.class, intent);
        WebView view = find(web.getWindow().getDecorView(), WebView.class);
        assertEquals(intent.getStringExtra("url"), shadowOf(view).getLastLoadedUrl());
        String shown = texts(web);
        assertTrue(shown, shown.contains("帮助") && shown.contains("分享"));
    }

    private static boolean clickText(View view, String text) {
        // Needs an exact text match. If the text view itself takes no click, performClick returns
        // false and its parent is clicked instead. The search stops at the first match, depth
        // first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick() || ((View) view.getParent()).performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void mePageEntriesOpenTheirScreensOnceLoggedIn() {
        ActivityHomeOld home = start(ActivityHomeOld.class, new Intent(RuntimeEnvironment.getApplication(), ActivityHomeOld.class));
        clickText(home.getWindow().getDecorView(), "我的");
        idle(1000);
        View page = page(home, MineFragment.class);
        String shown = texts(page);
        // The entries must appear in exactly this order, one per line.
        assertTrue(shown, shown.contains("待办\n习惯打卡\n我的备忘\n人生进度\n我的家谱\n日历设置\n日期推算\n生肖推算\n主题\n检查更新\n设置\n联系客服\n分享\n打赏"));
        assertTrue(click(page, "签到"));
        // A guest tapping 签到 is sent to log in first.
        assertEquals(ActivityLogin.class.getName(), opened(home).getComponent().getClassName());

        UserSession.instance.setLoginId(1001);
        assertTrue(click(page, "签到"));
        assertEquals(EmuiActivitySign.class.getName(), opened(home).getComponent().getClassName());
        assertTrue(click(page, "联系客服"));
        assertEquals("联系我们", opened(home).getStringExtra("flag"));
        assertTrue(click(page, "生肖推算"));
        assertEquals("生肖推算", opened(home).getStringExtra("flag"));
        assertTrue(click(page, "公告板"));
        idle(1000);
        Dialog notice = ShadowDialog.getLatestDialog();
        String text = texts(notice.getWindow().getDecorView());
        assertTrue(text, text.contains("欢迎使用本万年历！每日签到可领积分"));
        assertTrue(click(notice.getWindow().getDecorView(), "关闭"));
        // Tapping 关闭 has to dismiss the notice dialog, not just hide its content.
        assertFalse(notice.isShowing());

        // The extra tools and the three-item row show to a VIP without zysm access, and hide once 300 points grant it.
        assertTrue(shown, shown.contains("示例日历APP\n记事本") && shown.contains("节日祝福语\n生肖详解\n星座详解"));
        assertTrue(click(page, "星座详解"));
        assertEquals(ActivityStarDetail.class.getName(), opened(home).getComponent().getClassName());
        UserSession.instance.setPoint(300);
        // A new home screen is started so the Me page is built again with the 300 points.
        home = start(ActivityHomeOld.class, new Intent(RuntimeEnvironment.getApplication(), ActivityHomeOld.class));
        clickText(home.getWindow().getDecorView(), "我的");
        idle(1000);
        shown = texts(page(home, MineFragment.class));
        assertTrue(shown, shown.contains("公告板") && !shown.contains("记事本") && !shown.contains("星座详解"));
        // The user's info from the server fills the birthday line.
        assertTrue(shown, shown.contains("11月2日") && shown.contains("天蝎座"));
    }
}
