/*
 * Binds one wish entry to a list row: bind takes the DataBean at the position, loads its icon from
 * the adapter's base URL plus the icon path with a placeholder, shows its name, and attaches a
 * click listener for that entry.
 */
package com.torlevo.five.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;

import com.torlevo.five.R;
import com.torlevo.five.model.Wish2Bean;

public final class WishViewHolder extends BaseViewHolder
{
	public final LinearLayout itemLayout;
	public final ImageView iconView;
    public final TextView nameText;
    public final WishAdapter adapter;
	
	public WishViewHolder(WishAdapter adapter)
	{
		super(adapter, R.layout.list_item_wish2);
		this.adapter = adapter;
		itemLayout = itemView.findViewById(R.id.rlView);
		iconView = itemView.findViewById(R.id.icon);
		nameText = itemView.findViewById(R.id.name);
	}

    @Override
    public final void bind(int position)
	{
		WishAdapter adapter = this.adapter;
        Wish2Bean.DataBean group = (Wish2Bean.DataBean) adapter.items.get(position);

        String url = adapter.baseUrl + group.getIcon();
        int res = R.drawable.loading_img2;
        com.torlevo.five.util.ImageLoader.loadImageWithPlaceholder(url, iconView, res);

        // Concatenating with an empty string shows a null name as the text null instead of
        // throwing.
        String name = "" + group.getName();
        nameText.setText(name);

        LinearLayout v = itemLayout;
        // A fresh listener is made on each bind, so a recycled row opens the entry it currently
        // shows.
        WishDialogClickListener vv = new WishDialogClickListener(this, group);
        v.setOnClickListener(vv);
	}
}
