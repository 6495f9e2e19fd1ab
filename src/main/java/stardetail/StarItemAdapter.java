package stardetail;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlevo.five.model.StarDetailBean;
import com.torlevo.five.ui.lorletro.ActivityStarDetail;

import java.util.Collections;
import java.util.List;

/**
 * A grid of short texts from the activity's current StarDetailBean; empty until the bean arrives.
 * Each subclass picks one of the bean's lists.
 */
public abstract class StarItemAdapter extends BaseAdapter {
    public final Context context;
    public final ActivityStarDetail activity;

    public StarItemAdapter(Context context, ActivityStarDetail activity) {
        this.context = context;
        this.activity = activity;
    }

    /** The list this grid shows, taken from a loaded bean. */
    public abstract List<String> items(StarDetailBean bean);

    public final List<String> items() {
        List<String> list = activity.dataBean == null ? null : items(activity.dataBean);
        return list == null ? Collections.<String>emptyList() : list;
    }

    @Override
    public int getCount() {
        return items().size();
    }

    @Override
    public Object getItem(int position) {
        return items().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(8, 12, 8, 12);
        text.setTextColor(0xFF333333);
        text.setText(items().get(position));
        return text;
    }
}
