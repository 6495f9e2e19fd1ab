/*
 * Feeds a grid of activity names from a String array, one yiji_item per name, and reuses item
 * views through an ItemViewHolder kept as each view's tag. With type 0, names get one text colour
 * and clicks go to ClickRouter with code 21. Any other type uses another colour and ClickHandler
 * with code 11. setItems swaps the array and tells the grid to redraw.
 */
package app.almanac.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.R;

import app.ad.ClickHandler;
import app.clicks.ClickRouter;

public final class YiJiGridAdapter extends BaseAdapter {
    /**
     * Compared with 0 only; every other value takes the default branches.
     */
    public final int type;

    public final LayoutInflater inflater;
    public final FragmentActivity context;
    /**
     * Null until setItems runs. getCount then reports 0, so the grid asks for no views.
     */
    public String[] items;


    /**
     * Both branches store the same context and inflater, so type does not affect construction.
     */
    public YiJiGridAdapter(FragmentActivity context, int type) {
        this.type = type;
        switch (type){
            case 1:
                this.context = context;
                this.inflater = LayoutInflater.from(context);
                break;
            default:
                this.context = context;
                this.inflater = LayoutInflater.from(context);
                break;
        }
    }

    /**
     * Keeps the caller's array reference itself, then notifies observers so the grid redraws with
     * the new names.
     */
    public void setItems(String[] itms) {
        switch (type){
            case 0:
                this.items = itms;
                notifyDataSetChanged();
                break;
            default:
                this.items = itms;
                notifyDataSetChanged();
                break;
        }
    }

    @Override
    public int getCount() {
        switch (type){
            case 0:
                return items != null ? items.length : 0;
            default:
                return items != null ? items.length : 0;
        }
    }

    /**
     * Items are not exposed through the adapter: getItem returns null and getItemId returns 0 for
     * every position.
     */
    @Override
    public Object getItem(int position) {
        switch (type){
            case 0:
                return null;
            default:
                return null;
        }
    }

    @Override
    public long getItemId(int position) {
        switch (type){
            case 0:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        switch (type){
            case 0:
                final ItemViewHolder itemView;
                // A view is inflated only when none is offered for reuse. Its holder is stored as
                // the tag so later calls can skip findViewById.
                if (view == null) {
                    view = inflater.inflate(R.layout.yiji_item, null);
                    itemView = new ItemViewHolder();
                    itemView.nameView = view
                            .findViewById(R.id.name);
                    view.setTag(itemView);
                } else {
                    itemView = (ItemViewHolder) view.getTag();
                }

                // position must be within items. Text, colour and background are set on every call
                // because a reused view may have shown another name.
                final String item = items[position];
                itemView.nameView.setText(item);
                itemView.nameView.setTextColor(-9207930);
                itemView.nameView.setBackgroundResource(R.drawable.shape_yi_n);
                // A new ClickRouter carrying this adapter and the name replaces any listener left
                // on a reused view.
                view.setOnClickListener(new ClickRouter(
                        this, item, 21));

                return view;
            default:
                final ItemViewHolder itemView1;
                if (view == null) {
                    view = inflater.inflate(R.layout.yiji_item, null);
                    itemView1 = new ItemViewHolder();
                    itemView1.nameView = (TextView) view
                            .findViewById(R.id.name);
                    view.setTag(itemView1);
                } else {
                    itemView1 = (ItemViewHolder) view.getTag();
                }

                final String item1 = items[position];
                itemView1.nameView.setText(item1);
                // This branch sets a different fixed colour and routes clicks through ClickHandler
                // with code 11.
                itemView1.nameView.setTextColor(-1343422);
                itemView1.nameView.setBackgroundResource(R.drawable.shape_yi_n);
                view.setOnClickListener(new ClickHandler(
                        this, item1, 11));

                return view;
        }
    }

}
