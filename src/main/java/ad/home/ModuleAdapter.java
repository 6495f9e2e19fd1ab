/*
 * List adapter for the reorderable module list. It creates a ModuleViewHolder for each row and
 * applies drag moves and dismissals to the inherited items list, with matching change
 * notifications.
 */
package ad.home;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.touch.ItemTouchAdapter;

import com.torlevo.five.model.resp.RespAd;

import java.util.Collections;

public final class ModuleAdapter extends BaseListAdapter implements ItemTouchAdapter {

    public ModuleAdapter(Context context) {
        super(context);
    }

    @Override
    public final void onItemDismiss(int fromPosition) {
        items.remove(fromPosition);
        notifyItemRemoved(fromPosition);
    }

    /**
     * Each of the two items records the other's index before the swap, while get still sees the
     * old order. Moving 2 to 3 gives the item at 2 selectPos 3 and the item at 3 selectPos 2, and
     * then they trade places.
     */
    @Override
    public final void onItemMove(int fromPosition, int toPosition) {
        ((RespAd.AdMsg) items.get(fromPosition)).setSelectPos(toPosition);
        ((RespAd.AdMsg) items.get(toPosition)).setSelectPos(fromPosition);
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ModuleViewHolder(this);
    }
}
