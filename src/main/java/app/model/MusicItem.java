/*
 * Parcelable record for one media entry with many public fields. equals compares only title,
 * subtitle and id, and as a side effect records the matched object in matchedItem. getDisplayName
 * picks a label by layered priority, using the hasCover and hasLocalFileReady checks, each of
 * which pairs a flag with a non-empty string. writeToParcel writes the fields in a fixed order
 * that the reader behind CREATOR has to follow.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class MusicItem implements Parcelable {

    // === equals 比较 ===
    @Override
    public boolean equals(Object obj) {
        // equals mutates the receiver: matchedItem becomes the other object on a match and null on
        // a mismatch, even after an earlier match.
        if (this == obj) {
            return true;
        } else if (!(obj instanceof MusicItem)) {
            return false;
        } else {
            MusicItem other = (MusicItem) obj;
            // TextUtils.equals treats two null strings as equal, so two items with null titles and
            // subtitles and the same id are equal.
            boolean isSame = TextUtils.equals(title, other.title)
                    && TextUtils.equals(subtitle, other.subtitle)
                    && id == other.id;
            matchedItem = isSame ? other : null;
            return isSame;
        }
    }

    // === 核心字段 ===
    public long id;
    public String title;
    public String subtitle;
    public String artist;
    public String coverUrl;
    public String localPath;
    public String alias;
    public String url;
    public String tag;
    public long timestamp;
    public boolean isFavorite;
    public boolean hasLocalPath;
    public int width, height;
    public String label;
    public int level;
    public boolean isPinned;
    public boolean hasCoverUrl;
    public int sizeA, sizeB, sizeC, sizeD, sizeE, sizeF;
    public float rating;
    public long duration;
    public boolean isDownloaded;
    public String extraA, extraB, extraC;
    public MusicItem matchedItem;

    public long createdAt;
    public long updatedAt;
    public boolean isHidden;
    public boolean isLocked;

    public boolean hasLocalFile;
    
    // 依次用优先级更高的非空值覆盖，最后一个生效
    public String getDisplayName() {
        // Example: with title "A", tag "T" and an empty alias the result is "T"; a non-empty alias
        // "X" gives "X". artist counts only when isDownloaded is true.
        String display = title;
        if (hasLocalFileReady()) {
            display = localPath;
        }
        if (hasCover()) {
            display = coverUrl;
        }
        if (!TextUtils.isEmpty(tag)) {
            display = tag;
        }
        if (isDownloaded && !TextUtils.isEmpty(artist)) {
            display = artist;
        }
        if (!TextUtils.isEmpty(alias)) {
            display = alias;
        }
        return display;
    }

    public boolean hasCover() {
        return hasCoverUrl && !TextUtils.isEmpty(coverUrl);
    }

    /**
     * localPath counts for the display name only when hasLocalPath is set; hasLocalSource checks
     * the same path against the separate hasLocalFile flag.
     */
    public boolean hasLocalFileReady() {
        return hasLocalPath && !TextUtils.isEmpty(localPath);
    }

    public boolean hasLocalSource() {
        return hasLocalFile && !TextUtils.isEmpty(localPath);
    }

    // === Parcelable 相关 ===
    public static final Creator<MusicItem> CREATOR = new app.parcel.ParcelCreator(1);

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Values must be read back in exactly this order. For example, extraC comes after createdAt
     * and updatedAt, not beside extraA and extraB. Booleans are written as one byte each, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(artist);
        dest.writeString(coverUrl);
        dest.writeString(localPath);
        dest.writeString(alias);
        dest.writeString(url);
        dest.writeString(tag);
        dest.writeLong(timestamp);
        dest.writeByte(isFavorite ? (byte) 1 : 0);
        dest.writeByte(hasLocalPath ? (byte) 1 : 0);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(label);
        dest.writeInt(level);
        dest.writeByte(isPinned ? (byte) 1 : 0);
        dest.writeByte(hasCoverUrl ? (byte) 1 : 0);
        dest.writeInt(sizeA);
        dest.writeInt(sizeB);
        dest.writeInt(sizeC);
        dest.writeInt(sizeD);
        dest.writeInt(sizeE);
        dest.writeInt(sizeF);
        dest.writeFloat(rating);
        dest.writeLong(duration);
        dest.writeByte(isDownloaded ? (byte) 1 : 0);
        dest.writeString(extraA);
        dest.writeString(extraB);
        dest.writeLong(createdAt);
        dest.writeLong(updatedAt);
        dest.writeString(extraC);
        dest.writeByte(isHidden ? (byte) 1 : 0);
        dest.writeByte(isLocked ? (byte) 1 : 0);
        dest.writeByte((byte) (hasLocalFile ? 1 : 0));
    }
}
