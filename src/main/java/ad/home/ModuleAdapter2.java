/*
 * Backs the module list, reorders it on drag and removes items on dismissal through
 * ItemTouchAdapter. Every row is a ModuleViewHolder2.
 */
package ad.home;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.base.BaseListAdapter;
import app.touch.ItemTouchAdapter;

import com.torlevo.five.model.resp.RespAd.AdMsg;

import java.util.Collections;

public final class ModuleAdapter2 extends BaseListAdapter implements ItemTouchAdapter {
    @Override
    public final void onItemMove(int fromPosition, int toPosition) {
        // Example: a move from 2 to 3 gives the item at 2 selectPos 3 and the item at 3 selectPos
        // 2, then swaps them, so each item records its new index.
        BaseListAdapter t = ModuleAdapter2.this;
        ((AdMsg) t.items.get(fromPosition)).setSelectPos(toPosition);
        ((AdMsg) t.items.get(toPosition)).setSelectPos(fromPosition);
        Collections.swap(t.items, fromPosition, toPosition);
        t.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public final void onItemDismiss(int position) {
        // The backing list is changed before the notify, so RecyclerView animates only the removed
        // row against data that already matches.
        items.remove(position);
        notifyItemRemoved(position);
    }

    public ModuleAdapter2(Context context) {
        super(context);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ModuleViewHolder2(this);
    }
}
