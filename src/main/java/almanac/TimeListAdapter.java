/*
 * Adapter of two-hour period cells for HourFortuneFragment, each bound by ItemViewHolder at one
 * shared width. selectedIndex starts at -1, meaning no selection, and ItemViewHolder reads it to
 * give that cell the selection background.
 */
package almanac;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

import com.torlevo.five.util.AppUtils;

public final class TimeListAdapter extends BaseListAdapter {
    public final HourFortuneFragment fragment;
    public int selectedIndex = -1;
    public final int itemWidth;

    public TimeListAdapter(HourFortuneFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
        // thirteen cells share the screen width less 36dp
        itemWidth = (AppUtils.getScreenWidth(context) - AppUtils.dpToPx(this.context, 36)) / 13;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the period-cell constructor, so viewType is ignored.
        return new ItemViewHolder(this);
    }
}
