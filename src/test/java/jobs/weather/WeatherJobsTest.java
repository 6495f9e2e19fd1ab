/*
 * Robolectric tests of the weather screens: the forecast, the home card, the daily view with its
 * air-quality page, the city picker with its hot grid, search and location, the friend form, and
 * the animated sky views. Most tests first store a place with choose, open a screen by name and
 * idle so its requests can answer. They then compare the shown text with the temperatures and
 * labels expected for that place. Several tests reopen the forecast and the home card after a new
 * city is picked, to check that both read the newly stored place rather than the one shown before.
 * Location is driven through Robolectric's shadows of the location manager and, with PlaceOfFix,
 * of the geocoder.
 */
package jobs.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespArea;
import com.torlevo.five.ui.ActivitySelectCity;
import com.torlevo.five.ui.ActivityWeatherAqi;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.WeatherFragment;
import com.torlevo.five.ui.WeatherFragment2;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.base.BottomDialog;
import app.event.AreaHolder;
import app.location.LocationHelper;
import app.toast.ToastUtil;
import app.ui2.ShareDialog;
import app.weather.effect.HaloEffectView;
import app.weather.effect.ParticleWeatherView;
import app.weather.effect.RingEffectView;
import app.weather.effect.StarFieldView;
import app.weather.effect.WeatherEffectView;
import app.weather.effect.WeatherType;
import effect.CloudEffectView;
import app.user.UserSession;

/** The weather jobs as the app opens them, answered by the stand-in's records for 北京. */
public class WeatherJobsTest extends JobTestBase {

    /** The place and the Caiyun switch as the city picker and the server settings leave them. */
    private static void choose(String province, String city, String district, boolean caiyun) {
        // Every key is written even when the value is empty, so a place from an earlier test is
        // overwritten. The caiyun flag stores caiyunapp under showCaiyun, and the tests that set
        // it open 每日天气.
        ConfigStore store = (ConfigStore) UserSession.instance.store;
        store.putPreference(province, "Province");
        store.putPreference(city, "CityName");
        store.putPreference(district, "District");
        store.putPreference("116.4163", "lon");
        store.putPreference("39.9288", "lat");
        store.putPreference(caiyun ? "caiyunapp" : "", "showCaiyun");
    }

    /**
     * Returns the first attached fragment of the given type, so a call also asserts that the
     * screen chose that fragment. The activity must be a FragmentActivity or the cast fails.
     */
    private static <F extends Fragment> F shown(Activity activity, Class<F> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    @Test
    public void forecastShowsTheChosenCitysDays() {
        choose("北京市", "北京市", "东城区", false);
        Activity screen = open("天气");
        // Idling lets the forecast's answer arrive and be drawn before the text is read.
        idle(1500);

        shown(screen, WeatherFragment.class);
        String texts = texts(screen);
        assertTrue(texts, texts.contains("19°/33°"));
        assertTrue(texts, texts.contains("20°/32°"));
        assertTrue(texts, texts.contains("高温黄色预警"));
        assertTrue(texts, texts.contains("月相\n蛾眉月"));

        // Another city picked: the forecast and the home card are asked for it, not kept from 北京.
        assertTrue(texts(open("首页天气")).contains("30°\n晴"));
        ActivitySelectCity picker = start(ActivitySelectCity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivitySelectCity.class));
        // click finds the hot city by its label and returns whether it found and clicked it.
        assertTrue(click(picker.hotCityGrid, "南京"));
        idle(1500);
        String nanjing = texts(open("天气"));
        // Checking that 北京's 19°/33° is gone as well shows the old forecast was replaced, not just
        // added to.
        assertTrue(nanjing, nanjing.contains("20°/31°") && !nanjing.contains("19°/33°"));
        String card = texts(open("首页天气"));
        assertTrue(card, card.contains("南京\n") && card.contains("28°\n晴"));
    }

