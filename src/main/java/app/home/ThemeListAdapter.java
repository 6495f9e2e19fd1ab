/*
 * Adapter held by MineFragment through host, whose rows are all LeftAdViewHolder instances
 * regardless of viewType.
 */
package app.home;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class ThemeListAdapter
        extends BaseListAdapter {
    public final MineFragment host;

    public ThemeListAdapter(MineFragment host, FragmentActivity fm) {
        super(fm);
        this.host = host;
    }

    @Override
    public int getItemCount() {
        return items != null && items.size() > 3 ? items.size()
                : getDataSize();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LeftAdViewHolder(this);
    }
}
