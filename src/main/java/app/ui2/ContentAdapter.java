/*
 * List adapter kept in owner by a TipDialog; every row, whatever the view type, is a new
 * WeatherAlertViewHolder built from this adapter.
 */
package app.ui2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class ContentAdapter extends BaseListAdapter {
    public final TipDialog owner;

    public ContentAdapter(TipDialog owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    // region override Methods
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WeatherAlertViewHolder(this);
    }
    // endregion
}
