/*
 * Hides the fragment's vipLayout for activated members and shows it otherwise, reading
 * MemberUtils.isActivated when it runs. VipLoginCallback posts it with mode 0 after a response and
 * mode 1 after an error, and both modes apply the same check.
 */
package app.divination;

import android.view.View;

import com.torlevo.five.util.MemberUtils;

public final class VipHideTask implements Runnable {
    public final int mode;
    public final VipLoginCallback owner;

    public VipHideTask(VipLoginCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Read at run time, 300 ms after posting, not when the task was created.
        boolean checked;
        ResultCateFragment fragment;
        switch (mode) {
            case 0:
                checked = MemberUtils.isActivated();
                fragment = owner.fragment;
                if (checked) {
                    // GONE also frees the view's layout space, unlike INVISIBLE.
                    fragment.vipLayout.setVisibility(View.GONE);
                } else {
                    fragment.vipLayout.setVisibility(View.VISIBLE);
                }

                break;
            default:
                checked = MemberUtils.isActivated();
                fragment = owner.fragment;
                if (checked) {
                    fragment.vipLayout.setVisibility(View.GONE);
                } else {
                    fragment.vipLayout.setVisibility(View.VISIBLE);
                }
        }

    }
}
