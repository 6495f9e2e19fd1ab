/*
 * Binds one sign-in date string from SimpleListAdapter's items into a single text view.
 */
package com.torlevo.five.ui;

import android.widget.TextView;

import app.base.BaseViewHolder;

import com.torlevo.five.R;

public final class SignDateViewHolder extends BaseViewHolder {
    public final SimpleListAdapter owner;
    public final TextView signDateView;

    public SignDateViewHolder(SimpleListAdapter owner) {
        super(owner, R.layout.rv_item_signdate);
        this.owner = owner;

        signDateView = itemView.findViewById(R.id.signDate);
    }

    @Override
    public final void bind(int position) {
        String signDate = (String) owner.items.get(position);
        // Appending "" shows a null entry as the text "null" rather than throwing.
        signDateView.setText(signDate + "");

    }
}
