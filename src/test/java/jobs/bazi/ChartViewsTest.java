/*
 * Robolectric tests that drive the chart screens of a birth the way a user would and check the
 * text they show. Each test sets the shared UserSession login, and sometimes its activation flag,
 * then opens or starts a screen with inherited helpers (open, start, click, texts, idle, page). It
 * may feed a script's or the server's answer straight into a callback, since no page script or
 * network runs here. The test then reads the resulting views, dialogs, toasts and started intents.
 * The only state shared between tests is the UserSession singleton, which logOut resets after each
 * test.
 */
package jobs.bazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespWxType;
import com.torlevo.five.ui.ActivityNormalFragment;
import com.torlevo.five.ui.ActivityWxDetail;
import com.torlevo.five.ui.IztroJsonCallback;
import com.torlevo.five.ui.ZiweiChartFragment;
import com.torlevo.five.ui.zysm.ActivityZysmCore;
import com.torlevo.five.ui.zysm.ActivityZysmCoreTab;
import com.torlevo.five.widget.wheelview.WheelView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.api.ApiClient;
import app.divination.AiFragment;
import app.divination.BaziResultFragment;
import app.divination.BaziResultFragment2;
import app.divination.LiuyaoResultFragment;
import app.divination.MeihuaResultFragment;
import app.divination.MenuGridCallback;
import app.ui2.BaziDialog;
import app.user.UserSession;

/** The chart views of a birth: 紫微排盘 (a WebView page), the 五行 topics, the bazi and relations dialogs. */
public class ChartViewsTest extends JobTestBase {

    /**
     * Runs after every test so the next one starts logged out; these tests treat activation "0" as
     * a member, so putting "1" back makes the next test a non-member unless it sets "0" itself.
     */
    @After
    public void logOut() {
        UserSession.instance.setLoginId(0);
        // The store keeps the flag past the test's application.
        UserSession.instance.setActivation("1");
    }

    /**
     * Builds the start intent for the given screen with every birth field as a string extra:
     * 1990-05-03 at 14:30, male, not saved. Callers overwrite single keys afterwards, because a
     * repeated putExtra replaces the earlier value.
     */
    private static Intent birth(Class<?> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("syear", "1990");
        intent.putExtra("smonth", "5");
        intent.putExtra("sday", "3");
        intent.putExtra("shour", "14");
        intent.putExtra("sminute", "30");
        intent.putExtra("mName", "王子涵");
        intent.putExtra("mSex", "男");
        intent.putExtra("isSave", "否");
        return intent;
    }

    /** 甲午 丁卯 甲申 己巳: the chart screen for 2014-03-14 at 10. */
    private static Intent birthIn2014() {
        // Only year, month, day and hour are replaced, so the minute stays 30 and the name and sex
        // stay those of birth.
        Intent intent = birth(ActivityZysmCoreTab.class);
        intent.putExtra("syear", "2014");
        intent.putExtra("smonth", "3");
        intent.putExtra("sday", "14");
        intent.putExtra("shour", "10");
        return intent;
    }

