/*
 * List adapter whose every row, whatever the view type, is a GoodsViewHolder reading
 * RespXsGoods.XsGoods items from this adapter.
 */
package app.ui2;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class GoodsAdapter extends BaseListAdapter {
    // region override Methods
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new GoodsViewHolder(this);
    }
    // endregion

    public GoodsAdapter(Context context) {
        super(context);
    }
}
