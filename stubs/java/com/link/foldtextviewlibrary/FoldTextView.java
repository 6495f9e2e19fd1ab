/*
 * Stand-in for the FoldTextView library's FoldTextView, written for this project: a text that
 * shows its first four lines with a 展开 line under it when it is longer; tapping that line unfolds
 * the whole text (收起 folds it again), the height sliding between the two.
 */
package com.link.foldtextviewlibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FoldTextView extends LinearLayout implements View.OnClickListener {

    private static final int FOLDED_LINES = 4;

    /** Told when the text unfolds (true) or folds (false). */
    public interface OnFoldStateListener {
        default void onFoldStateChanged(TextView textView, boolean unfolded) {
        }
    }

    private final TextView textView;
    private final TextView toggleView;
    private boolean relayout;
    private boolean folded = true;
    private int marginBetweenTextAndBottom;
    private OnFoldStateListener onFoldStateListener;

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        toggleView = new TextView(context);
        // Only the text size and colour of the layout (android:textSize, android:textColor) pass on.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.textSize, android.R.attr.textColor});
        if (a.hasValue(0)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(0, 0f));
        }
        if (a.hasValue(1)) {
            textView.setTextColor(a.getColorStateList(1));
        }
        a.recycle();
        toggleView.setGravity(Gravity.END);
        toggleView.setText("展开");
        toggleView.setOnClickListener(this);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(toggleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        relayout = true;
        textView.setText(text);
        requestLayout();
    }

    public void setOnFoldStateListener(OnFoldStateListener listener) {
        onFoldStateListener = listener;
    }

    /** Notes the room the toggle line and padding take under the text, for the slide. */
    public void measureTextMargin() {
        marginBetweenTextAndBottom = getHeight() - textView.getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!relayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        toggleView.setVisibility(GONE);
        textView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (textView.getLineCount() <= FOLDED_LINES) {
            return;
        }
        if (folded) {
            textView.setMaxLines(FOLDED_LINES);
        }
        toggleView.setVisibility(VISIBLE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        post(this::measureTextMargin);
    }

    @Override
    public void onClick(View view) {
        folded = !folded;
        toggleView.setText(folded ? "展开" : "收起");
        int lines = folded ? FOLDED_LINES : textView.getLineCount();
        int target = textView.getLayout() == null ? getHeight()
                : textView.getLayout().getLineTop(lines) + textView.getCompoundPaddingTop()
                        + textView.getCompoundPaddingBottom() + marginBetweenTextAndBottom;
        textView.setMaxLines(folded ? FOLDED_LINES : Integer.MAX_VALUE);
        ValueAnimator slide = ValueAnimator.ofInt(getHeight(), target);
        slide.addUpdateListener(animation -> {
            getLayoutParams().height = (Integer) animation.getAnimatedValue();
            requestLayout();
        });
        slide.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                requestLayout();
            }
        });
        slide.setDuration(250).start();
        if (onFoldStateListener != null) {
            onFoldStateListener.onFoldStateChanged(textView, !folded);
        }
    }
}
