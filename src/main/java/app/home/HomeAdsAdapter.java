/*
 * A list adapter for the task fragment. Every row is an AdItemViewHolder built on this adapter,
 * whatever the view type.
 */
package app.home;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

import java.util.List;

public final class HomeAdsAdapter extends BaseListAdapter
{
    public final TaskFragment owner;

    public HomeAdsAdapter(TaskFragment owner, Context context)
    {
        super(context);
        this.owner = owner;
    }

    @Override
    public final int getItemCount()
    {
        List l = items;
        // For example, 5 items give a count of 5, while 2 items or a null list fall back to
        // getDataSize().
        if(l != null && l.size() > 3)
        {
            return items.size();
        } else
        {
            return getDataSize();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        return new AdItemViewHolder(this);
    }
}
