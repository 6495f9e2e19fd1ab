/*
 * Adapter for the outer list of menu groups. Each SystemSet becomes a row with its name, remark,
 * an arrow and a nested RecyclerView of its menus. On bind, the nested list starts as a vertical
 * grid whose span count comes from lineNum. The arrow gets a LayoutToggleListener that holds a new
 * grid manager, a new horizontal manager, the nested MenuAdapter and this adapter's spacing
 * decoration. View types 1 to 4 are derived from lineNum, yet every type inflates the same layout
 * into a MenuGroupViewHolder.
 */
package com.torlevo.five.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespSystemSet;

import java.util.ArrayList;

import decoration.GridSpacingDecoration;

public final class MenuAdapter2 extends RecyclerView.Adapter {

    public final Activity
            activity;

    public final ArrayList<RespSystemSet.SystemSet>
            sets;

    /**
     * A single instance built here serves every row. LayoutToggleListener adds it to a nested list
     * when that list switches to linear mode.
     */
    public final GridSpacingDecoration
            spacingDecoration;

    public MenuAdapter2(Activity activity, ArrayList<RespSystemSet.SystemSet> sets) {
        GridSpacingDecoration decoration;

        this.activity = activity;
        this.sets = sets;
        decoration = new GridSpacingDecoration();
        // 8dp is converted to pixels for the activity's screen.
        decoration.spacing = AppRouter.dpToPx(activity, 8);
        this.spacingDecoration = decoration;
    }

    @Override
    public final int getItemCount() {

        final ArrayList<RespSystemSet.SystemSet>
            sets;

        int size;

        sets = this.sets;

        size = 0;

        // A null list gives zero rows instead of throwing.
        if (sets != null) {
            size = sets.size();
        }
        return size;
    }

    @Override
    public final int getItemViewType(int position) {

        final RespSystemSet.SystemSet
            set;

        // sets is non-null here, because when it is null getItemCount returns 0 and no positions
        // are requested.
        set = this.sets.get(position);

        // lineNum "1" to "4" map to view types 1 to 4, and anything else falls back to the base
        // type. A null lineNum also falls back to the base type.
        switch (String.valueOf(set.getLineNum())) {
            case "1": {
                return 1;
            }
            case "2": {
                return 2;
            }
            case "3": {
                return 3;
            }
            case "4": {
                return 4;
            }
            // This covers lineNum values outside "1" to "4", including null, and returns the base
            // adapter's type of 0.
            default: {
                return super.getItemViewType(position);
            }

        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final RespSystemSet.SystemSet
            currentList;

        final ArrayList<RespSystemSet.Menu>
            menu;

        final RecyclerView
            rcvView;

        String lineNum;

        int spanCount;

        GridLayoutManager gridLayoutManager;

        LinearLayoutManager linearLayoutManager;

        MenuAdapter menuAdapter;

        // Only MenuGroupViewHolder rows are bound. onCreateViewHolder creates that type for every
        // view type.
        if (holder instanceof MenuGroupViewHolder) {
            currentList = this.sets.get(position);
            menu = currentList.getMenu();
            lineNum = currentList.getLineNum();
            rcvView = ((MenuGroupViewHolder) holder).menuList;
            ((MenuGroupViewHolder) holder).nameView.setText(currentList.getName() + "");
            ((MenuGroupViewHolder) holder).remarkView.setText(currentList.getRemark() + "");

            // An empty or null lineNum gives 4 columns, and "3" gives 3. Text that is not a number
            // throws NumberFormatException from parseInt.
            if (!TextUtils.isEmpty(lineNum)) {
                spanCount = Integer.parseInt(lineNum);
            } else {
                spanCount = 4;
            }
            gridLayoutManager = new GridLayoutManager(activity, spanCount, GridLayoutManager.VERTICAL, false);
            // This horizontal manager stays unused until the arrow is clicked.
            linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            rcvView.setLayoutManager(gridLayoutManager);
            // The span count is passed to MenuAdapter as well.
            menuAdapter = new MenuAdapter(spanCount, this.activity, menu);
            // Every bind creates new managers, a new adapter and a new listener, so a recycled row
            // starts in grid mode.
            rcvView.setAdapter(menuAdapter);
            ((MenuGroupViewHolder) holder).scrollBar.setVisibility(View.GONE);
            ((MenuGroupViewHolder) holder).arrowView.setOnClickListener(new LayoutToggleListener(this, rcvView, ((MenuGroupViewHolder) holder).arrowView, linearLayoutManager, menuAdapter, ((MenuGroupViewHolder) holder).scrollBar, gridLayoutManager));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        RecyclerView.ViewHolder holder;

        // Inflated against the list, so the layout's root keeps its full width.
        view = LayoutInflater.from(activity).inflate(R.layout.list_item_menu_father, parent, false);

        // Every case, including the default, returns a MenuGroupViewHolder for the same layout.
        switch (viewType) {
            case 1: {
                return new MenuGroupViewHolder(view);
            }
            case 2: {
                return new MenuGroupViewHolder(view);
            }
            case 3: {
                return new MenuGroupViewHolder(view);
            }
            case 4: {
                return new MenuGroupViewHolder(view);
            }
            default: {
                holder = new MenuGroupViewHolder(view);
                return holder;
            }

        }
    }
}
