package app.ui2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

/**
 * Grid of compass faces (罗盘) in the compass screen's bottom sheet. Every row gets a
 * LifuViewHolder; dialog is the sheet the grid sits in.
 */
public final class LifuAdapter extends BaseListAdapter {
    public final LifuListFragment dialog;

    public LifuAdapter(LifuListFragment dialog, Activity activity) {
        super(activity);
        this.dialog = dialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LifuViewHolder(this);
    }
}
