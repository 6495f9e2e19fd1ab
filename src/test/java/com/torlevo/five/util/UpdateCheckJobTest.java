package com.torlevo.five.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.ui.ActivityAbout;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.slidingmenu.ActivityHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.user.UserSession;

/** 检查更新 in the settings (ActivityAbout): the stand-in's update_emui advert names version 2, the app is version 1. */
public class UpdateCheckJobTest extends JobTestBase {

    /** The app's preference store outlives each test's application: no start time leaks in or out. */
    @Before
    @After
    public void noStartTime() {
        ((ConfigStore) UserSession.instance.store).putPreference(null, "StartTime");
    }

    /** Settings of a user whose first start lies further back than zysmTime (3000 minutes): the remote check runs. */
    private static ActivityAbout checkForUpdates() {
        ((ConfigStore) UserSession.instance.store).putPreference(System.currentTimeMillis() - 3001 * 60000L, "StartTime");
        ActivityAbout about = start(ActivityAbout.class, new Intent(RuntimeEnvironment.getApplication(), ActivityAbout.class));
        about.findViewById(R.id.sb_version).performClick();
        idle(1000);
        return about;
    }

    @Test
    public void aNewerServedVersionRaisesTheUpdateDialog() {
        ActivityAbout about = checkForUpdates();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("新版本", ((TextView) update.findViewById(R.id.tv_title_messsage)).getText().toString());
        assertFalse(about.isFinishing());
    }

    @Test
    public void theServedVersionAlreadyInstalledGoesHome() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 2;
        ActivityAbout about = checkForUpdates();
        assertEquals(ActivityHome.class.getName(), Shadows.shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        assertTrue(about.isFinishing());
    }
}
