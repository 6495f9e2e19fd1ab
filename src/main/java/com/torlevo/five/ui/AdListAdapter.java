/*
 * List adapter that renders AdMsg entries from the ads list into list_item_ad2 rows and reuses
 * rows through an AdListViewHolder kept in each view's tag. Each row shows the ad title in two
 * text views and tints the image with the theme primary color, taken from the owning fragment's
 * context. Each row also gets a ClickActionListener carrying the ad and the value 15.
 */
package com.torlevo.five.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import theme.ColorUtils;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd.AdMsg;

import java.util.ArrayList;

/**
 * 广告列表适配器
 */
public final class AdListAdapter extends BaseAdapter {

    public final YellowCalendarFragment owner;
    public final LayoutInflater inflater;
    /**
     * Not set in this class. getCount treats null as an empty list, while getView casts each
     * element to AdMsg.
     */
    public ArrayList ads;

    public AdListAdapter(YellowCalendarFragment owner, FragmentActivity activity) {
        this.owner = owner;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return ads != null ? ads.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers must read rows from ads rather than through
        // getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AdListViewHolder holder;
        // Only a fresh row is inflated and searched for its views. A recycled row skips the
        // lookups and reuses the holder from its tag.
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_ad2, null);
            holder = new AdListViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.layout = (RelativeLayout) view.findViewById(R.id.rl_ad);
            FrameLayout layPic = (FrameLayout) view.findViewById(R.id.pic);
            holder.imageView = (ImageView) view.findViewById(R.id.imgAd);
            holder.tagView = (TextView) view.findViewById(R.id.tvImage);

            view.setTag(holder);
        } else {
            holder = (AdListViewHolder) view.getTag();
        }
        AdMsg adMsg = (AdMsg) ads.get(position);
        String picUrl = adMsg.getPicUrl();
        holder.titleView.setText(adMsg.getTitle());
        holder.tagView.setText(adMsg.getTitle());
        holder.imageView.setBackgroundColor(ColorUtils.getThemeColor(owner.getContext(), R.color.theme_color_primary));
        holder.layout.setOnClickListener(new ClickActionListener(this, adMsg, 15));
        return view;
    }

}
