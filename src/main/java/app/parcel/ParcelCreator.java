/*
 * Rebuilds the app's parcelable models from a Parcel. createFromParcel and newArray switch on the
 * same mode, so mode 1 gives MusicItem objects and arrays, and any other value gives Playlist
 * ones. The read helpers consume the Parcel strictly in sequence. Each read must match the type
 * and position of the matching write, and one read out of order shifts every later field.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.model.MusicItem;
import app.model.Playlist;

/**
 * Parcelable.Creator shared by the app's parcelable models; mode 1 reads a MusicItem, mode 2 a
 * Playlist, each field in the order its writeToParcel writes it.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int mode;

    public ParcelCreator(int mode) {
        this.mode = mode;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        // Any mode other than 1, including 0, takes the Playlist branch.
        switch (mode) {
            case 1:
                return readMusicItem(in);
            default:
                return readPlaylist(in);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (mode) {
            case 1:
                return new MusicItem[size];
            default:
                return new Playlist[size];
        }
    }

    public static MusicItem readMusicItem(Parcel in) {
        MusicItem item = new MusicItem();
        item.id = in.readLong();
        item.title = in.readString();
        item.subtitle = in.readString();
        item.artist = in.readString();
        item.coverUrl = in.readString();
        item.localPath = in.readString();
        item.alias = in.readString();
        item.url = in.readString();
        item.tag = in.readString();
        item.timestamp = in.readLong();
        // Each boolean travels as one byte, and any non-zero byte reads as true.
        item.isFavorite = in.readByte() != 0;
        item.hasLocalPath = in.readByte() != 0;
        item.width = in.readInt();
        item.height = in.readInt();
        item.label = in.readString();
        item.level = in.readInt();
        item.isPinned = in.readByte() != 0;
        item.hasCoverUrl = in.readByte() != 0;
        item.sizeA = in.readInt();
        item.sizeB = in.readInt();
        item.sizeC = in.readInt();
        item.sizeD = in.readInt();
        item.sizeE = in.readInt();
        item.sizeF = in.readInt();
        item.rating = in.readFloat();
        item.duration = in.readLong();
        item.isDownloaded = in.readByte() != 0;
        item.extraA = in.readString();
        item.extraB = in.readString();
        item.createdAt = in.readLong();
        item.updatedAt = in.readLong();
        item.extraC = in.readString();
        item.isHidden = in.readByte() != 0;
        return item;
    }

    public static Playlist readPlaylist(Parcel in) {
        // The constructor argument is only a starting value, since every field read below
        // overwrites the object.
        Playlist playlist = new Playlist(0);
        playlist.id = in.readLong();
        playlist.name = in.readString();
        playlist.icon = in.readString();
        playlist.description = in.readString();
        playlist.count = in.readInt();
        playlist.isVisible = in.readByte() != 0;
        // The list is written with writeTypedList of MusicItem.
        playlist.items = in.createTypedArrayList(MusicItem.CREATOR);
        // sortOrder follows the typed list, so it is read only after createTypedArrayList has
        // consumed the list's count and every element. A list written as null (count -1) leaves
        // items null.
        playlist.sortOrder = in.readInt();
        playlist.isSelected = in.readByte() != 0;
        return playlist;
    }
}
