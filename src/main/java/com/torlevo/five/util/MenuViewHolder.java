/*
 * Caches the five views of one menu row, looked up by id once when the holder is created, so
 * MenuAdapter can rebind without repeated findViewById calls. Every layout MenuAdapter inflates
 * must provide all five ids, or that field stays null and binding throws.
 */
package com.torlevo.five.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;

public final class MenuViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout descLayout;
    public final ImageView iconImage;
    public final TextView nameView;
    public final TextView remarkView;
    public final ImageView tagImage;

    public MenuViewHolder(View parentView) {
        super(parentView);
        this.descLayout = parentView.findViewById(R.id.ll_desc);
        this.nameView = parentView.findViewById(R.id.tv_name);
        this.remarkView = parentView.findViewById(R.id.tv_remark);
        this.tagImage = parentView.findViewById(R.id.img_tag);
        this.iconImage = parentView.findViewById(R.id.img_icon);
    }
}
