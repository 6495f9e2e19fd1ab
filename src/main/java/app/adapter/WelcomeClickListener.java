/*
 * Click handler that switches the app's launcher entry to one of four welcome screens chosen by
 * `index`, using the activity that hosts the owner dialog.
 */
package app.adapter;

import android.view.View;

import com.torlevo.five.util.AppUtils;

public final class WelcomeClickListener implements View.OnClickListener {

    public final int index;

    public final ThemePickerDialog owner;

    public WelcomeClickListener(ThemePickerDialog themeAdapter, int i) {
        this.index = i;
        this.owner = themeAdapter;
    }

    public final void onClick(View view) {
        // Indexes 0 to 2 each select a named entry; any other value, including a negative one,
        // selects the last one.
        switch (this.index) {
            case 0:
                ThemePickerDialog themeAdapter = this.owner;
                AppUtils.switchLauncherEntry(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(themeAdapter), "com.torlevo.five.ui.Welcome");
                return;
            case 1:
                ThemePickerDialog themeAdapter2 = this.owner;
                AppUtils.switchLauncherEntry(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(themeAdapter2), "com.torlevo.five.ui.WelcomeNew");
                return;
            case 2:
                ThemePickerDialog themeAdapter3 = this.owner;
                AppUtils.switchLauncherEntry(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(themeAdapter3), "com.torlevo.five.ui.WelcomeNew2");
                return;
            default:
                ThemePickerDialog themeAdapter4 = this.owner;
                AppUtils.switchLauncherEntry(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(themeAdapter4), "com.torlevo.five.ui.WelcomeNew3");
                return;
        }
    }
}
