/*
 * Parcelable playlist holding a raw list of items. The no-argument constructor sets id to -1, an
 * empty list and sortOrder 1. The int constructor leaves every field at its Java default,
 * including a null list, which getItems covers. The fields are parcelled in a fixed order, with
 * the items written as a typed list.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class Playlist implements Parcelable {
    public long id;
    public String name;
    public String icon;
    public String description;
    public int count;
    public boolean isVisible;
    public ArrayList items;
    public int sortOrder;
    public boolean isSelected;

    public Playlist() {
        this.id = -1L;
        this.items = new ArrayList();
        this.sortOrder = 1;
        this.isSelected = false;
    }

    /**
     * Leaves id at 0, sortOrder at 0 and items at null; the argument is ignored.
     */
    public Playlist(int unused) {
    }

    public static final Parcelable.Creator<Playlist> CREATOR = new app.parcel.ParcelCreator(2);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.description);
        dest.writeInt(this.count);
        dest.writeByte(this.isVisible ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.items);
        dest.writeInt(this.sortOrder);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    @NonNull
    public ArrayList getItems() {
        // When items is null, a new empty list is returned but not stored, so adding to it does
        // not change the playlist.
        return this.items == null ? new ArrayList() : this.items;
    }

    /**
     * Both a null and an empty name yield "unknown".
     */
    public String getNameOrDefault() {
        return TextUtils.isEmpty(this.name) ? "unknown" : this.name;
    }
}
