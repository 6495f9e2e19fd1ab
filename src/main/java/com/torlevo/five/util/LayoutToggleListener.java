/*
 * Switches one nested menu list between a grid and a horizontal list each time its arrow is
 * clicked. The layout manager currently set decides the direction. From grid, the list moves to
 * the linear manager, gets the parent adapter's spacing decoration, and shows and updates the
 * scroll bar. From linear, it moves back to the grid, loses the decoration at index 0, and hides
 * the scroll bar. Both managers and the child adapter come from MenuAdapter2's bind, so repeated
 * clicks alternate between the same objects.
 */
package com.torlevo.five.util;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;
import com.torlevo.five.widget.recyclerViewScrollBar.RecyclerViewScrollBar;

public final class LayoutToggleListener implements View.OnClickListener {

    public final MenuAdapter2
            parentAdapter;

    public final RecyclerView
            recyclerView;

    public final ImageView
            toggleIcon;

    public final LinearLayoutManager
            linearLayoutManager;

    public final MenuAdapter
            childAdapter;

    public final RecyclerViewScrollBar
            scrollBar;

    public final GridLayoutManager
            gridLayoutManager;

    public LayoutToggleListener(
            final MenuAdapter2 parentAdapter,
            final RecyclerView recyclerView,
            final ImageView toggleIcon,
            final LinearLayoutManager linearLayoutManager,
            final MenuAdapter childAdapter,
            final RecyclerViewScrollBar scrollBar,
            final GridLayoutManager gridLayoutManager) {

        this.parentAdapter = parentAdapter;
        this.recyclerView = recyclerView;
        this.toggleIcon = toggleIcon;
        this.linearLayoutManager = linearLayoutManager;
        this.childAdapter = childAdapter;
        this.scrollBar = scrollBar;
        this.gridLayoutManager = gridLayoutManager;
    }

    @Override
    public final void onClick(View v) {

        final RecyclerView.LayoutManager
            currentLayoutManager;

        currentLayoutManager = this.recyclerView.getLayoutManager();

        // Grid is tested first because GridLayoutManager extends LinearLayoutManager. Testing
        // linear first would match both layouts.
        if (currentLayoutManager instanceof GridLayoutManager) {
            this.toggleIcon.setBackgroundResource(R.drawable.icon_jzcs_line);

            final int
                decorationCount;

            decorationCount = this.recyclerView.getItemDecorationCount();

            // When some decoration already sits at index 0, no second copy is added, so the
            // spacing is not doubled.
            if (decorationCount > 0) {
                if (this.recyclerView.getItemDecorationAt(0) == null) {
                    this.recyclerView.addItemDecoration(this.parentAdapter.spacingDecoration);
                }
            } else {
                this.recyclerView.addItemDecoration(this.parentAdapter.spacingDecoration);
            }
            this.recyclerView.setLayoutManager(this.linearLayoutManager);
            // The same MenuAdapter instance is set again after the layout manager changes.
            this.recyclerView.setAdapter(this.childAdapter);
            this.scrollBar.setVisibility(View.VISIBLE);

            final RecyclerView
                targetRecyclerView;

            targetRecyclerView = this.recyclerView;

            // The bar is updated against this list after it has been made visible.
            this.scrollBar.scheduleUpdate(targetRecyclerView);
        } else if (currentLayoutManager instanceof LinearLayoutManager) {
            this.toggleIcon.setBackgroundResource(R.drawable.icon_jzcs_grid);

            final int
                totalCount;

            totalCount = this.recyclerView.getItemDecorationCount();

            if (totalCount > 0) {
                final int
                    itemCount;

                itemCount = this.recyclerView.getItemDecorationCount();

                if (itemCount <= 0) {
                    throw new IndexOutOfBoundsException(
                            com.tencent.mm.opensdk.modelbiz.AppUtils.concatInt(itemCount, "0 is an invalid index for size "));
                }
                // Removes only the decoration at index 0, which is the slot the grid branch fills
                // with the spacing decoration.
                this.recyclerView.removeItemDecoration(this.recyclerView.getItemDecorationAt(0));
            }

            final GridLayoutManager
                gridManager;

            gridManager = this.gridLayoutManager;

            this.recyclerView.setLayoutManager(gridManager);
            this.recyclerView.setAdapter(this.childAdapter);
            // Grid mode hides the scroll bar, which matches the state MenuAdapter2 sets when it
            // binds a row.
            this.scrollBar.setVisibility(View.GONE);
        }
    }
}
