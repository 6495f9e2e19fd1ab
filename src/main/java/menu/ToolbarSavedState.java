package menu;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import common.ParcelableCreator;

/**
 * Saved state of a toolbar. It keeps only the super state; common.ParcelableCreator kind 7 rebuilds it.
 */
public final class ToolbarSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ToolbarSavedState> CREATOR = new ParcelableCreator(7);

    public ToolbarSavedState(Parcelable superState) {
        super(superState);
    }

    public ToolbarSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}
