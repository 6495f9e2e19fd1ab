/*
 * Saved view state that carries a SparseArray of Parcelables along with its parent state.
 * writeToParcel writes a count, then the key array, then the value array. The parcel constructor
 * reads them back in that order through ParcelableCreator kind 0.
 */
package common;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.customview.view.AbsSavedState;

public final class SparseSavedState extends AbsSavedState {
    public static final Parcelable.Creator<SparseSavedState> CREATOR = new ParcelableCreator(0);
    public SparseArray sparseArray;

    public SparseSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Keys and values are read as parallel arrays of the written count; the order must match
        // writeToParcel.
        int readInt = parcel.readInt();
        int[] keys = new int[readInt];
        parcel.readIntArray(keys);
        Parcelable[] readParcelableArray = parcel.readParcelableArray(classLoader);
        this.sparseArray = new SparseArray(readInt);
        for (int index = 0; index < readInt; index++) {
            this.sparseArray.append(keys[index], readParcelableArray[index]);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        SparseArray sparseArray = this.sparseArray;
        // A null array is written as count 0, so it comes back as an empty, non-null SparseArray.
        int size = sparseArray != null ? sparseArray.size() : 0;
        parcel.writeInt(size);
        int[] keys = new int[size];
        Parcelable[] parcelableArr = new Parcelable[size];
        for (int index = 0; index < size; index++) {
            keys[index] = this.sparseArray.keyAt(index);
            parcelableArr[index] = (Parcelable) this.sparseArray.valueAt(index);
        }
        parcel.writeIntArray(keys);
        parcel.writeParcelableArray(parcelableArr, flags);
    }

    /**
     * Wraps the parent state; sparseArray stays null until a caller sets it.
     */
    public SparseSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
