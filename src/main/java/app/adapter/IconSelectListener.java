package app.adapter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

/**
 * Picks the launcher icon in the theme picker: index 0 to 3 is one of the launcher aliases
 * (Welcome, WelcomeNew, WelcomeNew2, WelcomeNew3). The chosen alias is enabled, the others are
 * disabled, the choice is kept under "current_app_alias" and its check mark shows.
 */
public final class IconSelectListener implements View.OnClickListener {
    public static final String[] ALIASES = {"com.torlevo.five.ui.Welcome", "com.torlevo.five.ui.WelcomeNew",
            "com.torlevo.five.ui.WelcomeNew2", "com.torlevo.five.ui.WelcomeNew3"};

    public final ThemePickerDialog dialog;
    public final int index;

    public IconSelectListener(ThemePickerDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Activity activity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog);
        PackageManager pm = activity.getPackageManager();
        for (int i = 0; i < ALIASES.length; i++) {
            pm.setComponentEnabledSetting(new ComponentName(activity, ALIASES[i]),
                    i == index ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }
        activity.getSharedPreferences("app_icon_prefs_365", Context.MODE_PRIVATE).edit()
                .putString("current_app_alias", ALIASES[index]).apply();
        ImageView[] checks = {dialog.selectImage1Check, dialog.selectImage2Check, dialog.selectImage3Check, dialog.selectImage4Check};
        for (int i = 0; i < checks.length; i++) {
            checks[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }
}
