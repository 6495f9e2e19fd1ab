/*
 * Maps the checked chip of a ChipGroup to one of five hexagram data sets on a
 * MeihuaResultFragment: ben, bian, cuo, hu or zong. It shows that set with showGuaResult.
 */
package app.divination;

import com.torlevo.five.R;
import com.torlevo.five.util.MemberUtils;
import com.google.android.material.chip.ChipGroup;

public final class MenuItemSelectListener implements ChipGroup.OnCheckedChangeListener {
    public final MeihuaResultFragment fragment;

    public MenuItemSelectListener(MeihuaResultFragment meihuaResultFragment) {
        this.fragment = meihuaResultFragment;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, int i) {
        MeihuaResultFragment meihuaResultFragment = this.fragment;
        // Membership is read at each check change, so a status change since the screen opened is
        // reflected. Any checked id other than the five chips returns without changing the
        // display.
        switch (i) {
            case R.id.cpBen:
                meihuaResultFragment.showGuaResult(meihuaResultFragment.benData, MemberUtils.isActivated());
                return;
            case R.id.cpBian:
                meihuaResultFragment.showGuaResult(meihuaResultFragment.bianData, MemberUtils.isActivated());
                return;
            case R.id.cpCuo:
                meihuaResultFragment.showGuaResult(meihuaResultFragment.cuoData, MemberUtils.isActivated());
                return;
            case R.id.cpHu:
                meihuaResultFragment.showGuaResult(meihuaResultFragment.huData, MemberUtils.isActivated());
                return;
            case R.id.cpZong:
                meihuaResultFragment.showGuaResult(meihuaResultFragment.zongData, MemberUtils.isActivated());
                return;
            default:
                return;
        }
    }
}
