/*
 * Builds one clickable settings row in code: a horizontal LinearLayout with 15dp padding that
 * holds a left TextView taking all spare width and a right TextView sized to its text. The
 * constructor fills both texts from XML attributes when there are any. The setters replace the
 * texts later and return the bar, so calls can be chained.
 */
package com.torlevo.five.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;

/**
 * One settings row: a title on the left and a value (or hint) on the right. The texts come from
 * the bar_leftText, bar_rightText and bar_rightHint attributes or from setRightText.
 */
public class SettingBar extends LinearLayout {
    public final TextView leftView;
    public final TextView rightView;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15dp is converted to pixels for this screen's density and used on all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setClickable(true);

        leftView = new TextView(context);
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftView.setSingleLine(true);
        // Zero width with weight 1 lets the title take whatever space the right text leaves, so
        // the value stays against the end edge.
        addView(leftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        rightView = new TextView(context);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        rightView.setSingleLine(true);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The one-argument constructor passes null attrs, which leaves both texts empty. An unset
        // attribute gives null text, which the TextView shows as empty.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
            leftView.setText(array.getText(R.styleable.SettingBar_bar_leftText));
            rightView.setText(array.getText(R.styleable.SettingBar_bar_rightText));
            rightView.setHint(array.getText(R.styleable.SettingBar_bar_rightHint));
            array.recycle();
        }
    }

    public SettingBar setLeftText(CharSequence text) {
        leftView.setText(text);
        return this;
    }

    public SettingBar setRightText(CharSequence text) {
        rightView.setText(text);
        return this;
    }
}
