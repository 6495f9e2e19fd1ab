/*
 * Shows or hides BaziResultFragment's flIsAllVip view by current membership: hidden for activated
 * members, shown otherwise. RefreshLoginCallback posts it with mode 0 after a response and mode 1
 * after an error, and both modes run the same check when the task executes.
 */
package app.divination;

import android.view.View;

import com.torlevo.five.util.MemberUtils;

public final class VipVisibilityTask implements Runnable {
    public final int mode;
    /**
     * Used only to reach the fragment; nothing else on the callback is read.
     */
    public final RefreshLoginCallback owner;

    public VipVisibilityTask(RefreshLoginCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        boolean checked;
        BaziResultFragment fragment;
        switch (mode) {
            case 0:
                checked = MemberUtils.isActivated();
                fragment = owner.fragment;
                if (checked) {
                    // GONE removes the view from layout as well as hiding it.
                    fragment.flIsAllVip.setVisibility(View.GONE);
                } else {
                    fragment.flIsAllVip.setVisibility(View.VISIBLE);
                }

                break;
            default:
                checked = MemberUtils.isActivated();
                fragment = owner.fragment;
                if (checked) {
                    fragment.flIsAllVip.setVisibility(View.GONE);
                } else {
                    fragment.flIsAllVip.setVisibility(View.VISIBLE);
                }
        }

    }
}
