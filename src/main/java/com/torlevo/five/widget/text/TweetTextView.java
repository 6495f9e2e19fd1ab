package com.torlevo.five.widget.text;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text of a wish, comment or reply, which may hold links (HTML spans). A touch on a link
 * goes to the link; any other touch is left to the view's own click listener or to the row, so a
 * tap beside a link still opens the row.
 */
public class TweetTextView extends AppCompatTextView {
    /**
     * Set by the rows that show HTML text: a touch on a link then goes to the link and other
     * touches to the row. While false the view handles touches as a plain TextView.
     */
    public boolean linkClickEnabled;

    public TweetTextView(Context context) {
        super(context);
    }

    public TweetTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TweetTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!linkClickEnabled || linkAt(event) != null) {
            return super.onTouchEvent(event);
        }
        if (hasOnClickListeners()) {
            // Only the click listener, not the movement method, handles taps beside the links.
            return super.onTouchEvent(event) || isClickable();
        }
        return false;
    }

    /** The clickable span under the touch point, or null. */
    public ClickableSpan linkAt(MotionEvent event) {
        CharSequence text = getText();
        Layout layout = getLayout();
        if (!(text instanceof Spanned) || layout == null) {
            return null;
        }
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
