/*
 * Binds a list of RespSystemSet.Menu entries to rows whose layout is picked once by layoutType.
 * onCreateViewHolder inflates that layout and wraps it in a MenuViewHolder. onBindViewHolder then
 * fills name, remark, icon and a hot or new tag from the menu at that position and attaches a
 * MenuClickListener. The activity serves both for inflation and, through the listener, as the
 * context that starts the target screen.
 */
package com.torlevo.five.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespSystemSet;

import java.util.ArrayList;

public final class MenuAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final ArrayList menus;
    /**
     * 1 and 2 select their own layouts; 3, 4 and any other value end up with list_item_menu4.
     */
    public final int layoutType;

    public MenuAdapter(int layoutType, Activity activity, ArrayList menus) {
        this.activity = activity;
        this.menus = menus;
        this.layoutType = layoutType;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a position when
        // menus is null.
        return this.menus != null ? this.menus.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RespSystemSet.Menu item = (RespSystemSet.Menu) this.menus.get(position);
        MenuViewHolder holder2 = (MenuViewHolder) holder;
        holder2.nameView.setSelected(true);
        if (!TextUtils.isEmpty(item.getName())) {
            holder2.nameView.setVisibility(View.VISIBLE);
            holder2.nameView.setText("" + item.getName());
        } else {
            // INVISIBLE rather than GONE keeps the row's space when the name is empty, and the
            // same holds for the remark below.
            holder2.nameView.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(item.getRemark())) {
            holder2.remarkView.setVisibility(View.VISIBLE);
            holder2.remarkView.setText("" + item.getRemark());
        } else {
            holder2.remarkView.setVisibility(View.INVISIBLE);
        }
        // Without an icon, the background and image are cleared so a recycled holder shows
        // nothing left from an earlier bind.
        if (!TextUtils.isEmpty(item.getIcon())) {
            holder2.descLayout.setBackgroundResource(R.drawable.btn_ok_trans);
            ImageLoader.loadImage(item.getIcon(), holder2.iconImage, R.drawable.loading_img3);
        } else {
            holder2.descLayout.setBackgroundResource(0);
            holder2.iconImage.setImageDrawable(null);
        }
        // Hot wins when both flags are 1; with neither, the touming drawable replaces any tag left
        // on a recycled holder.
        if (item.getIshot() == 1) {
            holder2.tagImage.setBackgroundResource(R.drawable.icon_tag_hot);
        } else if (item.getIsnew() == 1) {
            holder2.tagImage.setBackgroundResource(R.drawable.icon_tag_new);
        } else {
            holder2.tagImage.setBackgroundResource(R.drawable.touming);
        }
        // A fresh listener per bind captures this position's menu, so a recycled row never routes
        // to the item it showed before.
        holder2.descLayout.setOnClickListener(new MenuClickListener(this, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the XML root's layout params are not applied; this
        // first inflate is the fallback for unlisted layout types.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.list_item_menu4, null);
        switch (this.layoutType) {
            case 1:
                view = LayoutInflater.from(this.activity).inflate(R.layout.list_item_menu1, null);
                break;
            case 2:
                view = LayoutInflater.from(this.activity).inflate(R.layout.list_item_menu2, null);
                break;
            case 3:
                view = LayoutInflater.from(this.activity).inflate(R.layout.list_item_menu4, null);
                break;
            case 4:
                view = LayoutInflater.from(this.activity).inflate(R.layout.list_item_menu4, null);
                break;
        }
        return new MenuViewHolder(view);
    }
}
