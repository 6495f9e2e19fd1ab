package androidx.fragment.app;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import com.torlevo.five.util.AppUtils;

/**
 * The Back key on the home screens (kind 1: ActivityHomeOld, kind 2: ActivityHome): the first
 * press only says 再按一次退出, a second one within two seconds leaves the app.
 */
public final class BackToExitCallback extends OnBackPressedCallback {

    public final int kind;
    public final Activity activity;

    public BackToExitCallback(int kind, Activity activity) {
        super(true);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        if (AppUtils.isExitConfirmed()) {
            activity.finish();
        }
    }
}
