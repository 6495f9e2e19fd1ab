package jobs.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.torlevo.five.JobTestBase;
import com.torlevo.five.ui.ActivityNormalFragment;
import com.torlevo.five.ui.ActivityWnlNine;
import com.torlevo.five.ui.ActivityWnlSc;
import com.torlevo.five.ui.yiji.ActivityJiriDetail;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

import almanac.ZodiacClashFragment;
import app.base.BottomDialog;
import app.event.TextHolder;
import app.ui2.ImagePreviewDialog;
import app.ui2.ShareDialog;
import app.user.UserSession;

/** The almanac of the day and its modules, opened as AdMsgRouter opens them. */
public class AlmanacJobsTest extends JobTestBase {

    private TimeZone deviceZone;

    /** The phone keeps China time, as the almanac library does. */
    @Before
    public void chinaTime() {
        deviceZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreTime() {
        TimeZone.setDefault(deviceZone);
    }

    private static void assertShows(String screen, String... parts) {
        for (String part : parts) {
            assertTrue("「" + part + "」 in\n" + screen, screen.contains(part));
        }
    }

    private static String span(Solar from, int days) {
        Solar to = from.next(days);
        return from.getMonth() + "-" + from.getDay() + "至" + to.getMonth() + "-" + to.getDay();
    }

    private static Solar jieQiDay(int year, int month, String name) {
        Solar day = Solar.fromYmd(year, month, 1);
        while (!name.equals(day.getLunar().getJieQi())) {
            day = day.next(1);
        }
        return day;
    }

    private static Solar firstGengDay(Solar from) {
        Solar day = from;
        while (!"庚".equals(day.getLunar().getDayGan())) {
            day = day.next(1);
        }
        return day;
    }

    @Test
    public void yellowCalendarShowsTodaysAlmanac() {
        Activity screen = open("黄历");
        String shown = texts(screen);
        Lunar lunar = new Solar().getLunar();
        assertShows(shown, lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(),
                lunar.getMonthInGanZhi() + "月 " + lunar.getDayInGanZhi() + "日",
                lunar.getDayYi().get(0), lunar.getDayJi().get(0),
                lunar.getDayShengXiao() + "日冲" + lunar.getDayChongShengXiao(), lunar.getFoto().toString(),
                "\n冲" + lunar.getDayChongShengXiao() + "  煞" + lunar.getDaySha(), "个人历", lunar.getPengZuGan());
        // 收起 folds the day's further modules (彭祖百忌 among them), 查看更多 shows them again.
        assertTrue(click(screen.getWindow().getDecorView(), "收起"));
        assertFalse(texts(screen).contains(lunar.getPengZuGan()));
        assertTrue(click(screen.getWindow().getDecorView(), "查看更多"));
        assertShows(texts(screen), lunar.getPengZuGan());
        // The first module's 分享, below the fold, shares the picture of its card.
        assertTrue(click(screen.getWindow().getDecorView(), "分享"));
        idle(500);
        assertNotNull(((ShareDialog) ((BottomDialog) ShadowDialog.getLatestDialog()).builder).shareBitmap);

        // An activated member without the fortune part gets the trimmed page: no 佛历 date, clash line or 个人历.
        UserSession.instance.setActivation("0");
        String trimmed = texts(open("黄历"));
        assertFalse(trimmed, trimmed.contains(lunar.getFoto().toString()) || trimmed.contains("\n冲" + lunar.getDayChongShengXiao() + "  煞") || trimmed.contains("个人历"));
    }

    @Test
    public void dayModulesShowTheDaysGodsAndDirections() {
        Lunar lunar = new Solar().getLunar();
        // A logged-in user with 120 points sees neither the second lucky nor the unlucky animal, nor 春牛图, 地母经 or
        // 方位图; over 200 points 春牛图 opens its picture.
        UserSession.instance.setLoginId(7);
        UserSession.instance.setPoint(120);
        ActivityNormalFragment clash = (ActivityNormalFragment) open("黄历生肖冲煞");
        assertShows(texts(clash), lunar.getDayShengXiao() + "日冲（" + lunar.getDayChongGan() + lunar.getDayChong() + "）" + lunar.getDayChongShengXiao(),
                "日煞：" + lunar.getDaySha());
        assertFalse(((ZodiacClashFragment) clash.currentFragment).luckText2.isShown() || ((ZodiacClashFragment) clash.currentFragment).noLuckText.isShown());
        assertShows(texts(open("黄历财喜方位")), lunar.getDayPositionCaiDesc(), lunar.getDayPositionXiDesc(), lunar.getDayPositionFuDesc());
        String customs = texts(open("黄历民俗相关"));
        assertShows(customs, lunar.getWuHou(), lunar.getYueXiang());
        assertFalse(customs, customs.contains("春牛图") || customs.contains("地母经") || customs.contains("方位图"));
        UserSession.instance.setPoint(300);
        assertTrue(click(open("黄历民俗相关").getWindow().getDecorView(), "春牛图"));
        ImagePreviewDialog preview = (ImagePreviewDialog) ShadowDialog.getLatestDialog();
        assertTrue(preview.imageUrl.endsWith("wnl_chunniutu.jpg"));
        // The picture comes through the app's client from the stand-in: its placeholder, an ochre disc, shows.
        idle(1500);
        ImageView picture = find(preview.viewPager, ImageView.class);
        assertTrue(picture != null && picture.isShown());
        // Shown scaled to the screen's width; the host keeps the pixels of the fetched picture it was scaled from.
        Bitmap fetched = shadowOf(((BitmapDrawable) picture.getDrawable()).getBitmap()).getCreatedFromBitmap();
        assertEquals(0xFFD9822B, fetched.getPixel(fetched.getWidth() / 2, fetched.getHeight() / 2));
        com.nlf.calendar.NineStar day = lunar.getDayNineStar();
        assertShows(texts(open("黄历九宫飞星")), lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(),
                day.getNumber() + day.getColor() + day.getNameInXuanKong());
    }

    @Test
    public void hourModulesShowTheCurrentDoubleHour() {
        // A logged-in user with 120 points gets no omens of the hour; over 200 points they show.
        UserSession.instance.setLoginId(7);
        UserSession.instance.setPoint(120);
        String fortune = texts(open("时辰宜忌"));
        String health = texts(open("黄历时辰养生"));
        String hour = new Solar().getLunar().getTimeInGanZhi() + "时";
        assertShows(fortune, hour);
        assertFalse(fortune, fortune.contains("时辰预兆") || fortune.contains("眼跳："));
        assertShows(health, hour + "养生");
        UserSession.instance.setPoint(300);
        assertShows(texts(open("时辰宜忌")), "时辰预兆：" + new Solar().getLunar().getTimeZhi() + "时(", "眼跳：");
    }

    @Test
    public void hourListOpensOnTheDayItIsGivenOrToday() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWnlSc.class);
        intent.putExtra("selectTime", "2026-02-17-00-00");
        Activity chosen = start(ActivityWnlSc.class, intent);
        assertEquals("2026-02-17 时辰宜忌", String.valueOf(chosen.getTitle()));
        assertShows(texts(chosen), new Solar(2026, 2, 17, 0, 0, 0).getLunar().getTimes().get(0).getGanZhi());

