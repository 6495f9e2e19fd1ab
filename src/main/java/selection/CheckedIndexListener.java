package selection;

import com.google.android.material.chip.ChipGroup;

/**
 * Hears which tab of a group was checked, by its view id; as a ChipGroup's listener it hears the
 * group's checked chip.
 */
public interface CheckedIndexListener extends ChipGroup.OnCheckedChangeListener {
    void onTabSelected(int checkedId);

    @Override
    default void onCheckedChanged(ChipGroup group, int checkedId) {
        onTabSelected(checkedId);
    }
}
