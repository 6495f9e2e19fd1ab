package base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the list adapters whose rows are inner BaseViewHolder classes. It keeps the context and
 * the RecyclerView it is attached to, and passes row clicks and long clicks to the listeners set
 * before it is attached.
 */
public abstract class BaseRecyclerAdapterHelper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public RecyclerView recyclerView;
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;

    public BaseRecyclerAdapterHelper(Context context) {
        super();
        // Rows inflate their layouts from this context.
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Listeners are wired when a row is created, so they must be set before the adapter is
     * attached; this throws when it already is.
     */
    public final void init() {
        if (recyclerView != null) {
            throw new IllegalStateException("listeners must be set before the adapter is attached");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bindData(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // A list without a layout manager gets a vertical one.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position);
    }

    /**
     * A row: inflates its layout against the adapter's RecyclerView and binds itself by position.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public BaseViewHolder(int layoutId) {
            super(LayoutInflater.from(BaseRecyclerAdapterHelper.this.context)
                    .inflate(layoutId, BaseRecyclerAdapterHelper.this.recyclerView, false));
            if (onItemClickListener != null) {
                itemView.setOnClickListener(this);
            }
            if (onItemLongClickListener != null) {
                itemView.setOnLongClickListener(this);
            }
        }

        public final View findViewById(int id) {
            return itemView.findViewById(id);
        }

        public abstract void bindData(int position);

        @Override
        public void onClick(View view) {
            int position = getLayoutPosition();
            // A row not yet laid out (-1) or past the end is not reported.
            if (onItemClickListener != null && position >= 0 && position < getItemCount()) {
                onItemClickListener.onItemClick(recyclerView, view, position);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            int position = getLayoutPosition();
            if (onItemLongClickListener != null && position >= 0 && position < getItemCount()) {
                return onItemLongClickListener.onItemLongClick(recyclerView, view, position);
            }
            return false;
        }
    }
}
