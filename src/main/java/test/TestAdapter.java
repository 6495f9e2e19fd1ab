/*
 * Grid adapter in which every view type is a TestTitleHolder, which binds the item at its
 * position.
 */
package test;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class TestAdapter extends BaseListAdapter {
    public TestAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TestTitleHolder(this);
    }
}
