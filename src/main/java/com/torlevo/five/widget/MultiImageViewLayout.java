/*
 * Rebuilds the picture grid from scratch on every setImages call. The URL list is filtered into
 * images, all old child views are removed, and createImage makes one square ImageView per kept
 * URL, either alone or inside horizontal row layouts. createImage reads its URL from images by
 * index, so images must be filled before any view is made.
 */
package com.torlevo.five.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.image.OnImageClickListener;
import app.ui.adapter.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a post: one picture alone is shown large, more are laid out three to a row,
 * nine at most. A tap on a picture reaches imageClickListener with the picture's index.
 */
public class MultiImageViewLayout extends LinearLayout {
    public static final int MAX_COUNT = 9;
    public static final int PER_ROW = 3;

    public OnImageClickListener imageClickListener;
    public final List<String> images = new ArrayList<>();
    public int spacing;

    public MultiImageViewLayout(Context context) {
        this(context, null);
    }

    public MultiImageViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The 4dp gap is converted to pixels; at density 2.0 it is 8 px.
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setImages(List<String> urls) {
        images.clear();
        if (urls != null) {
            for (String url : urls) {
                // Null and empty URLs are skipped without taking a slot, and URLs after the ninth
                // kept one are dropped, so indexes in images run densely from 0.
                if (url != null && url.length() > 0 && images.size() < MAX_COUNT) {
                    images.add(url);
                }
            }
        }
        removeAllViews();
        // Before the first layout getWidth() is 0, so the screen width stands in.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        if (images.size() == 1) {
            // A lone picture is a square two-thirds of the width, e.g. 720 px for a width of 1080.
            int side = width * 2 / 3;
            addView(createImage(0, side));
            return;
        }
        // Three squares and two gaps fill the width: (1080 - 2 × 8) / 3 = 354, with integer
        // division possibly leaving a few pixels spare.
        int side = (width - spacing * (PER_ROW - 1)) / PER_ROW;
        LinearLayout row = null;
        for (int i = 0; i < images.size(); i++) {
            // A new row starts at indexes 0, 3 and 6, so five pictures give rows of three and two.
            if (i % PER_ROW == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    rowParams.topMargin = spacing;
                }
                addView(row, rowParams);
            }
            View image = createImage(i, side);
            // Every picture except the first in its row gets the gap on its left.
            if (i % PER_ROW > 0) {
                ((LayoutParams) image.getLayoutParams()).leftMargin = spacing;
            }
            row.addView(image);
        }
    }

    public ImageView createImage(int index, int side) {
        ImageView image = new ImageView(getContext());
        image.setLayoutParams(new LayoutParams(side, side));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        com.torlevo.five.util.ImageLoader.loadImageDefault(images.get(index), image);
        // Mode 2 of ItemClickListener hands the index to imageClickListener.
        image.setOnClickListener(new ItemClickListener(index, 2, this));
        return image;
    }
}
