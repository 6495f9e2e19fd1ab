/*
 * Sets up device state first, then starts the permission screen and reads the right-hand label of
 * two rows. Camera is granted ahead of time and shows the enabled label; location is not granted
 * and shows the go-to-settings label. Tapping the location row shows an explanation dialog, and
 * its confirm button starts a system settings intent.
 */
package com.torlevo.five.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.widget.layout.SettingBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Privacy permission settings (设置 → 隐私权限设置): each row shows whether Android granted it, a tap asks and opens Android's settings. */
public class ActivityPermissionTest extends JobTestBase {

    @Test
    public void rowsShowTheGrantedStateAndOpenTheSystemSettings() {
        // A device has shared storage; Robolectric starts with none.
        ShadowEnvironment.addExternalDir("emulated");
        // The grant must come before start, because the labels are asserted right after the
        // activity is created.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        ActivityPermission screen = start(ActivityPermission.class, new Intent(RuntimeEnvironment.getApplication(), ActivityPermission.class));
        assertEquals("已开启", ((SettingBar) screen.findViewById(R.id.sbCamear)).rightView.getText().toString());
        assertEquals("去设置", ((SettingBar) screen.findViewById(R.id.sbLocation)).rightView.getText().toString());

        screen.findViewById(R.id.sbLocation).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("开启定位权限"));
        ask.findViewById(R.id.sure).performClick();
        Intent settings = Shadows.shadowOf(screen).getNextStartedActivity();
        // Only the android.settings. action prefix is checked. The intent is passed as the
        // message, so a failure shows what was started.
        assertTrue(String.valueOf(settings), settings.getAction().startsWith("android.settings."));
    }
}
