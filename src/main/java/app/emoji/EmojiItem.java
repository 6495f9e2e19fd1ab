package app.emoji;

import java.io.Serializable;

/**
 * One emoji of the input panels: the code written into the text (such as "[微笑]") and the drawable
 * shown for it. Items sort by their place in the panel.
 */
public class EmojiItem implements Comparable<EmojiItem>, Serializable {
    public final int order;
    public final String code;
    public final int resId;

    public EmojiItem(int order, String code, int resId) {
        this.order = order;
        this.code = code;
        this.resId = resId;
    }

    @Override
    public int compareTo(EmojiItem other) {
        return Integer.compare(order, other.order);
    }
}
