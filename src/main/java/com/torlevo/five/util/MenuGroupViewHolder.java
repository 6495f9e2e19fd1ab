/*
 * Holds the views of one menu-group row, each looked up once at creation. These are the name and
 * remark text, the nested menu list, the arrow icon and the custom scroll bar, which MenuAdapter2
 * fills and wires on bind.
 */
package com.torlevo.five.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;
import com.torlevo.five.widget.recyclerViewScrollBar.RecyclerViewScrollBar;

public final class MenuGroupViewHolder extends RecyclerView.ViewHolder {

    public final TextView
            nameView;

    public final TextView
            remarkView;

    public final RecyclerView
            menuList;

    public final ImageView
            arrowView;

    public final RecyclerViewScrollBar
            scrollBar;

    /**
     * Each id must exist in the inflated item layout. Otherwise its field is null and binding the
     * row throws.
     */
    public MenuGroupViewHolder(View itemView) {
        super(itemView);
        this.nameView = itemView.findViewById(R.id.tv_name);
        this.remarkView = itemView.findViewById(R.id.tv_remark);
        this.menuList = itemView.findViewById(R.id.rcv_view);
        this.arrowView = itemView.findViewById(R.id.img_down);
        this.scrollBar = (RecyclerViewScrollBar) itemView.findViewById(R.id.scrollBar);
    }
}
