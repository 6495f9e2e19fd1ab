/*
 * Base RecyclerView adapter holding the item list and the listener registries that BaseViewHolder
 * reads when each holder is created. Listeners must be registered before the adapter is attached,
 * because setItemClickListener and addChildClickListener throw while recyclerView is set.
 * onBindViewHolder records positionOffset, which holders add to their layout position when they
 * dispatch clicks.
 */
package app.base;

import android.content.Context;
import android.util.SparseArray;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseListAdapter extends RecyclerView.Adapter {

    public final Context context;
    public int positionOffset = 0;
    public List items;
    public ItemClickListener itemClickListener;
    public LazyLoadFragment itemLongClickListener;
    public SparseArray childClickListeners;
    public SparseArray childLongClickListeners;
    public RecyclerView recyclerView;

    public BaseListAdapter(Context context) {
        super();
        this.context = context;
        if (context == null) {
            throw new IllegalArgumentException("are you ok?");
        }
    }

    public int getDataSize() {
        return items == null ? 0 : items.size();
    }

    public final void clearItems() {
        // setItems keeps the caller's list, not a copy, so clearing here empties that list too; a
        // null or empty list causes no notify.
        if (items != null && items.size() != 0) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public final void addChildClickListener(int id, ItemChildClickListener listener) {
        // Throws once attached, because holders already built would never be wired to a listener
        // added now; detaching clears recyclerView and allows it again.
        if (recyclerView != null) {
            throw new IllegalStateException("are you ok?");
        } else {
            if (childClickListeners == null) {
                childClickListeners = new SparseArray();
            }

            childClickListeners.put(id, listener);
        }
    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }

    public final void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public final void setItemClickListener(ItemClickListener listener) {
        if (recyclerView != null) {
            throw new IllegalStateException("are you ok?");
        } else {
            itemClickListener = listener;
        }
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        // Example: bound at position 5 while getAbsoluteAdapterPosition is 5 gives offset 0, so
        // clicks report the layout position unchanged.
        positionOffset = position - viewHolder.getAbsoluteAdapterPosition();
        viewHolder.bind(position);
    }

    public final void addItems(List newItems) {
        if (newItems != null && newItems.size() != 0) {
            // A null or empty list is replaced by newItems with a full refresh. Otherwise the
            // items are appended, e.g. 10 existing plus 3 new gives notifyItemRangeInserted(10,
            // 3).
            if (items == null || items.size() == 0) {
                setItems(newItems);
                return;
            }

            items.addAll(newItems);
            notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
        }
    }

    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (this.recyclerView.getLayoutManager() == null) {
            LinearLayoutManager vLayout = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
            this.recyclerView.setLayoutManager(vLayout);
        }
    }

    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }
}
