package panel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import common.ParcelableCreator;

/**
 * Saved state of a sliding panel layout. It keeps only the super state; common.ParcelableCreator kind 4 rebuilds it.
 */
public final class PanelSavedState extends AbsSavedState {
    public static final Parcelable.Creator<PanelSavedState> CREATOR = new ParcelableCreator(4);

    public PanelSavedState(Parcelable superState) {
        super(superState);
    }

    public PanelSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}
