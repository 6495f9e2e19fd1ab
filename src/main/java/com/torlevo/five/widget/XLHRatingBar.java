package com.torlevo.five.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.torlevo.five.R;

/**
 * A row of starCount check boxes used as stars; the first selectedCount of them are checked.
 * When editable, tapping star i checks stars 0 through i.
 */
public class XLHRatingBar extends LinearLayout {
    public int starCount;
    public int selectedCount;
    public boolean canEdit;
    public int dividerWidth;
    public int starDrawableRes;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XLHRatingBar);
        starCount = a.getInt(R.styleable.XLHRatingBar_starCount, 5);
        selectedCount = a.getInt(R.styleable.XLHRatingBar_countSelected, 0);
        canEdit = a.getBoolean(R.styleable.XLHRatingBar_canEdit, false);
        dividerWidth = a.getDimensionPixelSize(R.styleable.XLHRatingBar_dividerWidth, 0);
        starDrawableRes = a.getResourceId(R.styleable.XLHRatingBar_starDrawable, 0);
        a.recycle();
        buildStars();
    }

    /** Creates the star check boxes and checks the first selectedCount of them. */
    public void buildStars() {
        removeAllViews();
        for (int i = 0; i < starCount; i++) {
            CheckBox star = new CheckBox(getContext());
            if (starDrawableRes != 0) {
                star.setButtonDrawable(starDrawableRes);
            }
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                params.leftMargin = dividerWidth;
            }
            star.setLayoutParams(params);
            star.setClickable(canEdit);
            star.setFocusable(false);
            if (canEdit) {
                final int index = i;
                // A tap on star i checks stars 0 through i, e.g. tapping index 2 gives a rating of 3.
                star.setOnClickListener(v -> setRating(index + 1));
            }
            addView(star);
        }
        setRating(selectedCount);
    }

    /** Checks the first count stars and clears the rest; count is clamped to 0..starCount. */
    public void setRating(int count) {
        selectedCount = Math.max(0, Math.min(count, starCount));
        for (int i = 0; i < getChildCount(); i++) {
            ((CheckBox) getChildAt(i)).setChecked(i < selectedCount);
        }
    }

    /** Clears every star. */
    public void reset() {
        setRating(0);
    }

    public int getRating() {
        return selectedCount;
    }
}
