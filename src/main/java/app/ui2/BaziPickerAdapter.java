/*
 * Adapter for a list owned by a CommonDialog; every row, whatever its view type, is a new
 * GuaViewHolder built with this adapter, through which the holder can reach owner.
 */
package app.ui2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CommonDialog;
import app.base.BaseListAdapter;

public final class BaziPickerAdapter extends BaseListAdapter {
    public final CommonDialog owner;

    public BaziPickerAdapter(CommonDialog owner, Activity context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new GuaViewHolder(this);
    }
}
