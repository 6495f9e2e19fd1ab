/*
 * Robolectric test that checks the icon picker against the launcher entries the package manager
 * resolves, not against the dialog's own fields. It opens the picker on an about screen and picks
 * the third icon. A second picker then shows that the choice was kept, and every icon is clicked
 * in turn.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.ui.ActivityAbout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Themes and the launcher icon: picking an icon switches the manifest's launcher alias and is remembered. */
public class ThemePickerDialogTest extends JobTestBase {

    /** The launcher entries that resolve: the activities and aliases with MAIN/LAUNCHER that are enabled. */
    private static List<String> launcherEntries(Context context) {
        // setPackage limits the query to this app's own components.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<String> entries = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            entries.add(info.activityInfo.name);
        }
        return entries;
    }

    @Test
    public void pickingAnIconSwitchesTheLauncherAliasAndIsRemembered() {
        ActivityAbout host = start(ActivityAbout.class, new Intent(RuntimeEnvironment.getApplication(), ActivityAbout.class));
        // Before any pick, only the default Welcome entry resolves.
        assertEquals(Arrays.asList("com.torlevo.five.ui.Welcome"), launcherEntries(host));
        ThemePickerDialog picker = new ThemePickerDialog(host);
        picker.open();
        // The first icon starts checked, matching the default entry.
        assertEquals(View.VISIBLE, picker.selectImage1Check.getVisibility());

        picker.findView(R.id.imgSelect3).performClick();
        assertEquals(Arrays.asList("com.torlevo.five.ui.WelcomeNew2"), launcherEntries(host));
        assertEquals(View.GONE, picker.selectImage1Check.getVisibility());

        // A fresh dialog shows the stored choice, so icon 3 is checked with no click.
        ThemePickerDialog again = new ThemePickerDialog(host);
        assertEquals(View.VISIBLE, again.selectImage3Check.getVisibility());
        assertEquals(View.GONE, again.selectImage1Check.getVisibility());

        // Each of the four icons leaves exactly its own entry in the launcher.
        int[] icons = {R.id.imgSelect1, R.id.imgSelect2, R.id.imgSelect3, R.id.imgSelect4};
        for (int i = 0; i < icons.length; i++) {
            again.findView(icons[i]).performClick();
            // ALIASES must be in the same order as the imgSelect ids, since index i is checked
            // against the i-th button.
            assertEquals(Arrays.asList(IconSelectListener.ALIASES[i]), launcherEntries(host));
        }
    }
}
