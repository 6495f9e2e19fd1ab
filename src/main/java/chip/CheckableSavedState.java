package chip;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import common.ParcelableCreator;

/**
 * Keeps a checkable view's checked flag after the super state (common.ParcelableCreator kinds 1,
 * 2 and 12 and above rebuild it).
 */
public final class CheckableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<CheckableSavedState> CREATOR = new ParcelableCreator(12);
    public boolean checked;

    public CheckableSavedState(Parcelable superState) {
        super(superState);
    }

    public CheckableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.checked ? 1 : 0);
    }
}
