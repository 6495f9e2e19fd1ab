package com.torlevo.five.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlevo.five.R;

import entity.DreamEntry;

/**
 * Grid of the dream search screen. items holds a DreamEntry[] (or null for none); each cell
 * shows the entry's title. The inflater is set by the screen before the grid is shown.
 */
public final class DreamGridAdapter extends BaseAdapter {
    public final int kind;
    public LayoutInflater inflater;
    public Object items;

    public DreamGridAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public int getCount() {
        DreamEntry[] entries = (DreamEntry[]) items;
        return entries == null ? 0 : entries.length;
    }

    @Override
    public Object getItem(int position) {
        return ((DreamEntry[]) items)[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.jiemeng_grid_item, parent, false);
        }
        TextView titleView = (TextView) convertView.findViewById(R.id.title);
        titleView.setText(((DreamEntry[]) items)[position].getTitle());
        return convertView;
    }
}
