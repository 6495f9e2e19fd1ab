/*
 * Hierarchy listener for a ChipGroup that prepares chips as they are added and clears them as they
 * are removed, then forwards each event to an optional delegate.
 */
package chip;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.dispatch.AvatarClickListener;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    /**
     * Optional; when null, events end after the chip handling.
     */
    public ViewGroup.OnHierarchyChangeListener delegate;
    public final ChipGroup chipGroup;

    public ChipGroupHierarchyListener(ChipGroup chipGroup) {
        this.chipGroup = chipGroup;
    }

    @Override
    public final void onChildViewAdded(View view, View view2) {
        ChipGroup chipGroup = this.chipGroup;
        // Only Chip children of this group are handled; other views go straight to the delegate.
        if (view == chipGroup && (view2 instanceof Chip)) {
            Chip chip = (Chip) view2;
            // Chips added without an id get a generated one
            if (view2.getId() == View.NO_ID) {
                view2.setId(AvatarClickListener.generateViewId());
            }
            // A chip that is already checked is passed by id to the group's a(), which relies on
            // the id assigned just above.
            if (chip.isChecked()) {
                ((ChipGroup) view).a(chip.getId());
            }
            // The chip's h is set from the group's j here and set back to null on removal.
            chip.h = chipGroup.j;
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.delegate;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewAdded(view, view2);
        }
    }

    @Override
    public final void onChildViewRemoved(View view, View view2) {
        if (view == chipGroup && (view2 instanceof Chip)) {
            ((Chip) view2).h = null;
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.delegate;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewRemoved(view, view2);
        }
    }
}
