package app.adapter;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.ui.ActivityAbout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Themes and the launcher icon: picking an icon switches the manifest's launcher alias and is remembered. */
public class ThemePickerDialogTest extends JobTestBase {

    @Test
    public void pickingAnIconSwitchesTheLauncherAliasAndIsRemembered() {
        ActivityAbout host = start(ActivityAbout.class, new Intent(RuntimeEnvironment.getApplication(), ActivityAbout.class));
        ThemePickerDialog picker = new ThemePickerDialog(host);
        picker.open();
        assertEquals(View.VISIBLE, picker.selectImage1Check.getVisibility());

        picker.findView(R.id.imgSelect3).performClick();
        PackageManager manager = host.getPackageManager();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                manager.getComponentEnabledSetting(new ComponentName(host, "com.torlevo.five.ui.WelcomeNew2")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                manager.getComponentEnabledSetting(new ComponentName(host, "com.torlevo.five.ui.Welcome")));
        assertEquals(View.GONE, picker.selectImage1Check.getVisibility());

        ThemePickerDialog again = new ThemePickerDialog(host);
        assertEquals(View.VISIBLE, again.selectImage3Check.getVisibility());
        assertEquals(View.GONE, again.selectImage1Check.getVisibility());
    }
}
