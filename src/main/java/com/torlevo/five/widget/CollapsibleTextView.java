package com.torlevo.five.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text that folds to four lines with a 全文/收起 toggle below it. After new text is set, callers
 * put state to 2 and request a layout: a text longer than four lines is then folded (state 1) and
 * the toggle shows; a shorter one shows whole with no toggle (state 0).
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {
    public static final int MAX_LINES = 4;

    public final TextView contentText;
    public final TextView toggleText;
    public String expandLabel = "全文";
    public String collapseLabel = "收起";
    /** 0 no toggle, 1 folded, 2 whole (or new text still to be measured). */
    public int state;
    /** The text that was last measured. */
    private CharSequence measuredText;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        toggleText = new TextView(context);
        toggleText.setVisibility(GONE);
        toggleText.setOnClickListener(this);
        addView(contentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(toggleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // New text (state 2 with the toggle hidden, or text not yet measured) is measured once it has been laid out.
        if (state == 2 && (toggleText.getVisibility() != VISIBLE
                || !TextUtils.equals(contentText.getText(), measuredText))) {
            post(() -> {
                measuredText = contentText.getText().toString();
                if (contentText.getLineCount() > MAX_LINES) {
                    contentText.setMaxLines(MAX_LINES);
                    toggleText.setText(expandLabel);
                    toggleText.setVisibility(VISIBLE);
                    state = 1;
                } else {
                    toggleText.setVisibility(GONE);
                    state = 0;
                }
            });
        }
    }

    /** Flips between folded and whole. */
    @Override
    public void onClick(View v) {
        if (state == 2) {
            contentText.setMaxLines(MAX_LINES);
            toggleText.setText(expandLabel);
            state = 1;
        } else if (state == 1) {
            contentText.setMaxLines(Integer.MAX_VALUE);
            toggleText.setText(collapseLabel);
            state = 2;
        }
    }
}