        // Without a time the list is today's twelve double hours.
        Activity today = start(ActivityWnlSc.class, new Intent(RuntimeEnvironment.getApplication(), ActivityWnlSc.class));
        assertEquals(new Solar().toYmd() + " 时辰宜忌", String.valueOf(today.getTitle()));
    }

    @Test
    public void nineStarPageExplainsTheStars() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWnlNine.class);
        intent.putExtra("nineStarDayN", 5);
        ActivityWnlNine page = start(ActivityWnlNine.class, intent);
        assertShows(texts(page), "一白贪狼星", "九紫右弼星");
        // The day's chart is asked for as the page opens on the 日 chip.
        assertNotNull(new DrawableImageViewTarget(page.imgNine).getRequest());
    }

    @Test
    public void sanFuFollowsTheGengDaysAfterSummerSolstice() {
        String shown = texts(open("三伏天"));
        int year = new Solar().getYear();
        Solar xiaZhi = jieQiDay(year, 6, "夏至");
        Solar liQiu = jieQiDay(year, 8, "立秋");
        // 初伏 from the third 庚 day after 夏至, 末伏 from the first after 立秋, ten days each.
        Solar chuFu = firstGengDay(xiaZhi).next(20);
        Solar moFu = firstGengDay(liQiu);
        int zhongFuDays = moFu.subtract(chuFu) - 10;
        assertShows(shown, span(chuFu, 9), span(chuFu.next(10), zhongFuDays - 1), zhongFuDays + "天", span(moFu, 9));
    }

    @Test
    public void sanFuOfAYearWithALeapMonthBeforeTheSixthCountsTheWholeFirstPeriod() {
        Activity screen = open("三伏天");
        // 2023 has a leap second month, so its lunar 6/1 comes after 初伏 begins.
        EventBus.getDefault().post(new TextHolder("2023-07-01"));
        Solar chuFu = firstGengDay(jieQiDay(2023, 6, "夏至")).next(20);
        assertShows(texts(screen), span(chuFu, 9), "距离初伏" + chuFu.subtract(new Solar(2023, 7, 1)) + "天");
    }

    @Test
    public void shuJiuCountsNineNinesFromWinterSolstice() {
        String shown = texts(open("数九天"));
        Solar today = new Solar();
        Solar dongZhi = jieQiDay(today.getMonth() < 4 ? today.getYear() - 1 : today.getYear(), 12, "冬至");
        assertShows(shown, span(dongZhi, 8), span(dongZhi.next(36), 8), span(dongZhi.next(72), 8));
    }

    @Test
    public void zeriListsTheEventKinds() {
        Activity zeri = open("择日");
        assertShows(texts(zeri), "全部", "嫁娶", "开市", "动土", "祭祀");
        // 嫁娶 opens its good days.
        assertTrue(click(zeri.getWindow().getDecorView(), "嫁娶"));
        Intent days = shadowOf(zeri).getNextStartedActivity();
        assertShows(texts(start(ActivityJiriDetail.class, days)), "嫁娶的日子共有");
        // 开市 and 求医 show what the word means after it.
        assertTrue(click(zeri.getWindow().getDecorView(), "开市"));
        assertShows(texts(start(ActivityJiriDetail.class, shadowOf(zeri).getNextStartedActivity())), "开市：店铺、公司开张营业");
        assertTrue(click(zeri.getWindow().getDecorView(), "求医"));
        assertShows(texts(start(ActivityJiriDetail.class, shadowOf(zeri).getNextStartedActivity())), "求医：看病求医");
    }
}
