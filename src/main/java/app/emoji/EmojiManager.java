package app.emoji;

import com.torlevo.five.R;

import java.util.LinkedHashMap;

/**
 * The emojis the input panels offer, by code in panel order. Text that holds a code is shown with
 * the emoji's picture (app.text.ImageSpanHelper).
 */
public final class EmojiManager {
    public static final LinkedHashMap<String, EmojiItem> emojiMap = new LinkedHashMap<>();

    public static final String[] CODES = {"[微笑]", "[大笑]", "[害羞]", "[流泪]", "[惊讶]", "[生气]",
            "[爱心]", "[祝福]", "[点赞]", "[合十]", "[玫瑰]", "[月亮]"};
    public static final int[] RES_IDS = {R.drawable.emoji_01, R.drawable.emoji_02, R.drawable.emoji_03,
            R.drawable.emoji_04, R.drawable.emoji_05, R.drawable.emoji_06, R.drawable.emoji_07,
            R.drawable.emoji_08, R.drawable.emoji_09, R.drawable.emoji_10, R.drawable.emoji_11,
            R.drawable.emoji_12};

    static {
        init();
    }

    /** Fills the map once; later calls keep it. */
    public static synchronized void init() {
        if (!emojiMap.isEmpty()) {
            return;
        }
        for (int i = 0; i < CODES.length; i++) {
            emojiMap.put(CODES[i], new EmojiItem(i, CODES[i], RES_IDS[i]));
        }
    }

    private EmojiManager() {
    }
}
