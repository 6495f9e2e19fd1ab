/*
 * Holds a reference to one toggle group, set once in the constructor.
 */
package button;

import com.google.android.material.button.MaterialButtonToggleGroup;

public final class GroupHolder {
    public final MaterialButtonToggleGroup group;

    public GroupHolder(MaterialButtonToggleGroup group) {
        this.group = group;
    }
}
