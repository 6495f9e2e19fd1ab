/*
 * Adapter for a theme-background picker; every position gets a ThemeItemViewHolder, which reads
 * this adapter's lists and owner dialog.
 */
package app.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

import java.util.ArrayList;

public final class ThemeAdapter extends BaseListAdapter {
    /**
     * The entries currently checked; the holder ticks a tile when this list contains its item.
     */
    public final ArrayList items2;
    public final ThemePickerDialog owner;

    public ThemeAdapter(ThemePickerDialog themePickerDialog, Activity activity, ArrayList arrayList) {
        super(activity);
        this.owner = themePickerDialog;
        this.items2 = arrayList;
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        return new ThemeItemViewHolder(this);
    }
}