    @Test
    public void birthTimePickedOnTheFormReachesTheChartAndItsZiweiPage() {
        // A logged-in member: with activation "0", the 先天命盘解析 button below opens its dialog
        // instead of refusing.
        UserSession.instance.setLoginId(1002);
        UserSession.instance.setActivation("0");
        Activity form = open("八字排盘");
        ((EditText) form.findViewById(R.id.mNameET)).setText("王子涵");
        // The time row shows where to set the birth time before one is picked.
        assertEquals("请选择出生时间", ((TextView) form.findViewById(R.id.tv_time)).getHint().toString());
        // Not knowing the hour, the user reads how to tell it.
        assertTrue(click(form.getWindow().getDecorView(), "不知道出生时间？"));
        // The help dialog is the latest one shown, since the click above opened it.
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(texts(help.getWindow().getDecorView()).contains("未时:13～15点"));
        help.dismiss();
        assertTrue(click(form.getWindow().getDecorView(), "出生时间"));
        // The picker is laid out on the next frame, as on a phone.
        idle(100);
        // Wheel positions are zero-based: month item 4 is May, day item 2 is the 3rd and hour item
        // 14 is 14. The year and minute wheels keep their defaults, which the check below expects
        // to be 1990 and 30.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(4);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(2);
        ((WheelView) picker.findViewById(R.id.hour)).setCurrentItem(14);
        assertTrue(click(picker.getWindow().getDecorView(), "确定"));
        // The texts are passed as the failure message so a mismatch prints what the form actually
        // shows.
        assertTrue(texts(form), texts(form).contains("公历1990年5月3日14时30分"));
        assertTrue(click(form.getWindow().getDecorView(), "开始测算"));
        // Gives the submission time to finish before the started activity is read from the form's
        // shadow.
        idle(2000);
        ActivityZysmCoreTab tabs = start(ActivityZysmCoreTab.class, Shadows.shadowOf(form).getNextStartedActivity());
        assertTrue(texts(tabs), texts(tabs).contains("1990年5月3日14时30分"));
        // Page 6 of the pager is the 紫微 page, and after idling tabFragmentHolder holds its
        // ZiweiChartFragment.
        tabs.viewPager.setCurrentItem(6);
        idle(1000);
        ZiweiChartFragment chart = tabs.tabFragmentHolder;
        ShadowWebView page = Shadows.shadowOf(chart.webView);
        assertEquals("file:///android_asset/ziwei/callJavaScript.html", page.getLastLoadedUrl());
        // No page actually loads under Robolectric, so the test fires onPageFinished itself; the
        // fragment answers by evaluating getHoroscopeData with the birth date, hour branch and
        // sex.
        page.getWebViewClient().onPageFinished(chart.webView, page.getLastLoadedUrl());
        // 1990-05-03, hour 14 is 未 (branch 7), male.
        assertEquals("javascript:getHoroscopeData('1990-05-03',7,'男','1990-05-03',6)", page.getLastEvaluatedJavascript());
        // A member's 先天命盘解析 opens while palaces have no major star (here the page's script
        // runs in no WebView: all twelve).
        assertTrue(click(chart.getView(), "先天命盘解析"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("先天命盘解析"));
        ShadowDialog.getLatestDialog().dismiss();
        // The script's answer, with 官禄 holding 紫微 and 仆役 天机: the list reads those palaces' entries.
        new IztroJsonCallback(page.getWebViewClient(), 0).onReceiveValue("{\"astrolabe\":{\"palaces\":"
                + "[{\"index\":0,\"name\":\"官禄\",\"majorStars\":[{\"name\":\"紫微\",\"brightness\":\"庙\"}],"
                + "\"decadal\":{\"range\":[6,15],\"heavenlyStem\":\"辛\",\"earthlyBranch\":\"巳\"}},"
                + "{\"index\":1,\"name\":\"仆役\",\"majorStars\":[{\"name\":\"天机\",\"brightness\":\"旺\"}],"
                + "\"decadal\":{\"range\":[16,25],\"heavenlyStem\":\"庚\",\"earthlyBranch\":\"辰\"}}]}}");
        // Once the callback has supplied palaces with major stars, the same button lists one entry
        // per star and palace; idle(100) lets that list lay out before it is read.
        assertTrue(click(chart.getView(), "先天命盘解析"));
        idle(100);
        String list = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(list, list.contains("紫微 在 官禄宫") && list.contains("天机 在 仆役宫"));
    }

    @Test
    public void ziweiChartLabelsTheLifePalaceAndItsMaster() {
        // open("紫微斗数") yields an ActivityNormalFragment whose currentFragment is the chart, and
        // the JSON goes straight to the callback on the chart's WebViewClient, skipping the page
        // script.
        ZiweiChartFragment chart = (ZiweiChartFragment) ((ActivityNormalFragment) open("紫微斗数")).currentFragment;
        // The script's astrolabe: 命宫 in 午 with master 破军, 身宫 in 戌 with master 文昌.
        new IztroJsonCallback(Shadows.shadowOf(chart.webView).getWebViewClient(), 0).onReceiveValue("{\"astrolabe\":{"
                + "\"earthlyBranchOfSoulPalace\":\"午\",\"earthlyBranchOfBodyPalace\":\"戌\",\"soul\":\"破军\",\"body\":\"文昌\"}}");
        // The four labels come only from the astrolabe's soul and body fields, so each checked
        // string pairs a label with its fed value.
        String shown = texts(chart.getView());
        assertTrue(shown, shown.contains("命宫：在午") && shown.contains("身宫：在戌") && shown.contains("命主：破军") && shown.contains("身主：文昌"));
    }

    @Test
    public void fiveElementTopicOfTheMenuShowsTheTextForTheDayElement() {
        // The menu starts from the same 1990-05-03 birth intent that the chart tabs use.
        ActivityZysmCore menu = start(ActivityZysmCore.class, birth(ActivityZysmCore.class));
        // The server's list of topics for the left grid.
        new MenuGridCallback(menu, menu.wuXingLeftLayout).onResult3(new Gson().fromJson(
                "{\"result\":true,\"dataList\":[{\"title\":\"日主五行\",\"isfree\":0}]}", RespWxType.class));
        // cell climbs from the "日主五行" text to the nearest ancestor with a click listener, which is
        // the grid cell the callback built.
        cell(menu.getWindow().getDecorView(), "日主五行").performClick();
        Intent next = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(ActivityWxDetail.class.getName(), next.getComponent().getClassName());
        // The day pillar of 1990-05-03 is 戊辰, as the dialog test below shows, and 戊 is earth, so
        // the topic is started with rwx "土".
        assertEquals("土", next.getStringExtra("rwx"));

        ActivityWxDetail topic = start(ActivityWxDetail.class, next);
        // The topic page is put in with loadDataWithBaseURL, so the shadow's last loaded data
        // holds the HTML text to search.
        WebView web = topic.agentWeb.getWebCreator().getWebView();
        String page = Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("日主属土") && page.contains("男命"));
    }

