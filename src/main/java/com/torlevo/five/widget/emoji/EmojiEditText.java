package com.torlevo.five.widget.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.emoji.EmojiItem;

/**
 * An edit text that takes emojis from the emoji panel: an emoji goes in at the cursor as its code,
 * shown with the emoji's picture, and the panel's delete key removes a whole emoji at once.
 */
public class EmojiEditText extends AppCompatEditText {

    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces the selection (or inserts at the cursor) with the emoji's code and picture. */
    public void insertEmoji(EmojiItem item) {
        if (item == null) {
            return;
        }
        Editable text = getText();
        if (text == null) {
            return;
        }
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        text.replace(start, end, item.code);
        Drawable drawable = getResources().getDrawable(item.resId, getContext().getTheme());
        int size = (int) getTextSize();
        drawable.setBounds(0, 0, size, size);
        text.setSpan(new ImageSpan(drawable), start, start + item.code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(start + item.code.length());
    }

    /** Deletes what is before the cursor as the delete key would: an emoji goes as a whole. */
    public void backspace() {
        Editable text = getText();
        if (text == null) {
            return;
        }
        int cursor = getSelectionStart();
        int selectionEnd = getSelectionEnd();
        if (cursor != selectionEnd) {
            text.delete(Math.max(0, Math.min(cursor, selectionEnd)), Math.max(0, Math.max(cursor, selectionEnd)));
            return;
        }
        if (cursor <= 0) {
            return;
        }
        ImageSpan[] spans = text.getSpans(cursor, cursor, ImageSpan.class);
        for (ImageSpan span : spans) {
            if (text.getSpanEnd(span) == cursor) {
                text.delete(text.getSpanStart(span), cursor);
                return;
            }
        }
        text.delete(cursor - 1, cursor);
    }
}
