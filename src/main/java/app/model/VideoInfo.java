/*
 * Holds a video's duration, pixel size and orientation; toString labels them MediaExtraInfo, with
 * videoThumbnail printed as the literal null.
 */
package app.model;

import androidx.annotation.NonNull;

public final class VideoInfo {
    public long duration;
    public int height;
    public int width;
    public String orientation;

    @NonNull
    @Override
    public String toString() {
        return "MediaExtraInfo{videoThumbnail='" + null + '\'' + ", width=" + this.width + ", height=" + this.height + ", duration=" + this.duration + ", orientation='" + this.orientation + '\'' + '}';
    }
}
