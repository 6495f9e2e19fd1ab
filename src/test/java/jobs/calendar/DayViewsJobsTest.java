/*
 * Robolectric tests that drive the app's calendar screens and dialogs and compare what they
 * display with values computed directly from the lunar calendar library (Solar, Lunar, EightChar,
 * Foto, Tao). Each test starts a screen through the base class's helpers, sets picker wheels or
 * taps views, lets the main looper run with idle, and checks the gathered text against the
 * library's expected strings. Setup pins the default time zone to Asia/Shanghai and clears the
 * stored StartTime, and teardown restores both, so tests that move StartTime back to unlock member
 * content do not affect later tests. find and tapDay are shared helpers that locate a nested
 * fragment and tap a day cell.
 */
package jobs.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Foto;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.Tao;
import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.ui.ActivityHomeN;
import com.torlevo.five.ui.ActivityNormalFragment;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.LunarCalendarFragment2;
import com.torlevo.five.ui.slidingmenu.ActivityHome;
import com.torlevo.five.ui.slidingmenu.old.ActivityHomeOld;
import com.torlevo.five.ui.slidingmenu.old.FragmentHomeOld;
import com.torlevo.five.ui.yiji.ActivityJiriDetail;
import com.torlevo.five.ui.yiji.ActivityJiriDetailVip;
import com.torlevo.five.util.AdMsgRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.TimeZone;

import almanac.AlmanacChoiceFragment;
import app.almanac.ui.YiJiGridFragment;
import app.base.BottomDialog;
import app.calendar.CalendarDay;
import app.home.AlmanacFragment;
import app.ui2.DateTimePickerDialog;
import app.ui2.LunarTimePickerDialog;
import app.ui2.ShareDialog;
import app.ui2.TodayFortuneDialog;
import app.ui2.YearCalendarDialog;
import app.user.UserSession;
import dialog.ShareHomeDialog;

/** The days chosen on the home calendars and in the pickers, the almanac card, the good/bad-day tabs and the zodiac list. */
public class DayViewsJobsTest extends JobTestBase {

    /**
     * Zone in effect before the test, put back by restoreTime so the Shanghai override never
     * outlives one test.
     */
    private TimeZone deviceZone;

    /** The phone keeps China time, as the almanac library does; the user started the app just now (the store outlives a test). */
    @Before
    public void chinaTime() {
        deviceZone = TimeZone.getDefault();
        // Solar and Lunar derive today from the default zone, so overriding it keeps the app's
        // date and the expected date on the same calendar day.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        UserSession.instance.setActivation("1");
        ((ConfigStore) UserSession.instance.store).putPreference(null, "StartTime");
    }

    @After
    public void restoreTime() {
        TimeZone.setDefault(deviceZone);
        ((ConfigStore) UserSession.instance.store).putPreference(null, "StartTime");
    }

    @Test
    public void basicHomeShowsTheDayPickedInTheDateAndYearPickers() {
        // The basic home screen; its time text opens the date picker, whose dialog is a
        // BottomDialog wrapping the picker builder.
        ActivityHomeN home = start(ActivityHomeN.class, new Intent(RuntimeEnvironment.getApplication(), ActivityHomeN.class));
        home.findViewById(R.id.tvTime).performClick();
        idle(100);
        DateTimePickerDialog picker = (DateTimePickerDialog) ((BottomDialog) ShadowDialog.getLatestDialog()).builder;
        // The year wheel counts from 1600, so index 2027 - 1600 = 427 picks 2027; month index 1 is
        // February and day index 5 the 6th, giving 2027-02-06, the date that the next assertions
        // expect to be 正月初一.
        picker.yearWheel.currentItem = 2027 - 1600;
        picker.monthWheel.currentItem = 1;
        picker.dayWheel.currentItem = 5;
        picker.sureButton.performClick();
        idle(100);
        assertEquals("2027年2月", home.timeText.getText().toString());
        assertEquals("正月初一", home.nongliText.getText().toString());
        // The yi text joins the day's suitable activities with spaces and ends with one extra
        // space, so the expectation appends " ".
        assertEquals(String.join(" ", Lunar.fromYmd(2027, 1, 1).getDayYi()) + " ", home.yiText.getText().toString());
        // In the day view, 2027-02-06 falls in Aquarius (水瓶座) and on a Saturday (周六).
        assertTrue(click(home.getWindow().getDecorView(), "日"));
        String day = texts(home.dayView);
        assertTrue(day, day.contains("水瓶座") && day.contains("周六"));

        // The year view: tapping June opens that month.
        home.findViewById(R.id.rtYear).performClick();
        idle(100);
        YearCalendarDialog year = (YearCalendarDialog) ((BottomDialog) ShadowDialog.getLatestDialog()).builder;
        // Adapter position 5 is the sixth month; the expected header uses the current year from
        // new Solar(), not the 2027 picked earlier.
        year.secondMonthList.findViewHolderForAdapterPosition(5).itemView.performClick();
        idle(100);
        assertEquals(new Solar().getYear() + "年6月", home.timeText.getText().toString());
    }