    @Test
    public void baziDialogShowsThePillarsOfASolarOrLunarTimeAndOpensTheReadings() {
        UserSession.instance.setLoginId(1002);
        FragmentActivity host = (FragmentActivity) open("八字排盘");
        // The listener must be set before show(); the date string carries a calendar prefix, and
        // this one is solar.
        BaziDialog solar = new BaziDialog(host, "当前时辰排盘信息", "公历1990年05月03日14时30分", "男");
        solar.listener = new ApiClient();
        solar.show();
        String shown = texts(solar.baziLayout);
        // texts joins the day column's views with newlines: the date, its lunar day 初九, the
        // day-master label for a male (元男), then stem 戊 over branch 辰.
        assertTrue(shown, shown.contains("阳历：1990年5月3日14时30分") && shown.contains("日柱\n3日\n初九\n元男\n戊\n辰\n"));

        // Lunar 1990, fourth month, ninth day is solar 1990-05-03, so the dialog stores month "5"
        // and day "3" and draws the same 戊辰 day pillar. Only the label changes, to 元女, and the
        // solar line ends in a space where no minute was given.
        BaziDialog lunar = new BaziDialog(host, "Ta的八字排盘", "农历1990年4月9日14时", "女");
        lunar.listener = new ApiClient();
        lunar.show();
        assertEquals("5", lunar.month);
        assertEquals("3", lunar.day);
        shown = texts(lunar.baziLayout);
        assertTrue(shown, shown.contains("性别：女") && shown.contains("阳历：1990年5月3日14时 ") && shown.contains("日柱\n3日\n初九\n元女\n戊\n辰\n"));

        // The more button starts the chart tabs with the converted solar birth as extras, keeping
        // the dialog's sex.
        lunar.moreButton.performClick();
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(ActivityZysmCoreTab.class.getName(), next.getComponent().getClassName());
        assertEquals("1990", next.getStringExtra("syear"));
        assertEquals("女", next.getStringExtra("mSex"));
    }

