/*
 * Supplies row holders for a list whose items live in the base adapter. The type fixed at
 * construction picks both the count rule and which ItemHolder constructor builds each row. Those
 * holders read items and selectedPosition back from this adapter when they bind.
 */
package almanac;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class ItemAdapter extends BaseListAdapter {
    /**
     * Row drawn as selected. ItemHolder reads it only inside bind, so a change shows up only once
     * the affected rows are rebound.
     */
    public int selectedPosition;
    // Selects the holder layout: 0 for text items, otherwise icon items
    public final int type;

    public ItemAdapter(final Context context, final int type) {
        super(context);
        this.type = type;
    }

    @Override
    public int getItemCount() {
        switch (this.type) {
            default: {
                return super.getItemCount();
            }
            case 0: {
                // A null or empty list both count as zero rows, so a null list never reaches
                // size() in this branch.
                if (this.items != null && this.items.size() > 0) {
                    return this.items.size();
                }
                return 0;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        switch (this.type) {
            default: {
                // Passing (byte)0 only selects the ItemHolder overload that builds a type 4
                // icon-and-check row.
                return new ItemHolder(this, (byte)0);
            }
            case 0: {
                return new ItemHolder(this);
            }
        }
    }
}