    @Test
    public void almanacCardShowsTheDayAndThePillarsOnlyToMembers() {
        Activity screen = open("黄历");
        // A message carrying only its code, routed by AdMsgRouter the same way a tapped card is.
        RespAd.AdMsg card = new Gson().fromJson("{\"code\":\"黄历运势\"}", RespAd.AdMsg.class);
        AdMsgRouter.handleAdClick(screen, card);
        idle(100);
        Dialog guest = ShadowDialog.getLatestDialog();
        Lunar lunar = new Solar().getLunar();
        String shown = texts(guest.getWindow().getDecorView());
        // A guest sees the wealth direction, the first suitable activity and the lunar date, but
        // not the day's stem-branch pillar.
        assertTrue(shown, shown.contains(lunar.getDayPositionCaiDesc()) && shown.contains(lunar.getDayYi().get(0))
                && shown.contains("农历 " + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese())
                && !shown.contains(lunar.getDayInGanZhi() + "日"));

        // Three days after the first start the pillars open.
        ((ConfigStore) UserSession.instance.store).putPreference(System.currentTimeMillis() - 3 * 24 * 3600 * 1000L, "StartTime");
        // StartTime now lies three days back, so the same card is routed again and should include
        // the pillar.
        AdMsgRouter.handleAdClick(screen, card);
        idle(100);
        Dialog member = ShadowDialog.getLatestDialog();
        assertTrue(texts(member.getWindow().getDecorView()).contains(lunar.getDayInGanZhi() + "日"));
        // Sharing captures the card of the day.
        assertTrue(click(member.getWindow().getDecorView(), "分享"));
        // Tapping 分享 closes the card dialog.
        assertFalse(member.isShowing());
    }

    @Test
    public void zodiacListOpensEachZodiacsDetail() {
        Activity list = open("生肖大全");
        // Robolectric records the started intent instead of opening it; it is taken with
        // getNextStartedActivity and started by hand below.
        assertTrue(click(list.getWindow().getDecorView(), "午马"));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals("生肖详解", detail.getStringExtra("flag"));
        assertEquals("马", detail.getStringExtra("param"));
        String page = texts(start(ActivityNormalFragment.class, detail));
        // Requiring a line break after 属马 keeps the check from passing on the longer heading
        // 属马爱情婚姻 alone.
        assertTrue(page, page.contains("属马\n") && page.contains("属马爱情婚姻"));
    }

    @Test
    public void birthPickerGivesTheProfessionalSearchTheSolarBirthDay() {
        ActivityJiriDetailVip screen = start(ActivityJiriDetailVip.class, new Intent(RuntimeEnvironment.getApplication(), ActivityJiriDetailVip.class));
        screen.birthDayText.performClick();
        idle(100);
        LunarTimePickerDialog picker = (LunarTimePickerDialog) ((BottomDialog) ShadowDialog.getLatestDialog()).builder;
        // 农历 1990 四月廿六 8:30 is 1990-5-20.
        picker.lunarButton.performClick();
        // Year index 1990 - 1600 = 390; month index 3 is the fourth lunar month and day index 25
        // the 26th (廿六), while hour and minute indexes are the values themselves.
        picker.yearWheel.currentItem = 1990 - 1600;
        picker.monthWheel.currentItem = 3;
        picker.dayWheel.currentItem = 25;
        picker.hourWheel.currentItem = 8;
        picker.minuteWheel.currentItem = 30;
        picker.sureButton.performClick();

        // The label keeps the lunar form, while the birth fields checked next hold the converted
        // solar date.
        assertEquals("农历1990年4月26日8时30分", screen.birthDayText.getText().toString());
        assertEquals("1990-5-20 8", screen.birthYear + "-" + screen.birthMonth + "-" + screen.birthDate + " " + screen.birthHour);
        screen.eventText.setText("嫁娶");
        screen.submitButton.performClick();
        idle(200);
        assertEquals("查询到嫁娶的日子共有61天", screen.alertText.getText().toString());
    }

