/*
 * Lists city names for the city-selection activity from its cities field. Row views are reused
 * through a holder kept in the view tag. Each bind gives the row a new click listener, built with
 * kind 4, that carries that row's area entry.
 */
package com.torlevo.five.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespArea;

import java.util.ArrayList;

public final class CityListAdapter extends BaseAdapter {

    public final ActivitySelectCity activity;
    public final LayoutInflater inflater;
    public ArrayList<RespArea.ZyArea> cities = new ArrayList<>();
    public CityListAdapter(ActivitySelectCity activitySelectCity, ActivitySelectCity context) {
        activity = activitySelectCity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, giving zero rows.
        if (cities != null) {
            return cities.size();
        }
        return 0;
    }

    @Override
    public final Object getItem(int i) {
        // Returns the position itself, not the area entry; getView reads entries from cities
        // directly.
        return i;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        TextViewHolder viewHolder;
        if (view == null) {
            // Views are inflated and looked up only for new rows; recycled rows take the holder
            // from their tag.
            view = inflater.inflate(R.layout.list_city_item, null);
            viewHolder = new TextViewHolder();
            viewHolder.text = (TextView) view.findViewById(R.id.title);
            view.setTag(viewHolder);
        } else {
            viewHolder = (TextViewHolder) view.getTag();
        }
        RespArea.ZyArea configBean = cities.get(i);
        viewHolder.text.setText(configBean.getCity());
        // The listener is replaced on every bind, so a recycled row always refers to the entry it
        // now shows.
        view.setOnClickListener(new ClickActionListener(this,configBean,4));
        return view;
    }
}
