/*
 * RelativeLayout subclass that positions views at explicit x/y offsets and attaches click and
 * long-click listeners built from the layout and a per-view object. placeView adds, records and
 * positions a view. clearViews removes only the views recorded in childViews.
 */
package com.torlevo.five.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import util.DisplayUtils;

import java.util.ArrayList;

/**
 * Layout that places child views at given positions.
 */
public class RandomLayout<T> extends RelativeLayout {

    public static final int DEFAULT_TAG = 0;

    public RandomLayout.ItemCallback<T> adapter;
    /**
     * Holds the views added through placeView, so that clearViews can remove exactly those.
     */
    public final ArrayList<View> childViews = new ArrayList<>();

    public boolean clickEnabled = true;
    public boolean longClickEnabled = true;

    public RandomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearViews() {
        // Other children of the RelativeLayout are left in place.
        for (View view : childViews) removeView(view);
        childViews.clear();
    }

    public interface ItemCallback<T> {
        void onItemClick(View view, T item);

        boolean onItemLongClick(View view, T item);
    }

    /**
     * Places the given view at the given coordinates
     */
    public static void placeView(RandomLayout r, View v, int x, int y, Object obj) {
        // Remove first so the view is not added twice
        r.removeView(v);
        r.addView(v);
        r.childViews.add(v);
        // setX and setY set pixel positions within the parent through the view's translation,
        // offset from where RelativeLayout lays it out; that is the top-left corner for a view
        // without rules.
        v.setX(x);
        v.setY(y);
        // Both listeners receive the layout and obj, so each placed view's callbacks carry its own
        // object.
        v.setOnClickListener(new RandomClickListener(r, obj));
        v.setOnLongClickListener(new DisplayUtils(r, obj));
    }

}
