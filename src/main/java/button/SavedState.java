/*
 * Saved view state that adds one checked flag to the superclass state. The flag is written as an
 * int after the parent's data and read back in the same order.
 */
package button;

import common.ParcelableCreator;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class SavedState extends AbsSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelableCreator(8);
    public boolean checked;

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            SavedState.class.getClassLoader();
        }

        // Any value other than 1 reads as unchecked. The read must follow super so that it lines
        // up with writeToParcel.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        super.writeToParcel(parcel, n);
        // The flags argument has already been passed to super, so n can be reused for the 1 or 0
        // flag value.
        n = this.checked ? 1 : 0;
        parcel.writeInt(n);
    }
}
