/*
 * Starts each home activity directly and inspects its texts, view pager and selected tab. The
 * ActivityHome tests write the homepos preference first, because the pager's starting page is read
 * from it. homeOpensOnTheSavedPage writes 0 back afterwards so a later test starts on the first
 * page. The last test stores the privacy flag before start and checks that agreeing turns it off.
 */
package com.torlevo.five.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.ui.slidingmenu.ActivityHome;
import com.torlevo.five.ui.slidingmenu.old.ActivityHomeOld;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.user.UserSession;

/** The home screens: ActivityHome (isShow365) and ActivityHomeOld after Welcome, ActivityHomeN when privacy is refused. */
public class HomeScreensTest extends JobTestBase {

    /**
     * Writes the page index under homepos in the session's store. It must be written before the
     * home activity starts to take effect.
     */
    private static void savePage(int page) {
        ((ConfigStore) UserSession.session.store).putPreference(page, "homepos");
    }

    @Test
    public void homeShowsFivePagesAndTheTabsSwitchThem() {
        savePage(0);
        ActivityHome home = start(ActivityHome.class, new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class));
        String shown = texts(home);
        for (String tab : new String[] {"时光", "提醒", "我的"}) {
            assertTrue(tab, shown.contains(tab));
        }
        // The pager has five pages, though only three tab labels are checked.
        assertEquals(5, home.viewPager.getAdapter().getCount());
        assertEquals(0, home.viewPager.getCurrentItem());

        home.findViewById(R.id.ll_bb_my).performClick();
        idle(300);
        // The 我的 tab moves to page 4, the last of five, and becomes currentTab. The 时光 tab then
        // moves to page 1.
        assertEquals(4, home.viewPager.getCurrentItem());
        assertEquals(home.myLayout, home.currentTab);
        home.findViewById(R.id.ll_bb_sg).performClick();
        idle(300);
        assertEquals(1, home.viewPager.getCurrentItem());
    }

    @Test
    public void homeOpensOnTheSavedPage() {
        // With 3 saved, the pager opens on page 3 and reLayout is the selected tab.
        savePage(3);
        ActivityHome home = start(ActivityHome.class, new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class));
        assertEquals(3, home.viewPager.getCurrentItem());
        assertEquals(home.reLayout, home.currentTab);
        savePage(0);
    }

    @Test
    public void oldHomeShowsTheMonth() {
        ActivityHomeOld home = start(ActivityHomeOld.class, new Intent(RuntimeEnvironment.getApplication(), ActivityHomeOld.class));
        String shown = texts(home);
        assertTrue(shown, shown.contains("今天"));
        assertTrue(shown, shown.contains("我的"));
    }

    @Test
    public void basicHomeShowsTheMonthAndAgreeingReturnsToWelcome() {
        ((ConfigStore) UserSession.current.store).putPreference(true, "PrivacyAgreement");
        ActivityHomeN home = start(ActivityHomeN.class, new Intent(RuntimeEnvironment.getApplication(), ActivityHomeN.class));
        assertTrue(texts(home).contains("今天"));

        home.findViewById(R.id.btnPricacy).performClick();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Ticks the dialog's checkbox before tapping yes.
        privacy.findViewById(R.id.cb_logintxt).performClick();
        privacy.findViewById(R.id.yes).performClick();
        // TRUE is the default passed to the read, so a false result can only come from a stored
        // value.
        assertEquals(false, ((ConfigStore) UserSession.current.store).getPreference(Boolean.TRUE, "PrivacyAgreement"));
        assertEquals(Welcome.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
