/*
 * Category list adapter whose view holders are always GoodTypeViewHolder, each given this adapter
 * so it can read the adapter's items.
 */
package naming;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import app.base.BaseListAdapter;

public final class GoodTypeAdapter extends BaseListAdapter {

    public GoodTypeAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodTypeViewHolder(this);
    }

   }
