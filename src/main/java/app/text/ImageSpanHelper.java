package app.text;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import app.emoji.EmojiItem;
import app.emoji.EmojiManager;

/**
 * Finishes user text that a view shows: the links of the parsed HTML are laid on the view's text
 * again, and every emoji code in it is shown with the emoji's picture.
 */
public final class ImageSpanHelper {

    /**
     * textView already holds the text of spanned (as set by the caller); spanned gives the links.
     */
    public static void applyImageSpans(TextView textView, Spanned spanned) {
        if (textView == null) {
            return;
        }
        CharSequence shown = textView.getText();
        if (shown == null || shown.length() == 0) {
            return;
        }
        SpannableString text = new SpannableString(shown);
        String plain = text.toString();
        if (spanned != null && plain.equals(spanned.toString())) {
            for (URLSpan link : spanned.getSpans(0, spanned.length(), URLSpan.class)) {
                text.setSpan(new URLSpan(link.getURL()), spanned.getSpanStart(link), spanned.getSpanEnd(link),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        int size = (int) textView.getTextSize();
        for (EmojiItem item : EmojiManager.emojiMap.values()) {
            int from = plain.indexOf(item.code);
            while (from >= 0) {
                Drawable drawable = textView.getResources().getDrawable(item.resId, textView.getContext().getTheme());
                drawable.setBounds(0, 0, size, size);
                text.setSpan(new ImageSpan(drawable), from, from + item.code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = plain.indexOf(item.code, from + item.code.length());
            }
        }
        textView.setText(text);
    }

    private ImageSpanHelper() {
    }
}
