/*
 * Keeps header and footer views in two lists and wraps the adapter given to setAdapter in a
 * WrapAdapter that reads those lists live. Adapter positions therefore run headers first, then
 * real items, then footers. The wrapper listens to the real adapter and shifts each range change
 * by the header count before passing it on. It gives each header and footer its own view type from
 * two reserved ranges, and on a GridLayoutManager it swaps in a span lookup so those rows fill the
 * grid. Adding a header or footer, or removing a header, after setAdapter notifies the wrapper of
 * that one position.
 */
package com.torlevo.five.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that can show header views above its adapter's items and footer views below
 * them. Both may be added before or after setAdapter; the adapter given is wrapped so that the
 * headers take the first positions, the footers the last, and a full row each.
 */
public class WrapRecyclerView extends RecyclerView {
    public final List<View> headerViews = new ArrayList<>();
    public final List<View> footerViews = new ArrayList<>();
    public Adapter realAdapter;
    public WrapAdapter wrapAdapter;

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        realAdapter = adapter;
        // A null adapter clears the list with no wrapper, and later header or footer changes then
        // only update the lists.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    /** Adds a header view above the items (once); it stays there for any later adapter. */
    public void addHeaderView(View view) {
        if (view == null || headerViews.contains(view)) {
            return;
        }
        headerViews.add(view);
        if (wrapAdapter != null) {
            // The new header is last in the header list, so its adapter position is the old header
            // count, just before the first real item.
            wrapAdapter.notifyItemInserted(headerViews.size() - 1);
        }
    }

    public void removeHeaderView(View view) {
        int index = headerViews.indexOf(view);
        if (index >= 0) {
            headerViews.remove(index);
            if (wrapAdapter != null) {
                wrapAdapter.notifyItemRemoved(index);
            }
        }
    }

    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    /** Adds a footer view below the items (once); it stays there for any later adapter. */
    public void addFooterView(View view) {
        if (view == null || footerViews.contains(view)) {
            return;
        }
        footerViews.add(view);
        if (wrapAdapter != null) {
            // After the add, the new footer is the last adapter position; for example, 2 headers,
            // 5 items and now 1 footer give position 7.
            wrapAdapter.notifyItemInserted(wrapAdapter.getItemCount() - 1);
        }
    }

    /** The adapter's view types for headers start here, below which the real adapter's types must stay. */
    public static final int HEADER_TYPE_BASE = Integer.MIN_VALUE / 2;
    /** The view types for footers start here, above the header types. */
    public static final int FOOTER_TYPE_BASE = HEADER_TYPE_BASE + 10000;

    /** Puts the header views in front of the real adapter's items. */
    public class WrapAdapter extends Adapter<ViewHolder> {
        public final Adapter inner;
        private GridLayoutManager.SpanSizeLookup previousLookup;
        /**
         * Forwards the real adapter's notifications with each position moved past the headers; for
         * example, items inserted at 0 with 2 headers are announced at 2. A move is sent as a full
         * data change instead.
         */
        public final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        public WrapAdapter(Adapter inner) {
            this.inner = inner;
            // The observer is registered once here, and it is what keeps the wrapper's positions
            // in step with the real adapter.
            inner.registerAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + inner.getItemCount() + footerViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Example with 2 headers, 5 items and 1 footer: position 1 gives HEADER_TYPE_BASE + 1,
            // position 7 gives FOOTER_TYPE_BASE, and position 4 gives the real adapter's type for
            // its item 2.
            if (position < headerViews.size()) {
                return HEADER_TYPE_BASE + position;
            }
            int footer = position - headerViews.size() - inner.getItemCount();
            if (footer >= 0) {
                return FOOTER_TYPE_BASE + footer;
            }
            return inner.getItemViewType(position - headerViews.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The header or footer index is read back out of the view type. A type whose offset
            // falls outside the current header and footer lists is treated as the real adapter's
            // type and created by it.
            int header = viewType - HEADER_TYPE_BASE;
            int footer = viewType - FOOTER_TYPE_BASE;
            View view = null;
            if (header >= 0 && header < headerViews.size()) {
                view = headerViews.get(header);
            } else if (footer >= 0 && footer < footerViews.size()) {
                view = footerViews.get(footer);
            }
            if (view != null) {
                // A view can have only one parent, so a header or footer still attached elsewhere
                // is detached before it is given to a new holder.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // Under a staggered grid the view gets full-span params, which replace any it had.
                // Under other layout managers, params already set on the view are kept.
                if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setFullSpan(true);
                    view.setLayoutParams(params);
                } else if (view.getLayoutParams() == null) {
                    view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                ViewHolder holder = new ViewHolder(view) {
                };
                // Header and footer views change view type when one is removed, so they are never pooled.
                holder.setIsRecyclable(false);
                return holder;
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header and footer holders are never bound, so each view is shown as it was added.
            // Real items are bound at their position minus the header count.
            if (isItem(position)) {
                inner.onBindViewHolder(holder, position - headerViews.size());
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isItem(position)) {
                inner.onBindViewHolder(holder, position - headerViews.size(), payloads);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
            // Only a GridLayoutManager that is present when the wrapper is attached gets the span
            // lookup; a grid set afterwards keeps its own lookup.
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                GridLayoutManager grid = (GridLayoutManager) manager;
                GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
                // The lookup in place before is saved so detaching can put it back. The new lookup
                // asks it for item spans, with positions shifted past the headers.
                previousLookup = old;
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // A header or footer fills the row; items keep the span the screen gave them.
                        if (!isItem(position)) {
                            return grid.getSpanCount();
                        }
                        return old.getSpanSize(position - headerViews.size());
                    }
                });
            }
        }

        /** Whether position holds one of the real adapter's items, not a header or footer. */
        public boolean isItem(int position) {
            // Example with 2 headers and 5 items: positions 2 through 6 are items, while 0, 1 and
            // 7 onward are not.
            return position >= headerViews.size() && position < headerViews.size() + inner.getItemCount();
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
            LayoutManager manager = recyclerView.getLayoutManager();
            // Restores the grid's previous lookup only if this wrapper installed one, then forgets
            // it so a second detach does nothing.
            if (manager instanceof GridLayoutManager && previousLookup != null) {
                ((GridLayoutManager) manager).setSpanSizeLookup(previousLookup);
                previousLookup = null;
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(ViewHolder holder) {
            int type = holder.getItemViewType();
            // Only holders whose type lies outside the live header and footer type ranges are
            // passed to the real adapter.
            if ((type < HEADER_TYPE_BASE || type >= HEADER_TYPE_BASE + headerViews.size())
                    && (type < FOOTER_TYPE_BASE || type >= FOOTER_TYPE_BASE + footerViews.size())) {
                inner.onViewRecycled(holder);
            }
        }
    }
}
