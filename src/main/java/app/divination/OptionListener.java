package app.divination;

import chip.OnChipCheckedListener;

import com.torlevo.five.R;
import com.torlevo.five.util.MemberUtils;

/**
 * Shows benGua or bianGua for the checked chip, reading membership state at each tap. Other chip
 * ids are ignored.
 */
public final class OptionListener implements OnChipCheckedListener {
    public final LiuyaoResultFragment fragment;

    public OptionListener(LiuyaoResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOption(int id) {
        LiuyaoResultFragment fragment = this.fragment;

        switch (id) {
            case R.IdRes.cpBen:
                fragment.showGuaInfo(fragment.benGua, MemberUtils.isActivated());
                break;
            case R.IdRes.cpBian:
                fragment.showGuaInfo(fragment.bianGua, MemberUtils.isActivated());
                break;
        }
    }
}
