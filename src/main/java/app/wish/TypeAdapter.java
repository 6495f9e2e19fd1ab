/*
 * Grid adapter for lantern types; its holders read image sizes from the owning fragment.
 * selectedPosition marks the highlighted cell, with -1 meaning none, and the fragment sets it on a
 * click in selection mode.
 */
package app.wish;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class TypeAdapter extends BaseListAdapter {
    public final AddXyqDiandengFragment owner;
    
    public int selectedPosition = -1;

    public TypeAdapter(AddXyqDiandengFragment owner, FragmentActivity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypeItemHolder(this);
    }
}
