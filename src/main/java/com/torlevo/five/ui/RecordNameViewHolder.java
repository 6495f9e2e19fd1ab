/*
 * Binds one record name from DanganAdapter's items into the tvName text view and marks the row
 * that matches the adapter's selectedPosition.
 */
package com.torlevo.five.ui;

import android.widget.TextView;

import app.base.BaseViewHolder;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespSmRecode;

public final class RecordNameViewHolder extends BaseViewHolder {

    public final DanganAdapter adapter;
    public final TextView nameView;


    public RecordNameViewHolder(DanganAdapter adapter) {
        super(adapter, R.layout.list_item_dangan);
        this.adapter = adapter;
        this.nameView = (TextView) this.itemView.findViewById(R.id.tvName);
    }

    @Override
    public final void bind(final int n) {
        final RespSmRecode.SmRecode records = (RespSmRecode.SmRecode) this.adapter.items.get(n);
        // A null record or a layout without tvName leaves the view showing whatever it was last
        // bound to.
        if (records == null) {
            return;
        }
        if (this.nameView == null) {
            return;
        }
        this.nameView.setText((CharSequence) records.getName());
        // The selected row gets the white text and the line background; every other row gets
        // tabColor and the plain background, so recycled views are reset.
        final boolean selected = n == this.adapter.selectedPosition;
        this.nameView.setTextColor(selected ? this.adapter.whiteColor : this.adapter.tabColor);
        this.nameView.setBackgroundResource(selected ? this.adapter.mengchenLineBackground : this.adapter.mengchenBackground);
        this.nameView.setOnClickListener(new RecordNameClickListener(this, n, records, 0));
    }
}