    @Test
    public void relationPictureOfTheChartTabOpensTheStemAndBranchRelations() {
        UserSession.instance.setLoginId(1002);
        ActivityZysmCoreTab tabs = start(ActivityZysmCoreTab.class, birth(ActivityZysmCoreTab.class));
        // Page 1 is the bazi chart; the loop keeps the last BaziResultFragment the manager holds.
        tabs.viewPager.setCurrentItem(1);
        idle(1000);
        BaziResultFragment chart = null;
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaziResultFragment) {
                chart = (BaziResultFragment) f;
            }
        }
        chart.imgGuanxi.performClick();
        Dialog relations = ShadowDialog.getLatestDialog();
        String shown = texts(relations.getWindow().getDecorView());
        // The year 庚午 has branch 午, and hour 14 falls in 未, so the relations list includes the 午未
        // combination.
        assertTrue(shown, shown.contains("午未合"));
        // The year's advice is for members: a non-member is told so.
        assertTrue(click(chart.getView(), "今年建议"));
        // Activation stays at the "1" that logOut left, so this logged-in user is a non-member and
        // only gets the toast.
        assertEquals("会员专享", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tenGodAndShenShaOfTheChartOpenTheirExplanations() {
        UserSession.instance.setLoginId(1002);
        ActivityZysmCoreTab tabs = start(ActivityZysmCoreTab.class, birth(ActivityZysmCoreTab.class));
        tabs.viewPager.setCurrentItem(1);
        idle(1000);
        View chart = page(tabs, BaziResultFragment.class);
        // The hidden stems of the month's 辰 (戊乙癸) are 比肩, 正官 and 正财 to the day master 戊.
        assertTrue(click(chart, "比肩\n正官\n正财"));
        // The explanation dialog fills in after a delay, so the test idles before reading the
        // latest dialog.
        idle(1500);
        String hidden = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The dialog covers only the tapped names: 正财 is there, but 食神 from another pillar is not.
        assertTrue(hidden, hidden.contains("《 正财 》") && hidden.contains("日主所克之异性") && !hidden.contains("《 食神 》"));
        // The year's stem 庚 is 食神.
        assertTrue(click(chart, "食神"));
        idle(1500);
        String stem = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(stem, stem.contains("《 食神 》") && !stem.contains("《 正财 》"));
        // A pillar's 神煞 row lists its names' explanations: the year's, then the month's.
        assertTrue(click(chart, "天乙\n福星\n羊刃"));
        idle(1500);
        String year = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(year, year.contains("《 天乙 》\n天乙贵人") && year.contains("《 羊刃 》\n羊刃，主性格刚强"));
        // The month's 神煞 view is matched by its full six-name text; its dialog must not carry the
        // year's 天乙 entry.
        assertTrue(click(chart, "太极\n国印\n华盖\n红艳\n寡宿\n吊客"));
        idle(1500);
        String month = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(month, month.contains("《 华盖 》\n华盖，主聪慧孤高") && !month.contains("《 天乙 》"));
    }

    @Test
    public void aGuiHaiDayWithAGuiChouHourFlanksItsLu() {
        UserSession.instance.setLoginId(1002);
        Intent intent = birth(ActivityZysmCoreTab.class);
        intent.putExtra("smonth", "4");
        intent.putExtra("sday", "28");
        // Birth 1990-04-28 at 2 o'clock, in the 丑 hour, gives the pillars named in the comment
        // below.
        intent.putExtra("shour", "2");
        ActivityZysmCoreTab tabs = start(ActivityZysmCoreTab.class, intent);
        tabs.viewPager.setCurrentItem(1);
        idle(1500);
        // 庚午 庚辰 癸亥 癸丑: 癸亥 and 癸丑 flank 子, the lu of 癸, which no branch fills.
        String shown = texts(page(tabs, BaziResultFragment.class));
        assertTrue(shown, shown.contains("格局：拱禄格"));
    }

    @Test
    public void dayMasterStageAndNayinOfTheChartEachListTheirExplanation() {
        UserSession.instance.setLoginId(1002);
        ActivityZysmCoreTab tabs = start(ActivityZysmCoreTab.class, birth(ActivityZysmCoreTab.class));
        tabs.viewPager.setCurrentItem(1);
        idle(1000);
        View chart = page(tabs, BaziResultFragment.class);
        // The day pillar's 元男 is the day master; the year's 午 is 帝旺 to 戊, and 庚午's 纳音 is 路旁土.
        String[][] taps = {{"元男", "《 日主 》\n日柱的天干"}, {"帝旺", "《 帝旺 》\n如人壮年鼎盛"}, {"路旁土", "《 路旁土 》\n庚午、辛未的纳音"}};
        for (String[] tap : taps) {
            assertTrue(tap[0], click(chart, tap[0]));
            idle(1500);
            String shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            // Splitting on "《" yields two parts only when the dialog holds exactly one entry; for
            // example, "x《 日主 》" splits into "x" and " 日主 》".
            assertTrue(shown, shown.contains(tap[1]) && shown.split("《").length == 2);
        }
    }

    @Test
    public void classicBooksTabShowsTheExtractsAndTheTenGodsOfTheChart() {
        UserSession.instance.setLoginId(1002);
        UserSession.instance.setActivation("0");
        ActivityZysmCoreTab tabs = start(ActivityZysmCoreTab.class, birth(ActivityZysmCoreTab.class));
        // Page 2 holds the classic books; the user is a member because activation is "0".
        tabs.viewPager.setCurrentItem(2);
        idle(1500);
        View books = tabs.pagerAdapter.getView();
        String shown = texts(books);
        assertTrue(shown, shown.contains("戊日生人") && shown.contains("纳音大林木"));

        // The books show as covers, their names hidden: the second is 十神解析's.
        View cover = tabs.pagerAdapter.cateRecycler.findViewHolderForAdapterPosition(1).itemView;
        // A cover with nonzero size has been laid out, and performClick returns true only when a
        // click listener is set.
        assertTrue(cover.getWidth() > 0 && cover.getHeight() > 0 && cover.performClick());
        idle(1500);
        shown = texts(books);
        // Picking the second book replaces the text: the ten-god extracts appear and the first
        // book's 戊日生人 is gone.
        assertTrue(shown, shown.contains("年干食神") && shown.contains("食神：日主所生之同性") && !shown.contains("戊日生人"));
    }

    @Test
    public void liuyaoAndMeihuaTabsCastByTheChosenModeAndTheAiTabKeepsItsAppsForMembers() {
        UserSession.instance.setLoginId(1002);
        ActivityZysmCoreTab tabs = start(ActivityZysmCoreTab.class, birth(ActivityZysmCoreTab.class));
        // Page 7 is 六爻排盘; its mode chips are read in order from one joined text.
        tabs.viewPager.setCurrentItem(7);
        idle(1000);
        View page = page(tabs, LiuyaoResultFragment.class);
        String modes = texts(page);
        assertTrue(modes, modes.contains("电脑起卦\n摇钱起卦\n手工指定\n时间起卦\n指定卦象\n"));
        // A chip has no click listener of its own (performClick answers false); its group hears the check.
        click(page, "电脑起卦");
        assertTrue(click(page, "排盘"));
        idle(2000);
        // 查看卦辞 appears only after a cast has produced a hexagram.
        assertTrue(texts(page), texts(page).contains("查看卦辞"));

        tabs.viewPager.setCurrentItem(8);
        idle(1000);
        page = page(tabs, MeihuaResultFragment.class);
        String manual = texts(page);
        // The texts are captured before and after the chip tap, so the time fields are shown to
        // appear only in 时间起卦 mode.
        click(page, "时间起卦");
        String byTime = texts(page);
        assertTrue(manual + byTime, !manual.contains("当前时间") && byTime.contains("当前时间\n指定时间"));

        // Page 3 is the AI page; with activation left at "1", tapping an app gives the member
        // toast and starts a screen flagged "我的会员".
        tabs.viewPager.setCurrentItem(3);
        idle(1000);
        page = page(tabs, AiFragment.class);
        assertTrue(click(page, "豆包"));
        assertEquals("会员专享", ShadowToast.getTextOfLatestToast());
        assertEquals("我的会员", Shadows.shadowOf(tabs).getNextStartedActivity().getStringExtra("flag"));
    }

    @Test
    public void eachPillarShowsTheVoidBranchesOfItsDecade() {
        UserSession.instance.setLoginId(1002);
        // The 2014 birth gives year 甲午 and day 甲申, two pillars of different decades, so their void
        // branches differ.
        ActivityZysmCoreTab tabs = start(ActivityZysmCoreTab.class, birthIn2014());
        tabs.viewPager.setCurrentItem(1);
        idle(1000);
        View chart = page(tabs, BaziResultFragment.class);
        // 甲午 甲申 己巳 with 丁卯: 甲午 starts the decade to 癸卯, void 辰巳; 甲申's runs to 癸巳, void 午未.
        String year = texts(chart.findViewById(R.id.llNianzhu));
        String day = texts(chart.findViewById(R.id.llRizhu));
        // A pillar's text lists its stem above its branch, hence the newline after each.
        assertTrue(year, year.contains("甲\n午\n") && year.contains("辰巳") && !year.contains("午未"));
        assertTrue(day, day.contains("甲\n申\n") && day.contains("午未") && !day.contains("辰巳"));
    }

    @Test
    public void chartOpenedWithoutTheAllFlagShowsTheBirthPillarsAlone() {
        UserSession.instance.setLoginId(1002);
        FragmentActivity host = (FragmentActivity) open("八字排盘");
        Bundle args = new Bundle();
        // The fragment reads argument keys such as years and hours, not the syear-style intent
        // extras, and with isALL false it leaves out the running pillars.
        args.putBoolean("isALL", false);
        args.putString("years", "1990");
        args.putString("months", "5");
        args.putString("days", "3");
        args.putString("hours", "14");
        args.putString("minutes", "30");
        args.putString("mName", "王子涵");
        args.putString("mSex", "男");
        BaziResultFragment chart = new BaziResultFragment();
        chart.setArguments(args);
        // commitNow attaches the fragment to the host's content view at once, so idling afterwards
        // lets it build the chart.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, chart).commitNow();
        idle(1500);
        String shown = texts(chart.llMingpan);
        assertTrue(shown, shown.contains("日柱") && !shown.contains("大运") && !shown.contains("流年")
                && !shown.contains("流月") && !shown.contains("流日") && !shown.contains("流时"));
    }

    @Test
    public void careerAndLoveTabsClassifyTheStemsAndTheSpousePalaceAgainstTheDayMaster() {
        UserSession.instance.setLoginId(1002);
        UserSession.instance.setActivation("0");
        // Page 0 is the profile; the 事业 and 爱情 tabs below redraw its text in place.
        ActivityZysmCoreTab tabs = start(ActivityZysmCoreTab.class, birthIn2014());
        tabs.viewPager.setCurrentItem(0);
        idle(1000);
        View profile = page(tabs, BaziResultFragment2.class);
        // 甲午 丁卯 甲申 己巳, day master 甲 (木): 丁 and 午's 丁 are 伤官, 庚 七杀, 壬 偏印, 戊 偏财, 丙 食神.
        assertTrue(click(profile, "事业"));
        idle(500);
        String career = texts(profile);
        // The count block is matched as one exact string, so both the order of the ten gods and
        // each count must agree.
        assertTrue(career, career.contains("【十神个数统计】\n七杀：2个\n偏印：1个\n正财：2个\n偏财：2个\n伤官：2个\n食神：1个\n劫财：1个\n比肩：2个\n"));
        // The spouse palace 申 holds 庚 first: 七杀 to 甲.
        assertTrue(click(profile, "爱情"));
        idle(500);
        String love = texts(profile);
        // Under this reading the spouse palace is the day branch 申, whose first hidden stem 庚
        // counts as 七杀 to 甲.
        assertTrue(love, love.contains("配偶宫：申\n") && love.contains("配偶宫为官杀") && !love.contains("配偶宫为比劫"));
    }

    /** The clickable view around the text. */
    private static View cell(View view, String text) {
        // Searches depth-first for the first TextView whose whole text equals the given text;
        // contentEquals compares the characters, so styled text matches as well.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View cell = view;
            // The climb stops at the first view with its own click listener, which is the view
            // that performClick will act on.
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
        // Null means no text in this subtree matched, and the caller then tries the next sibling.
        return null;
    }
}
