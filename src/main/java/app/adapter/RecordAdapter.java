/*
 * Adapts a list of emojis to a grid that has one extra trailing cell. Every cell, including the
 * extra one, gets a ChoiceClickListener that carries its position and this adapter, so the
 * callback can tell the delete key by its position.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.emoji.EmojiItem;
import app.ui2.ChoiceClickListener;

import com.torlevo.five.R;

import emoji.EmojiCallback;

import java.util.List;

/**
 * The emoji panel's grid: one cell per emoji, then the delete key as the last cell. Taps go to the
 * callback through ChoiceClickListener.
 */
public class RecordAdapter extends BaseAdapter {
    public final List<EmojiItem> items;
    public final EmojiCallback callback;

    public RecordAdapter(List<EmojiItem> items, EmojiCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        // The extra cell is the delete key, so an empty list still shows one cell.
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The delete cell has no item and returns null.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view;
        // Only an ImageView is reused. Any other recycled view is replaced.
        if (convertView instanceof ImageView) {
            view = (ImageView) convertView;
        } else {
            view = new ImageView(parent.getContext());
            // 36 dp in pixels, truncated. For example, density 2.75 gives 99 px.
            int size = (int) (36 * parent.getResources().getDisplayMetrics().density);
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        // The last position is the delete key and never indexes items.
        if (position == getCount() - 1) {
            view.setImageResource(R.drawable.icon_delete2);
        } else {
            view.setImageResource(items.get(position).resId);
        }
        // Type 2: ChoiceClickListener's emoji-panel action.
        view.setOnClickListener(new ChoiceClickListener(position, 2, this));
        return view;
    }
}
