package emoji;

import app.emoji.EmojiItem;

/**
 * Receives the taps of the emoji panel: an emoji to insert into the text being written, or the
 * delete key.
 */
public interface EmojiCallback {
    void onEmojiClick(EmojiItem item);

    void onDelete();
}
