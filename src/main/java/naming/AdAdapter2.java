/*
 * Ad list adapter whose view holders are always AdImageViewHolder, each built with this adapter so
 * it can read the adapter's items.
 */
package naming;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import app.base.BaseListAdapter;

public final class AdAdapter2 extends BaseListAdapter {

    public AdAdapter2(Context mContext) {
        super(mContext);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdImageViewHolder(this);
    }

}
