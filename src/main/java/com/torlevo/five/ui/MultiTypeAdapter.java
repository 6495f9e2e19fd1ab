/*
 * Serves three kinds of ListView content from one untyped data field, chosen by type. Type 0 lists
 * DreamEntry titles from an array. Type 1 lists ZiweiNew entries as a title line over an HTML
 * detail that can be hidden. Any other type shows a fixed twelve-cell grid of star sign icons,
 * names and dates from AppUtils tables. The type 0 and 1 constructor sets neither inflater nor
 * data, so the caller must set both before the list binds.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.R;
import com.torlevo.five.model.ZiweiNew;
import com.torlevo.five.util.AppUtils;

import app.ui.adapter.ItemClickListener;
import app.ui2.TextPairHolder;
import entity.DreamEntry;
import app.home.AdClickHandler;
import app.horoscope.StarChoiceFragment;

import java.util.ArrayList;

public final class MultiTypeAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    /**
     * Used as 0 or 1 by the first constructor, or 2 by the grid constructor. Any value other than
     * 0 or 1 takes the grid branch in every switch.
     */
    public final int type;
    /**
     * Cast according to type on each call, so data that does not match type causes a
     * ClassCastException.
     */
    public Object data; // DreamEntry[], ArrayList<ZiweiNew> or StarChoiceFragment

    /** Dream list (type 0) or Ziwei star list (type 1). */
    public MultiTypeAdapter(int type) {
        super();
        this.type = type;
    }

    /** Star sign choice grid. */
    public MultiTypeAdapter(StarChoiceFragment fragment, FragmentActivity activity) {
        super();
        this.type = 2;
        this.data = fragment;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount() {
        switch (type) {
            case 0:
                DreamEntry[] n = (DreamEntry[]) data;
                // A null array counts as an empty list.
                return n == null ? 0 : n.length;
            case 1:
                Object se = data;
                ArrayList list = (ArrayList) se;
                return list != null ? list.size() : 0;
            // The grid size is fixed at 12 and does not depend on data. Positions 0 to 11 index
            // the AppUtils star tables in getView.
            default: return 12;
        }
    }

    @Override
    public final Object getItem(int position) {
        switch (type) {
            case 0:
                DreamEntry[] b = (DreamEntry[]) data;
                // Only type 0 returns the entry itself; the other types return the boxed position.
                return b == null ? null : (Object) b[position];
            case 1: return position;
            default: return position;
        }
    }

    @Override
    public final long getItemId(int position) {
        switch (type) {
            case 0: return (long) position;
            case 1: return (long) position;
            // Every grid cell reports id 0.
            default: return 0L;
        }
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        switch (type) {
            case 0: {
                View view = convertView;
                SingleTextHolder holder;
                // Rows are recycled through the view tag, so the holder class stored here must
                // match the layout inflated for this type.
                if (view == null) {
                    view = inflater.inflate(R.layout.list_jiemeng_item, null);
                    holder = new SingleTextHolder();
                    holder.textView = (TextView) view.findViewById(R.id.title);
                    view.setTag(holder);
                } else {
                    holder = (SingleTextHolder) view.getTag();
                }
                DreamEntry[] dreams = (DreamEntry[]) data;
                DreamEntry bean = dreams[position];
                holder.textView.setText(bean.getTitle());
                return view;
            }
            case 1: {
                View view = convertView;
                TextPairHolder holder;
                if (view == null) {
                    view = inflater.inflate(R.layout.list_item_baihua, null);
                    holder = new TextPairHolder();
                    holder.titleView = (TextView) view.findViewById(R.id.tv_name);
                    holder.contentView = (TextView) view.findViewById(R.id.tv_annotation);
                    view.setTag(holder);
                } else {
                    holder = (TextPairHolder) view.getTag();
                }
                ArrayList<ZiweiNew> list = (ArrayList<ZiweiNew>) data;
                final ZiweiNew bean = list.get(position);
                String gong = bean.getGong();
                // A non-empty name gets the 宫 suffix unless it already contains 命宫, e.g. X becomes
                // X宫. A null or empty name is shown as it is.
                if (!TextUtils.isEmpty(gong) && !gong.contains("命宫")) {
                    gong = gong + "宫";
                }
                holder.titleView.setText(bean.getXing() + " 在 " + gong);
                holder.contentView.setText(AppUtils.fromHtml(bean.getDetail()));
                // Visibility is set from isShow on every bind, so a recycled row does not keep the
                // previous row's expanded state.
                if (bean.isShow()) {
                    holder.contentView.setVisibility(View.VISIBLE);
                } else {
                    holder.contentView.setVisibility(View.GONE);
                }
                // A new AdClickHandler with tag 9 is attached on each bind, holding this adapter
                // and the row's bean.
                holder.titleView.setOnClickListener(new AdClickHandler(
                        this, bean, 9));
                return view;
            }
            default: {
                View view = convertView;
                // The grid has no holder, so its child views are looked up again on every bind.
                if (view == null) {
                    view = inflater.inflate(R.layout.starchoiseitem, null, false);
                }
                ImageView img = (ImageView) view.findViewById(R.id.star_xx_img);
                TextView name = (TextView) view.findViewById(R.id.star_xx_tv);
                TextView time = (TextView) view.findViewById(R.id.star_time_tv);
                img.setBackgroundResource(AppUtils.STAR_ICONS[position]);
                name.setText(AppUtils.STAR_NAMES[position]);
                time.setText(AppUtils.STAR_DATES[position]);
                // Clicks go to an ItemClickListener that carries the position, tag 5 and this
                // adapter.
                view.setOnClickListener(new ItemClickListener(position, 5, this));
                return view;
            }
        }
    }
}
