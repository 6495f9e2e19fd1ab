/*
 * ListView adapter for ActivityHomeToday. Each row shows an entry's title and its date cut after
 * 年, and a tap is handled by a ClickActionListener in mode 3 for that entry.
 */
package com.torlevo.five.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.TodayBean;

import java.util.ArrayList;

public final class TodayAdapter extends BaseAdapter {

    public final ActivityHomeToday activity;

    public final LayoutInflater inflater;

    public ArrayList items;

    public TodayAdapter(ActivityHomeToday today) {
        this.activity = today;
        this.inflater = LayoutInflater.from(today);
    }

    @Override
    public final int getCount() {
        // items stays null until the activity assigns a list, and until then the list shows no
        // rows.
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the boxed position, not the entry. Code that needs the entry reads items
        // directly.
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        View view2;
        ItemViewHolder holder;

        // A row is inflated only when there is no view to reuse. A reused view carries its
        // looked-up TextViews in its tag, which saves repeated findViewById calls.
        if (view == null) {
            // Inflating with a null parent means the root layout params of list_item_today are not
            // applied.
            view2 = inflater.inflate(R.layout.list_item_today, null);
            holder = new ItemViewHolder();
            holder.nameView = (TextView) view2.findViewById(R.id.title);
            holder.valueView = (TextView) view2.findViewById(R.id.date);
            view2.setTag(holder);
        } else {
            view2 = view;
            holder = (ItemViewHolder) view.getTag();
        }

        TodayBean.Result result = (TodayBean.Result) this.items.get(position);
        String date = result.getDate();
        // Show the date only up to and including the year character
        int year = date.indexOf("年");
        // indexOf returns -1 when 年 is missing, so substring(0, 0) shows an empty date. If 年 sits
        // at index 4, the first five characters are kept.
        holder.valueView.setText(date.substring(0, year + 1));
        holder.nameView.setText(result.getTitle() + "");
        // A new listener is created on every bind, so a reused row always carries its current
        // entry.
        view2.setOnClickListener(new ClickActionListener(this, result, 3));
        return view2;
    }
}
