package com.torlevo.five.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;

/**
 * A rule text that folds to collapsedLines lines with an arrow below it. After new text is set,
 * callers set collapsedLines and request a layout: a longer text is then folded (state 1, arrow
 * down); a shorter one shows whole with no arrow (state 0). A tap on the arrow flips between
 * folded and whole (state 2, arrow up).
 */
public class CollapsibleTextView2 extends LinearLayout implements View.OnClickListener {
    public final TextView contentText;
    public final ImageView arrowView;
    public int collapsedLines = 2;
    /** 0 no arrow, 1 folded, 2 whole or new text still to be measured. */
    public int state = 2;
    private boolean internalChange;

    public CollapsibleTextView2(Context context) {
        this(context, null);
    }

    public CollapsibleTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        arrowView = new ImageView(context);
        arrowView.setVisibility(GONE);
        arrowView.setOnClickListener(this);
        addView(contentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        LayoutParams arrowParams = new LayoutParams(size, size);
        arrowParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(arrowView, arrowParams);
    }

    @Override
    public void requestLayout() {
        // A layout asked for from outside measures the text again.
        if (arrowView != null && !internalChange) {
            internalChange = true;
            contentText.setMaxLines(Integer.MAX_VALUE);
            arrowView.setVisibility(GONE);
            internalChange = false;
            state = 2;
        }
        super.requestLayout();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (state == 2 && arrowView.getVisibility() != VISIBLE) {
            post(() -> {
                internalChange = true;
                if (contentText.getLineCount() > collapsedLines) {
                    contentText.setMaxLines(collapsedLines);
                    arrowView.setBackgroundResource(R.drawable.arrow_down1);
                    arrowView.setVisibility(VISIBLE);
                    state = 1;
                } else {
                    arrowView.setVisibility(GONE);
                    state = 0;
                }
                internalChange = false;
            });
        }
    }

    @Override
    public void onClick(View v) {
        internalChange = true;
        if (state == 2) {
            contentText.setMaxLines(collapsedLines);
            arrowView.setBackgroundResource(R.drawable.arrow_down1);
            state = 1;
        } else if (state == 1) {
            contentText.setMaxLines(Integer.MAX_VALUE);
            arrowView.setBackgroundResource(R.drawable.arrow_up1);
            state = 2;
        }
        internalChange = false;
    }
}
