/*
 * Switches the displayed hexagram when the chip selection changes: cpBen shows benGua and cpBian
 * shows bianGua. Each call also passes whether membership is currently activated. Any other
 * checked id, including none, does nothing.
 */
package app.divination;

import com.google.android.material.chip.ChipGroup;

import com.torlevo.five.R;
import com.torlevo.five.util.MemberUtils;

public final class OptionListener implements ChipGroup.OnCheckedChangeListener {
    public final LiuyaoResultFragment fragment;

    public OptionListener(LiuyaoResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, int id) {
        LiuyaoResultFragment fragment = this.fragment;

        switch (id) {
            case R.id.cpBen:
                fragment.showGuaInfo(fragment.benGua, MemberUtils.isActivated());
                break;
            case R.id.cpBian:
                fragment.showGuaInfo(fragment.bianGua, MemberUtils.isActivated());
                break;
        }
    }
}
