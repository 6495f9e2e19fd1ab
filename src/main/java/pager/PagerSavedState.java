package pager;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import common.ParcelableCreator;

/**
 * Saved state of a pager: the page position, its scroll offset and the child's own state, written
 * after the super state in that order (common.ParcelableCreator kind 10 reads them back).
 */
public final class PagerSavedState extends AbsSavedState {
    public static final Parcelable.Creator<PagerSavedState> CREATOR = new ParcelableCreator(10);
    public int position;
    public int offset;
    public Parcelable childState;

    public PagerSavedState(Parcelable superState) {
        super(superState);
    }

    /** Reads the super state only; the caller reads the fields. */
    public PagerSavedState(Parcel parcel) {
        super(parcel);
    }

    public PagerSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.position = parcel.readInt();
        this.offset = parcel.readInt();
        this.childState = parcel.readParcelable(classLoader);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.position);
        parcel.writeInt(this.offset);
        parcel.writeParcelable(this.childState, flags);
    }
}
