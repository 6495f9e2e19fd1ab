package slider;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import common.ParcelableCreator;

/**
 * Saved state of a slider. It keeps only the super state; common.ParcelableCreator kind 5 rebuilds it.
 */
public final class SliderSavedState extends AbsSavedState {
    public static final Parcelable.Creator<SliderSavedState> CREATOR = new ParcelableCreator(5);

    public SliderSavedState(Parcelable superState) {
        super(superState);
    }

    public SliderSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}
