/*
 * Feeds a ListView with title and content pairs for ActivityXingshenDetail2. The row count comes
 * from titleMap, while the row text comes from the parallel titles and contents lists, so both
 * lists must hold at least titleMap.size() entries before the list is shown. A null map gives an
 * empty list.
 */
package com.torlevo.five.ui;

import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlevo.five.R;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

public final class JixingAdapter2 extends BaseAdapter {
    public final ArrayList<String> titles = new ArrayList<>();
    public final ArrayList<String> contents = new ArrayList<>();
    public ArrayMap<?, ?> titleMap;
    public final ActivityXingshenDetail2 activity;
    public final LayoutInflater inflater;

    public JixingAdapter2(ActivityXingshenDetail2 activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return titleMap != null ? titleMap.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Looks the map up with the boxed Integer position as the key, not by index.
        return  this.titleMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Reuses convertView when the ListView offers one and inflates a new row only otherwise.
        // Passing false keeps the new view unattached, because the ListView adds it itself.
        if (convertView == null) {
            LayoutInflater inflater = this.inflater;
            view = inflater.inflate(R.layout.list_jixing_item, parent, false);
        } else {
            view = convertView;
        }

        // Row views are looked up on every call, since no holder is cached in the view's tag.
        TextView mTitle =  view.findViewById(R.id.mTitle);
        TextView mContent =  view.findViewById(R.id.mContent);

        String titleText = titles.get(position);
        mTitle.setText(titleText);
        // Every title gets the same green color on each bind.
        mTitle.setTextColor(ContextCompat.getColor(activity, R.color.green_color));
        String contentText = contents.get(position);
        mContent.setText(contentText);
        return view;
    }
}