    @Test
    public void forecastAsksForACityThenShowsErrorWithoutAnswerAndGoesByCityIdForNanjingGulou() {
        // No place stored yet: the city picker opens instead.
        choose("", "", "", false);
        Activity none = open("天气");
        // With no place stored, opening 天气 starts ActivitySelectCity, read here from the shadow's
        // next started intent.
        assertEquals(ActivitySelectCity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());

        // No answer at all: the error view is shown.
        String standIn = System.getProperty("five.server");
        // Port 1 on the loopback address takes no requests, so the forecast gets no answer. The
        // finally block puts the property back for the tests that follow.
        System.setProperty("five.server", "http://127.0.0.1:1");
        try {
            choose("北京市", "北京市", "东城区", false);
            Activity offline = open("天气");
            // The error view is expected as soon as the screen opens, with no idle in between.
            assertEquals(View.VISIBLE, shown(offline, WeatherFragment.class).errorView.getVisibility());
        } finally {
            System.setProperty("five.server", standIn);
        }

        // 南京鼓楼 is asked for by its city id, not by name.
        choose("江苏省", "南京市", "鼓楼区", false);
        Activity nanjing = open("天气");
        String texts = texts(nanjing);
        assertTrue(texts, texts.contains("20°/31°"));
    }

    @Test
    public void dailyCaiyunForecastShowsNowAndOpensAirQuality() {
        choose("北京市", "北京市", "东城区", true);
        Activity screen = open("每日天气");
        idle(1500);

        // With the flag set by choose, 每日天气 shows WeatherFragment2, whose feels-like value and day
        // range are checked.
        WeatherFragment2 weather = shown(screen, WeatherFragment2.class);
        String texts = texts(screen);
        assertTrue(texts, texts.contains("体感：30.0°"));
        assertTrue(texts, texts.contains("19° / 33°"));

        weather.aqiLayout.performClick();
        // Tapping the air panel starts ActivityWeatherAqi. Starting it from that same intent keeps
        // whatever the panel passed along.
        Intent aqi = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityWeatherAqi.class.getName(), aqi.getComponent().getClassName());
        ActivityWeatherAqi air = start(ActivityWeatherAqi.class, aqi);
        String airTexts = texts(air);
        assertTrue(airTexts, airTexts.contains("北京市空气质量"));
        assertTrue(airTexts, airTexts.contains("PM2.5\n45\n"));
        assertTrue(airTexts, airTexts.contains("此时空气质量可接受"));
        // The share icon makes the titled picture of the page.
        assertTrue(air.shareButton.getDrawable() != null && air.shareButton.getHeight() > 0 && air.shareButton.performClick());
        idle(100);
        // The latest dialog is a BottomDialog whose builder is a ShareDialog. A non-null
        // shareBitmap shows that the picture of the page was made.
        assertNotNull(((ShareDialog) ((BottomDialog) ShadowDialog.getLatestDialog()).builder).shareBitmap);
    }

    @Test
    public void skyEffectsStopDrawingWhenTheirSurfaceGoes() {
        Context app = RuntimeEnvironment.getApplication();
        // Each effect kind is checked the same way; 400 by 800 is just a surface size to draw on.
        for (WeatherEffectView effect : new WeatherEffectView[] {new StarFieldView(app, 0), new RingEffectView(app, 0, 1),
                new HaloEffectView(app, 0), new ParticleWeatherView(app, WeatherType.RAIN, 0), new CloudEffectView(app, 0, 0)}) {
            effect.onSurfaceTextureAvailable(null, 400, 800);
            // A ready surface schedules animationTask on the view's handler. Destroying the
            // surface must return true, which under TextureView's listener contract lets the
            // texture be released. It must also remove that task so nothing draws afterwards.
            assertTrue(effect.handler.hasCallbacks(effect.animationTask));
            assertTrue(effect.onSurfaceTextureDestroyed(null));
            assertFalse(effect.handler.hasCallbacks(effect.animationTask));
        }
    }

    @Test
    public void weatherFriendFormClosesOnSaveAndOnCancelAndStopsListening() {
        choose("北京市", "北京市", "东城区", true);
        Activity screen = open("每日天气");
        idle(1500);
        // selectText opens the friend picker dialog, and its 添加 item opens the form as a
        // BottomDialog.
        shown(screen, WeatherFragment2.class).selectText.performClick();
        idle(300);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(click(picker, "添加"));
        idle(300);
        BottomDialog form = (BottomDialog) ShadowDialog.getLatestDialog();
        assertTrue(click(form.getWindow().getDecorView(), "爸爸"));
        // The place that picking 北京 on 选择城市 announces.
        RespArea.ZyArea area = new RespArea().new ZyArea();
        area.setProvince("北京市");
        area.setCity("北京市");
        EventBus.getDefault().post(new AreaHolder(area));
        // Saving closes the form and takes its builder off the EventBus, and the picker then lists
        // 爸爸.
        assertTrue(click(form.getWindow().getDecorView(), "保存"));
        assertFalse(form.isShowing());
        assertFalse(EventBus.getDefault().isRegistered(form.builder));
        idle(300);
        assertTrue(texts(picker), texts(picker).contains("爸爸"));

        assertTrue(click(picker, "添加"));
        idle(300);
        Dialog again = ShadowDialog.getLatestDialog();
        // A second form, closed with 取消, must close as well.
        assertTrue(click(again.getWindow().getDecorView(), "取消"));
        assertFalse(again.isShowing());
    }

    @Test
    public void searchingACityAndPickingItStoresThePlace() {
        choose("", "", "", false);
        // 南京 then 北京 by 搜索: 天气 and 首页天气 show each city's weather, not the one shown before.
        String[][] cities = {{"南京", "20°/31°", "28°\n晴"}, {"北京", "19°/33°", "30°\n晴"}};
        for (String[] city : cities) {
            ActivitySelectCity screen = start(ActivitySelectCity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ActivitySelectCity.class));
            screen.searchEdit.setText(city[0]);
            screen.findViewById(R.id.btn_search).performClick();
            idle(1500);

            // Search finds the city and asks for confirmation in a dialog. Confirming stores the
            // place and finishes the picker.
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            idle(300);
            assertTrue(screen.isFinishing());
            String forecast = texts(open("天气"));
            assertTrue(forecast, forecast.contains(city[1]));
            String card = texts(open("首页天气"));
            // The card names the city with 市 appended and a newline after it, as in 南京市.
            assertTrue(card, card.contains(city[0] + "市\n") && card.contains(city[2]));
        }
        assertEquals("北京市", UserSession.instance.getProvince());
        // 东城区 was never typed here; it is stored by picking 北京 from the search result.
        assertEquals("东城区", UserSession.instance.getDistrict());
    }

    /** The place the platform's geocoder names for a fix (Robolectric's names none). */
    @Implements(Geocoder.class)
    public static class PlaceOfFix {
        /**
         * Set by the test before locating; every geocoder lookup in this test returns it.
         */
        static Address place;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The coordinates and maxResults are ignored, and the answer is always this one
            // address.
            return Collections.singletonList(place);
        }
    }

    @Test
    @Config(shadows = PlaceOfFix.class)
    public void locatingTakesThePlaceOfTheFix() {
        choose("", "", "", false);
        // The helper keeps the context it was first made with: a fresh one for this application.
        LocationHelper.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        // Granting location permission and enabling the GPS provider lets locating start without a
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("北京市");
        address.setLocality("北京市");
        address.setSubLocality("东城区");
        address.setLatitude(39.93);
        address.setLongitude(116.41);
        PlaceOfFix.place = address;

        ActivitySelectCity screen = start(ActivitySelectCity.class, new Intent(app, ActivitySelectCity.class));
        screen.locationText.performClick();
        // The label reads 定位中... while waiting. Idling lets the request for updates be made before
        // the fix is sent.
        assertEquals("定位中...", screen.locationText.getText().toString());
        idle(700);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9288);
        fix.setLongitude(116.4163);
        // The fix is at 116.4163 and the named address at 116.41. The stored lon of 116.41 shows
        // the place is taken from the geocoded address, not from the raw fix.
        shadowOf(manager).simulateLocation(fix);
        idle(1500);

        assertEquals("北京市", UserSession.instance.getProvince());
        assertEquals("东城区", UserSession.instance.getDistrict());
        assertEquals("116.41", UserSession.instance.getLon());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void searchRefusesEmptyInputAndReportsNoMatch() {
        ActivitySelectCity screen = start(ActivitySelectCity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivitySelectCity.class));
        screen.searchEdit.setText("");
        screen.findViewById(R.id.btn_search).performClick();
        // An empty search is refused at once with a toast, before any request. String.valueOf
        // turns a missing toast into null text instead of throwing.
        assertEquals("请输入城市", String.valueOf(ToastUtil.lastToast));

        screen.searchEdit.setText("火星");
        screen.findViewById(R.id.btn_search).performClick();
        idle(1500);
        // A name with no match is reported by a toast once the answer arrives, and the picker
        // stays open.
        assertEquals("未查找到对应城市", String.valueOf(ToastUtil.lastToast));
        assertTrue(!screen.isFinishing());
    }
}
