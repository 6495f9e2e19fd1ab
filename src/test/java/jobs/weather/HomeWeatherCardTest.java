package jobs.weather;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.ui.ConfigStore;

import org.junit.Test;

import app.user.UserSession;

/** The home weather card asks Caiyun for the stored place and shows its current weather and its days. */
public class HomeWeatherCardTest extends JobTestBase {

    @Test
    public void homeCardShowsTheStoredPlacesWeather() {
        ConfigStore store = (ConfigStore) UserSession.instance.store;
        store.putPreference("北京市", "Province");
        store.putPreference("北京市", "CityName");
        store.putPreference("东城区", "District");
        store.putPreference("116.4163", "lon");
        store.putPreference("39.9288", "lat");
        Activity screen = open("首页天气");
        idle(1500);

        String texts = texts(screen);
        assertTrue(texts, texts.contains("北京市"));
        assertTrue(texts, texts.contains("30°\n晴"));
        // The stand-in's five days fill the card's five day rows.
        assertTrue(texts, texts.contains("今天\n"));
        // The stand-in's life indexes fill the card's index grid.
        assertTrue(texts, texts.contains("舒适度指数") && texts.contains("感冒指数"));
    }
}
