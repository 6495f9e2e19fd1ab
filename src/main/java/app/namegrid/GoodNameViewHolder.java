/*
 * Row holder for the good-name list that shows the activity's surname joined to the bound item's
 * given names.
 */
package app.namegrid;

import android.widget.TextView;

import app.base.BaseViewHolder;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespGoodName;
import com.torlevo.five.model.resp.RespGoodType;

public final class GoodNameViewHolder extends BaseViewHolder {

    public final GoodNameAdapter adapter;
    public final TextView nameText;

    public GoodNameViewHolder(GoodNameAdapter adapter) {
        super(adapter, R.layout.list_item_goodname);
        this.adapter = adapter;
        nameText = (TextView) itemView.findViewById(R.id.tv_name);
    }

    @Override
    public void bind(int position) {
        RespGoodName.GoodName item = (RespGoodName.GoodName) this.adapter.items.get(position);
        RespGoodType.GoodType goodType = this.adapter.activity.goodType;
        // With no goodType the text is left as it was. Types "5", "6" and "7" show two lines,
        // surname plus name1 and then surname plus name2; any other type shows only surname plus
        // name1.
        if (goodType != null) {
            if (goodType.getType().equals("5") || this.adapter.activity.goodType.getType().equals("6") || this.adapter.activity.goodType.getType().equals("7")) {
                this.nameText.setText(this.adapter.activity.surname + item.getName1() + "\n" + this.adapter.activity.surname + item.getName2());
            } else {
                this.nameText.setText(this.adapter.activity.surname + item.getName1());
            }
        }
        // The background is set on every bind, whatever the type and even when goodType is null.
        nameText.setBackgroundResource(R.drawable.shape_yi_n);
    }
}
