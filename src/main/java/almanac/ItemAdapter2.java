/*
 * Adapter whose mode, fixed at construction, decides which holder every row uses and, for mode 3,
 * where the row count comes from. onCreateViewHolder ignores RecyclerView's per-row view type and
 * switches on the stored mode, so all rows of one instance get the same holder kind.
 */
package almanac;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.home.ItemViewHolder;

public final class ItemAdapter2 extends BaseListAdapter {
    public final int viewType;

    /**
     * The second argument is the mode code, not a size; it is stored as viewType.
     */
    public ItemAdapter2(Context ctx, int touSizeSp) {
        super(ctx);
        viewType=touSizeSp;
    }

    @Override
    public int getItemCount() {
        switch (viewType){
            case 3:return getDataSize();
            default:return super.getItemCount();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int viewType) {
        switch (this.viewType){
            case 0:return new ItemViewHolder2(this);
            case 1:return new ItemViewHolder2(this,(byte) 0);
            case 2:return new ItemViewHolder2(this,'\0');
            case 3:return new ItemViewHolder2(this,0);
            case 4:return new ItemViewHolder2(this,(short) 0);
            case 5:return new ItemHolder(this);
            case 6:return new ItemHolder(this,(byte) 0);
            case 7:return new ItemViewHolder2(this,(byte) 0,false);
            case 8:return new ItemViewHolder(this);
        }
        return new ItemViewHolder(this,(byte) 0);
    }
}
