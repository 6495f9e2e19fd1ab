/*
 * Robolectric tests of the almanac screen's hexagram of the day, checked against the gua64.json
 * list served under the five.server system property. servedGuaOf downloads that list and picks the
 * entry whose ganzhi equals today's day stem-branch from the lunar library; the tests compare its
 * name and id with the visible card, the title of the page it opens and the marked row of the full
 * list. StartTime in the shared preference store decides whether the card shows, so it is cleared
 * before and after every test and set back only where access is wanted.
 */
package jobs.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nlf.calendar.Solar;
import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.ui.ConfigStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.user.UserSession;

/** The almanac's hexagram of the day (黄历民俗相关): the stand-in's gua64.json entry for the day's stem-branch. */
public class Gua64JobTest extends JobTestBase {

    /** The app's preference store outlives each test's application: no start time leaks in or out. */
    @Before
    @After
    public void noStartTime() {
        ((ConfigStore) UserSession.instance.store).putPreference(null, "StartTime");
    }

    /** The served hexagram that rules the day of the given stem-branch. */
    private static JsonObject servedGuaOf(String ganZhi) throws Exception {
        URL list = new URL(System.getProperty("five.server") + "/m/gua64/gua64.json");
        try (InputStreamReader in = new InputStreamReader(list.openStream(), StandardCharsets.UTF_8)) {
            // Reads the whole reply and scans its data array; the first entry with a matching
            // ganzhi is returned, the reader is closed either way, and null comes back when none
            // matches.
            for (JsonElement gua : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("data")) {
                if (ganZhi.equals(gua.getAsJsonObject().get("ganzhi").getAsString())) {
                    return gua.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A user whose first start lies further back than zysmTime (3000 minutes) has the almanac's extras. */
    private static void longTimeUser() {
        ((ConfigStore) UserSession.instance.store).putPreference(System.currentTimeMillis() - 3001 * 60000L, "StartTime");
    }

    @Test
    public void almanacShowsTheHexagramOfTheDay() throws Exception {
        longTimeUser();
        Activity almanac = open("黄历民俗相关");
        assertEquals(View.VISIBLE, almanac.findViewById(R.id.llGua64).getVisibility());
        JsonObject today = servedGuaOf(new Solar().getLunar().getDayInGanZhi());
        assertEquals(today.get("name").getAsString(), ((TextView) almanac.findViewById(R.id.tvGua64)).getText().toString());
        // Tapping it opens the hexagram's page.
        assertTrue(click(almanac.getWindow().getDecorView(), today.get("name").getAsString()));
        // The started page's title has the form 第<id>卦：《<name>》.
        assertEquals("第" + today.get("id").getAsString() + "卦：《" + today.get("name").getAsString() + "》",
                shadowOf(almanac).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void hexagramListMarksTodays() throws Exception {
        Activity almanac = open("黄历民俗相关");
        almanac.findViewById(R.id.tvGua64All).performClick();
        idle(1500);
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.wrvGua);
        // One row for each of the 64 hexagrams.
        assertEquals(64, rows.getAdapter().getItemCount());
        JsonObject today = servedGuaOf(new Solar().getLunar().getDayInGanZhi());
        // Ids start at 1, so today's row sits at position id - 1; scrolling to it makes the row
        // bound so its text can be read.
        rows.scrollToPosition(today.get("id").getAsInt() - 1);
        idle(200);
        assertTrue(texts(rows).contains("今日第" + today.get("id").getAsString() + "卦\n《" + today.get("name").getAsString() + "》"));
    }

    @Test
    public void aNewUserWithoutAccessSeesNoHexagram() {
        Activity almanac = open("黄历民俗相关");
        // With StartTime cleared the card is hidden and its name left empty.
        assertEquals(View.GONE, almanac.findViewById(R.id.llGua64).getVisibility());
        assertEquals("", ((TextView) almanac.findViewById(R.id.tvGua64)).getText().toString());
    }
}
