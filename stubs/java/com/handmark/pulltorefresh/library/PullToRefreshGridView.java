/*
 * Stand-in for the Android-PullToRefresh library's PullToRefreshGridView, written for this
 * project: pull-to-refresh around a GridView (which takes the layout's GridView attributes).
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView view = new GridView(context, attrs);
        // The layout's id belongs to this view, not to the inner one.
        view.setId(android.R.id.list);
        return view;
    }
}
