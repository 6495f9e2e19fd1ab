/*
 * List adapter for the good-name grid that builds a GoodNameViewHolder for every view type,
 * passing itself so each holder can reach the items and the activity.
 */
package app.namegrid;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

import com.torlevo.five.ui.nameTx.ActivityGoodName;

public final class GoodNameAdapter extends BaseListAdapter {

    public final ActivityGoodName activity;

    public GoodNameAdapter(ActivityGoodName activity, ActivityGoodName context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodNameViewHolder(this);
    }
}
