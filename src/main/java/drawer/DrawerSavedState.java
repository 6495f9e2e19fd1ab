package drawer;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import common.ParcelableCreator;

/**
 * Saved state of a drawer layout. It keeps only the super state; common.ParcelableCreator kind 9 rebuilds it.
 */
public final class DrawerSavedState extends AbsSavedState {
    public static final Parcelable.Creator<DrawerSavedState> CREATOR = new ParcelableCreator(9);

    public DrawerSavedState(Parcelable superState) {
        super(superState);
    }

    public DrawerSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}
