/*
 * Keeps a clear icon in the end compound-drawable slot only while the box has focus and holds
 * text. Focus changes and text changes both work out that visibility again. An ACTION_UP inside
 * the icon's strip empties the text and calls the callback. Whether slot 2 of
 * getCompoundDrawablesRelative is filled is the shared state that the touch check reads.
 */
package com.torlevo.five.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.torlevo.five.R;

/**
 * An input box with a clear icon at its end. The icon shows while the box has focus and holds
 * text; a tap on it empties the box and tells the callback (a search screen then shows its whole
 * list again).
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    /** Told when the clear icon emptied the box. */
    public interface OnClearListener {
        void onClear();
    }

    /**
     * May stay null; the icon still clears the text without it.
     */
    public OnClearListener callback;
    public final Drawable clearDrawable;
    public boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Relative drawables come in the order start, top, end, bottom. An end drawable set in the
        // layout becomes the icon, and icon_delete2 is loaded only when none is set.
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end == null) {
            end = ContextCompat.getDrawable(context, R.drawable.icon_delete2);
        }
        clearDrawable = end;
        // The icon is square at 1.2 times the text size, so 40px text gives 48x48 bounds.
        // setCompoundDrawablesRelative draws with these bounds, so they are set before the first
        // show.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // The start, top and bottom drawables are passed back unchanged, so only the end slot
        // flips.
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the icon is hidden, a tap at the end is treated as ordinary text input.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            // The hit strip sits at the end edge. In LTR, with width 600, right padding 20 and a
            // 48px icon, a tap counts when x > 532. In RTL the strip lies from the left edge over
            // the padding plus the icon width.
            boolean onIcon = rtl
                    ? x < getPaddingLeft() + clearDrawable.getBounds().width()
                    : x > getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (onIcon) {
                // This fires onTextChanged, which hides the icon again while the box is focused.
                setText("");
                if (callback != null) {
                    callback.onClear();
                }
                // Consuming the ACTION_UP keeps it from the base EditText handling.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        setClearIconVisible(hasFocus && getText() != null && getText().length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without focus, text set from code does not bring the icon up.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
