/*
 * Builds saved-state objects back from a Parcel for many saved-state types, with the kind field
 * picking the type. Both createFromParcel variants share the same kind branches and differ only in
 * the class loader they pass on: the caller's, or null. newArray follows the same numbering so a
 * typed array comes back for each kind. Kind 10 chooses between two ways of reading a pager state
 * by API level. Kind 11 accepts only an empty parent state.
 */
package common;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;


import app.savedstate.ExtendableSavedState;

import button.SavedState;

import chip.CheckableSavedState;

import drawer.DrawerSavedState;

import menu.ActionMenuSavedState;
import menu.ToolbarSavedState;

import pager.PagerSavedState;

import panel.PanelSavedState;

import slider.SliderSavedState;

import androidx.customview.view.AbsSavedState;

/**
 * One creator serves many saved-state types, and kind picks the type. The number each CREATOR
 * passes must match the branches here and in newArray. Kinds 12 and above all build
 * CheckableSavedState, as do kinds 1 and 2 (two library saved states no CREATOR here uses).
 */
public final class ParcelableCreator implements Parcelable.ClassLoaderCreator {
    /**
     * Fixed at construction; one creator instance always builds the same type.
     */
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        // Each constructor reads its own fields from the parcel, so the kind must match the class
        // that wrote the data.
        switch (this.kind) {
            case 0:
                return new SparseSavedState(parcel, classLoader);
            case 3:
                return new ExtendableSavedState(parcel, classLoader);
            case 4:
                return new PanelSavedState(parcel, classLoader);
            case 5:
                return new SliderSavedState(parcel, classLoader);
            case 6:
                return new ActionMenuSavedState(parcel, classLoader);
            case 7:
                return new ToolbarSavedState(parcel, classLoader);
            case 8:
                return new SavedState(parcel, classLoader);
            case 9:
                return new DrawerSavedState(parcel, classLoader);
            case 10:
                // From API 24 the pager state reads itself with the loader; older levels fall
                // through to the manual reads below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return new PagerSavedState(parcel, classLoader);
                }
                // Below API 24 the fields are read here in the order position, offset, childState,
                // which must match what PagerSavedState writes. childState is read with the
                // supplied loader.
                PagerSavedState state = new PagerSavedState(parcel);
                state.position = parcel.readInt();
                state.offset = parcel.readInt();
                state.childState = parcel.readParcelable(classLoader);
                return state;
            case 11:
                // Kind 11 stands for the empty saved state: a null parent gives the shared
                // EMPTY_STATE, and any non-null parent is rejected with an exception.
                Parcelable readParcelable = parcel.readParcelable(classLoader);
                if (readParcelable == null) {
                    return AbsSavedState.EMPTY_STATE;
                }
                throw new IllegalStateException("superState must be null");
            default:
                return new CheckableSavedState(parcel, classLoader);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // The element type per kind matches what createFromParcel returns, so a typed array read
        // can hold the objects; kind 11 gets AbsSavedState because EMPTY_STATE is of that type.
        switch (this.kind) {
            case 0:
                return new SparseSavedState[size];
            case 3:
                return new ExtendableSavedState[size];
            case 4:
                return new PanelSavedState[size];
            case 5:
                return new SliderSavedState[size];
            case 6:
                return new ActionMenuSavedState[size];
            case 7:
                return new ToolbarSavedState[size];
            case 8:
                return new SavedState[size];
            case 9:
                return new DrawerSavedState[size];
            case 10:
                return new PagerSavedState[size];
            case 11:
                return new AbsSavedState[size];
            default:
                return new CheckableSavedState[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Same branches as the loader variant, with null passed wherever a loader is needed.
        switch (this.kind) {
            case 0:
                return new SparseSavedState(parcel, null);
            case 3:
                return new ExtendableSavedState(parcel, null);
            case 4:
                return new PanelSavedState(parcel, null);
            case 5:
                return new SliderSavedState(parcel, null);
            case 6:
                return new ActionMenuSavedState(parcel, null);
            case 7:
                return new ToolbarSavedState(parcel, null);
            case 8:
                return new SavedState(parcel, null);
            case 9:
                return new DrawerSavedState(parcel, null);
            case 10:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return new PagerSavedState(parcel, null);
                }
                // Same read order as the loader variant: position, offset, then the child state.
                PagerSavedState state = new PagerSavedState(parcel);
                state.position = parcel.readInt();
                state.offset = parcel.readInt();
                state.childState = parcel.readParcelable(null);
                return state;
            case 11:
                Parcelable readParcelable = parcel.readParcelable(null);
                if (readParcelable == null) {
                    return AbsSavedState.EMPTY_STATE;
                }
                throw new IllegalStateException("superState must be null");
            default:
                return new CheckableSavedState(parcel, null);
        }
    }
}
