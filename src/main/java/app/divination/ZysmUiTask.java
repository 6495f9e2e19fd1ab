/*
 * Runs after the login reply that ZysmLoginCallback posts, and updates ActivityZysmCore according
 * to membership state. Activated users get the VIP area hidden; others see it, plus an alert
 * dialog. Mode 0 also requests the ad list for activated users, which AdPopupCallback then shows.
 */
package app.divination;

import android.view.View;

import app.api.ApiClient;
import app.ui2.AlertDialogBuilder;
import com.torlevo.five.ui.zysm.ActivityZysmCore;
import com.torlevo.five.util.MemberUtils;

public final class ZysmUiTask implements Runnable
{

    public final int mode;
    public final ZysmLoginCallback owner;

    public ZysmUiTask(ZysmLoginCallback owner, int mode)
    {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        // Any mode other than 0 takes the default branch.
        switch (this.mode)
        {
            case 0:
                if (MemberUtils.isActivated())
                {
                    ActivityZysmCore activity = owner.activity;
                    int zeroValue = ActivityZysmCore.zeroValue;
                    ApiClient.getInstance();
                    AdPopupCallback callback = new AdPopupCallback(activity);
                    // The key selects which ad list to fetch, and the reply goes to an
                    // AdPopupCallback on this same activity.
                    ApiClient.getAdverts("zysmttad_emui", callback);
                    owner.activity.vipLayoutView.setVisibility(View.GONE);
                } else
                {
                    owner.activity.vipLayoutView.setVisibility(View.VISIBLE);
                    // The dialog is skipped while the activity is finishing, but the VIP area is
                    // still shown.
                    if (!owner.activity.isFinishing())
                    {
                        AlertDialogBuilder builder = new AlertDialogBuilder(owner.activity);
                        builder.build().show();
                    }
                }
                return;
            default:
                if (MemberUtils.isActivated())
                {
                    owner.activity.vipLayoutView.setVisibility(View.GONE);
                } else
                {
                    owner.activity.vipLayoutView.setVisibility(View.VISIBLE);
                    if (!owner.activity.isFinishing())
                    {
                        AlertDialogBuilder builder = new AlertDialogBuilder(owner.activity);
                        builder.build().show();
                    }
                }
        }
    }
}
