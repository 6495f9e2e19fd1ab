/*
 * Lists RespWnljs.Wnljs entries, each row showing the name in book-title brackets and its
 * annotation rendered from HTML. The annotation is visible only when the entry's isShow is true.
 * Tapping the title hands the adapter and the entry to WnljToggleListener.
 */
package app.ui2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespWnljs;
import com.torlevo.five.util.AppUtils;

import java.util.ArrayList;

public final class LifuListAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    /**
     * Holds RespWnljs.Wnljs elements despite the raw type; null counts as an empty list.
     */
    public ArrayList items;

    public LifuListAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the element at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ColorLabelHolder annotationHolder;
        // Rows are reused through the holder stored as the view's tag, so only fresh rows are
        // inflated.
        if (view == null) {
            view = this.inflater.inflate(R.layout.list_item_baihua, null);
            annotationHolder = new ColorLabelHolder();
            annotationHolder.titleView = (TextView) view.findViewById(R.id.tv_name);
            annotationHolder.bodyView = (TextView) view.findViewById(R.id.tv_annotation);
            view.setTag(annotationHolder);
        } else {
            annotationHolder = (ColorLabelHolder) view.getTag();
        }
        RespWnljs.Wnljs wnljs = (RespWnljs.Wnljs) this.items.get(i);
        annotationHolder.titleView.setText("《 " + wnljs.getName() + " 》");
        if (!TextUtils.isEmpty(wnljs.getAnnotation())) {
            annotationHolder.bodyView.setText(AppUtils.fromHtml(wnljs.getAnnotation()));
        } else {
            // Cleared explicitly so a reused row never keeps the previous entry's annotation.
            annotationHolder.bodyView.setText("");
        }
        // Visibility is set on every bind, for the same reuse reason.
        if (wnljs.isShow()) {
            annotationHolder.bodyView.setVisibility(View.VISIBLE);
        } else {
            annotationHolder.bodyView.setVisibility(View.GONE);
        }
        // 添加点击事件监听器到标题 TextView
        annotationHolder.titleView.setOnClickListener(new WnljToggleListener(this, wnljs));
        return view;
    }
}
