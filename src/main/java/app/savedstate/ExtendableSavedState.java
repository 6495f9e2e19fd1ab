/*
 * Saved view state that carries, next to its parent state, a map from string keys to Bundles.
 * `writeToParcel` writes the entry count, then all keys as a string array, then all Bundles as a
 * typed array. The Parcel constructor reads them back in that exact order, so the two must change
 * together.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import collection.EmptyArrays;
import collection.IndexedArrayMap;

import common.ParcelableCreator;

import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new ParcelableCreator(3);
    public final IndexedArrayMap states;

    public String toString() {
        StringBuilder p = new StringBuilder("ExtendableSavedState{");
        p.append(Integer.toHexString(System.identityHashCode(this)));
        p.append(" states=");
        p.append(this.states);
        p.append("}");
        return p.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        IndexedArrayMap map = this.states;
        // Keys and values are copied into parallel arrays by index, so entry i's key and Bundle
        // share the same array slot.
        int size = map.size;
        parcel.writeInt(size);
        String[] strArr = new String[size];
        Bundle[] bundleArr = new Bundle[size];
        for (int i = 0; i < size; i++) {
            strArr[i] = (String) map.keyAt(i);
            bundleArr[i] = (Bundle) map.valueAt(i);
        }
        parcel.writeStringArray(strArr);
        // Flag 0 writes each Bundle without extra write flags.
        parcel.writeTypedArray(bundleArr, 0);
    }

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // The count is read first because it sizes both arrays that follow.
        int readInt = parcel.readInt();
        String[] strArr = new String[readInt];
        parcel.readStringArray(strArr);
        Bundle[] bundleArr = new Bundle[readInt];
        parcel.readTypedArray(bundleArr, Bundle.CREATOR);
        IndexedArrayMap map = new IndexedArrayMap(0);
        // An empty map points at the shared empty arrays, and a non-empty one gets storage sized
        // to the count, so the puts that follow do not have to grow it.
        if (readInt == 0) {
            map.hashes = EmptyArrays.EMPTY_INTS;
            map.array = EmptyArrays.EMPTY_OBJECTS;
        } else {
            map.allocArrays(readInt);
        }
        map.size = 0;
        this.states = map;
        // Entries are re-inserted by key from the parallel arrays.
        for (int i = 0; i < readInt; i++) {
            this.states.put(strArr[i], bundleArr[i]);
        }
    }

    /**
     * Starts with an empty map around the given parent state.
     */
    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.states = new IndexedArrayMap();
    }
}
