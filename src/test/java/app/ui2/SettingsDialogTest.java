/*
 * Drives the calendar settings dialog opened from ActivityAbout, with membership set through the
 * activation preference in the session's ConfigStore. With activation "1", a tap on the ganzhi row
 * only shows a members-only toast. With "0", each tap flips the row between 使用中 and 解锁 and writes
 * isShowGanzhi as 1 or 0.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.ui.ActivityAbout;
import com.torlevo.five.ui.ConfigStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.user.UserSession;

/** Calendar settings (设置 → 日历设置): the ganzhi row unlocks only for a member, and is stored. */
public class SettingsDialogTest extends JobTestBase {

    private static Object stored(Object defaultValue, String key) {
        return ((ConfigStore) UserSession.current.store).getPreference(defaultValue, key);
    }

    @Test
    public void theGanzhiRowUnlocksOnlyForAMember() {
        ((ConfigStore) UserSession.current.store).putPreference("1", "activation");
        ((ConfigStore) UserSession.current.store).putPreference(0, "isShowGanzhi");
        ActivityAbout about = start(ActivityAbout.class, new Intent(RuntimeEnvironment.getApplication(), ActivityAbout.class));
        about.findViewById(R.id.sb_weltime).performClick();
        // The settings dialog is fetched as the latest shown dialog, so it must have opened within
        // this wait.
        idle(300);
        Dialog settings = ShadowDialog.getLatestDialog();
        TextView ganzhi = settings.findViewById(R.id.tvGanzhi);
        View row = settings.findViewById(R.id.llGanzhi);
        assertEquals("解锁", ganzhi.getText().toString());

        row.performClick();
        assertEquals("会员专享", ShadowToast.getTextOfLatestToast());
        assertEquals("解锁", ganzhi.getText().toString());
        assertEquals(0, stored(0, "isShowGanzhi"));

        ((ConfigStore) UserSession.current.store).putPreference("0", "activation");
        row.performClick();
        assertEquals("使用中", ganzhi.getText().toString());
        assertEquals(1, stored(0, "isShowGanzhi"));
        row.performClick();
        assertEquals("解锁", ganzhi.getText().toString());
        // The default here is 1, so reading 0 proves that a 0 was written rather than the key
        // being absent.
        assertEquals(0, stored(1, "isShowGanzhi"));
        ((ConfigStore) UserSession.current.store).putPreference("1", "activation");
    }
}
