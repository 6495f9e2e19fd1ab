/*
 * ListView adapter that shows title and content pairs in list_jixing_item rows for either of two
 * detail activities. mode records which activity built it, and each method's switch runs the same
 * steps for either value. The count comes from dataMap, while the row text comes from the titles
 * and contents lists at the same position. Both lists therefore need at least as many entries as
 * dataMap, or getView throws IndexOutOfBoundsException.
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

public final class JixingAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final ArrayList titles = new ArrayList();
    public final ArrayList contents = new ArrayList();
    public ArrayMap dataMap;
    /**
     * 0 from the ActivityXingshenDetail constructor and 1 from the ActivityXingshenDetail2
     * constructor.
     */
    public final int mode;

    public JixingAdapter(ActivityXingshenDetail mContext) {
        inflater = LayoutInflater.from(mContext);
        mode = 0;
    }

    public JixingAdapter(ActivityXingshenDetail2 context) {
        inflater = LayoutInflater.from(context);
        mode = 1;
    }

    @Override
    public final int getCount() {
        switch (mode) {
            default:
                // A null dataMap counts as zero rows, so the list stays empty until a map is
                // assigned.
                return dataMap == null ? 0 : dataMap.size();
            case 0:
                return dataMap == null ? 0 : dataMap.size();
        }
    }

    @Override
    public final Object getItem(int position) {
        switch (mode) {
            default:
                return dataMap.get(position);
            case 0:
                return dataMap.get(position);
        }
    }

    @Override
    public final long getItemId(int position) {
        switch (mode) {
            default:
                return position;
            case 0:
                return position;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            default:
                // A row handed back by the ListView is reused; a new one is inflated against the
                // parent without attaching it, so the parent's layout params apply.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.list_jixing_item, parent, false);
                }
                TextView mTitle = (TextView) convertView.findViewById(R.id.mTitle);
                TextView mContent = (TextView) convertView.findViewById(R.id.mContent);
                // Entries are cast to CharSequence, so both raw lists must hold text.
                mTitle.setText((CharSequence) titles.get(position));
                mContent.setText((CharSequence) contents.get(position));
                return convertView;
            case 0:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.list_jixing_item, parent, false);
                }
                TextView mTitle2 = (TextView) convertView.findViewById(R.id.mTitle);
                TextView mContent2 = (TextView) convertView.findViewById(R.id.mContent);
                mTitle2.setText((CharSequence) titles.get(position));
                mContent2.setText((CharSequence) contents.get(position));
                return convertView;
        }
    }
}
