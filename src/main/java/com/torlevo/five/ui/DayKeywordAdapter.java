/*
 * Serves one of two RecyclerView lists, with the mode fixed by which constructor ran: mode 0 shows
 * calendar days from an ArrayList of DateFlags, and mode 1 shows keyword rows from a String array.
 * The viewType field, not the framework's viewType argument, picks the layout, the binding and the
 * item count. In mode 1 the constructor puts the inflater in data, and keywords must be assigned
 * from outside before rows appear. In mode 0 data must be assigned an ArrayList before rows
 * appear.
 */
package com.torlevo.five.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;
import com.torlevo.five.ui.zysm.ActivityZysmCore;

import java.util.ArrayList;

import app.bazi2.DateFlags;
import app.divination.ShujiItemHolder;

public final class DayKeywordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Day items (ArrayList) for the calendar list, or the LayoutInflater for the keyword list.
    public Object data;
    /**
     * String array of keyword titles used only in mode 1; while it is null the count is zero.
     */
    public Object keywords;
    /**
     * Any value other than 0 takes the keyword branch in all three switches.
     */
    public final int viewType;

    /**
     * Day mode; data starts null, so the list is empty until an ArrayList is assigned.
     */
    public DayKeywordAdapter() {
        this.viewType = 0;
    }

    /**
     * Keyword mode; the inflater built here is reused for every row in onCreateViewHolder.
     */
    public DayKeywordAdapter(ActivityZysmCore activity) {
        this.viewType = 1;
        data = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType){

            case 0:{
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_nong_day, parent, false);
                DayViewHolder dayViewHolder = new DayViewHolder(itemView);
                dayViewHolder.titleView = (TextView) itemView.findViewById(R.id.tv_solar_day);
                dayViewHolder.subtitleView = (TextView) itemView.findViewById(R.id.tv_lunar_day);

                dayViewHolder.iconView = (ImageView) itemView.findViewById(R.id.img_today);

                return dayViewHolder;
            }

            default:{

                View itemView = ((LayoutInflater) data).inflate(R.layout.list_item_keyword,parent,false);
                ShujiItemHolder holder = new ShujiItemHolder(itemView);
                holder.title = itemView.findViewById(R.id.tv_title);
                CardView cardView = itemView.findViewById(R.id.cardView);
                holder.container = itemView.findViewById(R.id.ll_content);

                return holder;
            }

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType){

            case 0:{
                DayViewHolder dayViewHolder = (DayViewHolder) holder;
                // Each element must be a DateFlags, or the cast throws ClassCastException.
                DateFlags v = (DateFlags) ((ArrayList<?>) data).get(position);

                // Blank texts are made INVISIBLE rather than GONE, so the text keeps its space in
                // the row.
                if (v.detail != null && !v.detail.isEmpty()) {
                    dayViewHolder.titleView.setText(v.detail);
                    dayViewHolder.titleView.setVisibility(View.VISIBLE);
                } else {
                    dayViewHolder.titleView.setVisibility(View.INVISIBLE);
                }
                if (v.title != null && !v.title.isEmpty()) {
                    dayViewHolder.subtitleView.setText(v.title);
                    dayViewHolder.subtitleView.setVisibility(View.VISIBLE);
                } else {
                    dayViewHolder.subtitleView.setVisibility(View.INVISIBLE);
                }
                // When hidden is true the row is marked selected, the icon shows and both texts
                // are red; otherwise the icon is GONE, the title black, and the subtitle red for
                // important days and gray for the rest.
                if (v.hidden) {
                    dayViewHolder.itemView.setSelected(true);
                    dayViewHolder.iconView.setVisibility(View.VISIBLE);
                    dayViewHolder.titleView.setTextColor(Color.RED);
                    dayViewHolder.subtitleView.setTextColor(Color.RED);
                } else {
                    dayViewHolder.itemView.setSelected(false);
                    dayViewHolder.iconView.setVisibility(View.GONE);
                    dayViewHolder.titleView.setTextColor(Color.BLACK);
                    if (v.important) {
                        dayViewHolder.subtitleView.setTextColor(Color.RED);
                    } else {
                        dayViewHolder.subtitleView.setTextColor(Color.GRAY);
                    }
                }
                // Every branch sets a background and colors because holders are recycled; skipping
                // one would leave the previous item's look on a reused row.
                if (v.important) {
                    dayViewHolder.itemView.setBackgroundColor(0x30ffc107);
                } else {
                    dayViewHolder.itemView.setBackgroundResource(R.drawable.bg_nong_day);
                }
                // A new listener is made on each bind, carrying this item and its position.
                dayViewHolder.itemView.setOnClickListener(new ClickActionListener(this, v, position));
            }break;

            default:{
                ShujiItemHolder keywordHolder =(ShujiItemHolder) holder;
                String title = ((String[]) keywords)[position];
                keywordHolder.title.setText(title);

                // Backgrounds cycle through four colors by position: positions 0, 4, 8 take the
                // first, 1, 5, 9 the second, and so on.
                int colorIndex = position % 4;
                if (colorIndex == 0) {
                    keywordHolder.container.setBackgroundColor(-1051149);
                } else if (colorIndex == 1) {
                    keywordHolder.container.setBackgroundColor(-658968);
                } else if (colorIndex == 2) {
                    keywordHolder.container.setBackgroundColor(-199438);
                } else if (colorIndex == 3) {
                    keywordHolder.container.setBackgroundColor(-855300);
                }
            }break;

        }
    }

    @Override
    public int getItemCount() {
        switch (viewType){

            case 0:{
                ArrayList<?> items = (ArrayList<?>) data;
                // A null list gives zero rows instead of throwing.
                return items != null ? items.size() : 0;
            }

            default:{
                String[] keywordArray = (String[]) keywords;
                return keywordArray == null ? 0 : keywordArray.length;
            }

        }

    }

}
