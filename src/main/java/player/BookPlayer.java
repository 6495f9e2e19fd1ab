package player;

import android.media.MediaPlayer;
import android.widget.TextView;

/**
 * A player host whose seek bar SeekBarListener drives: the media player and the label that shows
 * the position.
 */
public class BookPlayer {
    public MediaPlayer mediaPlayer;
    public TextView timeView;

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }
}
