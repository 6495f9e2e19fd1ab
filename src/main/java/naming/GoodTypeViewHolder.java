/*
 * Binds one category row: the base holder inflates the category item layout, this holder keeps its
 * name view, and bind shows the item's getTypeCn text with a fixed text colour and background.
 */
package naming;

import android.widget.TextView;

import app.base.BaseViewHolder;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespGoodType;

public final class GoodTypeViewHolder extends BaseViewHolder {
    public final TextView nameView;
    public final GoodTypeAdapter adapter;

    public GoodTypeViewHolder(final GoodTypeAdapter adapter) {
        super(adapter, R.layout.yiji_item);
        this.adapter = adapter;
        this.nameView = itemView.findViewById(R.id.name);
    }

    @Override
    public final void bind(int pos) {
        final RespGoodType.GoodType curItem = (RespGoodType.GoodType) adapter.items.get(pos);
        nameView.setText("" + curItem.getTypeCn());
        // Colour and background are reset on every bind, so a recycled row does not keep another
        // row's style.
        nameView.setTextColor(0xFFEB8042);
        nameView.setBackgroundResource(R.drawable.shape_yi_n);
    }
}
