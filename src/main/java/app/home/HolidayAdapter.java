package app.home;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class HolidayAdapter extends BaseListAdapter {
    public HolidayAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // Exactly eight cells show only when more than eight items are loaded; eight or fewer, or
        // a null list, show none.
        return items != null && items.size() > 8 ? 8 : 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new JieriViewHolder(this);
    }
}
