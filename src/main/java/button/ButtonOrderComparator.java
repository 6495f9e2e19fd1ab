/*
 * Sorts the MaterialButton children of one toggle group. Both raw Object arguments are cast to
 * MaterialButton, so a list holding any other type fails with ClassCastException. The group given
 * to the constructor is used only for the final tie-break on child index.
 */
package button;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

/**
 * Orders toggle-group buttons by the checked flag (unchecked first), then unpressed before pressed. Ties
 * keep child order in the group.
 */
public final class ButtonOrderComparator
        implements Comparator {
    public final MaterialButtonToggleGroup group;

    public ButtonOrderComparator(MaterialButtonToggleGroup group) {
        this.group = group;
    }

    @Override
    public final int compare(Object first, Object second) {
        MaterialButton materialButton = (MaterialButton) first;
        MaterialButton materialButton2 = (MaterialButton) second;
        // Boolean.compareTo puts false before true, so a checked button compares greater than an
        // unchecked one.
        int n = Boolean.valueOf(materialButton.isChecked()).compareTo(Boolean.valueOf(materialButton2.isChecked()));
        if (n == 0) {
            n = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()));
        }
        if (n == 0) {
            MaterialButtonToggleGroup materialButtonToggleGroup = this.group;
            // Example: two unchecked, unpressed buttons at child indexes 3 and 1 give a positive
            // result, so the button at index 1 sorts first.
            n = Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton)).compareTo(Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton2)));
        }
        return n;
    }
}
