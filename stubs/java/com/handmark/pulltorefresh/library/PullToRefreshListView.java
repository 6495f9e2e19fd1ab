/*
 * Stand-in for the Android-PullToRefresh library's PullToRefreshListView, written for this
 * project: pull-to-refresh around a ListView (which takes the layout's ListView attributes).
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView view = new ListView(context, attrs);
        // The layout's id belongs to this view, not to the inner one.
        view.setId(android.R.id.list);
        return view;
    }
}