    /**
     * Depth-first search through the fragments and, for added fragments only, their child
     * managers; returns the first instance of type found, or null when there is none.
     */
    private static <F extends Fragment> F find(List<Fragment> fragments, Class<F> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            // Fragments that are not added are skipped because their child manager cannot be used.
            F inner = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Clicks every cell of the grid's own month whose date equals date, skipping cells from
     * neighbouring months that share the number; with no match nothing is clicked, and the looper
     * still runs for 200 ms.
     */
    private static void tapDay(GridView grid, int date) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            CalendarDay cell = (CalendarDay) grid.getAdapter().getItem(i);
            if (cell.isThisMonth() && cell.getDate() == date) {
                grid.performItemClick(null, i, i);
            }
        }
        idle(200);
    }

    @Test
    public void oldHomeShowsTheDayAndPillarsOfTheTappedDay() {
        ActivityHomeOld home = start(ActivityHomeOld.class, new Intent(RuntimeEnvironment.getApplication(), ActivityHomeOld.class));
        FragmentHomeOld page = find(home.getSupportFragmentManager().getFragments(), FragmentHomeOld.class);
        Solar today = new Solar();
        // Day 1, or day 2 when today is the 1st, so the tapped day always differs from today and a
        // change of display can be seen.
        Solar day = Solar.fromYmd(today.getYear(), today.getMonth(), today.getDay() == 1 ? 2 : 1);
        tapDay((GridView) page.threeGroup.getChildAt(1), day.getDay());

        EightChar pillars = day.getLunar().getEightChar();
        String shown = texts(page.getView());
        // The month stem, month branch, day stem and day branch must appear in that order, each on
        // its own line.
        assertTrue(shown, shown.contains(day.toYmd() + "\n") && shown.contains(String.join(" ", day.getLunar().getDayYi()))
                && shown.contains(pillars.getMonthGan() + "\n" + pillars.getMonthZhi() + "\n" + pillars.getDayGan() + "\n" + pillars.getDayZhi() + "\n"));
    }

    @Test
    public void homeCalendarShowsTheAlmanacOfTheTappedDay() {
        ((ConfigStore) UserSession.session.store).putPreference(0, "homepos");
        // The user has chosen to see the Buddhist and Taoist calendar cards on the home page.
        ((ConfigStore) UserSession.session.store).putPreference(1, "isShowJieRiFo");
        ((ConfigStore) UserSession.session.store).putPreference(1, "isShowJieRiDao");
        // The card preferences are read while the activity starts, so they are cleared right after
        // it so as not to leak into other tests.
        ActivityHome home = start(ActivityHome.class, new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class));
        ((ConfigStore) UserSession.session.store).putPreference(null, "isShowJieRiFo");
        ((ConfigStore) UserSession.session.store).putPreference(null, "isShowJieRiDao");
        AlmanacFragment page = find(home.getSupportFragmentManager().getFragments(), AlmanacFragment.class);
        LunarCalendarFragment2 buddhist = find(home.getSupportFragmentManager().getFragments(), LunarCalendarFragment2.class);
        Solar today = new Solar();
        Solar day = Solar.fromYmd(today.getYear(), today.getMonth(), today.getDay() == 1 ? 2 : 1);
        // Before any tap the page shows today's almanac.
        assertEquals(String.join(" ", today.getLunar().getDayYi()) + " ", page.yiText.getText().toString());
        assertEquals("佛历" + Foto.fromLunar(today.getLunar()), buddhist.titleView.getText().toString());

        tapDay((GridView) page.calendarGroup.getChildAt(1), day.getDay());
        Lunar lunar = day.getLunar();
        assertEquals(String.join(" ", lunar.getDayYi()) + " ", page.yiText.getText().toString());
        assertEquals("佛历" + Foto.fromLunar(lunar), buddhist.titleView.getText().toString());
        String shown = texts(home);
        assertTrue(shown, shown.contains(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese()));
        // The cards' words open 佛历 and 道历 (on today); back home, the tapped day stays.
        for (String card : new String[] {"佛历" + Foto.fromLunar(lunar), "道历" + Tao.fromLunar(lunar)}) {
            assertTrue(card, click(home.getWindow().getDecorView(), card));
            start(ActivityNormalFragment.class, shadowOf(home).getNextStartedActivity()).finish();
        }
        // After both detail screens close, the page still shows the tapped day rather than today.
        assertEquals(String.join(" ", lunar.getDayYi()) + " ", page.yiText.getText().toString());
        assertEquals("佛历" + Foto.fromLunar(lunar), buddhist.titleView.getText().toString());
        assertTrue(click(page.getView(), "日"));
        String dayView = texts(page.dayViewFrame);
        // The constellation label must be non-empty and also appear inside the day view.
        assertTrue(dayView, dayView.contains(page.constellationText.getText()) && page.constellationText.getText().length() > 0);

        // 分享 shows today's card, whose WeChat row captures it; the share icon makes the page's picture.
        assertTrue(click(page.topShareText, "分享"));
        BottomDialog card = (BottomDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(card.getWindow().getDecorView()).contains(String.join(" ", today.getLunar().getDayYi())));
        ((ShareHomeDialog) card.builder).wechatLayout.performClick();
        idle(100);
        // No such client is installed under Robolectric, so the share row ends in the
        // not-installed toast.
        assertEquals("您还未安装微信客户端", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // A positive height shows the icon was laid out, and performClick returns true only when a
        // click listener ran.
        assertTrue(page.shareImage.getHeight() > 0 && page.shareImage.performClick());
        idle(100);
        assertNotNull(((ShareDialog) ((BottomDialog) ShadowDialog.getLatestDialog()).builder).shareBitmap);
    }

    /** Taps the 嫁娶 cell of the fragment's first grid and returns the screen it opens. */
    private static Intent tapMarriage(Activity screen, Fragment tab) {
        // The click must find a 嫁娶 cell; the intent of the screen it starts is then taken from the
        // shadow.
        assertTrue(click(tab.getView(), "嫁娶"));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void goodAndBadDayTabsSearchTheEvent() {
        FragmentActivity screen = (FragmentActivity) open("黄历");
        // The good-day tab is an AlmanacChoiceFragment and yields type 宜.
        Intent good = tapMarriage(screen, find(screen.getSupportFragmentManager().getFragments(), AlmanacChoiceFragment.class));
        assertEquals(ActivityJiriDetail.class.getName(), good.getComponent().getClassName());
        assertEquals("嫁娶宜", good.getStringExtra("name") + good.getStringExtra("type"));
        // The bad-day tab is a YiJiGridFragment and yields type 忌.
        Intent bad = tapMarriage(screen, find(screen.getSupportFragmentManager().getFragments(), YiJiGridFragment.class));
        assertEquals("嫁娶忌", bad.getStringExtra("name") + bad.getStringExtra("type"));

        // Counts the days from today through 60 days ahead, 61 in all, whose avoid list has 嫁娶,
        // the count the detail screen is expected to report.
        int days = 0;
        for (int i = 0; i <= 60; i++) {
            days += new Solar().next(i).getLunar().getDayJi().contains("嫁娶") ? 1 : 0;
        }
        String shown = texts(start(ActivityJiriDetail.class, bad));
        assertTrue(shown, shown.contains("近期忌嫁娶的日子共有" + days + "天"));
    }

    @Test
    public void dailyAdviceWithoutABirthHourReadsTheChartOfTheBirthDate() {
        // The birthday has a date but no hour.
        RespSmRecode.SmRecode record = new Gson().fromJson("{\"name\":\"张三\",\"sex\":\"男\",\"isf\":\"0\",\"birthday\":\"1990年5月20日\"}", RespSmRecode.SmRecode.class);
        TodayFortuneDialog advice = new TodayFortuneDialog(open("黄历"), record);
        advice.build().show();
        // The expectation builds the chart at 12:00 of that date and compares only the day pillar.
        assertEquals(new Solar(1990, 5, 20, 12, 0, 0).getLunar().getEightChar().getDay(), advice.baZi.getDay());
    }

    @Test
    public void dailyAdviceReadsTheBirthChartForTodayAndTomorrow() {
        RespSmRecode.SmRecode record = new Gson().fromJson("{\"name\":\"张三\",\"sex\":\"男\",\"isf\":\"0\",\"birthday\":\"1990年5月20日8点30分\"}", RespSmRecode.SmRecode.class);
        TodayFortuneDialog advice = new TodayFortuneDialog(open("黄历"), record);
        advice.build().show();
        Lunar today = new Lunar();
        // The first tab shows today's lunar month and day and the second tab tomorrow's.
        assertEquals(today.getMonthInChinese() + "月" + today.getDayInChinese(), advice.timeText1.getText().toString());
        assertEquals(today.next(1).getMonthInChinese() + "月" + today.next(1).getDayInChinese(), advice.timeText2.getText().toString());
        String todays = advice.contentText.getText().toString();
        assertTrue(todays, todays.contains("综合评分: ") && todays.contains("今日" + today.getDayInGanZhi() + "，") && todays.contains("十神关系分析:"));

        // Tapping the second tab rewrites the content for tomorrow, still phrased with 今日.
        advice.timeText2.performClick();
        String tomorrows = advice.contentText.getText().toString();
        assertTrue(tomorrows, tomorrows.contains("今日" + today.next(1).getDayInGanZhi() + "，"));
        // The birth fields are parsed from 1990年5月20日8点30分 into separate numbers.
        assertEquals("1990-5-20 8:30", advice.birthYear + "-" + advice.birthMonth + "-" + advice.birthDay + " " + advice.birthHour + ":" + advice.birthMinute);
    }
}
