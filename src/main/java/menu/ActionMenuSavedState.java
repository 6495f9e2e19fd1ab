package menu;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import common.ParcelableCreator;

/**
 * Saved state of an action menu. It keeps only the super state; common.ParcelableCreator kind 6 rebuilds it.
 */
public final class ActionMenuSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ActionMenuSavedState> CREATOR = new ParcelableCreator(6);

    public ActionMenuSavedState(Parcelable superState) {
        super(superState);
    }

    public ActionMenuSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}
