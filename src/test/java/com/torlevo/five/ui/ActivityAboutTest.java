/*
 * Drives the settings screen through Robolectric. Each test sets the login id on the shared
 * UserSession.current and starts the activity with the base class's start helper. It then clicks a
 * bar by view id and inspects the latest toast, the latest dialog or the next started intent. The
 * deletion test resets the login id to zero itself, while the logout test relies on the logout to
 * clear it.
 */
package com.torlevo.five.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.ui.slidingmenu.ActivityHome;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.user.UserSession;

/** System settings (ActivityAbout, opened from 我的): account deletion gate, logout, sub-screens, update check. */
public class ActivityAboutTest extends JobTestBase {

    /**
     * Sets the login id before the activity starts, so anything the screen reads on creation
     * already sees it. In these tests zero is the guest case, as the not-logged-in toast shows.
     */
    private static ActivityAbout openSettings(int loginId) {
        UserSession.current.setLoginId(loginId);
        return start(ActivityAbout.class, new Intent(RuntimeEnvironment.getApplication(), ActivityAbout.class));
    }

    /**
     * Pops the next started activity from the shadow, so each call consumes one intent. Returns
     * null when nothing was started, which is how a refused click is asserted.
     */
    private static String next(ActivityAbout about) {
        Intent intent = Shadows.shadowOf(about).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void logoutClearsTheStoredLogin() {
        ActivityAbout about = openSettings(7);
        about.findViewById(R.id.sb_back).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets queued work run before the login id and the finishing state are checked.
        idle(200);
        assertEquals(0, UserSession.current.getLoginId());
        assertTrue(about.isFinishing());
    }

    @Test
    public void accountDeletionOpensOnlyForALoggedInUser() {
        ActivityAbout about = openSettings(0);
        about.findViewById(R.id.sb_exit).performClick();
        assertEquals("您还没有登录哦", ShadowToast.getTextOfLatestToast());
        assertNull(next(about));

        // On the same activity instance, so the click handler must read the login at click time,
        // not at start.
        UserSession.current.setLoginId(7);
        about.findViewById(R.id.sb_exit).performClick();
        assertEquals(ActivityDelete.class.getName(), next(about));
        UserSession.current.setLoginId(0);
    }

    @Test
    public void barsOpenPermissionsAndFeedback() {
        ActivityAbout about = openSettings(0);
        about.findViewById(R.id.sb_Permission).performClick();
        assertEquals(ActivityPermission.class.getName(), next(about));
        about.findViewById(R.id.sb_feedback).performClick();
        assertEquals(ActivityFeedBack.class.getName(), next(about));
    }

    @Test
    public void checkingForUpdatesWithoutANewerVersionGoesHome() {
        ActivityAbout about = openSettings(0);
        about.findViewById(R.id.sb_version).performClick();
        // The update check finishes in queued work. With no newer version reported, the screen
        // starts the home activity and finishes.
        idle(1000);
        assertEquals(ActivityHome.class.getName(), next(about));
        assertTrue(about.isFinishing());
    }
}
