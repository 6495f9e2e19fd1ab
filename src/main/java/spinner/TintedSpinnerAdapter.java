/*
 * Shows a list of items in a spinner and hides the item at hiddenIndex unless showAll is set or
 * there is only one item. getCount and getItem share this rule, so list positions skip over the
 * hidden slot. getView inflates ms__list_item once per view, styles its text view from the public
 * fields, and caches that text view in a ViewHolder tag for reuse.
 */
package spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 颜色调整的适配器
 */
public final class TintedSpinnerAdapter extends BaseAdapter {
    public final Context context;
    public int backgroundRes;
    public final List items;
    public int textColor;
    public int paddingTop;
    public int paddingLeft;
    public int paddingRight;
    public int paddingBottom;
    /**
     * Index of the item left out of the list, which is usually the current selection; it is
     * ignored when showAll is true or there is only one item.
     */
    public int hiddenIndex;
    public boolean showAll;

    public TintedSpinnerAdapter(Context context, List items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public int getCount() {
        int count = items.size();
        // Hides one entry only when there are at least two items: three items give a count of 2,
        // while one item gives 1.
        return (count <= 1 || showAll) ? count : (count - 1);
    }

    @Override
    public Object getItem(int position) {
        // Positions below hiddenIndex map straight through and later ones shift up by one: with
        // items [A, B, C] and hiddenIndex 1, position 0 is A and position 1 is C.
        return showAll ? items.get(position) : position < hiddenIndex || items.size() == 1 ? items.get(position) : items.get(position + 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextView tv;
        // Color, padding, background and text direction are applied only when a view is first
        // inflated, so set these fields before the spinner draws; recycled views keep their
        // earlier styling.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(LayoutRes.ms__list_item, parent, false);
            tv = convertView.findViewById(IdRes.tv_tinted_spinner);
            tv.setTextColor(textColor);
            tv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            if (backgroundRes != 0) {
                tv.setBackgroundResource(backgroundRes);
            }

            int layout = context.getResources().getConfiguration().getLayoutDirection();
            if (layout == View.LAYOUT_DIRECTION_RTL) {
                tv.setTextDirection(View.TEXT_DIRECTION_RTL);
            }

            ViewHolder holder = new ViewHolder();
            holder.textView = tv;

            convertView.setTag(holder);
        } else {
            tv = ((ViewHolder) convertView.getTag()).textView;

        }
        // The row text comes from toString, so items must not be null.
        tv.setText(getItem(position).toString());
        return convertView;
    }
}
