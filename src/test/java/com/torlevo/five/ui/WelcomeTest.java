/*
 * Drives Welcome through its opening in the test application. Each test seeds the stored privacy
 * flag and start count, launches the screen, and works the privacy dialog by its buttons. It then
 * reads back the stored values, the latest dialog and the next started activity. A stored
 * PrivacyAgreement of true means the dialog is asked: agreeing clears it, and refusing leaves it
 * true. In the agreeing paths the signature check shows its failure dialog, no screen follows and
 * StartCount stays 0.
 */
package com.torlevo.five.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.user.UserSession;

/** Welcome's start: the privacy dialog, then the signing-certificate check that the installed package (not the app's signer) fails. */
public class WelcomeTest extends JobTestBase {

    /**
     * Both preferences are seeded before the launch so Welcome finds them as it starts; StartCount
     * 0 lets the later checks tell whether a start was counted.
     */
    private static Welcome launch(boolean askPrivacy) {
        ((ConfigStore) UserSession.current.store).putPreference(askPrivacy, "PrivacyAgreement");
        ((ConfigStore) UserSession.current.store).putPreference(0, "StartCount");
        return start(Welcome.class, new Intent(RuntimeEnvironment.getApplication(), Welcome.class));
    }

    private static Object stored(Object defaultValue, String key) {
        return ((ConfigStore) UserSession.current.store).getPreference(defaultValue, key);
    }

    @Test
    public void agreeingRunsTheSignatureCheckWhichStopsTheStart() {
        Welcome welcome = launch(true);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(texts(privacy.getWindow().getDecorView()).contains("《隐私政策》"));

        // Agreeing before ticking the box only shakes the box: the dialog stays, nothing is stored.
        privacy.findViewById(R.id.yes).performClick();
        assertTrue(privacy.isShowing());
        assertEquals(true, stored(Boolean.TRUE, "PrivacyAgreement"));

        privacy.findViewById(R.id.cb_logintxt).performClick();
        privacy.findViewById(R.id.yes).performClick();
        idle(1000);
        assertFalse(privacy.isShowing());
        assertEquals(false, stored(Boolean.TRUE, "PrivacyAgreement"));

        AlertDialog check = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(check.isShowing());
        assertEquals("签名校验失败", Shadows.shadowOf(check).getTitle().toString());
        // A null next activity, even after a second of idling, shows that the failed check started
        // no screen.
        assertNull(Shadows.shadowOf(welcome).getNextStartedActivity());
        assertEquals(0, stored(0, "StartCount"));
    }

    @Test
    public void refusingOpensTheBasicHomeAndExitingLeaves() {
        Welcome welcome = launch(true);
        // Refusing with tvNoGo still opens the basic home, and the flag stays true, so the next
        // launch asks again.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvNoGo).performClick();
        Intent next = Shadows.shadowOf(welcome).getNextStartedActivity();
        assertEquals(ActivityHomeN.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        assertEquals(true, stored(Boolean.FALSE, "PrivacyAgreement"));

        // The second launch reseeds both flags, so ShadowDialog.getLatestDialog now returns the
        // new instance's privacy dialog.
        Welcome again = launch(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvNoExit).performClick();
        assertTrue(again.isFinishing());
        assertNull(Shadows.shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void anAgreedUserGoesStraightToTheSignatureCheck() {
        // With the flag false no privacy dialog is shown, so the latest alert is the check raised
        // straight away.
        Welcome welcome = launch(false);
        AlertDialog check = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("签名校验失败", Shadows.shadowOf(check).getTitle().toString());
        idle(1000);
        assertNull(Shadows.shadowOf(welcome).getNextStartedActivity());
        assertEquals(0, stored(0, "StartCount"));
    }
}
